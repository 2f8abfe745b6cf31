/*
 * Wraps one entry of a print script, which can be a text, image, barcode, QR code, divider or
 * feed-line count. Each constructor except the no-arg one fills one slot and leaves the others
 * null or 0, while each setter changes its own slot independently. All six slots are parcelled
 * every time, the unused objects as null markers and the count as an int, in the same fixed order
 * on both sides.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印脚本中的一行: 文字、图片、一维码、二维码、分隔线或走纸行数之一
 */
public class Line implements Parcelable {
    private Text text;
    private Image image;
    private Barcode barcode;
    private Qrcode qrcode;
    private Divider divider;
    /**
     * Stays 0 unless it is set through the int constructor or setFeedLine.
     */
    private int feedLine;

    public Line() {
    }

    public Line(Text text) {
        this.text = text;
    }

    public Line(Image image) {
        this.image = image;
    }

    public Line(Barcode barcode) {
        this.barcode = barcode;
    }

    public Line(Qrcode qrcode) {
        this.qrcode = qrcode;
    }

    public Line(Divider divider) {
        this.divider = divider;
    }

    /**
     * For example, new Line(3) yields a line whose only content is a feed count of 3, with every
     * object slot null.
     */
    public Line(int feedLine) {
        this.feedLine = feedLine;
    }

    /**
     * Reads the five object slots and then the int, in the order writeToParcel writes them; a slot
     * written as null comes back null.
     */
    protected Line(Parcel in) {
        text = in.readParcelable(Text.class.getClassLoader());
        image = in.readParcelable(Image.class.getClassLoader());
        barcode = in.readParcelable(Barcode.class.getClassLoader());
        qrcode = in.readParcelable(Qrcode.class.getClassLoader());
        divider = in.readParcelable(Divider.class.getClassLoader());
        feedLine = in.readInt();
    }

    public Text getText() {
        return text;
    }

    public Line setText(Text text) {
        this.text = text;
        return this;
    }

    public Image getImage() {
        return image;
    }

    public Line setImage(Image image) {
        this.image = image;
        return this;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public Line setBarcode(Barcode barcode) {
        this.barcode = barcode;
        return this;
    }

    public Qrcode getQrcode() {
        return qrcode;
    }

    public Line setQrcode(Qrcode qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public Divider getDivider() {
        return divider;
    }

    public Line setDivider(Divider divider) {
        this.divider = divider;
        return this;
    }

    public int getFeedLine() {
        return feedLine;
    }

    public Line setFeedLine(int feedLine) {
        this.feedLine = feedLine;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(text, flags);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(barcode, flags);
        dest.writeParcelable(qrcode, flags);
        dest.writeParcelable(divider, flags);
        dest.writeInt(feedLine);
    }

    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };
}
