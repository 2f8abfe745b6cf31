/*
 * Print task whose payload is the string to encode as a barcode.
 */
package com.dralero.cpay.midsdk.dev.define.printer.task;

public class BarcodeTask extends BasePrintTask<String> {
    public BarcodeTask(String content) {
        super(content);
    }
}
