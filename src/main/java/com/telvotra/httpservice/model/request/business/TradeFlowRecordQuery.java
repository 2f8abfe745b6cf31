/*
 * Holds a trade flow filter as three strings: a payment type code plus start and end dates.
 * Nothing here checks the date format or that start comes before end, so callers must supply both
 * in the form the class comment gives.
 */
package com.telvotra.httpservice.model.request.business;

/**
 * 营业流水查询条件，日期为 yyyy-MM-dd
 */
public class TradeFlowRecordQuery {
    private String paymentTypeCode;
    private String startTime;
    private String endTime;

    public TradeFlowRecordQuery() {
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
