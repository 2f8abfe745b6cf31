/*
 * Printer operations contract: print text or a bitmap and get a PrinterResult, set the font size,
 * advance paper by a line count, and query PrinterStatus.
 */
package com.lorvalin.hardware.newland.event;

import android.graphics.Bitmap;

import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;

public interface PrinterListener {


    PrinterResult printString (String strings);
    void setFontType(int fontSize);
    void paperThrow(int lineCount);
    PrinterResult printBimap(Bitmap bitmap);

    PrinterStatus onStatue();
}
