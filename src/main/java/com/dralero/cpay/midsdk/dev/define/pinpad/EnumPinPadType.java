/*
 * Two constants with no extra data, telling built-in pads from external ones.
 */
package com.dralero.cpay.midsdk.dev.define.pinpad;

/**
 * 内置密码键盘或外接密码键盘
 */
public enum EnumPinPadType {
    PIN_PAD_TYPE_INTERNEL, PIN_PAD_TYPE_EXTERNAL
}
