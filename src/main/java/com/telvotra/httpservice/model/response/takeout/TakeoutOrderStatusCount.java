/*
 * Pairs one takeout order status with its number of orders; both are raw strings, and nothing here
 * ties status values to any constant.
 */
package com.telvotra.httpservice.model.response.takeout;

/**
 * 外卖各状态订单数
 */
public class TakeoutOrderStatusCount {
    private String status;
    private String count;

    public TakeoutOrderStatusCount() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
