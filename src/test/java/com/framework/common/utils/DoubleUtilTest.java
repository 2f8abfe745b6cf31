/*
 * Pins DoubleUtil arithmetic in cases where plain doubles go wrong. As doubles, 0.1 * 3 is
 * 0.30000000000000004 and 0.3 - 0.2 is 0.09999999999999998, so the zero-delta asserts show the
 * helpers work in decimal. It also pins half-up division to a given scale and the two-decimal
 * formats.
 */
package com.framework.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleUtilTest {

    @Test
    public void arithmeticIsExactInDecimal() {
        assertEquals(0.3, DoubleUtil.mul(0.1, 3), 0);
        assertEquals(0.1, DoubleUtil.sub(0.3, 0.2), 0);
        assertEquals(12.34, DoubleUtil.mul(1234, 0.01), 0);
        assertEquals(12.34f, DoubleUtil.mul(1234L, 0.01f), 0);
    }

    @Test
    public void divisionRoundsHalfUpToScale() {
        assertEquals(0.33, DoubleUtil.div(1, 3, 2), 0);
        assertEquals(0.67, DoubleUtil.div(2, 3, 2), 0);
        // Wiping the jiao: 123.45 yuan floors to 120 with the 0.1 factor used by the cashier.
        assertEquals(120.0, DoubleUtil.div(Math.floor(DoubleUtil.mul(123.45, 0.1)), 0.1, 2), 0);
    }

    @Test
    public void formatsKeepTwoDecimals() {
        // format always keeps two decimal places, while formatHundredth drops trailing zeros.
        assertEquals("12.35", DoubleUtil.format(12.345));
        assertEquals("3.00", DoubleUtil.format(3));
        assertEquals("1.5", DoubleUtil.formatHundredth(1.50));
        assertEquals("2", DoubleUtil.formatHundredth(2.0));
        assertEquals("100", DoubleUtil.formatHundredth(100));
        assertEquals("0.01", DoubleUtil.formatHundredth(0.005));
    }
}
