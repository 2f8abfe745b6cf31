// Stand-in helper shared by the built-in POS printer stand-ins (Dralero, Newland, Rockchip, YS, USB):
// a receipt that such a printer would print goes, line by line and in order, into a text file under target/.
package stubs.printer;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 内置打印机的"纸": target/pos-printer/&lt;设备名&gt;.txt(目录可用系统属性 pos.printer.dir 改)。
 * 文字原样追加; 图片写成一行 [图片 宽x高]; 走纸写空行。
 */
public final class PosPrinterOutput {
    private final String device;

    private PosPrinterOutput(String device) {
        this.device = device;
    }

    public static PosPrinterOutput of(String device) {
        return new PosPrinterOutput(device);
    }

    /**
     * 这台打印机的输出文件; 目录在每次写时取, 可随时改
     */
    public File getFile() {
        File dir = new File(System.getProperty("pos.printer.dir", "target/pos-printer"));
        dir.mkdirs();
        return new File(dir, device + ".txt");
    }

    /**
     * 一段文字; 不以换行结尾时补一个换行
     */
    public synchronized void text(String text) {
        if (text == null) {
            text = "";
        }
        append(text.endsWith("\n") ? text : text + "\n");
    }

    public synchronized void image(Bitmap bitmap) {
        append(bitmap == null ? "[图片 空]\n" : "[图片 " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]\n");
    }

    public synchronized void feed(int lines) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines; i++) {
            sb.append('\n');
        }
        append(sb.toString());
    }

    private void append(String s) {
        File file = getFile();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            w.write(s);
        } catch (IOException e) {
            throw new IllegalStateException("无法写打印输出 " + file, e);
        }
    }
}
