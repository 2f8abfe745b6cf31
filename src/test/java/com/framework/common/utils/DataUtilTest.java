/*
 * Pins DataUtil's conversions between fen and yuan (1234 fen is 12.34 yuan), its number formats
 * and its digit checks, plus RegularUtil's integer check, all on plain JVM values.
 */
package com.framework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataUtilTest {

    @Test
    public void convertsBetweenFenAndYuan() {
        assertEquals("12.34", DataUtil.fen2YuanToString(1234));
        // Trailing zeros are dropped, so 1250 gives "12.5" and 1200 gives "12", and a string that
        // is not a number gives "0" instead of throwing.
        assertEquals("12.5", DataUtil.fen2YuanToString(1250));
        assertEquals("12", DataUtil.fen2YuanToString(1200));
        assertEquals("-0.05", DataUtil.fen2YuanToString(-5));
        assertEquals("0", DataUtil.fen2YuanToString("abc"));
        assertEquals(12.34, DataUtil.fen2Yuan(1234), 0);
        assertEquals(12.34f, DataUtil.fenToYuan(1234), 0);
        // 0.29 * 100 is 28.999999999999996 in binary floating point.
        assertEquals(29, DataUtil.yuan2Fen(0.29));
        // 12.345 yuan is 1234.5 fen, which rounds up to 1235, and 9999999.99 yuan becomes
        // 999999999 fen, which still fits in an int.
        assertEquals(1235, DataUtil.yuan2Fen(12.345));
        assertEquals(999999999, DataUtil.yuan2Fen(9999999.99));
    }

    @Test
    public void formatsWeightsAndDiscounts() {
        assertEquals("1.5", DataUtil.snumberFormat(150 / 100.0));
        assertEquals("8.5", DataUtil.discountToString(8.50));
        assertEquals("9", DataUtil.discountToString(9.0));
        // As a double, 1.005 times 100 is 100.49999999999999, so the expected 1.01 shows the
        // helper rounds the decimal value rather than the binary one.
        assertEquals(1.01, DataUtil.to2Double(1.005), 0);
    }

    @Test
    public void checksNumberTexts() {
        assertTrue(DataUtil.isDigitsOnly("0123"));
        assertFalse(DataUtil.isDigitsOnly(""));
        assertFalse(DataUtil.isDigitsOnly(null));
        assertTrue(DataUtil.isDigitsOnly("-1"));
        assertTrue(DataUtil.isInteger("-12"));
        assertFalse(DataUtil.isInteger("1.2"));
        assertTrue(RegularUtil.isInteger("+7"));
        assertFalse(RegularUtil.isInteger("7a"));
        assertFalse(RegularUtil.isInteger(null));
        // toInt trims surrounding spaces and gives 0 for text that is not a number.
        assertEquals(9100, DataUtil.toInt(" 9100 "));
        assertEquals(0, DataUtil.toInt("port"));
    }

    @Test
    public void binaryStringHasAll32Bits() {
        // toFullBinaryString2 pads with leading zeros to all 32 bits, so 5 ends in 00101 and -1
        // begins with its sign bit, 1.
        String bits = DataUtil.toFullBinaryString2(5);
        assertEquals(32, bits.length());
        assertTrue(bits.endsWith("00101"));
        assertEquals('1', DataUtil.toFullBinaryString2(-1).charAt(0));
    }
}
