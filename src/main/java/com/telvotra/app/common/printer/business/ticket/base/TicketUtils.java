/*
 * Provides the GB2312 byte width that the SpliceText builders pad against, formats fen amounts
 * through string resources, and holds the layout numbers for each paper size in TicketSize.
 * getBitmapPageWidth reads the device config from BaseApp on every call and maps its paper size to
 * one TicketSize width.
 */
package com.telvotra.app.common.printer.business.ticket.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

import java.nio.charset.Charset;

public class TicketUtils {

    /**
     * 计算gb2312字符串字节长度
     */
    @SuppressLint("NewApi")
    public static int getBytesLength(String msg) {
        // Null or empty text counts as 0. GB2312 takes one byte per ASCII char and two per Chinese
        // char, so "合计12" measures 6 bytes, which is why rows are padded by bytes rather than
        // chars.
        return TextUtils.isEmpty(msg) ? 0 : msg.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * 获取显示金额，正数
     *
     * @param paidFen 要转换的金额(分)
     * @return 转换后的金额文本
     */
    public static String getPrice(long paidFen) {
        return getPrice(paidFen, true);
    }

    /**
     * 获取显示金额，正数
     *
     * @param paidFen 要转换的金额(分)
     * @return 转换后的金额文本
     */
    public static String getPrice(String paidFen) {
        int price = 0;
        // Input that fails the digits check formats as 0. A digit string beyond int range makes
        // parseInt throw NumberFormatException.
        if (DataUtil.isDigitsOnly(paidFen)) {
            price = Integer.parseInt(paidFen);
        }
        return getPrice(price, true);
    }

    /**
     * 获取显示金额
     *
     * @param paidFen  要转换的金额(分)
     * @param positive 正数还负数
     * @return 按正数或负数格式转换后的金额文本
     */
    public static String getPrice(long paidFen, boolean positive) {
        // The flag only picks the positive or the negative format resource, and paidFen is passed
        // on unchanged.
        return StringFormat.formatForRes(positive ? R.string.printer_pay_positive_format : R.string.printer_pay_negative_format,
                String.valueOf(DataUtil.fen2YuanToString(paidFen)));
    }

    /**
     * 获取配置的纸张宽度的bitmap生成宽度
     */
    public static int getBitmapPageWidth() {
        PrintDeviceConfig printDeviceConfig = BaseApp.getInstance().getPrintDeviceConfig();
        // With no config, or with a paper size other than 76 mm or 80 mm, this falls back to the
        // 58 mm width of 384. The tag size is never returned here.
        if (printDeviceConfig != null) {
            if (PrintEnum.PaperSize.MM_76.getCode() == printDeviceConfig.getPaperSize()) {
                return TicketSize._76mm.getBitmapPageWidth();
            } else if (PrintEnum.PaperSize.MM_80.getCode() == printDeviceConfig.getPaperSize()) {
                return TicketSize._80mm.getBitmapPageWidth();
            } else {
                return TicketSize._58mm.getBitmapPageWidth();
            }
        }
        return TicketSize._58mm.getBitmapPageWidth();
    }

    public enum TicketSize {

        /**
         * Constructor arguments in order: bytes per line, left column length, left text max chars,
         * bitmap width. For tag the width is 0.
         */
        _58mm(32, 20, 8, 384),
        _76mm(40, 25, 10, 480),
        _80mm(48, 30, 14, 576),
        tag(20, 10, 6, 0),
        ;

        /*一行的字节数*/
        private int lineByteSize;
        /*左边字符的预留长度*/
        private int leftLength;
        /**
         * The number of left-text chars kept on the first printThreeData row before the rest
         * wraps. It is compared against String.length(), not bytes.
         */
        private int leftTextMaxLength;
        /*生成bitmap的纸张宽度*/
        private int bitmapPageWidth;

        TicketSize(int lineByteSize, int leftLength, int leftTextMaxLength, int bitmapPageWidth) {
            this.lineByteSize = lineByteSize;
            this.leftLength = leftLength;
            this.leftTextMaxLength = leftTextMaxLength;
            this.bitmapPageWidth = bitmapPageWidth;
        }

        public int getLineByteSize() {
            return lineByteSize;
        }

        public int getLeftLength() {
            return leftLength;
        }

        public int getLeftTextMaxLength() {
            return leftTextMaxLength;
        }

        public int getBitmapPageWidth() {
            return bitmapPageWidth;
        }
    }

}
