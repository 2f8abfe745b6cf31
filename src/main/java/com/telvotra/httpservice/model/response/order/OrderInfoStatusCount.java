/*
 * Pairs an order status with the number of orders in that status.
 */
package com.telvotra.httpservice.model.response.order;

/**
 * 各订单状态的订单数
 */
public class OrderInfoStatusCount {
    private String orderStatus;
    /**
     * The count is a String, so callers that need a number must parse it, for example turning "12"
     * into 12.
     */
    private String total;

    public OrderInfoStatusCount() {
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
