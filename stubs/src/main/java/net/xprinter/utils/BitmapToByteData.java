// Stand-in for the Xprinter SDK bitmap converter (not on any registry): a bitmap becomes one ESC/POS raster image.
package net.xprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapToByteData {
    public enum BmpType {
        Dithering, Threshold
    }

    public enum AlignType {
        Left, Center, Right
    }

    /**
     * GS v 0 m 光栅位图; 图片按对齐方式放在 pageWidth 点宽的行里, 亮度低于一半(Dithering 时按 4x4 抖动)的像素打点
     */
    public static byte[] rasterBmpToSendData(int m, Bitmap bitmap, BmpType bmpType, AlignType alignType, int pageWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int lineWidth = Math.max(width, pageWidth);
        int offset = alignType == AlignType.Center ? (lineWidth - width) / 2 : alignType == AlignType.Right ? lineWidth - width : 0;
        int bytesPerRow = (lineWidth + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = (byte) m;
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        int[][] bayer = {{0, 8, 2, 10}, {12, 4, 14, 6}, {3, 11, 1, 9}, {15, 7, 13, 5}};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                int threshold = bmpType == BmpType.Dithering ? bayer[y % 4][x % 4] * 16 + 8 : 128;
                if (Color.alpha(pixel) > 127 && gray < threshold) {
                    int px = x + offset;
                    data[8 + y * bytesPerRow + px / 8] |= (byte) (0x80 >> (px % 8));
                }
            }
        }
        return data;
    }
}
