/*
 * Holds filters for a queue list query: shop id, queue type, a single status, a list of statuses,
 * and the page number and size. shopId is a boxed Long that may stay null, while both page fields
 * are ints that start at 0.
 */
package com.telvotra.httpservice.model.request.scheduleQueue;

import java.util.List;

/**
 * 排队列表查询条件
 */
public class ScheduleQueueInfoQueryParam {
    private Long shopId;
    private String queueType;
    private String queueStatus;
    /**
     * This list sits beside the single queueStatus. Nothing here relates the two or clears one
     * when the other is set.
     */
    private List<String> queueStatusList;
    private int pageNum;
    private int pageSize;

    public ScheduleQueueInfoQueryParam() {
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getQueueType() {
        return queueType;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    public String getQueueStatus() {
        return queueStatus;
    }

    public void setQueueStatus(String queueStatus) {
        this.queueStatus = queueStatus;
    }

    public List<String> getQueueStatusList() {
        return queueStatusList;
    }

    public void setQueueStatusList(List<String> queueStatusList) {
        this.queueStatusList = queueStatusList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
