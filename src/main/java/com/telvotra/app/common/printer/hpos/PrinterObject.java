/*
 * Carries one print job: the target printer, its templates, the order and order item ids, and the
 * listener told of the outcome. After the job runs, the observers read these fields and the
 * printSuccess flag to report the result and adjust the server's print flags. Ids come from a
 * static counter, so jobs created in one process are numbered 1, 2, 3 and so on.
 */
package com.telvotra.app.common.printer.hpos;

import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PrinterObject {
    /**
     * This counter is separate from the one in PrinterModelsObject and starts at 0, so the first
     * job id is 1.
     */
    private static AtomicInteger SESSION_ID = new AtomicInteger(0);
    public int count = 0;
    private Integer id;//标记队列ID
    private Printer printer;
    private List<PrinterModel> models;
    private OnPrintListener onPrintListener;
    private long lastFailedTime;
    private int tryPrinterCount;//尝试打印次数
    private long printTime;//打印时间
    /**
     * SocketPrinterObserver reads this to choose between its success and failure handling; it
     * stays false until set.
     */
    private boolean printSuccess = false;

    public PrinterObject(Printer printer, List<PrinterModel> models, Long orderId, List<Long> orderItemIds, OnPrintListener listener) {
        this.printer = printer;
        this.models = models;
        // The list is stored rather than copied, so later changes made by the caller show through
        // this job.
        this.orderItemIds = orderItemIds;
        this.onPrintListener = listener;
        id = SESSION_ID.addAndGet(1);
        this.orderId = orderId;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Overwrites the counter-assigned id; nothing here keeps ids unique after that.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Printer getPrinter() {
        return printer;
    }

    public void setPrinter(Printer printer) {
        this.printer = printer;
    }

    public long getPrintTime() {
        return printTime;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }

    private Long orderId;
    /**
     * Raw bytes held for the job; this class only stores and returns them.
     */
    private byte[] cacheData;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    private List<Long> orderItemIds;

    public List<Long> getOrderItemIds() {
        return orderItemIds;
    }

    public void setOrderItemIds(List<Long> orderItemIds) {
        this.orderItemIds = orderItemIds;
    }


    public List<PrinterModel> getModels() {
        return models;
    }

    public void setModels(List<PrinterModel> models) {
        this.models = models;
    }

    public OnPrintListener getOnPrintListener() {
        return onPrintListener;
    }

    public void setOnPrintListener(OnPrintListener onPrintListener) {
        this.onPrintListener = onPrintListener;
    }

    public long getLastFailedTime() {
        return lastFailedTime;
    }

    public void setLastFailedTime(long lastFailedTime) {
        this.lastFailedTime = lastFailedTime;
    }

    public int getTryPrinterCount() {
        return tryPrinterCount;
    }

    public void setTryPrinterCount(int tryPrinterCount) {
        this.tryPrinterCount = tryPrinterCount;
    }

    public byte[] getCacheData() {
        return cacheData;
    }

    public void setCacheData(byte[] cacheData) {
        this.cacheData = cacheData;
    }

    @Override
    public String toString() {
        return "PrinterObject{" +
                "tryPrinterCount=" + tryPrinterCount +
                ", id=" + id +
                ", printer=" + printer +
                ", models=" + models +
                ", onPrintListener=" + onPrintListener +
                '}';
    }

    public boolean isPrintSuccess() {
        return printSuccess;
    }

    public void setPrintSuccess(boolean printSuccess) {
        this.printSuccess = printSuccess;
    }
}
