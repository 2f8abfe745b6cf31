/*
 * Builds fixed-width text rows for a tag label on the 20-byte line from
 * TicketUtils.TicketSize.tag, padding with spaces against the GB2312 byte widths from
 * TicketUtils.getBytesLength. Rows end with a literal "\n" rather than through
 * appendBaseLineSpace, which returns null here. printOneData returns its text without any newline.
 * printThreeData writes one newline per row and wraps an overlong left text onto indented rows by
 * calling itself. getBitmapPageWidth returns the tag constant's width of 0.
 */
package com.telvotra.app.common.printer.business.ticket.base;

import android.annotation.SuppressLint;

public class SpliceText_tag implements ISpliceText {

    private final int lineByteSize = TicketUtils.TicketSize.tag.getLineByteSize();
    private final int leftLength = TicketUtils.TicketSize.tag.getLeftLength();
    private final int leftTextMaxLength = TicketUtils.TicketSize.tag.getLeftTextMaxLength();
    private final int bitmapPageWidth = TicketUtils.TicketSize.tag.getBitmapPageWidth();

    /**
     * 20 - 10 = 10 bytes to the right of the left column.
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
        // The text ends at byte 20. A wider text stays unpadded, and no newline is added.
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
        return msg;
    }

    /**
     * 居中打印
     */
    @Override
    public String printerCenter(String msg, String blank) {
        StringBuilder stringBuilder = new StringBuilder();
        // A 6-byte text gets 7 blanks on each side and fills all 20 bytes. An odd remainder is
        // dropped.
        int offSet = (lineByteSize - TicketUtils.getBytesLength(msg)) / 2;

        int i;
        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append(msg);

        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    /**
     * 居中打印为大尺寸
     */
    @Override
    public String printerCenterForBigSize(String msg, String blank) {
        StringBuilder stringBuilder = new StringBuilder();
        // An 8-byte text gets (20 - 16) / 4 = 1 blank on each side. A text of 10 bytes or more
        // gets none.
        int offSet = (lineByteSize - 2 * TicketUtils.getBytesLength(msg)) / 4;

        int i;
        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append(msg);

        for (i = 0; i < offSet; i++) {
            stringBuilder.append(blank);
        }
        stringBuilder.append("\n");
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
        // Texts that together exceed 20 bytes go on two lines, with msg2 unaligned.
        if (paddingLen < 0) {
            stringBuilder.append("\n");
            stringBuilder.append(msg2).append("\n");
            return stringBuilder.toString();
        }
        for (int i = 0; i < paddingLen; i++) {
            stringBuilder.append(" ");
        }
        // An 8-byte and a 6-byte text get 6 spaces, less this dropped one, for 19 bytes in all.
        if (paddingLen > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        stringBuilder.append(msg2);
        stringBuilder.append("\n");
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
        // Keeps 6 chars, counted as chars, while every width below is counted in bytes.
        if (left.length() > leftTextMaxLength) {
            leftTextNew = left.substring(0, leftTextMaxLength);
        }
        int leftTextLen = TicketUtils.getBytesLength(leftTextNew);
        int centerTextLen = TicketUtils.getBytesLength(center);
        int rightTextLen = TicketUtils.getBytesLength(right);

        //拼接第一行
        /*拼接左边文本和居中文本*/
        stringBuilder.append(leftTextNew);

        for (int i = 0; i < (double) leftLength - leftTextLen - Math.ceil(centerTextLen / 2d); i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(center);

        /*拼接居中文本和右边的文本*/
        int width = RIGHT_LENGTH - centerTextLen / 2 - rightTextLen;
        for (int i = 0; i < width; i++) {
            stringBuilder.append(" ");
        }
        if (width > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        stringBuilder.append(right);

        /*如果左侧内容字数超过预留长度，递归截取换行打印未打印的字符*/
        stringBuilder.append("\n");
        // The newline is already written, so each continuation row starts on a fresh line. Each
        // call removes 6 chars and adds 2 spaces, so the remainder shrinks by 4 and the recursion
        // ends.
        if (left.length() > leftTextMaxLength) {
            String leftTextNextLine = left.substring(leftTextMaxLength, left.length());
            stringBuilder.append(printThreeData("  " + leftTextNextLine, "", ""));
        }

        return stringBuilder.toString();
    }

    @Override
    public String printTwoDataToRight(String left, String right) {
        StringBuilder stringBuilder = new StringBuilder();
        // The 12-space indent leaves 8 of the 20 bytes. If left and right together are wider than
        // that, offset is negative, no padding is added, and the row runs past 20 bytes. A 2-byte
        // left with a 4-byte right gets 2 spaces.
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
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    @Override
    public String appendBaseLineSpace(int... lineCount) {
        // Returns null for any argument, so the builders in this class write "\n" directly.
        return null;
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
        // One dash per byte, 20 in all, with no newline.
        for (int i = 0; i < lineByteSize; i++) {
            stringBuilder.append("-");
        }
        return stringBuilder.toString();
    }
}
