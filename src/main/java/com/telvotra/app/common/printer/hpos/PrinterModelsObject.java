/*
 * Bundles print templates with the order item ids they cover, and stamps each bundle with a
 * session id from a shared counter. Both constructors draw the next id, so the first bundle in a
 * process gets 10000 and each later one gets one more.
 */
package com.telvotra.app.common.printer.hpos;

import com.telvotra.app.common.printer.pos.PrinterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 打印机 打印模版
 */
public class PrinterModelsObject {
    /**
     * Shared by all instances; addAndGet gives concurrent constructions distinct ids.
     */
    private static AtomicInteger SESSION_ID = new AtomicInteger(9999);
    private Integer sessionId = 0;
    List<Long> orderItemIds = new ArrayList<>();
    List<PrinterModel> printerModels;

    public PrinterModelsObject(Long orderItemId, List<PrinterModel> models) {
        // A null id is added as it is, which gives a one-element list.
        orderItemIds.add(orderItemId);
        this.printerModels = models;
        sessionId = SESSION_ID.addAndGet(1);
    }

    public PrinterModelsObject(List<Long> orderItemIds, List<PrinterModel> models) {
        if (orderItemIds != null)
            this.orderItemIds.addAll(orderItemIds);
        this.printerModels = models;

        sessionId = SESSION_ID.addAndGet(1);
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public List<Long> getOrderItemIds() {
        return orderItemIds;
    }

    public void setOrderItemIds(List<Long> orderItemIds) {
        this.orderItemIds = orderItemIds;
    }

    public List<PrinterModel> getPrinterModels() {
        return printerModels;
    }

    public void setPrinterModels(List<PrinterModel> printerModels) {
        this.printerModels = printerModels;
    }

}
