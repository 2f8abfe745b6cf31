/*
 * Builds a Dralero SDK PrinterDataItem from a PrintText's text and style fields. It wraps that
 * item, together with the plain text, in a DraleroPrinterDataItem. A style is copied only when it
 * has a recognized or positive value; otherwise the SDK item keeps whatever value it starts with.
 */
package com.dravivan.print.metadata.parsers.pos;

import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;
import com.dravivan.print.metadata.PrintText;
import com.dravivan.print.metadata.enums.FontStyle;
import com.dravivan.print.metadata.enums.HeightZoom;
import com.dravivan.print.metadata.enums.TextAlign;
import com.dravivan.print.metadata.enums.WidthZoom;
import com.dravivan.print.metadata.items.DraleroPrinterDataItem;
import com.dravivan.print.metadata.parsers.IPrintTextParser;

/**
 * Maps a PrintText's style onto a Dralero PrinterDataItem. The wrapper is stored as the text's
 * print content.
 */
public class DraleroPrintTextParser implements IPrintTextParser<DraleroPrinterDataItem> {
    @Override
    public DraleroPrinterDataItem parse(PrintText item) {
        DraleroPrinterDataItem target = new DraleroPrinterDataItem();
        // isText marks the wrapper as text, and the text is kept on both the wrapper and the SDK
        // item.
        target.isText = true;
        target.setText(item.getText());
        PrinterDataItem dataItem = new PrinterDataItem(item.getText());
        // A null or unrecognized font style calls neither setter, so the SDK's initial bold
        // setting stays.
        if (FontStyle.BOLD.equals(item.getFontStyle())) {
            dataItem.setBold(true);
        } else if (FontStyle.REGULAR.equals(item.getFontStyle())) {
            dataItem.setBold(false);
        }
        if (item.getTextAlign() != null) {
            if (TextAlign.LEFT.equals(item.getTextAlign())) {
                dataItem.setAlign(PrinterDataItem.Align.LEFT);
            } else if (TextAlign.CENTER.equals(item.getTextAlign())) {
                dataItem.setAlign(PrinterDataItem.Align.CENTER);
            } else if (TextAlign.RIGHT.equals(item.getTextAlign())) {
                dataItem.setAlign(PrinterDataItem.Align.RIGHT);
            }
        }
        // Left space becomes the left margin, right space the letter spacing, and line spacing the
        // line height; zero or negative values are skipped.
        if (item.getLeftSpace() > 0) {
            dataItem.setMarginLeft(item.getLeftSpace());
        }
        if (item.getRightSpace() > 0) {
            dataItem.setLetterSpacing(item.getRightSpace());
        }
        if (item.getLineSpacing() > 0) {
            dataItem.setLineHeight(item.getLineSpacing());
        }
        // Underline is set explicitly in both cases, so false overrides whatever the SDK item
        // started with.
        if (item.underline) {
            dataItem.setUnderline(true);
        } else {
            dataItem.setUnderline(false);
        }
        // map the width/height zoom onto the Dralero font size
        if (item.getWidthZoom() != null && item.getHeightZoom() != null) {
            // Both zooms above MUL_2 give -2, as does MUL_2 wide by MUL_2 high. MUL_1 wide by
            // MUL_2 high gives -3, and MUL_2 wide by MUL_1 high gives -4. Mixed cases, such as
            // MUL_1 wide with a height above MUL_2, set no font size.
            if (item.getWidthZoom().getValue() > WidthZoom.MUL_2.getValue() &&
                    item.getHeightZoom().getValue() > HeightZoom.MUL_2.getValue()) {
                dataItem.setFontSize(-2);
            } else if (item.getWidthZoom().equals(WidthZoom.MUL_1)) {
                if (item.getHeightZoom().equals(HeightZoom.MUL_1)) {
                    dataItem.setFontSize(8);//小字
                } else if (item.getHeightZoom().equals(HeightZoom.MUL_2)) {
                    dataItem.setFontSize(-3);
                }
            } else if (item.getWidthZoom().equals(WidthZoom.MUL_2)) {
                if (item.getHeightZoom().equals(HeightZoom.MUL_1)) {
                    dataItem.setFontSize(-4);
                } else if (item.getHeightZoom().equals(HeightZoom.MUL_2)) {
                    dataItem.setFontSize(-2);
                }
            }
        }
        // The returned wrapper is the same object stored as the text's print content.
        target.setPrinterDataItem(dataItem);
        item.setPrintContent(target);
        return target;
    }
}
