package com.framework.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and number conversions. Amounts travel in fen (1/100 yuan) as whole numbers and are shown
 * in yuan.
 */
public class DataUtil {

    /** Fen as yuan text without trailing zeros: 1234 gives "12.34", 1250 "12.5", 1200 "12". */
    public static String fen2YuanToString(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** Like fen2YuanToString(long) for an amount given as text; text that is no whole number gives "0". */
    public static String fen2YuanToString(String fen) {
        if (!isInteger(fen)) {
            return "0";
        }
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** Fen as yuan: 1234 gives 12.34. */
    public static double fen2Yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).doubleValue();
    }

    /** Fen as yuan in a float, for display: 1234 gives 12.34f. */
    public static float fenToYuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).floatValue();
    }

    /** Yuan as fen, rounded half up to the fen: 12.345 gives 1235, 0.1 gives 10. */
    public static int yuan2Fen(double yuan) {
        return new BigDecimal(Double.toString(yuan)).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** A discount without trailing zeros: 8.50 gives "8.5", 9.0 gives "9". */
    public static String discountToString(double discount) {
        return new BigDecimal(Double.toString(discount)).stripTrailingZeros().toPlainString();
    }

    /** Rounds half up to two decimals: 1.005 gives 1.01. */
    public static double to2Double(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A count or weight to two decimals without trailing zeros: 1.5 gives "1.5", 2.0 gives "2". */
    public static String snumberFormat(double number) {
        return new BigDecimal(Double.toString(number)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The int a text holds, 0 when it holds none. */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True for digits 0-9 with an optional minus: "0123", "-1" (a stock of -1 is unlimited); "" and null are false. */
    public static boolean isDigitsOnly(String text) {
        return !TextUtils.isEmpty(text) && text.matches("-?[0-9]+");
    }

    /** True for a whole number, optionally signed: "-12" and "12" are, "1.2" and "" are not. */
    public static boolean isInteger(String text) {
        return text != null && text.matches("[-+]?[0-9]+");
    }

    /** True for a non-empty text of digits, optionally negative (see isDigitsOnly). */
    public static boolean isNumber(String text) {
        return isDigitsOnly(text);
    }

    /** The 32 bits of value, most significant first, with leading zeros: 5 gives "000…0101". */
    public static String toFullBinaryString2(int value) {
        StringBuilder builder = new StringBuilder(32);
        for (int i = 31; i >= 0; i--) {
            builder.append((value >>> i) & 1);
        }
        return builder.toString();
    }
}
