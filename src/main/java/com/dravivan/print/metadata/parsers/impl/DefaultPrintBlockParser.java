/*
 * Serializes a print block into a single byte array of printer commands: initialize, optional
 * default line spacing, each object's bytes in list order, an optional feed and an optional cut.
 * Pieces are collected in a list while their total length is counted. They are then copied once
 * into an array of that size, which is stored on the block and returned.
 */
package com.dravivan.print.metadata.parsers.impl;

import com.dravivan.print.metadata.FeedLine;
import com.dravivan.print.metadata.IPrintObject;
import com.dravivan.print.metadata.PrintBlock;
import com.dravivan.print.metadata.cmds.DefaultPrinterCommand;
import com.dravivan.print.metadata.parsers.AbstractParserFactory;
import com.dravivan.print.metadata.parsers.IParser;
import com.dravivan.print.metadata.parsers.IPrintBlockParser;
import com.dravivan.print.metadata.parsers.ParserFactory;

import java.util.ArrayList;
import java.util.List;

public class DefaultPrintBlockParser implements IPrintBlockParser<byte[]> {

    @Override
    public byte[] parse(PrintBlock item) {
        // A null block, or one with no objects, returns null and leaves the block's print content
        // unchanged.
        if (item == null || item.getPrintObjectList() == null || item.getPrintObjectList().size() <= 0)
            return null;
        List<IPrintObject> printObjectList = item.getPrintObjectList();
        final int size = printObjectList.size();
        List<byte[]> byteList = new ArrayList<>();
        byte[] data = null;
        int len = 0;
        byte[] bytes = DefaultPrinterCommand.initializePrinter();
        byteList.add(bytes);
        len += bytes.length;
        if (item.getUseDefaultLineSpacing()) {
            bytes = DefaultPrinterCommand.setDefultLineSpacing();
            byteList.add(bytes);
            len += bytes.length;
        }
        ParserFactory parserFactory = new ParserFactory();
        //add object to printContent
        for (int i = 0; i < size; i++) {
            IPrintObject target = printObjectList.get(i);
            // Feed lines supply ready-made bytes. Other objects go through ParserFactory, which
            // picks a factory by object type, and that factory picks a parser from the object's
            // own config. So the byte[] cast holds only when that config is USB or WIFI.
            if (target instanceof FeedLine) {
                bytes = ((FeedLine) target).getPrintContent();
            } else {
                AbstractParserFactory factory = parserFactory.create(target);
                IParser parser = factory.create(target.getConfig());
                bytes = (byte[]) parser.parse(target);
            }
            // Null or empty results add nothing and do not count toward len.
            if (bytes != null && bytes.length > 0) {
                byteList.add(bytes);
                len += bytes.length;
            }
        }
        //Feed Forward
        if (item.getFeedForward() > 0) {
            bytes = DefaultPrinterCommand.printAndFeedForward(item.getFeedForward());
            byteList.add(bytes);
            len += bytes.length;
        }
        //Cut Pager
        if (item.getCutAble()) {
            bytes = DefaultPrinterCommand.selectCutPagerModerAndCutPager(0);
            byteList.add(bytes);
            len += bytes.length;
        }
        // Example: pieces of 2, 10 and 3 bytes give len 15 and are copied at offsets 0, 2 and 12.
        int pos = 0;
        if (byteList != null && byteList.size() > 0 && len > 0) {
            data = new byte[len];
            //merge byte array
            final int byteLength = byteList.size();
            for (int i = 0; i < byteLength; i++) {
                bytes = byteList.get(i);
                System.arraycopy(bytes, 0, data, pos, bytes.length);
                pos += bytes.length;
            }
        }
        //set printContent...
        item.setPrintContent(data);
        return data;
    }
}
