package com.dravivan.print.metadata.parsers;

/**
 * 把打印元素 S 转成设备数据 T
 */
public interface IParser<T, S> {
    T parse(S item);
}
