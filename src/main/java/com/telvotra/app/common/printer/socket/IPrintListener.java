package com.telvotra.app.common.printer.socket;

import com.telvotra.app.common.printer.hpos.PrinterObject;

/**
 * 打印结果回调接口
 */
public interface IPrintListener {

    /**
     * 打印结果回调接口
     */
    void onPrintResult(PrintResultEnum result, PrinterObject po);
}
