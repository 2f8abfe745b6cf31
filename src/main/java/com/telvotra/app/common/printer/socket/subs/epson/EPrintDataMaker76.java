/*
 * Builds the printer byte stream for one printer setup. It writes an initialize command, then for
 * each PrinterModel the text-format commands, its text lines and a feed line, and ends with a cut
 * command. All output goes into a fixed 1 MiB ByteBuffer and is copied out at its used length. The
 * class keeps no fields, so the single instance cached by PrintDataMakerFactory can be reused
 * across calls.
 */
package com.telvotra.app.common.printer.socket.subs.epson;

import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.PrinterCommand;
import com.telvotra.app.common.printer.socket.subs.IPrintDataMaker;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

public class EPrintDataMaker76 implements IPrintDataMaker {
    @Override
    public byte[] makePrintData(List<PrinterModel> printList) {
        // The capacity is fixed; writing more than 1048576 bytes makes put throw
        // BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1048576);
        // 初始化打印机
        byteBuffer.put(PrinterCommand.initializePrinter());
        for (PrinterModel printModel : printList) {
            if (printModel.getType() == PrinterModel.Type.TEXT) {
                // split drops trailing empty strings ("a\n" gives ["a"]), while "" still gives one
                // empty line; a null content throws NullPointerException.
                String[] contentList = printModel.getContent().split("\n");
                // isTime switches only the print-model and Chinese-character-model values (0 and 0
                // against 0x38 and 12); size, alignment and spacing are the same in both branches.
                if (printModel.isTime) {
                    // 设置文字打印模式为 ASCII+汉字
                    byteBuffer.put(PrinterCommand.selectChineseCharModel());
                    // 设置文字大小
                    byteBuffer.put(PrinterCommand.selectCharacterSize(getTextSize(printModel.getTextSize())));
                    // 设置文字对齐方式
                    byteBuffer.put(PrinterCommand.selectAlignment(getTextAlign(printModel.getAlign())));
                    // 选择打印模式
                    byteBuffer.put(PrinterCommand.selectPrintModel(0));
                    // 设置汉字打印模式
                    byteBuffer.put(PrinterCommand.setChineseCharacterModel(0));
                    // 设置字行距
                    byteBuffer.put(PrinterCommand.setLineSpaceing(16));
                } else {
                    // 设置文字打印模式为 ASCII+汉字
                    byteBuffer.put(PrinterCommand.selectChineseCharModel());
                    // 设置文字大小
                    byteBuffer.put(PrinterCommand.selectCharacterSize(getTextSize(printModel.getTextSize())));
                    // 设置文字对齐方式
                    byteBuffer.put(PrinterCommand.selectAlignment(getTextAlign(printModel.getAlign())));
                    // 选择打印模式
                    byteBuffer.put(PrinterCommand.selectPrintModel(0x38));
                    // 设置汉字打印模式
                    byteBuffer.put(PrinterCommand.setChineseCharacterModel(12));
                    // 设置字行距
                    byteBuffer.put(PrinterCommand.setLineSpaceing(16));
                }
                // Each line gets back the "\n" that split removed.
                for (String content : contentList) {
                    byteBuffer.put(PrinterCommand.strTobytes(String.format(Locale.getDefault(), "%s\n", content)));
                }
            } else if (printModel.getType() == PrinterModel.Type.BITMAP) {
                printModel.getBitmap();
            }
            // 打印空行
            byteBuffer.put(PrinterCommand.printAndFeedLine());
        }
        // No feed-forward command comes before the cut here, unlike DefaultPrintDataMaker; the cut
        // arguments are passed to PrinterCommand unchanged.
        byteBuffer.put(PrinterCommand.selectCutPagerModerAndCutPager(66, 2));
        // The array length is the write position before the flip. The Buffer cast binds flip to
        // Buffer, which keeps runtimes whose ByteBuffer lacks its own flip() working.
        byte[] data = new byte[byteBuffer.position()];
        ((Buffer) byteBuffer).flip();
        byteBuffer.get(data);
        return data;
    }

    /**
     * SMALL and any unlisted value, including null, give 1; BIG gives 2.
     */
    private static int getTextSize(PrinterModel.TextSize textSize) {
        int size = 1;
        if (textSize == PrinterModel.TextSize.SMALL) {
            size = 1;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            size = 2;
        }
        return size;
    }

    /**
     * LEFT gives 0 and CENTER gives 1; anything else, including null, gives 2.
     */
    private static int getTextAlign(PrinterModel.Align align) {
        int position = 0;
        if (align == PrinterModel.Align.LEFT) {
            position = 0;
        } else if (align == PrinterModel.Align.CENTER) {
            position = 1;
        } else {
            position = 2;
        }
        return position;
    }
}
