/*
 * First step of parsing: it maps a print element's runtime type to the factory whose create method
 * then picks a parser by printer configuration.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.metadata.IPrintObject;
import com.dravivan.print.metadata.PrintBitmap;
import com.dravivan.print.metadata.PrintBlock;
import com.dravivan.print.metadata.PrintText;

/**
 * 按打印元素的类型选择解析器工厂; 不认识的类型返回 null
 */
public class ParserFactory {
    public AbstractParserFactory create(IPrintObject target) {
        if (target instanceof PrintText) {
            return new PrintTextParserFactory();
        } else if (target instanceof PrintBitmap) {
            return new PrintBitmapParserFactory();
        } else if (target instanceof PrintBlock) {
            return new PrintBlockParserFactory();
        }
        // Also reached for null input, because instanceof is false for null; callers must check
        // the result.
        return null;
    }
}
