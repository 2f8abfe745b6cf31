/*
 * One element of a print block, exposing the config used to pick its parser.
 */
package com.dravivan.print.metadata;

import com.dravivan.print.configs.IPrinterConfig;

/**
 * 打印块里的一个元素(文字、图片、走纸); 按自己的配置选择解析器
 */
public interface IPrintObject {
    IPrinterConfig getConfig();
}
