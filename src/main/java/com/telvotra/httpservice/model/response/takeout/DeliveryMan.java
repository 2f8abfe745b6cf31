/*
 * Represents one takeout delivery person of a shop, with a name, a mobile number and a default
 * flag, filled through setters. pageNum and pageSize sit beside the person fields, so one object
 * mixes record data with paging values.
 */
package com.telvotra.httpservice.model.response.takeout;

/**
 * 外卖配送员；isDefult 为 "1" 时是默认配送员
 */
public class DeliveryMan {
    private String id;
    private String shopId;
    private String deliveryManName;
    private String mobile;
    /**
     * Stored as a string under this spelling, and nothing here converts it, so callers must
     * compare it with "1" themselves and treat null as not default.
     */
    private String isDefult;
    private int pageNum;
    private int pageSize;

    public DeliveryMan() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDeliveryManName() {
        return deliveryManName;
    }

    public void setDeliveryManName(String deliveryManName) {
        this.deliveryManName = deliveryManName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsDefult() {
        return isDefult;
    }

    public void setIsDefult(String isDefult) {
        this.isDefult = isDefult;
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
