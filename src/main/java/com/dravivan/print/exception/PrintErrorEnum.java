/*
 * Printing error kinds, each with the user-facing text that PrintException uses as its message.
 */
package com.dravivan.print.exception;

public enum PrintErrorEnum {
    PRINT_UNKNOWN_EXCEPTION("打印未知异常"),
    PRINTER_NOT_FOUND("找不到打印机"),
    PRINTER_CONNECT_EXCEPTION("连接打印机失败"),
    PRINT_CONTENT_EMPTY("打印内容为空");

    /**
     * The text is fixed per constant and becomes the exception message.
     */
    private final String message;

    PrintErrorEnum(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
