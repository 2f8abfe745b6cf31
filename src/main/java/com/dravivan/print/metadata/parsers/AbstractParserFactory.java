/*
 * Second step after ParserFactory, which picks the subclass: it chooses the parser for one printer
 * configuration.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.configs.IPrinterConfig;

/**
 * 按打印机配置选择某类打印元素的解析器
 */
public abstract class AbstractParserFactory {
    public abstract IParser create(IPrinterConfig cfg);
}
