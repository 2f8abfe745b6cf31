/*
 * Names the order to move and the id of the target table for a desk change. Both are plain strings
 * stored as given, with no check that either is set.
 */
package com.telvotra.httpservice.model.request.table;

/**
 * 换桌：订单换到目标桌台
 */
public class ChangeDeskRequest {
    private String orderId;
    private String toTableId;

    public ChangeDeskRequest() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getToTableId() {
        return toTableId;
    }

    public void setToTableId(String toTableId) {
        this.toTableId = toTableId;
    }
}
