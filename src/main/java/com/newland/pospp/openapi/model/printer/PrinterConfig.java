/*
 * Holds default formatting for a print script: alignment, font size and line spacing. It is
 * parcelled as two nested enum Parcelables followed by an int, and the Parcel constructor that
 * CREATOR calls reads them back in the same order. Setters return this, so a config can be built
 * in one chained expression.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印脚本的默认格式
 */
public class PrinterConfig implements Parcelable {
    private Align align;
    private FontSize fontSize;
    /**
     * Stays 0 unless setLineSpace is called; the code sets no unit or range.
     */
    private int lineSpace;

    public PrinterConfig() {
    }

    protected PrinterConfig(Parcel in) {
        align = in.readParcelable(Align.class.getClassLoader());
        // FontSize's class loader lets the nested enum be found during unparcelling; a font size
        // left unset arrives as null.
        fontSize = in.readParcelable(FontSize.class.getClassLoader());
        lineSpace = in.readInt();
    }

    public Align getAlign() {
        return align;
    }

    public PrinterConfig setAlign(Align align) {
        this.align = align;
        return this;
    }

    public FontSize getFontSize() {
        return fontSize;
    }

    public PrinterConfig setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public PrinterConfig setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(align, flags);
        dest.writeParcelable(fontSize, flags);
        dest.writeInt(lineSpace);
    }

    public static final Creator<PrinterConfig> CREATOR = new Creator<PrinterConfig>() {
        @Override
        public PrinterConfig createFromParcel(Parcel in) {
            return new PrinterConfig(in);
        }

        @Override
        public PrinterConfig[] newArray(int size) {
            return new PrinterConfig[size];
        }
    };
}
