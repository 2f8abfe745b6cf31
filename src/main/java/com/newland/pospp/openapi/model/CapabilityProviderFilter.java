/*
 * Carries one optional capability type as a filter and moves it between processes as a Parcelable.
 * The single field is written by writeToParcel and read back by the Parcel constructor, which
 * CREATOR calls, so both sides must handle the same field in the same way. Setters return this so
 * calls can be chained.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按能力类型筛选能力提供方
 */
public class CapabilityProviderFilter implements Parcelable {
    private CapabilityType type;

    public CapabilityProviderFilter() {
    }

    public CapabilityProviderFilter(CapabilityType type) {
        this.type = type;
    }

    protected CapabilityProviderFilter(Parcel in) {
        // Passes CapabilityType's class loader so the nested Parcelable can be resolved on the
        // receiving side; a null type written by writeToParcel comes back as null.
        type = in.readParcelable(CapabilityType.class.getClassLoader());
    }

    public CapabilityType getType() {
        return type;
    }

    public CapabilityProviderFilter setType(CapabilityType type) {
        this.type = type;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
    }

    public static final Creator<CapabilityProviderFilter> CREATOR = new Creator<CapabilityProviderFilter>() {
        @Override
        public CapabilityProviderFilter createFromParcel(Parcel in) {
            return new CapabilityProviderFilter(in);
        }

        @Override
        public CapabilityProviderFilter[] newArray(int size) {
            return new CapabilityProviderFilter[size];
        }
    };
}
