/*
 * Describes one image to print as a path string plus an alignment. writeToParcel sends them in
 * that order, and the Parcel constructor that CREATOR uses reads them back in the same order. The
 * code stores the path as given and does not check or decode it.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张打印图片, path 可为 base64:// 开头的图片数据
 */
public class Image implements Parcelable {
    private String path;
    private Align align;

    public Image() {
    }

    protected Image(Parcel in) {
        path = in.readString();
        // Reads the alignment second to mirror writeToParcel; swapping the order would misread the
        // stream.
        align = in.readParcelable(Align.class.getClassLoader());
    }

    public String getPath() {
        return path;
    }

    public Image setPath(String path) {
        this.path = path;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public Image setAlign(Align align) {
        this.align = align;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeParcelable(align, flags);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
