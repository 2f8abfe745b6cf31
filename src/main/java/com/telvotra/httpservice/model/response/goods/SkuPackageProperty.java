/*
 * Holds the three text settings of a package-type property: an alias name and two size values. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, and clone makes a
 * field-by-field copy.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 套餐属性
 */
public class SkuPackageProperty implements Parcelable, Cloneable {

    public String aliasName;
    public String backSize;
    public String frontSize;

    public SkuPackageProperty() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aliasName);
        dest.writeString(this.backSize);
        dest.writeString(this.frontSize);
    }

    protected SkuPackageProperty(Parcel in) {
        this.aliasName = in.readString();
        this.backSize = in.readString();
        this.frontSize = in.readString();
    }

    public static final Parcelable.Creator<SkuPackageProperty> CREATOR = new Parcelable.Creator<SkuPackageProperty>() {
        @Override
        public SkuPackageProperty createFromParcel(Parcel source) {
            return new SkuPackageProperty(source);
        }

        @Override
        public SkuPackageProperty[] newArray(int size) {
            return new SkuPackageProperty[size];
        }
    };

    @Override
    protected SkuPackageProperty clone() throws CloneNotSupportedException {
        return (SkuPackageProperty) super.clone();
    }
}
