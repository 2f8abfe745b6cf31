/*
 * Builds fixed-width 76 mm receipt text as space-padded strings sized from
 * TicketUtils.TicketSize._76mm and measured with TicketUtils.getBytesLength. Both centring methods
 * end their line with appendBaseLineSpace, whose lines are " \n". printThreeData differs from the
 * 58 mm layouts: every row first gets a bare newline, and a row whose left text fits then also
 * gets appendBaseLineSpace, so the row is followed by a near-empty line, while a wrapped row
 * continues directly with its indented remainder.
 */
package com.telvotra.app.common.printer.business.ticket.base;

import android.annotation.SuppressLint;

/**
 * 拼接文本工具类
 */
public class SpliceText_76Mm implements ISpliceText {

    private final int lineByteSize = TicketUtils.TicketSize._76mm.getLineByteSize();
    private final int leftLength = TicketUtils.TicketSize._76mm.getLeftLength();

    private final int leftTextMaxLength = TicketUtils.TicketSize._76mm.getLeftTextMaxLength();
    private final int bitmapPageWidth = TicketUtils.TicketSize._76mm.getBitmapPageWidth();
    /**
     * Width to the right of the leftLength boundary, so leftLength plus RIGHT_LENGTH is
     * lineByteSize.
     */
    private final int RIGHT_LENGTH = lineByteSize - leftLength;

    /**
     * 文本居中打印
     *
     * @param content 文本内容
     * @return string
     */
    public String printerCenter(String content) {
        return printerCenter(content, " ");
    }

    /**
     * 打印内容靠右
     *
     * @param content 文本内容
     * @return string
     */
    @Override
    public String printerRight(String content) {
        int contentLen = TicketUtils.getBytesLength(content);
        // Over-wide content makes left negative, and the content is returned unpadded and
        // unterminated.
        int left = lineByteSize - contentLen;
        StringBuilder sb = new StringBuilder(lineByteSize);
        for (int i = 0; i < left; i++) {
            sb.append(" ");
        }
        sb.append(content);
        return sb.toString();
    }

    @Override
    public String printOneData(String text) {
        // Appends one " \n" terminator to text.
        return text + appendBaseLineSpace();
    }

    /**
     * 文本居中打印
     *
     * @param content 文本内容
     * @return string
     */
    @Override
    public String printerCenter(String content, String sign) {
        StringBuilder sb = new StringBuilder();
        int contentLen = TicketUtils.getBytesLength(content);
        // Both sides get floor((lineByteSize - contentLen) / 2) signs, so an odd leftover leaves
        // the line one column short before its terminator.
        int left = (lineByteSize - contentLen) / 2;
        for (int i = 0; i < left; i++) {
            sb.append(sign);
        }
        sb.append(content);
        for (int i = 0; i < left; i++) {
            sb.append(sign);
        }
        sb.append(appendBaseLineSpace());
        return sb.toString();
    }

    @Override
    public String printerCenterForBigSize(String content, String sign) {
        StringBuilder sb = new StringBuilder();
        int contentLen = TicketUtils.getBytesLength(content);
        // The leftover after doubled content is divided by 4, matching padding that is printed at
        // double width too: a 48-column line with 10-column content gives (48 - 20) / 4 = 7 signs
        // per side.
        int left = (lineByteSize - contentLen * 2) / 4;
        for (int i = 0; i < left; i++) {
            sb.append(sign);
        }
        sb.append(content);
        for (int i = 0; i < left; i++) {
            sb.append(sign);
        }
        sb.append(appendBaseLineSpace());
        return sb.toString();
    }

    /**
     * 左右打印
     *
     * @param leftText  左边
     * @param rightText 右边
     * @return string
     */
    @Override
    @SuppressLint("NewApi")
    public String printTwoData(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder();
        int leftTextLen = TicketUtils.getBytesLength(leftText);
        int rightTextLen = TicketUtils.getBytesLength(rightText);
        sb.append(leftText);
        // 计算两侧间隔
        int marginBetweenMiddleAndRight = lineByteSize - leftTextLen - rightTextLen;
        // If both texts cannot share one line, each is placed on its own line.
        if (marginBetweenMiddleAndRight < 0) {
            sb.append(appendBaseLineSpace());
            sb.append(rightText).append(appendBaseLineSpace());
            return sb.toString();
        }
        // 打印中间间隔
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        // 打印右边文本
        if (marginBetweenMiddleAndRight > 0) {
            // One gap space is removed, and the space in the " \n" terminator takes that column
            // back, so the row spans exactly lineByteSize.
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append(rightText);
        sb.append(appendBaseLineSpace());
        return sb.toString();
    }

    /**
     * 打印三列数据，左边过长时超出部分换行续打
     *
     * @param leftText   左边
     * @param middleText 中间
     * @param rightText  右边
     * @return string
     */
    @Override
    @SuppressLint("NewApi")
    public String printThreeData(String leftText, String middleText, String rightText) {
        StringBuilder sb = new StringBuilder();
        // 左边最多显示  一行打印的
        String leftTemp = leftText;
        // The cut counts characters, while the margins use getBytesLength; leftText must be
        // non-null.
        if (leftText.length() > leftTextMaxLength) {
            leftTemp = leftText.substring(0, leftTextMaxLength);
        }
        int leftTextLen = TicketUtils.getBytesLength(leftTemp);
        int middleTextLen = TicketUtils.getBytesLength(middleText);
        int rightTextLen = TicketUtils.getBytesLength(rightText);
        sb.append(leftTemp);
        // 左边与中间之间的空格
        double marginBetweenLeftAndMiddle = leftLength - leftTextLen - Math.ceil(middleTextLen / 2.0);
        for (int i = 0; i < marginBetweenLeftAndMiddle; i++) {
            sb.append(" ");
        }
        sb.append(middleText);
        // 打印中间间隔
        double marginBetweenMiddleAndRight = RIGHT_LENGTH - middleTextLen / 2 - rightTextLen;
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        // 打印右边文本
        if (marginBetweenMiddleAndRight > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append(rightText);
        // Added to every row, before the overflow check below.
        sb.append("\n");
        // 左边超长的部分递归换行处理
        if (leftText.length() > leftTextMaxLength) {
            String tempLeftText = leftText.substring(leftTextMaxLength, leftText.length());
            // The remainder recurses as a row indented by two spaces with empty middle and right
            // columns, until every piece is within leftTextMaxLength characters.
            sb.append(printThreeData("  " + tempLeftText, "", ""));
        } else {
            sb.append(appendBaseLineSpace());
        }
        return sb.toString();
    }

    /**
     * 打印只有两列并且第二列靠右这样打印
     */
    @Override
    public String printTwoDataToRight(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            sb.append(" ");
        }
        sb.append(leftText);
        // The width measured includes the fixed 12-space indent; padding is skipped when the row
        // already overflows.
        int contentLen = TicketUtils.getBytesLength(sb.toString() + rightText);
        int left = lineByteSize - contentLen;
        for (int i = 0; i < left; i++) {
            sb.append(" ");
        }
        sb.append(rightText);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * 追加换行，默认一行
     */
    @Override
    public String appendBaseLineSpace(int... lineByteSize) {
        // Only the first value counts, and an empty or null array means one line; zero or a
        // negative count returns an empty string.
        int count = lineByteSize != null && lineByteSize.length > 0 ? lineByteSize[0] : 1;
        StringBuilder lineFeed = new StringBuilder();
        for (int i = 0; i < count; i++) {
            lineFeed.append(" \n");
        }
        return lineFeed.toString();
    }

    /**
     * 获取当前页面可用的像素大小
     */
    @Override
    public int getBitmapPageWidth() {
        return bitmapPageWidth;
    }

    @Override
    public String getLine() {
        StringBuilder line = new StringBuilder();
        // Separator of lineByteSize dashes, with no line ending.
        for (int i = 0; i < lineByteSize; i++) {
            line.append("-");
        }
        return line.toString();
    }
}
