/*
 * Unchecked error naming an interface and a method joined by a dot, e.g. "IPrinterDev" and
 * "goPaper" give "IPrinterDev.goPaper".
 */
package com.dralero.cpay.midsdk.dev.common.exception;

/**
 * 当前 SDK 不提供该接口方法
 */
public class UnsupportInterfaceException extends RuntimeException {
    public UnsupportInterfaceException(String interfaceName, String methodName) {
        super("不支持的接口：" + interfaceName + "." + methodName);
    }
}
