package com.telvotra.app.common.printer.business.ticket.base;

import android.annotation.SuppressLint;

import io.reactivex.annotations.Nullable;

/**
 * Builds receipt rows as strings laid out in fixed-width columns for one paper size.
 * Implementations differ on whether a method ends its row with a line break, so callers should not
 * assume either way.
 */
public interface ISpliceText {
    /**
     * 文本居中打印
     *
     * @param content 文本内容
     * @return string
     */
    String printerCenter(String content, String space);

    /**
     * 大尺寸字体打印 宽高都是两倍
     */
    String printerCenterForBigSize(String content, String space);

    /**
     * 打印内容靠右
     *
     * @param content 文本内容
     * @return string
     */
    String printerRight(String content);

    /**
     * 左右打印两列数据，右边数据左边补空白数据
     *
     * @param leftText 左边第一列数据
     * @param right    右边数据
     * @return string 左边数据，空白符，右边数据
     */
    @SuppressLint("NewApi")
    String printTwoData(String leftText, String right);

    /**
     * 打印三列数据
     *
     * @param leftText   左边
     * @param middleText 中间
     * @param rightText  右边
     */
    @SuppressLint("NewApi")
    String printThreeData(String leftText, String middleText, String rightText);

    /**
     * 打印只有两列并且第二列靠右这样打印
     */
    String printTwoDataToRight(String leftText, String right);

    /**
     * 打印一列数据
     *
     * @param text 待打印文本
     */
    String printOneData(String text);

    /**
     * 追加换行，默认一行
     */
    String appendBaseLineSpace(@Nullable int... lineByteSize);

    /**
     * 获取当前页面可用的像素大小
     */
    int getBitmapPageWidth();

    /**
     * 获取对应纸张的分割线
     */
    String getLine();
}
