/*
 * Carries the result of a common order operation: the order id, the order number and the hang-up
 * status string, with plain accessors and no derived state.
 */
package com.telvotra.httpservice.model.response.order;

/**
 * 订单通用操作结果
 */
public class OrderCommon {
    /**
     * Boxed, so null stands for an absent id.
     */
    private Long orderId;
    private String orderNo;
    private String hangUpStatus;

    public OrderCommon() {
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getHangUpStatus() {
        return hangUpStatus;
    }

    public void setHangUpStatus(String hangUpStatus) {
        this.hangUpStatus = hangUpStatus;
    }
}
