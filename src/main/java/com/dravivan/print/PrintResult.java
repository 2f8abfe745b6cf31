/*
 * Holds the outcome of one print attempt and the message that goes with it: a fixed success text,
 * a failure text or an exception message.
 */
package com.dravivan.print;

/**
 * 一次打印尝试的结果
 */
public class PrintResult {
    private PrintResultEnum printResult;
    private String message;

    public PrintResult(PrintResultEnum printResult, String message) {
        this.printResult = printResult;
        this.message = message;
    }

    public PrintResultEnum getPrintResult() {
        return printResult;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The message may be null when the exception behind a failure had none.
        return "PrintResult{" + printResult + ", " + message + '}';
    }
}
