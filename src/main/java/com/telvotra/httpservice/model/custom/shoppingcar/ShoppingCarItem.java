/*
 * Represents one goods line in a shopping cart and carries it between Android components as a
 * Parcelable. setData copies a SelectedGoods into the fields and builds the attribute list through
 * the static factories of ShoppingCarItemAttr, which return null for absent cooking, snack or
 * taste choices. writeToParcel and the Parcel constructor handle the same fields in the same
 * sequence, and CREATOR hands that constructor to the framework. Any new field must be added to
 * both at the same position.
 */
package com.telvotra.httpservice.model.custom.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中的单个商品
 */

public class ShoppingCarItem implements Parcelable {
    /**
     * setData does not touch this field; it only gets a value through its setter, direct
     * assignment or unparcelling.
     */
    public String cartGoodsId;
    public boolean freeDishStatus;//是否赠菜
    /**
     * setData leaves this flag alone, so it keeps whatever was set before the call.
     */
    public boolean appendDishStatus;//是否加菜
    public String goodsId;
    /**
     * setData fills this from either the weight value or the same-goods total, depending on the
     * branch there.
     */
    public int nums;
    public String packStatus;//是否打包
    public String remark;
    /**
     * Every setData call replaces this with a fresh list, so attributes never pile up across
     * calls; on a new instance it stays null until then.
     */
    public List<ShoppingCarItemAttr> itemAttrParamList;
    public List<String> skuValueIds;
    public String skuId;//商品sku级别ID
    public String orderItemId;
    public String tempName;//临时菜品的展示名称
    public int tempPrice;//临时菜品的展示价格
    public String merchandiseVersion;//版本号

    public String getCartGoodsId() {
        return cartGoodsId;
    }

    public void setCartGoodsId(String cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public boolean isAppendDishStatus() {
        return appendDishStatus;
    }

    public void setAppendDishStatus(boolean appendDishStatus) {
        this.appendDishStatus = appendDishStatus;
    }

    public boolean isFreeDishStatus() {
        return freeDishStatus;
    }

    public void setFreeDishStatus(boolean freeDishStatus) {
        this.freeDishStatus = freeDishStatus;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMerchandiseVersion() {
        return merchandiseVersion;
    }

    public void setMerchandiseVersion(String merchandiseVersion) {
        this.merchandiseVersion = merchandiseVersion;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(String packStatus) {
        this.packStatus = packStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public int getTempPrice() {
        return tempPrice;
    }

    public void setTempPrice(int tempPrice) {
        this.tempPrice = tempPrice;
    }

    public List<ShoppingCarItemAttr> getItemAttrParamList() {
        return itemAttrParamList;
    }

    public void setItemAttrParamList(List<ShoppingCarItemAttr> itemAttrParamList) {
        this.itemAttrParamList = itemAttrParamList;
    }

    public List<String> getSkuValueIds() {
        return skuValueIds;
    }

    public void setSkuValueIds(List<String> skuValueIds) {
        this.skuValueIds = skuValueIds;
    }

    /**
     * 由选中的单个商品的信息，来构造一个shoppingCarItem
     *
     * @param mSelectedGoods 选中的商品
     */
    public void setData(SelectedGoods mSelectedGoods) {
        //对于是否赠菜的处理
        freeDishStatus = mSelectedGoods.isFee;
        //对于商品ID
        goodsId = mSelectedGoods.goodsID;

        orderItemId = mSelectedGoods.orderItemID;
        // statusPack must be non-null, because getStatus() is called on it directly and a null one
        // throws NullPointerException here.
        packStatus = mSelectedGoods.statusPack.getStatus();
        remark = mSelectedGoods.remark;
        merchandiseVersion = mSelectedGoods.version;
        //重量单品取重量，否则取相同商品的总数
        if (mSelectedGoods.isWeight) {
            // For example, a weight item with nums 500 stores 500, while a counted item with
            // sameGoodsTotal 3 stores 3 and ignores its own nums.
            nums = mSelectedGoods.nums;
        } else {
            nums = mSelectedGoods.sameGoodsTotal;
        }
        orderItemId = mSelectedGoods.orderItemID;
        packStatus = mSelectedGoods.statusPack.getStatus();
        remark = mSelectedGoods.remark;
        skuId = mSelectedGoods.skuId;
        // The same list object as in the selected goods is kept, so later changes made through
        // either reference are seen by both.
        skuValueIds = mSelectedGoods.skuValueIds;
        tempName = mSelectedGoods.tempName;
        tempPrice = mSelectedGoods.tempPrice;

        //构建商品属性
        itemAttrParamList = new ArrayList<>();

        //对于做法
        ShoppingCarItemAttr mEatTypeAttr =
                ShoppingCarItemAttr.getDataByCooking(mSelectedGoods.cookingMethod);
        // Only non-null results are added, giving the order cooking, snack, taste. With no cooking
        // method, two snacks and no tastes, the list holds one snack attribute with two values.
        if (mEatTypeAttr != null) {
            itemAttrParamList.add(mEatTypeAttr);
        }

        //小吃
        ShoppingCarItemAttr mPackageAttr =
                ShoppingCarItemAttr.getDataBySnack(mSelectedGoods.snacks);
        if (mPackageAttr != null) {
            itemAttrParamList.add(mPackageAttr);
        }
        //口味（多种）
        ShoppingCarItemAttr mTasteAttr =
                ShoppingCarItemAttr.getDataByTaste(mSelectedGoods.tastes);
        if (mTasteAttr != null) {
            itemAttrParamList.add(mTasteAttr);
        }

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; a mismatch shifts every later value.
        dest.writeString(this.cartGoodsId);
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.freeDishStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.appendDishStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.goodsId);
        dest.writeString(this.merchandiseVersion);
        dest.writeInt(this.nums);
        dest.writeString(this.orderItemId);
        dest.writeString(this.packStatus);
        dest.writeString(this.remark);
        dest.writeString(this.skuId);
        dest.writeString(this.tempName);
        dest.writeInt(this.tempPrice);
        // writeList stores each element together with its class name, so reading it back needs the
        // class loader passed in the constructor.
        dest.writeList(this.itemAttrParamList);
        dest.writeStringList(this.skuValueIds);
    }

    /**
     * Leaves every field at its Java default (null, false, 0) until setData or the setters fill
     * it.
     */
    public ShoppingCarItem() {
    }

    protected ShoppingCarItem(Parcel in) {
        this.cartGoodsId = in.readString();
        this.freeDishStatus = in.readByte() != 0;
        this.appendDishStatus = in.readByte() != 0;
        this.goodsId = in.readString();
        this.merchandiseVersion = in.readString();
        this.nums = in.readInt();
        this.orderItemId = in.readString();
        this.packStatus = in.readString();
        this.remark = in.readString();
        this.skuId = in.readString();
        this.tempName = in.readString();
        this.tempPrice = in.readInt();
        // readList appends into an existing list, so one is created first; a list written as null
        // therefore comes back empty rather than null.
        this.itemAttrParamList = new ArrayList<ShoppingCarItemAttr>();
        in.readList(this.itemAttrParamList, ShoppingCarItemAttr.class.getClassLoader());
        // createStringArrayList returns a new list, or null if null was written.
        this.skuValueIds = in.createStringArrayList();
    }

    /**
     * The framework calls createFromParcel to rebuild an item from the parcel and newArray to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<ShoppingCarItem> CREATOR = new Parcelable.Creator<ShoppingCarItem>() {
        @Override
        public ShoppingCarItem createFromParcel(Parcel source) {
            return new ShoppingCarItem(source);
        }

        @Override
        public ShoppingCarItem[] newArray(int size) {
            return new ShoppingCarItem[size];
        }
    };
}
