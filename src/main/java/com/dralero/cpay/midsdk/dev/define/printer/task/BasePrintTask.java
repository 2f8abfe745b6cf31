/*
 * Base print task holding a single payload of type T, fixed at construction and read through
 * getData.
 */
package com.dralero.cpay.midsdk.dev.define.printer.task;

/**
 * 打印任务队列中的一项
 */
public abstract class BasePrintTask<T> {
    private final T data;

    protected BasePrintTask(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
