package com.telvotra.app.common.printer;

/**
 * 打印机监听
 */
public interface OnPrinterListener {

    /**
     * 打印机设备变化
     */
	int TYPE_PRINTER_DEVICE_STATUS = 1;

    /**
     * 打印机连接变化
     */
	int TYPE_PRINTER_CONNECT_STATUS = 2;

    /**
     * 打印机状态变化
     *
     * @param type 类型
     * @param status 状态码
     * @param code 错误码
     * @param message 错误信息
     */
    void onPrinterStatusChange(int type, int status, int code, String message);
}
