package com.lorvalin.hardware.newland.device;

import com.newland.mtype.module.common.printer.Printer;

/**
 * 新大陆 M81 终端: 提供打印模块
 */
public interface IM81Device {
    Printer getPrinter();
}
