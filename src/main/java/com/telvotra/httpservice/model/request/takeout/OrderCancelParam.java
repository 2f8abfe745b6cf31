/*
 * Holds a takeout cancel request: shop id, order id, a free-text reason and a reason code. The two
 * reason fields are independent strings, so nothing here keeps the text in line with the code.
 */
package com.telvotra.httpservice.model.request.takeout;

/**
 * 外卖取消
 */
public class OrderCancelParam {
    private String shopId;
    private String orderId;
    private String reason;
    private String reasonCode;

    public OrderCancelParam() {
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }
}
