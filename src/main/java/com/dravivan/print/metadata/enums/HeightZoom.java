/*
 * Character height multipliers 1 to 8; the ESC/POS parser sends value minus one, while Rockchip
 * keeps only whether it exceeds one.
 */
package com.dravivan.print.metadata.enums;

/**
 * 字符高度放大倍数
 */
public enum HeightZoom {
    MUL_1(1), MUL_2(2), MUL_3(3), MUL_4(4), MUL_5(5), MUL_6(6), MUL_7(7), MUL_8(8);

    private final int value;

    HeightZoom(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
