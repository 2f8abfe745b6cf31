/*
 * Converts a print block into a list of NewLand data items. Objects other than feed lines are
 * parsed in list order through ParserFactory, and each result is added to a fresh list. That list
 * is stored as the block's print content and returned.
 */
package com.dravivan.print.metadata.parsers.pos;

import com.dravivan.print.metadata.FeedLine;
import com.dravivan.print.metadata.IPrintObject;
import com.dravivan.print.metadata.PrintBlock;
import com.dravivan.print.metadata.items.NewLandPrinterDataItem;
import com.dravivan.print.metadata.parsers.AbstractParserFactory;
import com.dravivan.print.metadata.parsers.IParser;
import com.dravivan.print.metadata.parsers.IPrintBlockParser;
import com.dravivan.print.metadata.parsers.ParserFactory;

import java.util.ArrayList;
import java.util.List;

public class NewLandPrintBlockParser implements IPrintBlockParser<List<NewLandPrinterDataItem>> {
    @Override
    public List<NewLandPrinterDataItem> parse(PrintBlock item) {
        // A null or empty block returns null before any print content is set.
        if (item == null || item.getPrintObjectList() == null || item.getPrintObjectList().size() <= 0)
            return null;

        List<IPrintObject> printObjectList = item.getPrintObjectList();
        final int size = printObjectList.size();
        List<NewLandPrinterDataItem> printerDataItemList = new ArrayList<>();

        // A new ParserFactory is created on each call, and no factory or parser is reused between
        // calls.
        ParserFactory parserFactory = new ParserFactory();
        //add object to printContent
        for (int i = 0; i < size; i++) {
            IPrintObject target = printObjectList.get(i);
            if (target instanceof FeedLine) {//走纸
                NewLandPrinterDataItem dataItem = new NewLandPrinterDataItem();
                dataItem.isText = true;
                dataItem.setText("\n");
            } else {
                AbstractParserFactory factory = parserFactory.create(target);
                // The parser comes from each object's own config, not the block's. For text and
                // bitmap objects the NewLand cast holds only for an INNER config whose device type
                // is NEW_LAND or has no case of its own; otherwise ClassCastException is thrown.
                IParser parser = factory.create(target.getConfig());
                NewLandPrinterDataItem dataItem = (NewLandPrinterDataItem) parser.parse(target);
                printerDataItemList.add(dataItem);
            }
        }
        //set printContent...
        item.setPrintContent(printerDataItemList);
        // The returned list is the one just passed to setPrintContent.
        return printerDataItemList;
    }
}
