/*
 * Four indicator colours; RED has ordinal 0 and BLUE ordinal 3, so reordering the constants
 * changes their ordinals.
 */
package com.dralero.cpay.midsdk.dev.define.system;

/**
 * 指示灯颜色; 设备服务按序号取值
 */
public enum EnumLedColor {
    RED, GREEN, YELLOW, BLUE
}
