/*
 * Lists the four font sizes that printed text can use and parcels a constant by serializing it.
 * createFromParcel reads it back and casts it, so sender and receiver must share these constants.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字号: LARGE 倍宽倍高, LARGE_H 倍高
 */
public enum FontSize implements Parcelable {
    SMALL, NORMAL, LARGE, LARGE_H;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<FontSize> CREATOR = new Creator<FontSize>() {
        @Override
        public FontSize createFromParcel(Parcel in) {
            return (FontSize) in.readSerializable();
        }

        @Override
        public FontSize[] newArray(int size) {
            return new FontSize[size];
        }
    };
}
