/*
 * Work key kinds with the integer codes 1 to 3, returned by getCpayValue.
 */
package com.dralero.cpay.midsdk.dev.define.pinpad;

/**
 * 工作密钥: PIN 密钥、MAC 密钥、数据密钥
 */
public enum EnumWorkKeyType {
    PIK(1), MAK(2), TDK(3);

    private final int cpayValue;

    EnumWorkKeyType(int cpayValue) {
        this.cpayValue = cpayValue;
    }

    public int getCpayValue() {
        return cpayValue;
    }
}
