/*
 * Holds member flow filters as three plain strings: a flow source type, a start time and an end
 * time. Nothing is parsed or checked here, so whoever fills them decides their format.
 */
package com.telvotra.httpservice.model.request.member;

/**
 * 会员账户流水查询条件
 */
public class FlowRecordsRequest {
    private String flowSourceTypeEnum;
    private String startTime;
    private String endTime;

    public FlowRecordsRequest() {
    }

    public String getFlowSourceTypeEnum() {
        return flowSourceTypeEnum;
    }

    public void setFlowSourceTypeEnum(String flowSourceTypeEnum) {
        this.flowSourceTypeEnum = flowSourceTypeEnum;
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
