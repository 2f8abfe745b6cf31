// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;

/**
 * 打印模块
 */
public interface Printer {
    void init();

    void setLineSpace(int lineSpace);

    void setDensity(int density);

    void setFontType(LiteralType literalType, FontSettingScope scope, FontType fontType);

    PrinterStatus getStatus();

    PrinterResult print(String text, long timeout, TimeUnit unit);

    PrinterResult print(int offset, Bitmap bitmap, long timeout, TimeUnit unit);

    void paperThrow(ThrowType type, int count);
}
