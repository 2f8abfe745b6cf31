/*
 * Checked exception for print failures that may carry a PrintErrorEnum kind; its message is the
 * kind's text or free text.
 */
package com.dravivan.print.exception;

public class PrintException extends Exception {
    private PrintErrorEnum error;

    /**
     * With this constructor no kind is set, so getError returns null.
     */
    public PrintException(String message) {
        super(message);
    }

    public PrintException(PrintErrorEnum error) {
        super(error.getMessage());
        this.error = error;
    }

    public PrintException(PrintErrorEnum error, Throwable cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    public PrintErrorEnum getError() {
        return error;
    }
}
