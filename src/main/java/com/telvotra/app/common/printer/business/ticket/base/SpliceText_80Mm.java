/*
 * Builds fixed-width text rows for an 80 mm ticket on the 48-byte line from
 * TicketUtils.TicketSize._80mm. Every width is measured in GB2312 bytes through
 * TicketUtils.getBytesLength and padded with spaces. Except printerRight and getLine, each row
 * builder ends its row through appendBaseLineSpace(), which yields a single "\n" when called with
 * no argument. printThreeData puts the middle of the center text at byte 30 and the right text
 * against the line end, and it calls itself to wrap an overlong left text. Fields are fixed at
 * construction, so calls can come in any order.
 */
package com.telvotra.app.common.printer.business.ticket.base;

import android.annotation.SuppressLint;

public class SpliceText_80Mm implements ISpliceText {

    private final int lineByteSize = TicketUtils.TicketSize._80mm.getLineByteSize();
    private final int leftLength = TicketUtils.TicketSize._80mm.getLeftLength();
    private final int leftTextMaxLength = TicketUtils.TicketSize._80mm.getLeftTextMaxLength();
    private final int bitmapPageWidth = TicketUtils.TicketSize._80mm.getBitmapPageWidth();

    /**
     * Bytes to the right of the left column: 48 - 30 = 18.
     */
    private final int RIGHT_LENGTH = lineByteSize - leftLength;


    /**
     * 居中打印
     */
    public String printerCenter(String msg) {
        return printerCenter(msg, " ");
    }

    /**
     * 居右打印
     */
    @Override
    public String printerRight(String msg) {
        // The text ends at byte 48, so a 4-byte text gets 44 spaces. A text wider than the line
        // gives a negative offset and comes back unpadded. No newline is added here.
        int offSet = lineByteSize - TicketUtils.getBytesLength(msg);
        StringBuilder stringBuilder = new StringBuilder(lineByteSize);

        for (int i = 0; i < offSet; i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(msg);
        return stringBuilder.toString();
    }

    /*打印一个字符串*/
    @Override
    public String printOneData(String msg) {
        return msg + appendBaseLineSpace();
    }

    /**
     * 居中打印
     */
    @Override
    public String printerCenter(String msg, String blank) {
        StringBuilder stringBuilder = new StringBuilder();
        // Integer division drops an odd remainder, and the same count goes on both sides: a 5-byte
        // text gets 21 blanks each side, 47 bytes before the newline. Each blank is appended
        // whole, so a blank longer than one byte widens the row by that many bytes per step.
        int offSet = (lineByteSize - TicketUtils.getBytesLength(msg)) / 2;

        int i;
        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append(msg);

        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append(appendBaseLineSpace());
        return stringBuilder.toString();
    }

    /**
     * 居中打印为大尺寸
     */
    @Override
    public String printerCenterForBigSize(String msg, String blank) {
        StringBuilder stringBuilder = new StringBuilder();
        // Counts the text twice and divides by four, which centers it within half the byte width:
        // an 8-byte text gets (48 - 16) / 4 = 8 blanks on each side.
        int offSet = (lineByteSize - 2 * TicketUtils.getBytesLength(msg)) / 4;

        int i;
        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append(msg);

        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append(appendBaseLineSpace());
        return stringBuilder.toString();
    }

    /**
     * 合并打印两个数据（一行完成）
     */
    @SuppressLint("NewApi")
    @Override
    public String printTwoData(String msg1, String msg2) {
        StringBuilder stringBuilder = new StringBuilder();
        int msg1Len = TicketUtils.getBytesLength(msg1);
        int msg2Len = TicketUtils.getBytesLength(msg2);
        int paddingLen;
        stringBuilder.append(msg1);
        paddingLen = lineByteSize - msg1Len - msg2Len;
        // When the two texts cannot share one line, msg2 goes on its own next line without right
        // alignment.
        if (paddingLen < 0) {
            stringBuilder.append(appendBaseLineSpace());
            stringBuilder.append(msg2).append(appendBaseLineSpace());
            return stringBuilder.toString();
        }
        for (int i = 0; i < paddingLen; i++) {
            stringBuilder.append(" ");
        }
        // Drops one padding space, so a 10-byte msg1 and a 6-byte msg2 make 10 + 31 + 6 = 47
        // bytes. Without padding nothing is dropped.
        if (paddingLen > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        stringBuilder.append(msg2);
        stringBuilder.append(appendBaseLineSpace());
        return stringBuilder.toString();
    }

    /**
     * 合并打印三个数据 （一行或两行完成）
     */
    @SuppressLint("NewApi")
    @Override
    public String printThreeData(String left, String center, String right) {
        StringBuilder stringBuilder = new StringBuilder();

        /*根据一行的最大字节数，对左边文本预留位置*/
        String leftTextNew = left;
        // Truncation counts chars while the padding below counts bytes, so 14 two-byte chars take
        // 28 bytes.
        if (left.length() > leftTextMaxLength) {
            leftTextNew = left.substring(0, leftTextMaxLength);
        }
        int leftTextLen = TicketUtils.getBytesLength(leftTextNew);
        int centerTextLen = TicketUtils.getBytesLength(center);
        int rightTextLen = TicketUtils.getBytesLength(right);

        //拼接第一行
        /*拼接左边文本和居中文本*/
        stringBuilder.append(leftTextNew);

        // Stops once the middle of the center text would sit at byte 30, rounding an odd center
        // width up. A left text that already reaches that point gets no spaces.
        for (int i = 0; i < (double) leftLength - leftTextLen - Math.ceil(centerTextLen / 2d); i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(center);

        /*拼接居中文本和右边的文本*/
        int width = RIGHT_LENGTH - centerTextLen / 2 - rightTextLen;
        for (int i = 0; i < width; i++) {
            stringBuilder.append(" ");
        }
        // With a 6-byte right text, 18 - 1 - 6 = 11 spaces are added and one is dropped here, so
        // the row totals 10 + 19 + 2 + 10 + 6 = 47 bytes. Without padding nothing is dropped.
        if (width > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        stringBuilder.append(right);

        /*1. 如果左侧内容字数超过预留长度，递归截取换行打印未打印的字符
         *2. 如果没有超过预留长度，直接换行*/
        if (left.length() > leftTextMaxLength) {
            stringBuilder.append(appendBaseLineSpace());
            String leftTextNextLine = left.substring(leftTextMaxLength, left.length());
            stringBuilder.append(printThreeData("  " + leftTextNextLine, "", ""));
        } else {
            //拼接换行符
            stringBuilder.append(appendBaseLineSpace());
        }

        //拼接换行符
        stringBuilder.append(appendBaseLineSpace());
        return stringBuilder.toString();
    }

    @Override
    public String printTwoDataToRight(String left, String right) {
        StringBuilder stringBuilder = new StringBuilder();
        // The 12-space indent is counted into len, so the right text ends at byte 48: a 4-byte
        // left and a 6-byte right give 12 + 4 + 26 + 6 = 48.
        for (int i = 0; i < 12; i++) {
            stringBuilder.append(" ");
        }

        stringBuilder.append(left);
        int len = TicketUtils.getBytesLength(stringBuilder.toString() + right);

        int offSet = lineByteSize - len;
        for (int i = 0; i < offSet; i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(right);

        //拼接换行符
        stringBuilder.append(appendBaseLineSpace());
        return stringBuilder.toString();
    }

    /**
     * 每行后面添加换行符
     */
    @Override
    public String appendBaseLineSpace(int... lineCount) {
        StringBuffer stringBuffer = new StringBuffer();
        // Only the first count is read. A count of n gives n lines, each a space and a newline,
        // and a count of zero gives an empty string.
        if (lineCount != null && lineCount.length > 0) {
            int blankLineCount = lineCount[0];
            for (int i = 0; i < blankLineCount; i++) {
                //每个空行由空格加换行符组成
                stringBuffer.append(" ");
                stringBuffer.append("\n");
            }
        } else {
            stringBuffer.append("\n");
        }
        return stringBuffer.toString();
    }

    /**
     * 生成bitmap的纸张宽度
     */
    @Override
    public int getBitmapPageWidth() {
        return bitmapPageWidth;
    }

    /**
     * 生成线
     */
    @Override
    public String getLine() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < lineByteSize; i++) {
            stringBuilder.append("-");
        }
        return stringBuilder.toString();
    }
}
