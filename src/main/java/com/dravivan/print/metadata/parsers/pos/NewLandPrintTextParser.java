/*
 * Copies the text and both zooms into a NewLand data item marked as text. Unlike the ESC/POS and
 * Rockchip parsers, it adds no trailing newline.
 */
package com.dravivan.print.metadata.parsers.pos;

import com.dravivan.print.metadata.PrintText;
import com.dravivan.print.metadata.items.NewLandPrinterDataItem;
import com.dravivan.print.metadata.parsers.IPrintTextParser;

/**
 * 文字和宽高倍数转新大陆打印数据; 结果也存为文字的打印内容
 */
public class NewLandPrintTextParser implements IPrintTextParser<NewLandPrinterDataItem> {
    @Override
    public NewLandPrinterDataItem parse(PrintText item) {
        NewLandPrinterDataItem target = new NewLandPrinterDataItem();
        target.isText = true;
        target.setText(item.getText());
        // Zooms are copied as given, so a null on the element replaces the MUL_1 defaults with
        // null.
        target.setWidthZoom(item.getWidthZoom());
        target.setHeightZoom(item.getHeightZoom());
        item.setPrintContent(target);
        return target;
    }
}
