package com.telvotra.app.common.printer;

/**
 * Result codes for onConnet: SUCCESS is zero, FAILURE is negative.
 */
public interface OnConnetListener {

    int SUCCESS = 0;

    int FAILURE = -1;

    /**
     * 打印机连接返回
     *
     * @param code 错误码
     * @param message 错误信息
     */
    void onConnet(int code, String message);
}
