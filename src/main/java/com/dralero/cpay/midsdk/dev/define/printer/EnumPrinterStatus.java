/*
 * Five printer states, plus a mapping to them from the device service's integer codes.
 */
package com.dralero.cpay.midsdk.dev.define.printer;

/**
 * 打印机状态, 由设备服务的状态码换算
 */
public enum EnumPrinterStatus {
    OK, NO_PAPER, OVER_HEATER, BUSY, UNKNOWN_EXCEPTION;

    /**
     * 0 正常, 4104 缺纸, 4102/4103 过热, 4098 忙, 其他为异常
     */
    public static EnumPrinterStatus cpayCodeMapEnum(int code) {
        // Codes 4102 and 4103 share the OVER_HEATER branch. Any code not listed, such as -1 or
        // 4099, gives UNKNOWN_EXCEPTION, so the method never returns null.
        switch (code) {
            case 0:
                return OK;
            case 4104:
                return NO_PAPER;
            case 4102:
            case 4103:
                return OVER_HEATER;
            case 4098:
                return BUSY;
            default:
                return UNKNOWN_EXCEPTION;
        }
    }
}
