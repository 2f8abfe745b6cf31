/*
 * Outcomes a print attempt reports to IPrintListener: success, retryable failure, final failure.
 */
package com.telvotra.app.common.printer.socket;

public enum PrintResultEnum {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 尝试失败
     */
    TRY_FAIL,
    /**
     * 失败
     */
    FAIL
}
