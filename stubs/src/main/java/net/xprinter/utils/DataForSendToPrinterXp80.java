// Stand-in for the Xprinter SDK command helper (not on any registry): called members only, each returns the
// ESC/POS bytes of one command.
package net.xprinter.utils;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

/**
 * 80 毫米机型的 ESC/POS 指令; 参数原样写入指令
 */
public class DataForSendToPrinterXp80 {
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    public static byte[] printAndFeedForward(int n) {
        return new byte[]{0x1B, 0x64, (byte) n};
    }

    public static byte[] selectAlignment(int n) {
        return new byte[]{0x1B, 0x61, (byte) n};
    }

    public static byte[] selectCharacterSize(int n) {
        return new byte[]{0x1D, 0x21, (byte) n};
    }

    public static byte[] selectChineseCharModel() {
        return new byte[]{0x1C, 0x26};
    }

    public static byte[] selectPrintModel(int n) {
        return new byte[]{0x1B, 0x21, (byte) n};
    }

    public static byte[] setChineseCharacterModel(int n) {
        return new byte[]{0x1C, 0x21, (byte) n};
    }

    public static byte[] setLineSpaceing(int n) {
        return new byte[]{0x1B, 0x33, (byte) n};
    }

    public static byte[] selectCutPagerModerAndCutPager(int m) {
        return new byte[]{0x1D, 0x56, (byte) m};
    }

    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }

    /**
     * 文字按 GBK 编码
     */
    public static byte[] strTobytes(String str) {
        return str.getBytes(Charset.forName("GBK"));
    }

    /**
     * GS v 0 光栅位图, 不对齐
     */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType type) {
        return BitmapToByteData.rasterBmpToSendData(m, bitmap, type, BitmapToByteData.AlignType.Left, bitmap.getWidth());
    }
}
