/*
 * Wraps a PrintBitmap's bitmap in a new DraleroPrinterDataItem, leaving isText unset and the
 * source item's print content untouched.
 */
package com.dravivan.print.metadata.parsers.pos;

import com.dravivan.print.metadata.PrintBitmap;
import com.dravivan.print.metadata.items.DraleroPrinterDataItem;
import com.dravivan.print.metadata.parsers.IPrintBitmapParser;

public class DraleroPrintBitmapParser implements IPrintBitmapParser<DraleroPrinterDataItem> {
    @Override
    public DraleroPrinterDataItem parse(PrintBitmap item) {
        DraleroPrinterDataItem target = new DraleroPrinterDataItem();
        target.setBitmap(item.getBitmap());
        return target;
    }
}
