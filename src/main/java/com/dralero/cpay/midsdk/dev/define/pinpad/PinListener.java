/*
 * Callbacks that end one PIN entry: a length while reading, a PIN block on confirm, or a cancel,
 * timeout or error.
 */
package com.dralero.cpay.midsdk.dev.define.pinpad;

public interface PinListener {
    void onReadingPin(int length);

    void onConfirm(byte[] pinBlock);

    void onCanceled();

    void onTimeout();

    void onError(int errorCode, String errorInfo);
}
