/*
 * Encodes one text element as ESC/POS bytes in a fixed order. Mode commands come first: Chinese
 * character mode, alignment, bold, underline, size and optional line spacing. The text bytes come
 * last.
 */
package com.dravivan.print.metadata.parsers.impl;

import com.dravivan.print.metadata.PrintText;
import com.dravivan.print.metadata.cmds.DefaultPrinterCommand;
import com.dravivan.print.metadata.enums.FontStyle;
import com.dravivan.print.metadata.parsers.IPrintTextParser;

import java.io.ByteArrayOutputStream;

/**
 * 文字转 ESC/POS: 对齐、加粗、下划线、宽高倍数, 然后文字和换行。结果也存为文字的打印内容。
 */
public class DefaultPrintTextParser implements IPrintTextParser<byte[]> {
    @Override
    public byte[] parse(PrintText item) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(DefaultPrinterCommand.selectChineseCharModel());
        out.writeBytes(DefaultPrinterCommand.selectAlignment(item.getTextAlign() == null ? 0 : item.getTextAlign().getValue()));
        out.writeBytes(DefaultPrinterCommand.selectOrCancelBoldModel(FontStyle.BOLD.equals(item.getFontStyle()) ? 1 : 0));
        out.writeBytes(DefaultPrinterCommand.selectOrCancelUnderlineModel(item.underline ? 1 : 0));
        // The size byte puts width minus one in the high nibble and height minus one in the low
        // nibble. For example, MUL_2 wide and MUL_3 high give 1<<4|2 = 0x12; a null zoom counts as
        // 0, normal size.
        int width = item.getWidthZoom() == null ? 0 : item.getWidthZoom().getValue() - 1;
        int height = item.getHeightZoom() == null ? 0 : item.getHeightZoom().getValue() - 1;
        out.writeBytes(DefaultPrinterCommand.selectCharacterSize(width << 4 | height));
        // Zero or negative spacing sends no command at all.
        if (item.getLineSpacing() > 0) {
            out.writeBytes(DefaultPrinterCommand.setLineSpaceing(item.getLineSpacing()));
        }
        String text = item.getText() == null ? "" : item.getText();
        // A newline is added only when missing, so every text ends its line once; null text prints
        // an empty line.
        out.writeBytes(DefaultPrinterCommand.strTobytes(text.endsWith("\n") ? text : text + "\n"));
        byte[] data = out.toByteArray();
        item.setPrintContent(data);
        return data;
    }
}
