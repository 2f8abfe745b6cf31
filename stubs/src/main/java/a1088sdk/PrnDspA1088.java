// Stand-in for the Rockchip A1088 printer SDK (not on any registry): called members only;
// the printer writes to target/pos-printer/rockchip.txt.
package a1088sdk;

import android.content.Context;
import android.graphics.Bitmap;

import stubs.printer.PosPrinterOutput;

/**
 * 内置打印机: 返回 0 表示成功; 小于 0 为失败, 大于 0 为打印机状态(0x01 开盖, 0x10 缺纸)
 */
public class PrnDspA1088 {
    private final PosPrinterOutput out = PosPrinterOutput.of("rockchip");

    public PrnDspA1088(Context context) {
    }

    public void SetUSBSendOneByOne(boolean oneByOne) {
    }

    /**
     * @param align 0 左 1 中 2 右
     * @param font  字体
     * @param size  高 4 位倍宽, 低 4 位倍高
     */
    public int PRN_PrintText(String text, int align, int font, int size) {
        out.text(text);
        return 0;
    }

    public int PRN_PrintBitmap(Bitmap bitmap, int mode, int align) {
        out.image(bitmap);
        return 0;
    }

    @Override
    public void finalize() {
    }
}
