/*
 * Wraps a picture's bitmap in a Rockchip data item with isText false and alignment, font and size
 * all 0; the result is not stored on the element.
 */
package com.dravivan.print.metadata.parsers.pos;

import com.dravivan.print.metadata.PrintBitmap;
import com.dravivan.print.metadata.items.RockchipPrinterDataItem;
import com.dravivan.print.metadata.parsers.IPrintBitmapParser;

public class RockchipPrintBitmapParser implements IPrintBitmapParser<RockchipPrinterDataItem> {
    @Override
    public RockchipPrinterDataItem parse(PrintBitmap item) {
        RockchipPrinterDataItem target = new RockchipPrinterDataItem();
        target.setBitmap(item.getBitmap());
        return target;
    }
}
