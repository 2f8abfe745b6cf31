/*
 * Holds one goods sales report row (category, goods, merchant, shop, date and sales figures) and
 * can be passed between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must stay aligned field for field. Booleans travel as single bytes,
 * numbers as ints and everything else as strings, and toString renders every field.
 */
package com.telvotra.httpservice.model.response.report;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchandiseReport implements Parcelable {
    
    /**
     * categoryId : categoryId
     * categoryName : categoryName
     * goodUnit : goodUnit
     * goodsId : goodsId
     * goodsName : goodsName
     * merchandiseReportId : merchandiseReportId
     * merchantId : merchantId
     * merchantName : merchantName
     * reportDate : reportDate
     * reportStatus : reportStatus
     * saleAmount : saleAmount
     * saleCost : saleCost
     * saleNum : saleNum
     * saleProfit : saleProfit
     * saleQuantity : saleQuantity
     * shopId : shopId
     * shopName : shopName
     * weight : weight
     */
    
    private String categoryId;
    private String categoryName;
    private String goodUnit;
    private String goodsId;
    private String goodsName;
    private String merchandiseReportId;
    private String merchantId;
    private String merchantName;
    private String reportDate;
    /**
     * reportStatus and weight are booleans that the parcel code stores as the bytes 1 or 0.
     */
    private boolean reportStatus;
    /**
     * The five sales figures are plain ints, so any unset figure reads as 0 and none can hold a
     * value beyond Integer.MAX_VALUE.
     */
    private int saleAmount;
    private int saleCost;
    private int saleNum;
    private int saleProfit;
    private int saleQuantity;
    private String shopId;
    private String shopName;
    private boolean weight;
    
    /**
     * Leaves every string null, every number 0 and both flags false, for callers that fill the
     * fields through setters.
     */
    public MerchandiseReport() {
    }
    
    /**
     * Reads nine strings, a flag byte, five ints, two strings and a final flag byte, exactly as
     * writeToParcel writes them. Swapping two reads of the same type silently assigns values to
     * the wrong fields. A type mismatch shifts every later read.
     */
    protected MerchandiseReport(Parcel in) {
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.goodUnit = in.readString();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.merchandiseReportId = in.readString();
        this.merchantId = in.readString();
        this.merchantName = in.readString();
        this.reportDate = in.readString();
        // Any non-zero byte counts as true, though writeToParcel only ever writes 1 or 0.
        this.reportStatus = in.readByte() != 0;
        this.saleAmount = in.readInt();
        this.saleCost = in.readInt();
        this.saleNum = in.readInt();
        this.saleProfit = in.readInt();
        this.saleQuantity = in.readInt();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.weight = in.readByte() != 0;
    }
    
    public String getCategoryId() {
        return categoryId;
    }
    
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    
    public String getCategoryName() {
        return categoryName;
    }
    
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    
    public String getGoodUnit() {
        return goodUnit;
    }
    
    public void setGoodUnit(String goodUnit) {
        this.goodUnit = goodUnit;
    }
    
    public String getGoodsId() {
        return goodsId;
    }
    
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    
    public String getGoodsName() {
        return goodsName;
    }
    
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    
    public String getMerchandiseReportId() {
        return merchandiseReportId;
    }
    
    public void setMerchandiseReportId(String merchandiseReportId) {
        this.merchandiseReportId = merchandiseReportId;
    }
    
    public String getMerchantId() {
        return merchantId;
    }
    
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
    
    public String getMerchantName() {
        return merchantName;
    }
    
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
    
    public String getReportDate() {
        return reportDate;
    }
    
    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }
    
    public boolean isReportStatus() {
        return reportStatus;
    }
    
    public void setReportStatus(boolean reportStatus) {
        this.reportStatus = reportStatus;
    }
    
    public int getSaleAmount() {
        return saleAmount;
    }
    
    public void setSaleAmount(int saleAmount) {
        this.saleAmount = saleAmount;
    }
    
    public int getSaleCost() {
        return saleCost;
    }
    
    public void setSaleCost(int saleCost) {
        this.saleCost = saleCost;
    }
    
    public int getSaleNum() {
        return saleNum;
    }
    
    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }
    
    public int getSaleProfit() {
        return saleProfit;
    }
    
    public void setSaleProfit(int saleProfit) {
        this.saleProfit = saleProfit;
    }
    
    public int getSaleQuantity() {
        return saleQuantity;
    }
    
    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }
    
    public String getShopId() {
        return shopId;
    }
    
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
    
    public String getShopName() {
        return shopName;
    }
    
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
    
    public boolean isWeight() {
        return weight;
    }
    
    public void setWeight(boolean weight) {
        this.weight = weight;
    }
    
    /**
     * The Android Parcelable mechanism looks up this static CREATOR to rebuild instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray supplies typed
     * arrays for bulk reads.
     */
    public static final Creator<MerchandiseReport> CREATOR = new Creator<MerchandiseReport>() {
        @Override
        public MerchandiseReport createFromParcel(Parcel in) {
            return new MerchandiseReport(in);
        }
        
        @Override
        public MerchandiseReport[] newArray(int size) {
            return new MerchandiseReport[size];
        }
    };
    
    /**
     * Returns 0 because no field is a file descriptor or other special object that needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Lists every field by name, with strings wrapped in single quotes; a null string prints as
     * 'null' through string concatenation.
     */
    @Override
    public String toString() {
        return "MerchandiseReport{" + "categoryId='" + categoryId + '\'' + ", categoryName='"
            + categoryName + '\'' + ", goodUnit='" + goodUnit + '\'' + ", goodsId='" + goodsId
            + '\'' + ", goodsName='" + goodsName + '\'' + ", merchandiseReportId='"
            + merchandiseReportId + '\'' + ", merchantId='" + merchantId + '\''
            + ", merchantName='" + merchantName + '\'' + ", reportDate='" + reportDate + '\''
            + ", reportStatus=" + reportStatus + ", saleAmount=" + saleAmount + ", saleCost="
            + saleCost + ", saleNum=" + saleNum + ", saleProfit=" + saleProfit + ", saleQuantity="
            + saleQuantity + ", shopId='" + shopId + '\'' + ", shopName='" + shopName + '\''
            + ", weight=" + weight + '}';
    }
    
    /**
     * Writes the fields in the order the Parcel constructor reads them and ignores the flags
     * argument.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.categoryId);
        parcel.writeString(this.categoryName);
        parcel.writeString(this.goodUnit);
        parcel.writeString(this.goodsId);
        parcel.writeString(this.goodsName);
        parcel.writeString(this.merchandiseReportId);
        parcel.writeString(this.merchantId);
        parcel.writeString(this.merchantName);
        parcel.writeString(this.reportDate);
        // Encodes reportStatus as byte 1 for true and 0 for false, matching the != 0 decode in the
        // constructor.
        parcel.writeByte((byte) (this.reportStatus ? 1 : 0));
        // The five sales ints follow in the same order as the constructor's readInt calls: amount,
        // cost, num, profit, quantity.
        parcel.writeInt(this.saleAmount);
        parcel.writeInt(this.saleCost);
        parcel.writeInt(this.saleNum);
        parcel.writeInt(this.saleProfit);
        parcel.writeInt(this.saleQuantity);
        // shopId and shopName come after the ints, not with the other strings, to match the read
        // order.
        parcel.writeString(this.shopId);
        parcel.writeString(this.shopName);
        parcel.writeByte((byte) (this.weight ? 1 : 0));
    }
}
