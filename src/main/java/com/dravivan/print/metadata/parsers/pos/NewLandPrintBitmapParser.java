/*
 * Wraps a picture's bitmap in a NewLand data item, leaving isText false and both zooms at MUL_1;
 * unlike the text parser, it does not store the result on the element.
 */
package com.dravivan.print.metadata.parsers.pos;

import com.dravivan.print.metadata.PrintBitmap;
import com.dravivan.print.metadata.items.NewLandPrinterDataItem;
import com.dravivan.print.metadata.parsers.IPrintBitmapParser;

public class NewLandPrintBitmapParser implements IPrintBitmapParser<NewLandPrinterDataItem> {
    @Override
    public NewLandPrinterDataItem parse(PrintBitmap item) {
        NewLandPrinterDataItem target = new NewLandPrinterDataItem();
        target.setBitmap(item.getBitmap());
        return target;
    }
}
