/*
 * Describes one QR code to print, with its content, alignment, a level and a width, parcelled as a
 * string, a nested Align and two ints. The Parcel constructor reads them in that order, and
 * CREATOR builds instances through it. Setters return this for chaining.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二维码
 */
public class Qrcode implements Parcelable {
    private String qrcode;
    private Align align;
    /**
     * Level and width are plain ints that default to 0, and the code passes them on without
     * checking any range.
     */
    private int level;
    private int width;

    public Qrcode() {
    }

    protected Qrcode(Parcel in) {
        qrcode = in.readString();
        align = in.readParcelable(Align.class.getClassLoader());
        // Level must be read before width because writeToParcel writes them in that order. Both
        // are ints, so a swap would not fail but would silently exchange the values.
        level = in.readInt();
        width = in.readInt();
    }

    public String getQrcode() {
        return qrcode;
    }

    public Qrcode setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public Qrcode setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public Qrcode setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public Qrcode setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrcode);
        dest.writeParcelable(align, flags);
        dest.writeInt(level);
        dest.writeInt(width);
    }

    public static final Creator<Qrcode> CREATOR = new Creator<Qrcode>() {
        @Override
        public Qrcode createFromParcel(Parcel in) {
            return new Qrcode(in);
        }

        @Override
        public Qrcode[] newArray(int size) {
            return new Qrcode[size];
        }
    };
}
