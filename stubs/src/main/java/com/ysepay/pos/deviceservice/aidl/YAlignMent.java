// Stand-in for the YS terminal SDK type com.ysepay.pos.deviceservice.aidl.YAlignMent (not on any registry).
package com.ysepay.pos.deviceservice.aidl;

/**
 * 打印对齐方式
 */
public enum YAlignMent {
    LEFT, CENTER, RIGHT
}
