/*
 * Encodes a picture as ESC/POS bytes, built in one buffer in this order: centre alignment, then
 * the raster bitmap, then a print-and-feed.
 */
package com.dravivan.print.metadata.parsers.impl;

import com.dravivan.print.metadata.PrintBitmap;
import com.dravivan.print.metadata.cmds.DefaultPrinterCommand;
import com.dravivan.print.metadata.parsers.IPrintBitmapParser;

import java.io.ByteArrayOutputStream;

/**
 * 图片转居中的 ESC/POS 光栅位图; 没有图片时返回 null
 */
public class DefaultPrintBitmapParser implements IPrintBitmapParser<byte[]> {
    @Override
    public byte[] parse(PrintBitmap item) {
        if (item.getBitmap() == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Alignment 1 is the same code as TextAlign.CENTER.
        out.writeBytes(DefaultPrinterCommand.selectAlignment(1));
        out.writeBytes(DefaultPrinterCommand.printRasterBitmap(item.getBitmap()));
        out.writeBytes(DefaultPrinterCommand.printAndFeedLine());
        byte[] data = out.toByteArray();
        // The bytes are stored on the element as well as returned, as the text parser does.
        item.setPrintContent(data);
        return data;
    }
}
