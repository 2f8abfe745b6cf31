/*
 * Five gray levels, each carrying an integer from 1 to 5 that getCpayValue returns; for example,
 * LEVEL_3 gives 3.
 */
package com.dralero.cpay.midsdk.dev.define.printer;

/**
 * 打印灰度, cpayValue 为设备服务的取值
 */
public enum EnumGrayLevel {
    LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4), LEVEL_5(5);

    private final int cpayValue;

    EnumGrayLevel(int cpayValue) {
        this.cpayValue = cpayValue;
    }

    public int getCpayValue() {
        return cpayValue;
    }
}
