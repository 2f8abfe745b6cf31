/*
 * Wraps one page of results of any element type together with its page counters, all stored as
 * given through accessors.
 */
package com.telvotra.httpservice.model.response.member;

import java.util.List;

/**
 * 分页列表：pageNo 为本页页码，pages 为总页数，total 为总条数。
 */
public class PagingListResponse<T> {
    /**
     * No constructor is declared, so every counter starts at 0 until it is set.
     */
    private int pageNo;
    private int pageSize;
    private int pages;
    private int total;
    /**
     * Null until set, so callers must handle a null list as well as an empty page.
     */
    private List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
