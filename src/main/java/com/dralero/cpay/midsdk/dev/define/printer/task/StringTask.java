/*
 * Print task whose payload is an ordered list of styled text lines, kept as the list it was given.
 */
package com.dralero.cpay.midsdk.dev.define.printer.task;

import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;

import java.util.List;

public class StringTask extends BasePrintTask<List<PrinterDataItem>> {
    public StringTask(List<PrinterDataItem> data) {
        super(data);
    }
}
