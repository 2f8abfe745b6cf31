/*
 * Holds filters for a category sales report: start and end time strings, a topN count and the
 * category ids to include. topN is a primitive int that starts at 0 when unset, and the category
 * list is stored by reference, not copied.
 */
package com.telvotra.httpservice.model.request.reporting;

import java.util.List;

/**
 * 分类销售报表查询条件
 */
public class MerchandiseReportQueryParam {
    private String startTime;
    private String endTime;
    private int topN;
    private List<String> categoryIds;

    public MerchandiseReportQueryParam() {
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

    public int getTopN() {
        return topN;
    }

    public void setTopN(int topN) {
        this.topN = topN;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }
}
