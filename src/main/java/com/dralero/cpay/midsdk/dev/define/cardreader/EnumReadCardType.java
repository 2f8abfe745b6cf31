/*
 * Seven values: three single modes, three pairs, and ALL.
 */
package com.dralero.cpay.midsdk.dev.define.cardreader;

/**
 * 检卡方式: 刷(磁条)、插(IC)、挥(非接)及其组合
 */
public enum EnumReadCardType {
    SWIPE, INSERT, SWING, SWIPE_INSERT, SWIPE_SWING, INSERT_SWING, ALL
}
