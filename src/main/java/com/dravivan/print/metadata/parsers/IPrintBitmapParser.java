/*
 * Fixes the source of IParser to PrintBitmap and leaves the device output type open.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.metadata.PrintBitmap;

public interface IPrintBitmapParser<T> extends IParser<T, PrintBitmap> {
}
