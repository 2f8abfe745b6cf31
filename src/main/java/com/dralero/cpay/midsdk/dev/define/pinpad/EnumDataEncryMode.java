/*
 * Pairs each encryption mode with an integer code returned by getCpayValue.
 */
package com.dralero.cpay.midsdk.dev.define.pinpad;

/**
 * 数据/PIN 加密方式
 */
public enum EnumDataEncryMode {
    ECB(0), CBC(1);

    private final int cpayValue;

    EnumDataEncryMode(int cpayValue) {
        this.cpayValue = cpayValue;
    }

    public int getCpayValue() {
        return cpayValue;
    }
}
