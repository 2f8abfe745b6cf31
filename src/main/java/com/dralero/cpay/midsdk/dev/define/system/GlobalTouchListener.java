/*
 * Callback that reports each global touch as an int type code.
 */
package com.dralero.cpay.midsdk.dev.define.system;

public interface GlobalTouchListener {
    void onTouch(int type);
}
