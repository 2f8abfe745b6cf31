// Stand-in for the Gprinter SDK (not on any registry): called members only.
package com.gprinter.command;

public class GpCom {
    public enum ERROR_CODE {
        SUCCESS, FAILED, TIMEOUT, INVALID_DEVICE_PARAMETERS, DEVICE_ALREADY_OPEN, INVALID_PORT_NUMBER, INVALID_IP_ADDRESS,
        INVALID_CALLBACK_OBJECT, BLUETOOTH_IS_NOT_SUPPORT, OPEN_BLUETOOTH, PORT_IS_NOT_OPEN, INVALID_BLUETOOTH_ADDRESS,
        PORT_IS_DISCONNECT
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case TIMEOUT:
                return "超时";
            case INVALID_DEVICE_PARAMETERS:
                return "无效的参数";
            case DEVICE_ALREADY_OPEN:
                return "端口已经打开";
            case INVALID_PORT_NUMBER:
                return "无效的端口号";
            case INVALID_IP_ADDRESS:
                return "无效的IP地址";
            case PORT_IS_NOT_OPEN:
                return "端口未打开";
            case PORT_IS_DISCONNECT:
                return "端口已断开";
            default:
                return "失败";
        }
    }
}
