/*
 * Data item for the NewLand device, adding per-text width and height multipliers to the base
 * text-or-bitmap entry.
 */
package com.dravivan.print.metadata.items;

import com.dravivan.print.metadata.enums.HeightZoom;
import com.dravivan.print.metadata.enums.WidthZoom;

/**
 * 新大陆打印数据: 文字带宽高倍数
 */
public class NewLandPrinterDataItem extends BasePrinterDataItem {
    /**
     * Starts at MUL_1, but NewLandPrintTextParser overwrites both zooms with the element's values,
     * which may be null.
     */
    private WidthZoom widthZoom = WidthZoom.MUL_1;
    private HeightZoom heightZoom = HeightZoom.MUL_1;

    public WidthZoom getWidthZoom() {
        return widthZoom;
    }

    public void setWidthZoom(WidthZoom widthZoom) {
        this.widthZoom = widthZoom;
    }

    public HeightZoom getHeightZoom() {
        return heightZoom;
    }

    public void setHeightZoom(HeightZoom heightZoom) {
        this.heightZoom = heightZoom;
    }
}
