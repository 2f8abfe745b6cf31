// Stand-in helper: turns the ESC/POS bytes a receipt printer receives into readable text, the way the paper
// would show it (commands dropped, text decoded as GBK, raster images, bar codes and QR codes as one line each).
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * ESC/POS 解码: 只认出指令的长度以便跳过, 文字按 GBK 解码
 */
public final class EscPosText {
    private static final Charset GBK = Charset.forName("GBK");

    private EscPosText() {
    }

    public static String decode(byte[] data) {
        StringBuilder out = new StringBuilder();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int i = 0;
        int n = data.length;
        while (i < n) {
            int b = data[i] & 0xFF;
            if (b == 0x1B || b == 0x1C || b == 0x1D || b == 0x10) {
                flush(text, out);
                int cmd = i + 1 < n ? data[i + 1] & 0xFF : -1;
                int len = commandLength(data, i);
                if (b == 0x1B && cmd == 'd' && i + 2 < n) {
                    appendLines(out, data[i + 2] & 0xFF);
                } else if (b == 0x1D && cmd == 'v' && i + 7 < n) {
                    int w = ((data[i + 4] & 0xFF) + (data[i + 5] & 0xFF) * 256) * 8;
                    int h = (data[i + 6] & 0xFF) + (data[i + 7] & 0xFF) * 256;
                    // Only the size is written, in dots (width bytes times 8), where a printer
                    // prints the raster. For example, xL=48 and xH=0 give a width of 384.
                    out.append("[图片 ").append(w).append('x').append(h).append("]\n");
                } else if (b == 0x1D && cmd == 'k') {
                    out.append("[条码 ").append(barcodeText(data, i)).append("]\n");
                } else if (b == 0x1D && cmd == '(' && i + 6 < n && data[i + 2] == 'k' && data[i + 6] == 80) {
                    int pl = (data[i + 3] & 0xFF) + (data[i + 4] & 0xFF) * 256;
                    out.append("[二维码 ").append(new String(data, i + 8, Math.max(0, Math.min(pl - 3, n - i - 8)), GBK)).append("]\n");
                } else if (b == 0x1D && cmd == 'V') {
                    // Full and partial cuts both become this same dashed line.
                    out.append("---------------- 切纸 ----------------\n");
                }
                i += len;
            } else if (b == 0x0A) {
                flush(text, out);
                out.append('\n');
                i++;
            } else if (b == 0x0D || b == 0x0C || b == 0x00) {
                i++;
            } else {
                // Every text byte is later decoded as GBK. Code-page (ESC t) and Chinese-mode (FS
                // & and FS .) commands are only skipped by their length, so text that a printer
                // would show in another code page comes out wrong here.
                text.write(b);
                i++;
            }
        }
        flush(text, out);
        return out.toString();
    }

    /**
     * 从 i 开始的一条指令占多少字节(含前缀); 不认识的指令按两字节算
     */
    static int commandLength(byte[] d, int i) {
        int b = d[i] & 0xFF;
        int c = i + 1 < d.length ? d[i + 1] & 0xFF : -1;
        if (b == 0x10) {
            return c == 0x04 || c == 0x05 ? 3 : c == 0x14 ? 5 : 2;
        }
        if (b == 0x1B) {
            switch (c) {
                case '@': case '2': case '<': case 'i': case 'm':
                    return 2;
                case '$': case '\\':
                    return 4;
                case 'p':
                    return 5;
                case '*': {
                    if (i + 4 >= d.length) return d.length - i;
                    int m = d[i + 2] & 0xFF;
                    int dots = (d[i + 3] & 0xFF) + (d[i + 4] & 0xFF) * 256;
                    return 5 + dots * (m >= 32 ? 3 : 1);
                }
                case 'D': {
                    int j = i + 2;
                    while (j < d.length && d[j] != 0) j++;
                    return j - i + 1;
                }
                default:
                    return 3;
            }
        }
        if (b == 0x1C) {
            switch (c) {
                case '&': case '.':
                    return 2;
                case 'S': case 'p':
                    return 4;
                default:
                    return 3;
            }
        }
        // GS
        switch (c) {
            case 'V':
                return i + 2 < d.length && (d[i + 2] & 0xFF) >= 65 ? 4 : 3;
            case 'L': case 'W': case 'P': case '$':
                return 4;
            case 'v': {
                if (i + 7 >= d.length) return d.length - i;
                int w = (d[i + 4] & 0xFF) + (d[i + 5] & 0xFF) * 256;
                int h = (d[i + 6] & 0xFF) + (d[i + 7] & 0xFF) * 256;
                return 8 + w * h;
            }
            case 'k': {
                if (i + 2 >= d.length) return d.length - i;
                int m = d[i + 2] & 0xFF;
                if (m <= 6) {
                    int j = i + 3;
                    while (j < d.length && d[j] != 0) j++;
                    return j - i + 1;
                }
                return 4 + (i + 3 < d.length ? d[i + 3] & 0xFF : 0);
            }
            case '(': {
                if (i + 4 >= d.length) return d.length - i;
                return 5 + (d[i + 3] & 0xFF) + (d[i + 4] & 0xFF) * 256;
            }
            default:
                return 3;
        }
    }

    private static String barcodeText(byte[] d, int i) {
        int start;
        int end;
        int m = i + 2 < d.length ? d[i + 2] & 0xFF : 0;
        if (m <= 6) {
            start = i + 3;
            end = start;
            while (end < d.length && d[end] != 0) end++;
        } else {
            start = i + 4;
            end = Math.min(d.length, start + (i + 3 < d.length ? d[i + 3] & 0xFF : 0));
        }
        return new String(d, start, Math.max(0, end - start), GBK);
    }

    private static void appendLines(StringBuilder out, int lines) {
        for (int k = 0; k < lines; k++) {
            out.append('\n');
        }
    }

    private static void flush(ByteArrayOutputStream text, StringBuilder out) {
        if (text.size() > 0) {
            out.append(new String(text.toByteArray(), GBK));
            text.reset();
        }
    }
}
