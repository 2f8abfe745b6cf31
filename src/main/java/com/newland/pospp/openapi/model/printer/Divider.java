/*
 * Holds the pattern string for a divider line and parcels it as a single string. The field starts
 * as a dash, so a Divider made with the no-arg constructor carries "-" unless setPattern changes
 * it.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分隔线, 用 pattern 重复铺满一行
 */
public class Divider implements Parcelable {
    private String pattern = "-";

    public Divider() {
    }

    protected Divider(Parcel in) {
        // Replaces the dash default with whatever was sent, including null if the sender set the
        // pattern to null.
        pattern = in.readString();
    }

    public String getPattern() {
        return pattern;
    }

    public Divider setPattern(String pattern) {
        this.pattern = pattern;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pattern);
    }

    public static final Creator<Divider> CREATOR = new Creator<Divider>() {
        @Override
        public Divider createFromParcel(Parcel in) {
            return new Divider(in);
        }

        @Override
        public Divider[] newArray(int size) {
            return new Divider[size];
        }
    };
}
