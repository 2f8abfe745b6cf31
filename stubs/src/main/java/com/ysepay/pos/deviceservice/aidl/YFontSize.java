// Stand-in for the YS terminal SDK type com.ysepay.pos.deviceservice.aidl.YFontSize (not on any registry).
package com.ysepay.pos.deviceservice.aidl;

/**
 * 打印字号
 */
public enum YFontSize {
    SMALL, NORMAL, LARGE
}
