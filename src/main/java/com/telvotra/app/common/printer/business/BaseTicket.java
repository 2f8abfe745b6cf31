/*
 * Builds fixed-width text rows for a receipt printer: centred, right-aligned, two-column and
 * three-column lines, each padded with spaces measured in GB2312 bytes, so a Chinese character
 * takes two columns and an ASCII one takes one. The private getters read the paper size from the
 * app's print device config on every call, pick the matching TicketSize row, and store the value
 * in the mutable fields. The layout methods call those getters, so each row follows the current
 * config. The static getPrice helpers turn a cent amount into a price string from a resource
 * format.
 */
package com.telvotra.app.common.printer.business;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

import java.nio.charset.Charset;

@Deprecated
public class BaseTicket {

    private TicketSize size = TicketSize._58mm;
    /**
     * Holds the last width returned by getLineByteSize. It only changes when a print device config
     * exists, so without one it stays 32, the 58mm value.
     */
    private int LINE_BYTE_SIZE = 32; //58mm一排打印32个字符（英文），中文16个

    private int LEFT_TEXT_MAX_LENGTH = 8;//58mm 左侧打印一行放8个英文,若是中文(4个)
    private int LEFT_LENGTH = 20;//58mm 左侧打印区域中文占10个，英文占20个

    /**
     * Computed once while the instance is built, from the paper size configured at that moment. It
     * is not recomputed when the config changes later, unlike the values read through the getters.
     */
    private int RIGHT_LENGTH = getLineByteSize() - getLeftLen();//右侧打印区域为一行宽度减去左侧打印区域

    /**
     * With a 32-column width: (32 - 0) / 2 = 16 dashes on each side, giving 32 dashes and a
     * newline.
     */
    public String LINE = printerCenter("", "-");

    protected static final int BARCODE_HEIGHT = 90;
    protected static final int BARCODE_WIDTH = 380;
    protected static final int QRCODE_HEIGHT = 380;
    protected static final int QRCODE_WIDTH = 380;


    public void setSize(TicketSize size) {
        this.size = size;
    }

    /**
     * Maps the configured paper size to a bitmap page width in printer dots. A missing config or
     * an unknown size falls back to the 58mm width of 384.
     */
    public static int getBitmapPageWidth() {
        PrintDeviceConfig config = BaseApp.getInstance().getPrintDeviceConfig();
        if (config != null) {
            if (PrintEnum.PaperSize.MM_76.getCode() == config.getPaperSize()) {
                return TicketSize._76mm.getBitmapPageWidth();
            } else if (PrintEnum.PaperSize.MM_80.getCode() == config.getPaperSize()) {
                return TicketSize._80mm.getBitmapPageWidth();
            } else {
                return TicketSize._58mm.getBitmapPageWidth();
            }
        }
        return TicketSize._58mm.getBitmapPageWidth();
    }

    /**
     * Each row gives the line width, the width of the left area in three-column rows, the
     * character cap for left text, and the bitmap page width. The config lookups in this class
     * only ever choose the 58mm, 76mm or 80mm row.
     */
    public enum TicketSize {
        _58mm(32, 20, 8, 384),
        _76mm(40, 25, 10, 480),
        _80mm(48, 30, 14, 576),
        tag(20, 10, 6, 0);


        private int lineByteSize;
        private int leftLength;
        private int leftTextMaxLength;
        private int bitmapPageWidth;

        private TicketSize(int lineByteSize, int leftLength, int leftTextMaxLength, int bitmapPageWidth) {
            this.lineByteSize = lineByteSize;
            this.leftLength = leftLength;
            this.leftTextMaxLength = leftTextMaxLength;
            this.bitmapPageWidth = bitmapPageWidth;
        }

        public int getLineByteSize() {
            return this.lineByteSize;
        }

        public int getLeftLength() {
            return this.leftLength;
        }

        public int getLeftTextMaxLength() {
            return this.leftTextMaxLength;
        }

        public int getBitmapPageWidth() {
            return this.bitmapPageWidth;
        }
    }

    /**
     * This getter and the two below share one pattern: they return the value for the configured
     * paper size and cache it in the field. With no config, they return whatever the field last
     * held.
     */
    private int getLineByteSize() {
        PrintDeviceConfig config = BaseApp.getInstance().getPrintDeviceConfig();
        if (config != null) {
            if (PrintEnum.PaperSize.MM_76.getCode() == config.getPaperSize()) {
                LINE_BYTE_SIZE = TicketSize._76mm.getLineByteSize();
            } else if (PrintEnum.PaperSize.MM_80.getCode() == config.getPaperSize()) {
                LINE_BYTE_SIZE = TicketSize._80mm.getLineByteSize();
            } else {
                LINE_BYTE_SIZE = TicketSize._58mm.getLineByteSize();
            }
        }
        return LINE_BYTE_SIZE;
    }

    private int getLeftTextMaxLen() {
        PrintDeviceConfig config = BaseApp.getInstance().getPrintDeviceConfig();
        if (config != null) {
            if (PrintEnum.PaperSize.MM_76.getCode() == config.getPaperSize()) {
                LEFT_TEXT_MAX_LENGTH = TicketSize._76mm.getLeftTextMaxLength();
            } else if (PrintEnum.PaperSize.MM_80.getCode() == config.getPaperSize()) {
                LEFT_TEXT_MAX_LENGTH = TicketSize._80mm.getLeftTextMaxLength();
            } else {
                LEFT_TEXT_MAX_LENGTH = TicketSize._58mm.getLeftTextMaxLength();
            }
        }
        return LEFT_TEXT_MAX_LENGTH;
    }

    private int getLeftLen() {
        PrintDeviceConfig config = BaseApp.getInstance().getPrintDeviceConfig();
        if (config != null) {
            if (PrintEnum.PaperSize.MM_76.getCode() == config.getPaperSize()) {
                LEFT_LENGTH = TicketSize._76mm.getLeftLength();
            } else if (PrintEnum.PaperSize.MM_80.getCode() == config.getPaperSize()) {
                LEFT_LENGTH = TicketSize._80mm.getLeftLength();
            } else {
                LEFT_LENGTH = TicketSize._58mm.getLeftLength();
            }
        }
        return LEFT_LENGTH;
    }

    /**
     * 居中对齐
     */
    public String printerCenter(String str) {
        return printerCenter(str, " ");
    }

    /**
     * 居右对齐
     */
    public String printerRight(String str) {
        int strLength = getBytesLength(str);
        // If the text is wider than the line, this goes negative and no padding is added.
        int leftEmpty = getLineByteSize() - strLength;
        StringBuilder sb = new StringBuilder(getLineByteSize());
        for (int i = 0; i < leftEmpty; i++) {
            sb.append(" ");
        }
        sb.append(str);
        return sb.toString();
    }

    public String printerCenter(String str, String placeholder) {
        StringBuilder sb = new StringBuilder();
        int strLength = getBytesLength(str);
        // Integer halving drops an odd remainder. Text of 5 columns on a 32-column line gets 13
        // spaces on each side, so the row is 31 columns wide. The right side is padded as well,
        // not only the left.
        int leftEmpty = (getLineByteSize() - strLength) / 2;
        for (int i = 0; i < leftEmpty; i++) {
            sb.append(placeholder);
        }

        sb.append(str);
        for (int i = 0; i < leftEmpty; i++) {
            sb.append(placeholder);
        }

        sb.append("\n");
        return sb.toString();
    }

    /**
     * 打印多个拼在一起的数据,在小票的左边和右边打印
     */
    @SuppressLint("NewApi")
    public String printTwoData(String leftText, String rigthText) {
        StringBuilder sb = new StringBuilder();
        int leftTextLength = getBytesLength(leftText);
        int rigthTextLength = getBytesLength(rigthText);
        sb.append(leftText);

        // 计算两侧文字中间的空格
        int marginBetweenMiddleAndRight = getLineByteSize() - leftTextLength - rigthTextLength;

        if (marginBetweenMiddleAndRight < 0) {
            // 一行的宽度容纳不下两边文字的内容,右侧文字直接接在左侧文字后面
            sb.append("\n");
            // The newline appended just before is removed again. The right text follows the left
            // text directly, and the row ends with a newline.
            sb.delete(sb.length() - 1, sb.length()).append(rigthText);
            sb.append("\n");
            return sb.toString();
        }

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        // Removes one padding space, so the right text ends one column short of the width. With a
        // margin of 0 nothing is removed.
        if (marginBetweenMiddleAndRight > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append(rigthText);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * 打印商品信息,在小票上打印三列信息，参数为左中右
     */
    @SuppressLint("NewApi")
    public String printThreeData(String leftText, String middleText, String rightText) {
        StringBuilder sb = new StringBuilder();
        // 先将左边的的文字截取到指定长度
        String leftTemp = leftText;
        // Truncation counts chars, not bytes, so a left text of Chinese characters can take twice
        // as many columns as the cap.
        if (leftText.length() > getLeftTextMaxLen()) {
            leftTemp = leftText.substring(0, getLeftTextMaxLen());
        }
        // 计算各列文字的字节长度
        int leftTextLength = getBytesLength(leftTemp);
        int middleTextLength = getBytesLength(middleText);
        int rightTextLength = getBytesLength(rightText);

        sb.append(leftTemp);

        // 计算左侧文字和中间文字的空格长度
        double marginBetweenLeftAndMiddle = getLeftLen() - leftTextLength - Math.ceil(middleTextLength / 2.0);
        for (int i = 0; i < marginBetweenLeftAndMiddle; i++) {
            sb.append(" ");
        }
        sb.append(middleText);

        // 计算右侧文字和中间文字的空格长度
        double marginBetweenMiddleAndRight = RIGHT_LENGTH - middleTextLength / 2 - rightTextLength;
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }

        // Drops one trailing padding space; nothing is dropped when no padding was added.
        if (marginBetweenMiddleAndRight > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append(rightText);
        sb.append("\n");


        // The text past the cap goes onto the next row, indented by two spaces, with empty middle
        // and right columns. Each pass uses up cap - 2 new characters, so the recursion ends
        // because every cap is at least 6. With 12 characters and a cap of 8, the second row is "
        // " plus 4 characters and no third row follows.
        if (leftText.length() > getLeftTextMaxLen()) {
            // 这里是递归调用，应该不会出现死循环
            String leftText2 = leftText.substring(getLeftTextMaxLen(), leftText.length());
            sb.append(printThreeData("  " + leftText2, "", ""));
        }
        return sb.toString();
    }

    /**
     * 打印两个数据都位于右侧的TEXT
     */
    public String printTwoDataToRight(String middleText, String rightText) {
        StringBuilder sb = new StringBuilder();

        // 计算文字中间的空格使之右对齐,注意全角半角占2，1的字节
        for (int i = 0; i < 12; i++) {
            sb.append(" ");
        }
        sb.append(middleText);
        int length = getBytesLength(sb.toString() + rightText);
        int marginBetweenMiddleAndRight = getLineByteSize() - length;
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        sb.append(rightText);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * 返回字符串按GB2312编码所占的字节长度
     */
    @SuppressLint("NewApi")
    public int getBytesLength(String text) {
        // Null and empty text both measure 0 columns.
        if (TextUtils.isEmpty(text)) {
            return 0;
        } else {
            // GB2312 encodes ASCII in one byte and Chinese characters in two, which matches how
            // wide the printer draws them.
            return text.getBytes(Charset.forName("GB2312")).length;
        }
    }

    public static String getPrice(long cent) {
        return getPrice(cent, true);
    }

    public static String getPrice(String cent) {
        long money = 0;
        // Any text that DataUtil.isDigitsOnly rejects prints as zero. A digit string beyond the
        // int range makes Integer.parseInt throw a NumberFormatException.
        if (DataUtil.isDigitsOnly(cent)) {
            money = Integer.parseInt(cent);
        }
        return getPrice(money, true);
    }

    protected static String getPrice(long cent, boolean positive) {
        // Both public overloads pass true, so only this protected overload can choose the negative
        // format.
        int resId = positive ? R.string.printer_pay_positive_format : R.string.printer_pay_negative_format;
        return StringFormat.formatForRes(resId, String.valueOf(DataUtil.fen2YuanToString(cent)));
    }

}
