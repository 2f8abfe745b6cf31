// Stand-in for the Gprinter SDK (not on any registry): called members only.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * 标签(TSPL)指令的拼装, 每条指令一行文本
 */
public class LabelCommand {
    public enum DIRECTION {FORWARD, BACKWARD}

    public enum MIRROR {NORMAL, MIRROR}

    public enum ROTATION {ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270}

    public enum FONTMUL {MUL_1, MUL_2, MUL_3, MUL_4, MUL_5, MUL_6, MUL_7, MUL_8, MUL_9, MUL_10}

    public enum BITMAP_MODE {OVERWRITE, OR, XOR}

    public enum FONTTYPE {
        FONT_1("1"), FONT_2("2"), FONT_3("3"), SIMPLIFIED_CHINESE("TSS24.BF2"), TRADITIONAL_CHINESE("TST24.BF2");

        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    public Vector<Byte> getCommand() {
        return command;
    }

    private void line(String s) {
        for (byte b : (s + "\r\n").getBytes(Charset.forName("GBK"))) {
            command.add(b);
        }
    }

    public void addSize(int width, int height) {
        line("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        line("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        line("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addReference(int x, int y) {
        line("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        line("SET TEAR " + enable.name());
    }

    public void addCls() {
        line("CLS");
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xMul, FONTMUL yMul, String text) {
        line("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.ordinal() * 90 + "," + (xMul.ordinal() + 1) + ","
                + (yMul.ordinal() + 1) + ",\"" + text + "\"");
    }

    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        int bytesPerRow = (width + 7) / 8;
        int height = bitmap.getHeight();
        for (byte b : ("BITMAP " + x + "," + y + "," + bytesPerRow + "," + height + "," + mode.ordinal() + ",").getBytes(Charset.forName("GBK"))) {
            command.add(b);
        }
        for (int yy = 0; yy < height; yy++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int v = 0xFF;
                for (int bit = 0; bit < 8; bit++) {
                    int xx = xb * 8 + bit;
                    if (xx < Math.min(width, bitmap.getWidth())) {
                        int p = bitmap.getPixel(xx, yy);
                        int gray = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                        if (Color.alpha(p) > 127 && gray < 128) v &= ~(0x80 >> bit);
                    }
                }
                command.add((byte) v);
            }
        }
        line("");
    }

    public void addCutter(EscCommand.ENABLE enable) {
        line("SET CUTTER " + (enable == EscCommand.ENABLE.ON ? "1" : "OFF"));
    }

    public void addPrint(int sets, int copies) {
        line("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        line("SOUND " + level + "," + interval);
    }
}
