/*
 * Fixes the source of IParser to PrintText; T is the device data.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.metadata.PrintText;

public interface IPrintTextParser<T> extends IParser<T, PrintText> {
}
