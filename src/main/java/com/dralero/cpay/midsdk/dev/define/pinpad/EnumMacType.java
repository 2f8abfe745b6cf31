/*
 * Four MAC algorithms, each paired with an integer code from getCpayValue.
 */
package com.dralero.cpay.midsdk.dev.define.pinpad;

/**
 * MAC 算法
 */
public enum EnumMacType {
    ECB(0), X99(1), X919(2), CBC(3);

    private final int cpayValue;

    EnumMacType(int cpayValue) {
        this.cpayValue = cpayValue;
    }

    public int getCpayValue() {
        return cpayValue;
    }
}
