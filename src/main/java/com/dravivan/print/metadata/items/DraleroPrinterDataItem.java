package com.dravivan.print.metadata.items;

import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;

/**
 * Carries a Dralero SDK PrinterDataItem alongside the text and bitmap fields it inherits from the
 * base item.
 */
public class DraleroPrinterDataItem extends BasePrinterDataItem {
    private PrinterDataItem printerDataItem;

    public PrinterDataItem getPrinterDataItem() {
        return printerDataItem;
    }

    public void setPrinterDataItem(PrinterDataItem printerDataItem) {
        this.printerDataItem = printerDataItem;
    }
}
