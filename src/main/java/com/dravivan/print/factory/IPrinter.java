/*
 * Sends one job's content to a device of one link type.
 */
package com.dravivan.print.factory;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.exception.PrintException;

/**
 * 一种连接方式的打印机: 把任务的打印内容送到设备上, 失败时抛出 PrintException
 */
public interface IPrinter {
    /**
     * Returns a Boolean; PrintTaskManager treats only TRUE as success.
     */
    Boolean doPrint(PrintBaseModel pbm) throws PrintException;
}
