/*
 * Holds the inputs for a payment that has no prior order: amount, business type, an auth code,
 * free-form data, merchant and shop ids, payment scene and payment type. Every field except amount
 * is a plain string, and no setter checks its value.
 */
package com.telvotra.httpservice.model.request.order;

/**
 * 无单快捷收款（会员储值等）的参数，金额单位为分
 */
public class QuickBuyParam {
    /**
     * Whole cents as an int, so 12.50 must be set as 1250. The conversion is the caller's job, and
     * the value is 0 if never set.
     */
    private int amount;
    private String bizType;
    private String authCode;
    /**
     * An opaque string that this class neither builds nor parses.
     */
    private String data;
    private String merchantId;
    private String shopId;
    private String paymentScene;
    private String paymentType;

    public QuickBuyParam() {
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPaymentScene() {
        return paymentScene;
    }

    public void setPaymentScene(String paymentScene) {
        this.paymentScene = paymentScene;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
