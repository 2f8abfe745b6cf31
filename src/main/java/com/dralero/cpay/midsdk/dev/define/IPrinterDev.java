/*
 * Printer contract: each print call takes a PrintListener for its outcome, while status, gray
 * level and paper feed are direct calls.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.graphics.Bitmap;

import com.dralero.cpay.midsdk.dev.define.printer.EnumBarcodeType;
import com.dralero.cpay.midsdk.dev.define.printer.EnumGrayLevel;
import com.dralero.cpay.midsdk.dev.define.printer.EnumPrinterStatus;
import com.dralero.cpay.midsdk.dev.define.printer.PrintListener;
import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;
import com.dralero.cpay.midsdk.dev.define.printer.task.PrintTask;

import java.util.List;

/**
 * 内置打印机: 打印完成或出错经监听器回到主线程
 */
public interface IPrinterDev extends BaseInterface {
    EnumPrinterStatus getPrinterStatus();

    void printText(List<PrinterDataItem> dataList, PrintListener listener);

    void printBarCode(String content, EnumBarcodeType type, PrintListener listener);

    /**
     * There are two bitmap forms: one with an explicit left offset and size, and one with only a
     * PrinterDataItem.Align alignment.
     */
    void printBmp(int left, int width, int height, Bitmap bmp, PrintListener listener);

    void printBmp(Bitmap bitmap, PrinterDataItem.Align align, PrintListener listener);

    void setPrintGray(EnumGrayLevel level);

    void goPaper(int lines);

    /**
     * Prints a prepared PrintTask in one call with a single listener.
     */
    void print(PrintTask printTask, PrintListener listener);
}
