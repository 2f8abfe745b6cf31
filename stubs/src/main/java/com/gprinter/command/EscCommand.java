// Stand-in for the Gprinter SDK (not on any registry): called members only.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * 小票(ESC/POS)指令的拼装
 */
public class EscCommand {
    public enum ENABLE {OFF, ON}

    public enum FONT {FONTA, FONTB}

    public enum JUSTIFICATION {LEFT, CENTER, RIGHT}

    public enum WIDTH_ZOOM {MUL_1, MUL_2, MUL_3, MUL_4, MUL_5, MUL_6, MUL_7, MUL_8}

    public enum HEIGHT_ZOOM {MUL_1, MUL_2, MUL_3, MUL_4, MUL_5, MUL_6, MUL_7, MUL_8}

    private final Vector<Byte> command = new Vector<>();

    public Vector<Byte> getCommand() {
        return command;
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.ordinal());
    }

    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) {
        add(0x1D, 0x21, width.ordinal() << 4 | height.ordinal());
    }

    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int n = font.ordinal();
        if (emphasized == ENABLE.ON) n |= 0x08;
        if (doubleHeight == ENABLE.ON) n |= 0x10;
        if (doubleWidth == ENABLE.ON) n |= 0x20;
        if (underline == ENABLE.ON) n |= 0x80;
        add(0x1B, 0x21, n);
    }

    public void addSetKanjiFontMode(ENABLE doubleWidth, ENABLE doubleHeight, ENABLE underline) {
        int n = 0;
        if (doubleWidth == ENABLE.ON) n |= 0x04;
        if (doubleHeight == ENABLE.ON) n |= 0x08;
        if (underline == ENABLE.ON) n |= 0x80;
        add(0x1C, 0x21, n);
    }

    public void addSetLineSpacing(byte n) {
        add(0x1B, 0x33, n);
    }

    public void addText(String text) {
        for (byte b : text.getBytes(Charset.forName("GBK"))) {
            command.add(b);
        }
    }

    public void addPrintAndFeedLines(byte n) {
        add(0x1B, 0x64, n);
    }

    /**
     * GS v 0 光栅位图, 图片缩放到 width 点宽
     */
    public void addRastBitImage(Bitmap bitmap, int width, int mode) {
        Bitmap b = bitmap.getWidth() == width ? bitmap
                : Bitmap.createScaledBitmap(bitmap, width, Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
        int bytesPerRow = (width + 7) / 8;
        int height = b.getHeight();
        add(0x1D, 0x76, 0x30, mode, bytesPerRow & 0xFF, bytesPerRow >> 8, height & 0xFF, height >> 8);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int v = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int p = b.getPixel(x, y);
                        int gray = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                        if (Color.alpha(p) > 127 && gray < 128) v |= 0x80 >> bit;
                    }
                }
                add(v);
            }
        }
    }

    public void addCutAndFeedPaper(byte length) {
        add(0x1D, 0x56, 0x42, length);
    }

    public void addCutPaper() {
        add(0x1D, 0x56, 0x01);
    }
}
