/*
 * Describes a run of text to print with its alignment, bold and underline flags, and separate font
 * sizes in the fields named en and ch. writeToParcel and the Parcel constructor handle the six
 * fields in one fixed order, with the two booleans as single bytes, and CREATOR builds instances
 * through that constructor. Setters return this so styled text can be built in one chain, and
 * toString lists every field.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一段打印文字
 */
public class Text implements Parcelable {
    private String txt;
    private Align align;
    private boolean bold;
    private boolean underline;
    private FontSize enFontSize;
    private FontSize chFontSize;

    public Text() {
    }

    protected Text(Parcel in) {
        txt = in.readString();
        align = in.readParcelable(Align.class.getClassLoader());
        // Each flag is one byte: writeToParcel writes 1 or 0, and any nonzero byte here reads as
        // true.
        bold = in.readByte() != 0;
        underline = in.readByte() != 0;
        // The two font sizes share a type, so only their order tells them apart in the Parcel;
        // reading them swapped would exchange them without any error.
        enFontSize = in.readParcelable(FontSize.class.getClassLoader());
        chFontSize = in.readParcelable(FontSize.class.getClassLoader());
    }

    public String getTxt() {
        return txt;
    }

    public Text setTxt(String txt) {
        this.txt = txt;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public Text setAlign(Align align) {
        this.align = align;
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    public Text setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public boolean isUnderline() {
        return underline;
    }

    public Text setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public FontSize getEnFontSize() {
        return enFontSize;
    }

    public Text setEnFontSize(FontSize enFontSize) {
        this.enFontSize = enFontSize;
        return this;
    }

    public FontSize getChFontSize() {
        return chFontSize;
    }

    public Text setChFontSize(FontSize chFontSize) {
        this.chFontSize = chFontSize;
        return this;
    }

    @Override
    public String toString() {
        return "Text{" +
                "txt=" + txt +
                ", align=" + align +
                ", bold=" + bold +
                ", underline=" + underline +
                ", enFontSize=" + enFontSize +
                ", chFontSize=" + chFontSize +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txt);
        dest.writeParcelable(align, flags);
        // Bold is written before underline, matching the order of the constructor's reads.
        dest.writeByte(bold ? (byte) 1 : (byte) 0);
        dest.writeByte(underline ? (byte) 1 : (byte) 0);
        dest.writeParcelable(enFontSize, flags);
        dest.writeParcelable(chFontSize, flags);
    }

    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel in) {
            return new Text(in);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };
}
