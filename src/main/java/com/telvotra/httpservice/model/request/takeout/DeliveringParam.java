/*
 * Holds the inputs for marking takeout orders as self-delivered: shop, a single order id or a
 * string of order ids, platform type, and the courier's name and phone. All six are strings stored
 * as given.
 */
package com.telvotra.httpservice.model.request.takeout;

/**
 * 外卖自配送
 */
public class DeliveringParam {
    private String shopId;
    private String orderId;
    /**
     * A single String rather than a list. Nothing here joins or splits it, so its format is up to
     * the caller.
     */
    private String orderIds;
    private String platformType;
    private String courierName;
    private String courierPhone;

    public DeliveringParam() {
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }
}
