/*
 * Plain holder for a takeout-order push: order id and number, platform type, status string and the
 * isOrders flag. Each has a getter and setter, and there is a no-argument constructor.
 */
package com.telvotra.httpservice.model.push;

/**
 * 外卖订单变更推送的内容；isOrders 为 1 时主 POS 去取完整订单
 */
public class TakeoutOrderContext {
    private String orderId;
    private String orderNo;
    private String platformType;
    private String status;
    /**
     * A primitive int, so it is 0 until set. That is not the value 1 named in the class comment.
     */
    private int isOrders;

    public TakeoutOrderContext() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsOrders() {
        return isOrders;
    }

    public void setIsOrders(int isOrders) {
        this.isOrders = isOrders;
    }
}
