/*
 * Describes one SKU attribute: its type, id, name, order, version, an optional package property
 * and the list of SkuValue choices under it. The Parcel methods write and read these in one fixed
 * order, with the nested property handled as a Parcelable and the values as a typed list. clone
 * copies both the package property and every SkuValue, so the copy holds no mutable object shared
 * with the original.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SkuProperty implements Parcelable, Cloneable {

    public String skuPropertyType;
    public String id; // "id": "2", //属性id 如：颜色
    public String name;
    public String order;
    public SkuPackageProperty packageProperty;
    public String version;
    public List<SkuValue> values;

    public SkuProperty() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuPropertyType);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.order);
        // A null packageProperty is written as null and comes back as null from readParcelable.
        dest.writeParcelable(this.packageProperty, flags);
        dest.writeString(this.version);
        dest.writeTypedList(this.values);
    }

    protected SkuProperty(Parcel in) {
        this.skuPropertyType = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.order = in.readString();
        this.packageProperty = in.readParcelable(SkuPackageProperty.class.getClassLoader());
        this.version = in.readString();
        // Each element is rebuilt through SkuValue.CREATOR; a list written as null comes back as
        // null.
        this.values = in.createTypedArrayList(SkuValue.CREATOR);
    }

    public static final Parcelable.Creator<SkuProperty> CREATOR = new Parcelable.Creator<SkuProperty>() {
        @Override
        public SkuProperty createFromParcel(Parcel source) {
            return new SkuProperty(source);
        }

        @Override
        public SkuProperty[] newArray(int size) {
            return new SkuProperty[size];
        }
    };

    @Override
    protected SkuProperty clone() {
        SkuProperty o = null;
        try {
            o = (SkuProperty) super.clone();
            // SkuPackageProperty.clone declares CloneNotSupportedException, and the catch below
            // handles that call as well as super.clone.
            if (this.packageProperty != null) {
                o.packageProperty = this.packageProperty.clone();
            }
            if (this.values != null) {
                // A fresh list is built so that adding or removing values on the copy does not
                // affect the original's list.
                List<SkuValue> tempList = new ArrayList<>();
                for (SkuValue value : this.values) {
                    tempList.add(value.clone());
                }
                o.values = tempList;
            }
        } catch (CloneNotSupportedException e) {
            // If any step fails, o may be null or only partly copied, and it is returned as is.
            e.printStackTrace();
        }
        return o;
    }
}
