/*
 * Builds one byte array of printer commands from a list of PrinterModel entries. It starts with an
 * initialize command, then for each entry writes text-format commands, the entry's text lines and
 * a feed line, and ends with a paper feed and a cut command. All bytes go into one fixed 1 MiB
 * ByteBuffer, which is copied out at its used length. PrintDataMakerFactory returns this maker
 * when no brand-specific maker matches the printer.
 */
package com.telvotra.app.common.printer.socket.subs;

import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.PrinterCommand;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

import net.xprinter.utils.DataForSendToPrinterXp80;

public class DefaultPrintDataMaker implements IPrintDataMaker {

    @Override
    public byte[] makePrintData(List<PrinterModel> printList) {

        // The buffer never grows: its capacity is fixed at 1048576 bytes, so ByteBuffer.put throws
        // BufferOverflowException if a long list produces more bytes than that.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1048576);

        // 初始化打印机
        byteBuffer.put(PrinterCommand.initializePrinter());

        for (PrinterModel printModel : printList) {

            if (printModel.getType() == PrinterModel.Type.TEXT) {

                // String.split drops trailing empty strings: "a\n\nb" gives ["a", "", "b"], "a\n"
                // gives ["a"], and "" gives [""], so one blank line is still printed; a null
                // content throws NullPointerException.
                String[] contentList = printModel.getContent().split("\n");

                // The two branches differ only in the values passed to selectPrintModel and
                // setChineseCharacterModel; character size, alignment and line spacing are set the
                // same way in both.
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

                // The split removed the line breaks, so each line gets its "\n" back here.
                for (String content : contentList) {
                    byteBuffer.put(PrinterCommand.strTobytes(String.format(Locale.getDefault(), "%s\n", content)));
                }
            } else if (printModel.getType() == PrinterModel.Type.BITMAP) {
                printModel.getBitmap();
            }

            // 打印空行
            byteBuffer.put(PrinterCommand.printAndFeedLine());
        }

        // 走纸
        byteBuffer.put(PrinterCommand.printAndFeedForward(6));
        // 切刀模式
        byteBuffer.put(DataForSendToPrinterXp80.selectCutPagerModerAndCutPager(0));

        // The array is sized from the position before the flip, which is the number of bytes
        // written. The cast makes the call bind to Buffer.flip(), so code built on newer JDKs
        // still runs where ByteBuffer has no flip() of its own.
        byte[] data = new byte[byteBuffer.position()];

        ((Buffer) byteBuffer).flip();
        // After the flip the position is 0 and the limit is the old position, so this copies
        // exactly the written bytes.
        byteBuffer.get(data);

        return data;
    }

    /**
     * Maps SMALL to 1 and BIG to 2; any other value, including null, keeps the default of 1.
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
     * Maps LEFT to 0 and CENTER to 1; every other value, including null, falls to 2.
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
