/*
 * Describes one item inside a package value: the linked goods and active SKU, a count, an order, a
 * sell price and a nested CalculatePriceMethod. Gson fills it from JSON, and the Parcel methods
 * carry it between components with strings written in a fixed order and the price method written
 * as a nested Parcelable. clone gives the copy its own CalculatePriceMethod, so changes to that
 * object on one side do not reach the other.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 套餐属性值
 */
public class SkuPackageValue implements Parcelable, Cloneable {

    public String activeSkuDesc;
    public String activeSkuId;

    /**
     * Gson reads the JSON key "calcPriceMethod" into this field even though the Java name differs,
     * so renaming the field does not break parsing.
     */
    @SerializedName("calcPriceMethod")
    public CalculatePriceMethod calculatePriceMethod;
    public String cookingMethod;
    public String count;
    public String goodsId;
    public String goodsName;
    public String order;
    public String sellPrice;

    public SkuPackageValue() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activeSkuDesc);
        dest.writeString(this.activeSkuId);
        // writeParcelable stores the class name with the object, which is why the reader needs a
        // class loader; a null value is allowed and read back as null.
        dest.writeParcelable(this.calculatePriceMethod, flags);
        dest.writeString(this.cookingMethod);
        dest.writeString(this.count);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.order);
        dest.writeString(this.sellPrice);
    }

    protected SkuPackageValue(Parcel in) {
        this.activeSkuDesc = in.readString();
        this.activeSkuId = in.readString();
        this.calculatePriceMethod = in.readParcelable(CalculatePriceMethod.class.getClassLoader());
        this.cookingMethod = in.readString();
        this.count = in.readString();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.order = in.readString();
        this.sellPrice = in.readString();
    }

    public static final Creator<SkuPackageValue> CREATOR = new Creator<SkuPackageValue>() {
        @Override
        public SkuPackageValue createFromParcel(Parcel source) {
            return new SkuPackageValue(source);
        }

        @Override
        public SkuPackageValue[] newArray(int size) {
            return new SkuPackageValue[size];
        }
    };

    @Override
    public SkuPackageValue clone() {
        SkuPackageValue o = null;
        try {
            o = (SkuPackageValue) super.clone();
            // Without this step both copies would point to the same CalculatePriceMethod object,
            // because super.clone copies references only.
            if (this.calculatePriceMethod != null) {
                o.calculatePriceMethod = calculatePriceMethod.clone();
            }
        } catch (CloneNotSupportedException e) {
            // o is still null here, so a failed clone returns null.
            e.printStackTrace();
        }
        return o;
    }
}
