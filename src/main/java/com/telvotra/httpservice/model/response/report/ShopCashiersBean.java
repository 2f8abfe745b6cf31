/*
 * Wraps one page of shift-handover history: paging numbers from the server plus a list of ListBean
 * records, each holding one handover's cashier id, staff, time span and amount. Both classes are
 * setter-filled holders with no logic. Only the nested ListBean implements Serializable; the page
 * wrapper does not, so a single record can go through Serializable-based channels but the whole
 * page cannot.
 */
package com.telvotra.httpservice.model.response.report;

import java.io.Serializable;
import java.util.List;

/**
 * 交接班历史（分页）
 */
public class ShopCashiersBean {
    /**
     * The paging values are stored as received; nothing here checks that the list size fits
     * pageSize or that hasNextPage agrees with total.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    private boolean hasNextPage;
    /**
     * Stays null until setList is called, and getList returns the stored list itself, so edits
     * through it change this bean.
     */
    private List<ListBean> list;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一次交接班记录
     */
    public static class ListBean implements Serializable {
        /**
         * cashierId identifies the handover record, while staffId and staffName identify who
         * worked it; the same staff member can appear in many records.
         */
        private String cashierId;
        private String staffId;
        private String staffName;
        private long startTime;
        private long endTime;
        private int totalAmount;

        public String getCashierId() {
            return cashierId;
        }

        public void setCashierId(String cashierId) {
            this.cashierId = cashierId;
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
    }
}
