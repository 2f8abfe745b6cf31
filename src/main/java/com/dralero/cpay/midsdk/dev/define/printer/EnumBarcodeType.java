/*
 * Barcode symbologies a print can ask for: CODE128, EAN13 or a QR code.
 */
package com.dralero.cpay.midsdk.dev.define.printer;

public enum EnumBarcodeType {
    CODE128, EAN13, QR_CODE
}
