/*
 * Names the two scanner choices and parcels a constant by writing it through Java serialization.
 * createFromParcel reads it back and casts it, so both ends must share the same enum constants.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码用的摄像头
 */
public enum ScannerType implements Parcelable {
    FRONT, BACK;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<ScannerType> CREATOR = new Creator<ScannerType>() {
        @Override
        public ScannerType createFromParcel(Parcel in) {
            return (ScannerType) in.readSerializable();
        }

        @Override
        public ScannerType[] newArray(int size) {
            return new ScannerType[size];
        }
    };
}
