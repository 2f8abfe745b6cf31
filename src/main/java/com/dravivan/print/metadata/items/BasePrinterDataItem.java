/*
 * Holds one printer-ready entry built by a device parser: either text or a bitmap. A consumer
 * reads the text field when isText is true and the bitmap otherwise.
 */
package com.dravivan.print.metadata.items;

import android.graphics.Bitmap;

/**
 * 内置打印机的一条数据: 文字(isText)或图片
 */
public class BasePrinterDataItem {
    /**
     * Only the text parsers set this to true; the bitmap parsers leave it false.
     */
    public boolean isText;
    private String text;
    private Bitmap bitmap;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
