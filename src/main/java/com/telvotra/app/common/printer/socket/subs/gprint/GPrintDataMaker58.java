/*
 * Turns a list of PrinterModel entries into one byte array of printer commands and text, for
 * callers that use the IPrintDataMaker interface. makePrintData writes an initialize command into
 * a fixed 1 MiB ByteBuffer. For each TEXT model it then sends style commands followed by every
 * line of the content, and after each model of any type it adds one line feed. It ends with a cut
 * command. The two static helpers turn the model's size and alignment enums into the integers
 * given to the style commands.
 */
package com.telvotra.app.common.printer.socket.subs.gprint;

import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.PrinterCommand;
import com.telvotra.app.common.printer.socket.subs.IPrintDataMaker;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields, so each makePrintData call works only on its own local buffer.
 */
public class GPrintDataMaker58 implements IPrintDataMaker {
    @Override
    public byte[] makePrintData(List<PrinterModel> printData) {
        // The capacity stays at 1,048,576 bytes because a ByteBuffer never grows, so a put past
        // that limit throws BufferOverflowException.
        ByteBuffer printDataBuffer = ByteBuffer.allocate(1024 * 1024);
        // 初始化打印机
        printDataBuffer.put(PrinterCommand.initializePrinter());

        // A BITMAP model, or a model of any other type, writes no content here; it only gets the
        // line feed that follows the branch.
        for (PrinterModel model : printData) {
            if (model.getType() == PrinterModel.Type.TEXT) {
                // split drops trailing empty strings, so "A\nB\n" gives two lines, while an empty
                // content still gives one empty line that prints as a bare newline.
                String[] content = model.getContent().split("\n");
                // Both branches send the same six commands in the same order and differ only in
                // the arguments to selectPrintModel and setChineseCharacterModel; sending them for
                // every text model means its style does not depend on what the previous model set.
                if (model.isTime) {
                    printDataBuffer.put(PrinterCommand.selectChineseCharModel());
                    printDataBuffer.put(PrinterCommand.selectCharacterSize(getTextSize(model.getTextSize())));
                    printDataBuffer.put(PrinterCommand.selectAlignment(getTextAlign(model.getAlign())));
                    printDataBuffer.put(PrinterCommand.selectPrintModel(0));
                    printDataBuffer.put(PrinterCommand.setChineseCharacterModel(0));
                    printDataBuffer.put(PrinterCommand.setLineSpaceing(16));
                } else {
                    printDataBuffer.put(PrinterCommand.selectChineseCharModel());
                    printDataBuffer.put(PrinterCommand.selectCharacterSize(getTextSize(model.getTextSize())));
                    printDataBuffer.put(PrinterCommand.selectAlignment(getTextAlign(model.getAlign())));
                    printDataBuffer.put(PrinterCommand.selectPrintModel(56));
                    printDataBuffer.put(PrinterCommand.setChineseCharacterModel(12));
                    printDataBuffer.put(PrinterCommand.setLineSpaceing(16));
                }
                // Each piece gets its own newline back before strTobytes converts it, because
                // split removed the separators.
                for (String str : content)
                    printDataBuffer.put(PrinterCommand.strTobytes(String.format(Locale.getDefault(), "%s\n", str)));
            } else if (model.getType() == PrinterModel.Type.BITMAP) {
                // 图片暂不输出打印数据
                model.getBitmap();
            }
            // 打印完一条数据输出一个换行
            printDataBuffer.put(PrinterCommand.printAndFeedLine());
        }

        // With an empty list the output is just the initialize command followed by this cut
        // command.
        printDataBuffer.put(PrinterCommand.selectCutPagerModerAndCutPager(66, 2));
        // The array is sized from position before the flip, because position counts the bytes
        // written; flip then resets position to 0 and sets limit to that count, so get copies
        // exactly the written bytes.
        byte[] data = new byte[printDataBuffer.position()];
        ((Buffer) printDataBuffer).flip();
        printDataBuffer.get(data);
        return data;
    }

    private static int getTextSize(PrinterModel.TextSize size) {
        // Only BIG maps to 2; SMALL and every other value, null included, map to 1.
        return size == PrinterModel.TextSize.SMALL ? 1 : (size == PrinterModel.TextSize.BIG ? 2 : 1);
    }

    private static int getTextAlign(PrinterModel.Align align) {
        // LEFT maps to 0 and CENTER to 1; every other value, null included, falls through to 2.
        return align == PrinterModel.Align.LEFT ? 0 : (align == PrinterModel.Align.CENTER ? 1 : 2);
    }
}
