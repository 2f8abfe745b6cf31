/*
 * A plain result holder with public fields, where the boxed Boolean and Long stay null when absent
 * instead of defaulting.
 */
package com.telvotra.httpservice.model.response.order;

public class QuickPayResultVo {

    public Boolean result;

    public String bizData;

    public String orderId;

    public String orderNo;

    public static class ScanPayResult {
        public String innerTradeNo;
        public int payStatus;
        public Long tradeTime;
        public String outTradeNo;
    }
}
