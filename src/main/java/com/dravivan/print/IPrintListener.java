/*
 * Callback for the result of each print attempt; PrintTaskManager calls it on its worker thread.
 */
package com.dravivan.print;

/**
 * 打印结果回调, 在打印线程上调用
 */
public interface IPrintListener {
    void onPrintResult(PrintResult result, PrintBaseModel data);
}
