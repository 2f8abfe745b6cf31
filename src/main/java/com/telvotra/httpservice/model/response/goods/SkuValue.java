/*
 * Holds one selectable value of a SKU attribute, with an active flag, the id of the property it
 * belongs to and an optional nested SkuPackageValue. The Parcel methods write the fields in a
 * fixed order, storing the boolean as a byte and the nested value as a Parcelable. clone also
 * copies the nested package value, so the two objects share no mutable state.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuValue implements Parcelable, Cloneable {

    public boolean active;
    public String id;

    public SkuPackageValue skuPackageValue;
    public String skuPropertyId;
    public String value;
    public String version;

    public SkuValue() {
    }

    /**
     * Sets only value; every other field keeps its default, so active is false and the rest are
     * null.
     */
    public SkuValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // active is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeParcelable(this.skuPackageValue, flags);
        dest.writeString(this.skuPropertyId);
        dest.writeString(this.value);
        dest.writeString(this.version);
    }

    protected SkuValue(Parcel in) {
        this.active = in.readByte() != 0;
        this.id = in.readString();
        this.skuPackageValue = in.readParcelable(SkuPackageValue.class.getClassLoader());
        this.skuPropertyId = in.readString();
        this.value = in.readString();
        this.version = in.readString();
    }

    public static final Creator<SkuValue> CREATOR = new Creator<SkuValue>() {
        @Override
        public SkuValue createFromParcel(Parcel source) {
            return new SkuValue(source);
        }

        @Override
        public SkuValue[] newArray(int size) {
            return new SkuValue[size];
        }
    };

    @Override
    public SkuValue clone() {
        SkuValue o = null;
        try {
            o = (SkuValue) super.clone();
            // A null skuPackageValue is left null in the copy; otherwise the copy gets its own
            // cloned instance.
            if (this.skuPackageValue != null) {
                o.skuPackageValue = this.skuPackageValue.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
