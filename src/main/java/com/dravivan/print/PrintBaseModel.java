/*
 * One print job: a printer config, content whose type depends on the job, and scheduling data read
 * by PrintTaskManager. The manager orders jobs by priority, increases tryTimes after each failure
 * and compares it with maxTryTimes and tryAble to decide whether to queue the job again. It
 * reports each attempt to the listener.
 */
package com.dravivan.print;

import com.dravivan.print.configs.IPrinterConfig;

/**
 * 打印任务基类: 打印机通信配置、打印内容和任务的调度参数(优先级、重试)。
 * 内容由解析器或调用方写入, 打印机实现按自己的类型读取。
 */
public class PrintBaseModel<T> {
    private IPrinterConfig config;
    /**
     * For a PrintBlock this stays null until the parser fills it, and the manager parses only
     * while it is null, so a retry reuses the parsed content.
     */
    private T printContent;
    /**
     * 数值越大越先打印
     */
    private int priority = 0;
    /**
     * 最多打印尝试次数(含第一次), tryAble 为 false 时只打一次
     */
    private int maxTryTimes = 3;
    private boolean tryAble = true;
    /**
     * Counts failed attempts. With maxTryTimes 3, failures 1 and 2 report TRY_FAIL and the third
     * reports FAIL.
     */
    private int tryTimes = 0;
    /**
     * May be null, in which case results are not reported.
     */
    private IPrintListener listener;

    public PrintBaseModel() {
    }

    public PrintBaseModel(IPrinterConfig config, T printContent) {
        this.config = config;
        this.printContent = printContent;
    }

    public IPrinterConfig getConfig() {
        return config;
    }

    public void setConfig(IPrinterConfig config) {
        this.config = config;
    }

    public T getPrintContent() {
        return printContent;
    }

    public void setPrintContent(T printContent) {
        this.printContent = printContent;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getMaxTryTimes() {
        return maxTryTimes;
    }

    public void setMaxTryTimes(int maxTryTimes) {
        this.maxTryTimes = maxTryTimes;
    }

    public boolean isTryAble() {
        return tryAble;
    }

    public void setTryAble(boolean tryAble) {
        this.tryAble = tryAble;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public IPrintListener getListener() {
        return listener;
    }

    public void setListener(IPrintListener listener) {
        this.listener = listener;
    }
}
