/*
 * Fixes the source of IParser to PrintBlock; T is the device data.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.metadata.PrintBlock;

public interface IPrintBlockParser<T> extends IParser<T, PrintBlock> {
}
