/*
 * Builds a Rockchip text item: newline-terminated text, the alignment code, and a size byte of
 * wide and tall flags. The item is also stored on the element.
 */
package com.dravivan.print.metadata.parsers.pos;

import com.dravivan.print.metadata.PrintText;
import com.dravivan.print.metadata.items.RockchipPrinterDataItem;
import com.dravivan.print.metadata.parsers.IPrintTextParser;

/**
 * 文字转 Rockchip 打印数据: 对齐取枚举值, 字号为倍宽(第 4 位)和倍高(第 0 位)标志, 文字以换行结尾
 */
public class RockchipPrintTextParser implements IPrintTextParser<RockchipPrinterDataItem> {
    @Override
    public RockchipPrinterDataItem parse(PrintText item) {
        RockchipPrinterDataItem target = new RockchipPrinterDataItem();
        target.isText = true;
        String text = item.getText() == null ? "" : item.getText();
        // Null text becomes a lone newline; otherwise a newline is added only when missing.
        target.setText(text.endsWith("\n") ? text : text + "\n");
        target.setAlignType(item.getTextAlign() == null ? 0 : item.getTextAlign().getValue());
        // Any zoom above MUL_1 becomes a single flag, so MUL_2 and MUL_8 print alike. For example,
        // MUL_3 wide with normal height gives 1<<4|0 = 0x10.
        int width = item.getWidthZoom() != null && item.getWidthZoom().getValue() > 1 ? 1 : 0;
        int height = item.getHeightZoom() != null && item.getHeightZoom().getValue() > 1 ? 1 : 0;
        target.setFontSize(width << 4 | height);
        item.setPrintContent(target);
        return target;
    }
}
