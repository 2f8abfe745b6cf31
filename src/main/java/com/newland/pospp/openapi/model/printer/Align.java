/*
 * Gives the three horizontal alignments used by printed items and parcels a constant through Java
 * serialization. createFromParcel casts the result of readSerializable back to Align.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印对齐方式
 */
public enum Align implements Parcelable {
    LEFT, CENTER, RIGHT;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<Align> CREATOR = new Creator<Align>() {
        @Override
        public Align createFromParcel(Parcel in) {
            return (Align) in.readSerializable();
        }

        @Override
        public Align[] newArray(int size) {
            return new Align[size];
        }
    };
}
