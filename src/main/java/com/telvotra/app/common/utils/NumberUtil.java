/*
 * Converts money between fen, integer hundredths, and yuan for display.
 */
package com.telvotra.app.common.utils;

/**
 * 数字转换工具类
 */

public class NumberUtil {

    /**
     * 金额（分）转成显示单位元（元）
     */
    public static float convertPrice2UnitYuan(long price) {
        return price / 100f;
    }

    /**
     * 金额（分）转成显示单位元（元）
     */
    public static float convertPrice2UnitYuan(int price) {
        return price * 0.01f;
    }

    /**
     * 金额，元转成分
     */
    public static long convertPrice2UnitFen(float price) {
        // Multiplies in double and rounds half up to a whole fen, so 2.006 yuan gives 201.
        return Math.round(price * 100.0);
    }

    /**
     * 金额，元转成分
     */
    public static long convertPrice2UnitFen(double price) {
        return Math.round(price * 100.0);
    }
}
