package com.framework.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles (through BigDecimal of their decimal text), so that
 * 0.1 * 3 is 0.3 and not 0.30000000000000004.
 */
public class DoubleUtil {

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /** Product of floats, for float amounts: 1234 * 0.01f gives 12.34f. */
    public static float mul(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2))).floatValue();
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale must not be negative");
        }
        return decimal(v1).divide(decimal(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Two decimals, rounded half up: 12.345 gives "12.35", 3 gives "3.00". */
    public static String format(double value) {
        return decimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals, rounded half up, without trailing zeros: 1.50 gives "1.5", 2 gives "2". */
    public static String formatHundredth(double value) {
        return decimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal decimal(double value) {
        return new BigDecimal(Double.toString(value));
    }
}
