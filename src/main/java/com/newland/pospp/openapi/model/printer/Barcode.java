/*
 * Describes one barcode to print, with its content, alignment, width and height, and carries it
 * between processes as a Parcelable. writeToParcel and the Parcel constructor handle the fields in
 * the same order: the string, the alignment, then the two ints. CREATOR builds instances through
 * that constructor, and setters return this so a barcode can be configured in one chain.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一维码
 */
public class Barcode implements Parcelable {
    private String barcode;
    private Align align;
    /**
     * Width and height stay 0 until set; the code applies no unit or range check.
     */
    private int width;
    private int height;

    public Barcode() {
    }

    protected Barcode(Parcel in) {
        barcode = in.readString();
        // Align is itself Parcelable, so it is nested here; it comes back null if it was never
        // set.
        align = in.readParcelable(Align.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
    }

    public String getBarcode() {
        return barcode;
    }

    public Barcode setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public Barcode setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public Barcode setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public Barcode setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barcode);
        dest.writeParcelable(align, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in);
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
