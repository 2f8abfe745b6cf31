/*
 * Two-line display contract; both methods report success as a boolean.
 */
package com.dralero.cpay.midsdk.dev.define;

/**
 * 辅助显示屏
 */
public interface IOledDev extends BaseInterface {
    boolean display(String line1, String line2);

    boolean clear();
}
