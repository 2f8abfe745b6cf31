package com.dravivan.print.factory.pos;

import com.dravivan.print.exception.PrintException;

/**
 * 内置打印机打印前的检查
 */
public interface ICheck {
    /**
     * 设备是否已初始化并连接
     */
    Boolean checkDeviceStatus() throws PrintException;

    /**
     * 打印机本身是否可打印(纸、温度等)
     */
    Boolean checkPrintStatus() throws PrintException;
}
