/*
 * Pairs an OrderInfo with a print event type code and a time string. The int constants give the
 * codes a caller passes as eventType.
 */
package com.telvotra.httpservice.model.custom;

import com.telvotra.httpservice.model.response.order.OrderInfo;

public class OrderPrintEvent {

    /**
     * The codes are chained so that each is one more than the one before: ORDER 1, PAY 2, APPEND
     * 3, REFUND 4, QUICK 5, WIFI 6. Inserting a constant partway along the chain shifts every code
     * after it.
     */
    public static final int EVENT_PRINT_ORDER=1;

    public static final int EVENT_PRINT_PAY=EVENT_PRINT_ORDER+1;

    public static final int EVENT_PRINT_APPEND=EVENT_PRINT_PAY+1;

    public static final int EVENT_PRINT_REFUND=EVENT_PRINT_APPEND+1;

    public static final int EVENT_PRINT_QUICK=EVENT_PRINT_REFUND +1;

    public static final int EVENT_PRINT_WIFI=EVENT_PRINT_QUICK+1;

    private OrderInfo orderInfo;

    /**
     * Not checked against the EVENT_PRINT_* constants, so any int is accepted.
     */
    private int eventType;

    /**
     * The time parameter sits before eventType in the signature, but it fills the time field
     * declared below.
     */
    public OrderPrintEvent(OrderInfo orderInfo, String time, int eventType) {
        this.orderInfo = orderInfo;
        this.eventType = eventType;
        this.time = time;
    }
    /**
     * 交易订单时间戳
     */
    private String time;
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
