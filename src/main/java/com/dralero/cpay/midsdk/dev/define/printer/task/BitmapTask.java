/*
 * Print task that pairs a Bitmap payload with the PrinterDataItem alignment used to place it; both
 * are set once in the constructor and only read afterwards.
 */
package com.dralero.cpay.midsdk.dev.define.printer.task;

import android.graphics.Bitmap;

import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;

public class BitmapTask extends BasePrintTask<Bitmap> {
    private final PrinterDataItem.Align align;

    public BitmapTask(Bitmap bitmap, PrinterDataItem.Align align) {
        super(bitmap);
        this.align = align;
    }

    public PrinterDataItem.Align getAlign() {
        return align;
    }
}
