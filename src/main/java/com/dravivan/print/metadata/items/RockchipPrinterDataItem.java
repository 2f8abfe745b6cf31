/*
 * Data item for the Rockchip device, adding an alignment code, a font type and a size byte to the
 * base entry.
 */
package com.dravivan.print.metadata.items;

/**
 * Rockchip(PrnDspA1088)打印数据: 对齐(0 左 1 中 2 右)、字体和字号(高 4 位倍宽, 低 4 位倍高)
 */
public class RockchipPrinterDataItem extends BasePrinterDataItem {
    private int alignType;
    private int fontType;
    /**
     * RockchipPrintTextParser sets only bit 4 (wider) and bit 0 (taller), so both together give
     * 0x11.
     */
    private int fontSize;

    public int getAlignType() {
        return alignType;
    }

    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
