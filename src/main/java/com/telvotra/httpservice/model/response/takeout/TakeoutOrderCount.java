/*
 * Holds two figures for pending takeout orders, count and total, both as strings that callers must
 * parse and that stay null when absent.
 */
package com.telvotra.httpservice.model.response.takeout;

/**
 * 外卖待处理订单数
 */
public class TakeoutOrderCount {
    private String count;
    private String total;

    public TakeoutOrderCount() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
