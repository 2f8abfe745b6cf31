/*
 * Callback that receives each block of bytes read from a serial port.
 */
package com.dralero.cpay.midsdk.dev.define.serialport;

public interface DataReceiver {
    void onReceived(byte[] data);
}
