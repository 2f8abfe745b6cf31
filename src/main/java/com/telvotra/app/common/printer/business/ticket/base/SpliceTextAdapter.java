/*
 * Chooses one paper-width text layout when constructed and forwards every ISpliceText call to it,
 * so callers can build receipt lines without knowing the printer. The choice reads the app-wide
 * print device config only once, so a later config change does not affect an adapter that already
 * exists. LINE caches the chosen layout's separator at that same moment.
 */
package com.telvotra.app.common.printer.business.ticket.base;

import android.annotation.SuppressLint;

import com.telvotra.app.BaseApp;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

public class SpliceTextAdapter implements ISpliceText {

    protected static final int QRCODE_WIDTH = 380;
    protected static final int QRCODE_HEIGHT = 380;
    protected static final int BARCODE_HEIGHT = 90;
    protected static final int BARCODE_WIDTH = 380;

    /**
     * Layout chosen by the constructor; it is not reassigned here, and every override delegates to
     * it.
     */
    protected ISpliceText iSpliceText;
    protected String LINE;

    /**
     * 初始化操作 判断使用的真实的适配器
     */
    public SpliceTextAdapter() {
        // Order of checks: a 76 mm paper code wins, then 80 mm. Any other paper size falls to 58
        // mm, where a Bluetooth printer type gets its own variant. A null config also yields the
        // plain 58 mm layout.
        final PrintDeviceConfig printDeviceConfig = BaseApp.getInstance().getPrintDeviceConfig();
        if (printDeviceConfig != null) {
            if (PrintEnum.PaperSize.MM_76.getCode() ==
                    printDeviceConfig.getPaperSize()) {
                iSpliceText = new SpliceText_76Mm();
            } else if (PrintEnum.PaperSize.MM_80.getCode() ==
                    printDeviceConfig.getPaperSize()) {
                iSpliceText = new SpliceText_80Mm();
            } else {
                // 适配蓝牙打印
                if (printDeviceConfig.getPrintType() == PrintEnum.UsedPrinter.BluetoothPrinter.getCode()) {
                    iSpliceText = new SpliceText_58Mm_Bluetooth();
                } else {
                    iSpliceText = new SpliceText_58Mm();
                }
            }
        } else {
            iSpliceText = new SpliceText_58Mm();
        }
        // Must run after iSpliceText is set; it copies the separator once so subclasses can use
        // LINE without another delegated call.
        LINE = iSpliceText.getLine();
    }

    /**
     * Convenience overload outside ISpliceText that pads with single spaces.
     */
    public String printerCenter(String content) {
        return iSpliceText.printerCenter(content, " ");
    }

    @Override
    public String printerRight(String content) {
        return iSpliceText.printerRight(content);
    }

    @Override
    public String printerCenter(String content, String space) {
        return iSpliceText.printerCenter(content, space);
    }

    @Override
    public String printerCenterForBigSize(String content, String space) {
        return iSpliceText.printerCenterForBigSize(content, space);
    }

    @Override
    public String printOneData(String text) {
        return iSpliceText.printOneData(text);
    }

    @Override
    @SuppressLint("NewApi")
    public String printTwoData(String leftText, String right) {
        return iSpliceText.printTwoData(leftText, right);
    }

    /**
     * 打印三列数据
     *
     * @param leftText   左边
     * @param middleText 中间
     * @param rightText  右边
     */
    @Override
    @SuppressLint("NewApi")
    public String printThreeData(String leftText, String middleText, String rightText) {
        return iSpliceText.printThreeData(leftText, middleText, rightText);
    }

    /**
     * 打印只有两列并且第二列靠右这样打印
     */
    @Override
    public String printTwoDataToRight(String leftText, String right) {
        return iSpliceText.printTwoDataToRight(leftText, right);
    }

    /**
     * 追加换行，默认一行
     */
    @Override
    public String appendBaseLineSpace(int... linCounter) {
        // The varargs array is passed on unchanged, so a call with no arguments reaches the layout
        // as an empty array and gets its default of one line.
        return iSpliceText.appendBaseLineSpace(linCounter);
    }

    /**
     * 获取当前页面可用的像素大小
     */
    @Override
    public int getBitmapPageWidth() {
        return iSpliceText.getBitmapPageWidth();
    }

    @Override
    public String getLine() {
        return iSpliceText.getLine();
    }
}
