/*
 * Callback for an app install: the package name when it finishes, or an error code and a message.
 */
package com.dralero.cpay.midsdk.dev.define.system;

public interface InstallStatusListener {
    void onFinished(String packageName);

    void onError(int errorCode, String errorInfo);
}
