// Stand-in helper shared by the network and USB printer stand-ins: each print job becomes <n>.bin (the bytes as
// received) and <n>.txt (the ticket as text) in one folder under target/.
package stubs.printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class PrintJobFiles {
    private final File dir;
    private final AtomicInteger counter;

    public PrintJobFiles(File dir) {
        this.dir = dir;
        dir.mkdirs();
        counter = new AtomicInteger(lastJobNumber(dir));
    }

    /**
     * 写下一个任务, 返回其文字文件; 写不了时返回 null
     */
    public File save(byte[] data) {
        int n = counter.incrementAndGet();
        File bin = new File(dir, n + ".bin");
        File txt = new File(dir, n + ".txt");
        try (FileOutputStream fos = new FileOutputStream(bin)) {
            fos.write(data);
        } catch (IOException e) {
            return null;
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(txt), StandardCharsets.UTF_8)) {
            w.write(EscPosText.decode(data));
        } catch (IOException e) {
            return null;
        }
        return txt;
    }

    private static int lastJobNumber(File dir) {
        int max = 0;
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".bin")) {
                    try {
                        max = Math.max(max, Integer.parseInt(name.substring(0, name.length() - 4)));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return max;
    }
}
