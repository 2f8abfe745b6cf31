/*
 * Holds one shop's configuration as the server sends it: a QR link response, areas, desks, payment
 * configs, common info, goods and categories, four lists of setting entries, and printers. Gson
 * fills the fields from JSON, and two annotations map server keys whose names differ from the
 * fields. The class is Parcelable so the whole tree can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the same eleven fields in one shared order,
 * which is not the declaration order. Nested setting lists are rebuilt through
 * ShopSettingInfo.CREATOR.
 */
package com.telvotra.httpservice.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.goods.CategoriesGoods;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import java.util.ArrayList;
import java.util.List;

public class ShopConfig implements Parcelable {
    private ShopUrlResponse h5QrCode;
    private List<ShopArea> shopAreas;
    private List<ShopDesk> shopDesks;
    private List<PaymentConfig> merchantPaymentConfigs;
    private CommonInfo commonInfo;
    /**
     * Gson reads this field from the JSON key goodsAndCategoryVO, not from the field name.
     */
    @SerializedName("goodsAndCategoryVO")
    private CategoriesGoods goodsAndCategory;
    //营销设置列表
    private List<ShopSettingInfo> marketingSettings;
    //会员设置列表
    private List<ShopSettingInfo> memberSettings;
    //商货设置列表
    private List<ShopSettingInfo> merchandiseSettings;
    //店铺设置列表
    private List<ShopSettingInfo> shopSettings;
    /**
     * Gson fills this list from the key shopPrinterVOS.
     */
    @SerializedName("shopPrinterVOS")
    private List<Printer> shopPrinters;

    public ShopUrlResponse getH5QrCode() {
        return h5QrCode;
    }

    public void setH5QrCode(ShopUrlResponse h5QrCode) {
        this.h5QrCode = h5QrCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object; it is null when the JSON had no such key.
     */
    public List<ShopArea> getShopAreas() {
        return shopAreas;
    }

    public void setShopAreas(List<ShopArea> shopAreas) {
        this.shopAreas = shopAreas;
    }

    public List<ShopDesk> getShopDesks() {
        return shopDesks;
    }

    public void setShopDesks(List<ShopDesk> shopDesks) {
        this.shopDesks = shopDesks;
    }

    public List<PaymentConfig> getMerchantPaymentConfigs() {
        return merchantPaymentConfigs;
    }

    public void setMerchantPaymentConfigs(List<PaymentConfig> merchantPaymentConfigs) {
        this.merchantPaymentConfigs = merchantPaymentConfigs;
    }

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public CategoriesGoods getGoodsAndCategory() {
        return goodsAndCategory;
    }

    public void setGoodsAndCategory(CategoriesGoods goodsAndCategory) {
        this.goodsAndCategory = goodsAndCategory;
    }

    public List<ShopSettingInfo> getMarketingSettings() {
        return marketingSettings;
    }

    public void setMarketingSettings(List<ShopSettingInfo> marketingSettings) {
        this.marketingSettings = marketingSettings;
    }

    public List<ShopSettingInfo> getMemberSettings() {
        return memberSettings;
    }

    public void setMemberSettings(List<ShopSettingInfo> memberSettings) {
        this.memberSettings = memberSettings;
    }

    public List<ShopSettingInfo> getMerchandiseSettings() {
        return merchandiseSettings;
    }

    public void setMerchandiseSettings(List<ShopSettingInfo> merchandiseSettings) {
        this.merchandiseSettings = merchandiseSettings;
    }

    public List<ShopSettingInfo> getShopSettings() {
        return shopSettings;
    }

    public void setShopSettings(List<ShopSettingInfo> shopSettings) {
        this.shopSettings = shopSettings;
    }

    public List<Printer> getShopPrinters() {
        return shopPrinters;
    }

    public void setShopPrinters(List<Printer> shopPrinters) {
        this.shopPrinters = shopPrinters;
    }

    /**
     * All fields start null; Gson and hand-built configs start from here.
     */
    public ShopConfig() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. The Parcel constructor reads values in exactly this
        // order with no field names, so adding or moving a field means changing both methods
        // together, or every later field is misread.
        dest.writeParcelable(this.commonInfo, flags);
        dest.writeParcelable(this.goodsAndCategory, flags);
        // writeTypedList writes a count, or -1 for a null list, and then each element's own
        // writeToParcel output without class names, so the reader must supply the element's
        // CREATOR.
        dest.writeTypedList(this.marketingSettings);
        dest.writeTypedList(this.memberSettings);
        dest.writeTypedList(this.merchandiseSettings);
        dest.writeTypedList(this.shopSettings);
        dest.writeTypedList(this.shopAreas);
        dest.writeTypedList(this.shopDesks);
        // writeList stores each element through writeValue, which tags its type, so the reader
        // only needs a class loader.
        dest.writeList(this.merchantPaymentConfigs);
        dest.writeParcelable(this.h5QrCode, flags);
        dest.writeList(this.shopPrinters);
    }

    protected ShopConfig(Parcel in) {
        // The class loader lets the Parcel resolve the concrete class recorded in the stream; null
        // is returned if null was written.
        this.commonInfo = in.readParcelable(CommonInfo.class.getClassLoader());
        this.goodsAndCategory = in.readParcelable(CategoriesGoods.class.getClassLoader());
        // createTypedArrayList returns null when -1 was written, so a null setting list stays null
        // after the round trip.
        this.marketingSettings = in.createTypedArrayList(ShopSettingInfo.CREATOR);
        this.memberSettings = in.createTypedArrayList(ShopSettingInfo.CREATOR);
        this.merchandiseSettings = in.createTypedArrayList(ShopSettingInfo.CREATOR);
        this.shopSettings = in.createTypedArrayList(ShopSettingInfo.CREATOR);
        this.shopAreas = in.createTypedArrayList(ShopArea.CREATOR);
        this.shopDesks = in.createTypedArrayList(ShopDesk.CREATOR);
        // readList appends into the list it is given, so a fresh list is created first; a list
        // written as null therefore comes back empty rather than null.
        this.merchantPaymentConfigs = new ArrayList<PaymentConfig>();
        in.readList(this.merchantPaymentConfigs, PaymentConfig.class.getClassLoader());
        this.h5QrCode = in.readParcelable(ShopUrlResponse.class.getClassLoader());
        this.shopPrinters = new ArrayList<Printer>();
        in.readList(this.shopPrinters, Printer.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild a ShopConfig from a Parcel, for example
     * one carried in an Intent or Bundle.
     */
    public static final Creator<ShopConfig> CREATOR = new Creator<ShopConfig>() {
        @Override
        public ShopConfig createFromParcel(Parcel source) {
            return new ShopConfig(source);
        }

        @Override
        public ShopConfig[] newArray(int size) {
            // Elements of the returned array start null and are filled by the Parcel code.
            return new ShopConfig[size];
        }
    };
}
