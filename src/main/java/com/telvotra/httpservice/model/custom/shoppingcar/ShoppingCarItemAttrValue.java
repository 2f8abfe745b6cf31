/*
 * Carries one chosen attribute value of a cart item, an id and a display name, as public fields
 * with matching accessors, and can pass between Android components in a Parcel. writeToParcel
 * writes the two strings and the protected Parcel constructor reads them back in the same order.
 * CREATOR is how Android calls that constructor.
 */
package com.telvotra.httpservice.model.custom.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车商品属性的一个取值
 */
public class ShoppingCarItemAttrValue implements Parcelable {
    public String attrValueId;
    public String attrValueName;

    public ShoppingCarItemAttrValue() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor below. Swapping the two lines would
        // quietly exchange id and name on the receiving side.
        dest.writeString(this.attrValueId);
        dest.writeString(this.attrValueName);
    }

    protected ShoppingCarItemAttrValue(Parcel in) {
        this.attrValueId = in.readString();
        this.attrValueName = in.readString();
    }

    public static final Parcelable.Creator<ShoppingCarItemAttrValue> CREATOR = new Parcelable.Creator<ShoppingCarItemAttrValue>() {
        @Override
        public ShoppingCarItemAttrValue createFromParcel(Parcel source) {
            return new ShoppingCarItemAttrValue(source);
        }

        @Override
        public ShoppingCarItemAttrValue[] newArray(int size) {
            return new ShoppingCarItemAttrValue[size];
        }
    };
}
