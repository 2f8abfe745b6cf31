package com.telvotra.app.common.printer;

/**
 * 打印结果监听
 */
public interface OnPrintListener {

    int SUCCESS = 0;

    int FAILURE = -1;

    /**
     * Sent when the user declines to print the next copy.
     */
    int CANCEL_NEXT_PRINT = -2;

    /**
     * 打印结果返回
     *
     * @param code 错误码
     * @param message 错误信息
     */
    void onPrintResult(int code, String message);
}
