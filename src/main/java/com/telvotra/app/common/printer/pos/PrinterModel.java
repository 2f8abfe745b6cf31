/*
 * Describes one entry of a printed receipt: its kind (text, bitmap, blank, barcode or QR code),
 * its text or bitmap, and its layout settings. It offers chaining setters and static factory
 * methods. It is Parcelable, so writeToParcel and the Parcel constructor must read and write the
 * fields in the same order.
 */
package com.telvotra.app.common.printer.pos;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PrinterModel implements Parcelable {
    /**
     * These defaults mean a model built from text alone prints small, left-aligned text.
     */
    private TextSize textSize = TextSize.SMALL;
    private Align align = Align.LEFT;
    private Type type;
    private String content;
    private Bitmap bitmap;
    private boolean emphasized = false;
    /**
     * Public and mutable, unlike the other fields, and carried through the Parcel like them.
     */
    public boolean isTime = false;


    /**
     * Reads in the same order writeToParcel writes: the three enum ordinals, then content, bitmap
     * and the two flags. -1 restores null, and any other value indexes values(), so both sides
     * must see the same order of enum constants.
     */
    protected PrinterModel(Parcel in) {
        int tmpTextSize = in.readInt();
        this.textSize = tmpTextSize == -1 ? null : TextSize.values()[tmpTextSize];
        int tmpAlign = in.readInt();
        this.align = tmpAlign == -1 ? null : Align.values()[tmpAlign];
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.content = in.readString();
        // Bitmap's own class loader is used to recreate the parcelled bitmap.
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.emphasized = in.readByte() != 0;
        this.isTime = in.readByte() != 0;
    }

    public PrinterModel(Type type) {
        this.type = type;
    }

    private PrinterModel(Type type, Bitmap bitmap) {
        this.type = type;
        this.bitmap = bitmap;
    }

    private PrinterModel(Type type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Same result as createStringModel: a TEXT model with default size and alignment.
     */
    public PrinterModel(String content) {
        this.type = Type.TEXT;
        this.content = content;
    }

    public static PrinterModel createStringModel(String content) {
        return new PrinterModel(Type.TEXT, content);
    }

    public static PrinterModel createBitmapModel(Bitmap bitmap) {
        return new PrinterModel(Type.BITMAP, bitmap);
    }

    public static PrinterModel createBlankModel() {
        return new PrinterModel(Type.BLANK);
    }

    /**
     * The barcode and QR factories store content and centre alignment but no bitmap, while the
     * printers in this package render these types only from getBitmap, so setBitmap must be called
     * before printing.
     */
    public static PrinterModel createBarcodeModel(String content) {
        return new PrinterModel(Type.BARCODE, content).setAlign(PrinterModel.Align.CENTER);
    }

    public static PrinterModel createQrCodeModel(String content) {
        return new PrinterModel(Type.QR_CODE, content).setAlign(PrinterModel.Align.CENTER);
    }

    public enum Type {
        TEXT, BITMAP, BLANK, BARCODE, QR_CODE;
    }


    public PrinterModel setTextSize(TextSize textSize) {
        this.textSize = textSize;
        return this;
    }

    public PrinterModel setEmphasized(boolean emphasized) {
        this.emphasized = emphasized;
        return this;
    }

    public PrinterModel setAlign(Align align) {
        this.align = align;
        return this;
    }

    public boolean isEmphasized() {
        return emphasized;
    }

    public PrinterModel setType(Type type) {
        this.type = type;
        return this;
    }

    public PrinterModel setContent(String content) {
        this.content = content;
        return this;
    }

    public PrinterModel setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public enum Align {
        LEFT, CENTER, RIGHT;
    }

    public enum TextSize {
        BIG, SMALL, HIGH;
    }

    public TextSize getTextSize() {
        return textSize;
    }

    public Align getAlign() {
        return align;
    }

    public Type getType() {
        return type;
    }

    /**
     * Never returns null: a missing content comes back as an empty string, so callers can split or
     * encode it directly.
     */
    public String getContent() {
        if (null == content) {
            return "";
        }
        return content;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * isTime is not part of this text.
     */
    @Override
    public String toString() {
        return "PrinterModel{" +
                "textSize=" + textSize +
                ", align=" + align +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", bitmap=" + bitmap +
                ", emphasized=" + emphasized +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Enums are written as ordinals, with -1 for null; the Parcel constructor must read back in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.textSize == null ? -1 : this.textSize.ordinal());
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.content);
        dest.writeParcelable(this.bitmap, flags);
        dest.writeByte(this.emphasized ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTime ? (byte) 1 : (byte) 0);
    }

    /**
     * Required by the Parcelable contract; each instance is rebuilt through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PrinterModel> CREATOR = new Parcelable.Creator<PrinterModel>() {
        @Override
        public PrinterModel createFromParcel(Parcel source) {
            return new PrinterModel(source);
        }

        @Override
        public PrinterModel[] newArray(int size) {
            return new PrinterModel[size];
        }
    };
}
