/*
 * An image element of a print block; the bitmap is kept apart from the print content.
 */
package com.dravivan.print.metadata;

import android.graphics.Bitmap;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.configs.IPrinterConfig;

/**
 * 一张图片(居中打印)
 */
public class PrintBitmap extends PrintBaseModel<Object> implements IPrintObject {
    private Bitmap bitmap;

    /**
     * Content stays null; only the bitmap and config are set here.
     */
    public PrintBitmap(IPrinterConfig config, Bitmap bitmap) {
        setConfig(config);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
