package com.dravivan.print.metadata.cmds;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;

/**
 * ESC/POS 指令: 每个方法返回一条指令的字节, 参数原样写入指令
 */
public class DefaultPrinterCommand {
    private static final byte ESC = 0x1B;
    private static final byte FS = 0x1C;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;
    /**
     * 中文打印机的字符集
     */
    public static final Charset CHARSET = Charset.forName("GBK");

    /**
     * ESC @ 初始化打印机
     */
    public static byte[] initializePrinter() {
        return new byte[]{ESC, '@'};
    }

    /**
     * ESC 2 默认行距
     */
    public static byte[] setDefultLineSpacing() {
        return new byte[]{ESC, '2'};
    }

    /**
     * ESC 3 n 行距 n 点
     */
    public static byte[] setLineSpaceing(int n) {
        return new byte[]{ESC, '3', (byte) n};
    }

    /**
     * LF 打印并换行
     */
    public static byte[] printAndFeedLine() {
        return new byte[]{LF};
    }

    /**
     * ESC d n 打印并走纸 n 行
     */
    public static byte[] printAndFeedForward(int n) {
        return new byte[]{ESC, 'd', (byte) n};
    }

    /**
     * GS V m 切纸
     */
    public static byte[] selectCutPagerModerAndCutPager(int m) {
        return new byte[]{GS, 'V', (byte) m};
    }

    /**
     * GS V m n 走纸 n 后切纸(m 为 65 或 66)
     */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{GS, 'V', (byte) m, (byte) n};
    }

    /**
     * FS & 进入汉字模式
     */
    public static byte[] selectChineseCharModel() {
        return new byte[]{FS, '&'};
    }

    /**
     * GS ! n 字符大小: 高 4 位宽度倍数-1, 低 4 位高度倍数-1
     */
    public static byte[] selectCharacterSize(int n) {
        return new byte[]{GS, '!', (byte) n};
    }

    /**
     * ESC a n 对齐: 0 左, 1 中, 2 右
     */
    public static byte[] selectAlignment(int n) {
        return new byte[]{ESC, 'a', (byte) n};
    }

    /**
     * ESC ! n 字符打印模式(0x08 加粗, 0x10 倍高, 0x20 倍宽, 0x80 下划线)
     */
    public static byte[] selectPrintModel(int n) {
        return new byte[]{ESC, '!', (byte) n};
    }

    /**
     * FS ! n 汉字打印模式(0x04 倍宽, 0x08 倍高, 0x80 下划线)
     */
    public static byte[] setChineseCharacterModel(int n) {
        return new byte[]{FS, '!', (byte) n};
    }

    /**
     * ESC E n 加粗开关
     */
    public static byte[] selectOrCancelBoldModel(int n) {
        return new byte[]{ESC, 'E', (byte) n};
    }

    /**
     * ESC - n 下划线(0 关, 1 一点宽)
     */
    public static byte[] selectOrCancelUnderlineModel(int n) {
        return new byte[]{ESC, '-', (byte) n};
    }

    /**
     * 文字按打印机字符集编码
     */
    public static byte[] strTobytes(String str) {
        return str == null ? new byte[0] : str.getBytes(CHARSET);
    }

    /**
     * GS v 0 光栅位图: 亮度低于一半的像素打黑点
     */
    public static byte[] printRasterBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = GS;
        data[1] = 'v';
        data[2] = '0';
        data[3] = 0;
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) > 127 && gray < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
