/*
 * Collects filters for an order list query: shop, merchant, area desk by id or name, order type,
 * status, business types and a creation-time window. It also holds the page position and size. No
 * setter validates a field or relates it to another, so which combinations make sense is left to
 * the caller.
 */
package com.telvotra.httpservice.model.request.order;

import java.util.List;

/**
 * 订单列表查询条件，时间为毫秒字符串
 */
public class OrderInfoQueryParam {
    /**
     * Boxed Long and Integer ids stay null when unset. The primitive page fields below start at 0
     * instead.
     */
    private Long shopId;
    private Long merchantId;
    private Integer areaDeskId;
    private String areaDeskName;
    private String orderType;
    private String orderStatus;
    /**
     * The setter stores the caller's list reference, not a copy.
     */
    private List<String> orderBizTypes;
    /**
     * Millisecond strings are kept as given. They are neither parsed nor compared here, so an end
     * before the start passes through unchanged.
     */
    private String startCreateTime;
    private String endCreateTime;
    /**
     * Both are 0 when never set. Nothing here fixes whether page numbering starts at 0 or 1.
     */
    private int currentPage;
    private int pageSize;

    public OrderInfoQueryParam() {
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getAreaDeskId() {
        return areaDeskId;
    }

    public void setAreaDeskId(Integer areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    public String getAreaDeskName() {
        return areaDeskName;
    }

    public void setAreaDeskName(String areaDeskName) {
        this.areaDeskName = areaDeskName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<String> getOrderBizTypes() {
        return orderBizTypes;
    }

    public void setOrderBizTypes(List<String> orderBizTypes) {
        this.orderBizTypes = orderBizTypes;
    }

    public String getStartCreateTime() {
        return startCreateTime;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public String getEndCreateTime() {
        return endCreateTime;
    }

    public void setEndCreateTime(String endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
