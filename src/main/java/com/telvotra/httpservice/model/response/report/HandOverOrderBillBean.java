/*
 * Summarizes one staff member's handover bill for the current shift: who, the start and end times,
 * a total amount and a count. It has only a no-argument constructor and getter/setter pairs, so
 * callers fill it field by field, and nothing validates or links the values.
 */
package com.telvotra.httpservice.model.response.report;

/**
 * 当前班次的交接班账单概要
 */
public class HandOverOrderBillBean {
    private String staffId;
    private String staffName;
    private long startTime;
    private long endTime;
    /**
     * Both totals are plain ints with no unit or range check, so a setter stores a negative or
     * zero value exactly as given.
     */
    private int totalAmount;
    private int totalNum;

    public HandOverOrderBillBean() {
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
