/*
 * Holds one attribute value of an order item (codes, names, amounts and unit) as a mutable bean
 * that can be copied with clone and passed through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the ten fields in one fixed order, and CREATOR connects that constructor to
 * the Parcelable mechanism. The Integer fields can be null, and only getSellVolume maps null to 0.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderItemAttrValue implements Parcelable, Cloneable {
    private String activeSkuDesc;
    private String attrCode;
    private String attrValueId;
    private String attrValueName;
    private String orderItemAttrValueId;
    private String calcMethod;
    /**
     * Boxed, so an absent amount stays null instead of 0; writeValue and readValue below carry
     * that null across a parcel.
     */
    private Integer saleAmount;
    private Integer sellVolume;
    private Integer totalAmount;
    private String unitName;

    public String getActiveSkuDesc() {
        return activeSkuDesc;
    }

    public void setActiveSkuDesc(String activeSkuDesc) {
        this.activeSkuDesc = activeSkuDesc;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(String attrValueId) {
        this.attrValueId = attrValueId;
    }

    public String getAttrValueName() {
        return attrValueName;
    }

    public void setAttrValueName(String attrValueName) {
        this.attrValueName = attrValueName;
    }

    public String getOrderItemAttrValueId() {
        return orderItemAttrValueId;
    }

    public void setOrderItemAttrValueId(String orderItemAttrValueId) {
        this.orderItemAttrValueId = orderItemAttrValueId;
    }

    public String getCalcMethod() {
        return calcMethod;
    }

    public void setCalcMethod(String calcMethod) {
        this.calcMethod = calcMethod;
    }

    public Integer getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(Integer saleAmount) {
        this.saleAmount = saleAmount;
    }

    /**
     * Reports a null sellVolume as 0, so arithmetic on the result needs no null check. The field
     * itself still holds null, and writeToParcel writes that null, not 0.
     */
    public Integer getSellVolume() {
        return sellVolume == null ? 0 : sellVolume;
    }

    public void setSellVolume(Integer sellVolume) {
        this.sellVolume = sellVolume;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns a shallow field-by-field copy from Object.clone. Every field is a String or Integer,
     * which are immutable, so the copy shares no mutable state with the original. The class
     * implements Cloneable, so the catch is not reached; if it were, the method would return null.
     */
    @Override
    public OrderItemAttrValue clone() {
        OrderItemAttrValue o = null;
        try {
            o = (OrderItemAttrValue) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format. It must match the Parcel constructor exactly, or values
     * land in the wrong fields. Integers go through writeValue, which writes a type tag before the
     * value, so a null saleAmount reads back as null rather than 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activeSkuDesc);
        dest.writeString(this.attrCode);
        dest.writeString(this.attrValueId);
        dest.writeString(this.attrValueName);
        dest.writeString(this.orderItemAttrValueId);
        dest.writeString(this.calcMethod);
        dest.writeValue(this.saleAmount);
        dest.writeValue(this.sellVolume);
        dest.writeValue(this.totalAmount);
        dest.writeString(this.unitName);
    }

    public OrderItemAttrValue() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. readValue resolves each tagged
     * value with the given class loader, and the Integer cast matches the tag written for each
     * boxed field.
     */
    protected OrderItemAttrValue(Parcel in) {
        this.activeSkuDesc = in.readString();
        this.attrCode = in.readString();
        this.attrValueId = in.readString();
        this.attrValueName = in.readString();
        this.orderItemAttrValueId = in.readString();
        this.calcMethod = in.readString();
        this.saleAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellVolume = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unitName = in.readString();
    }

    /**
     * Static field the Android Parcel framework looks up to rebuild instances; newArray supplies
     * typed arrays when arrays of this type are parcelled.
     */
    public static final Parcelable.Creator<OrderItemAttrValue> CREATOR = new Parcelable.Creator<OrderItemAttrValue>() {
        @Override
        public OrderItemAttrValue createFromParcel(Parcel source) {
            return new OrderItemAttrValue(source);
        }

        @Override
        public OrderItemAttrValue[] newArray(int size) {
            return new OrderItemAttrValue[size];
        }
    };
}
