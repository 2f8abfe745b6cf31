/*
 * Callback for the end of a print job: onFinish, or onError with a code and a message.
 */
package com.dralero.cpay.midsdk.dev.define.printer;

public interface PrintListener {
    void onFinish();

    void onError(int errorCode, String errorInfo);
}
