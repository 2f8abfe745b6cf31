/*
 * Describes a single trade or refund record, with order and trade numbers, merchant and shop,
 * payment type and channel, amounts, trade and refund times and a status, and moves it between
 * Android components as a Parcel. Amounts and times are kept as long, while every identifier,
 * including the merchant and shop ids, is a String. The Parcel constructor and writeToParcel walk
 * all twenty-four fields in the same sequence, and CREATOR rebuilds an instance from that stream.
 * A record built with the no-arg constructor starts with status "SUCCESS", whereas one read from a
 * Parcel takes whatever status was written, null included.
 */
package com.telvotra.httpservice.model.response.business;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeFlowRecord implements Parcelable {
    /**
     * Amounts in this class are long, unlike the int amounts in the two report classes, so values
     * moved between them need a narrowing cast one way.
     */
    private long benefitAmount;

    private String bizType;

    private String channelCode;

    private String innerTradeNo;

    private String innerRefundNo;

    /**
     * Unlike PaymentReport, where the merchant and shop ids are long, ids here are strings, so
     * matching the two needs a conversion.
     */
    private String merchantId;

    private String merchantName;

    private String mobile;

    private String orderId;

    private String orderNo;

    private String outTradeNo;

    private long payAmount;

    private String paymentTypeCode;

    private long refundAmount;

    private String refundAmountType;

    /**
     * Both times are raw longs; this class does no date conversion and keeps 0 when a time was
     * never set.
     */
    private long refundTime;

    private String refundType;

    private String sceneCode;

    private String shopId;

    private String shopName;

    private String snNum;

    private long totalAmount;

    private long tradeTime;

    /**
     * The initializer only takes effect through the no-arg constructor; the Parcel constructor
     * overwrites it with the value read back.
     */
    private String status = "SUCCESS";

    /**
     * Leaves every amount and time at 0, every string null except status, for callers that fill
     * the record through the setters.
     */
    public TradeFlowRecord() {
    }

    /**
     * The reads here must follow writeToParcel's order field for field; for example, payAmount is
     * the twelfth value and is read with readLong because it was written with writeLong.
     */
    protected TradeFlowRecord(Parcel in) {
        this.benefitAmount = in.readLong();
        this.bizType = in.readString();
        this.channelCode = in.readString();
        this.innerTradeNo = in.readString();
        this.innerRefundNo = in.readString();
        this.merchantId = in.readString();
        this.merchantName = in.readString();
        this.mobile = in.readString();
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.outTradeNo = in.readString();
        this.payAmount = in.readLong();
        this.paymentTypeCode = in.readString();
        this.refundAmount = in.readLong();
        this.refundAmountType = in.readString();
        this.refundTime = in.readLong();
        this.refundType = in.readString();
        this.sceneCode = in.readString();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.snNum = in.readString();
        this.totalAmount = in.readLong();
        this.tradeTime = in.readLong();
        // A record parcelled with a null status comes back with null, not with the default.
        this.status = in.readString();
    }

    public long getBenefitAmount() {
        return benefitAmount;
    }

    public void setBenefitAmount(long benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getInnerTradeNo() {
        return innerTradeNo;
    }

    public void setInnerTradeNo(String innerTradeNo) {
        this.innerTradeNo = innerTradeNo;
    }

    public String getInnerRefundNo() {
        return innerRefundNo;
    }

    public void setInnerRefundNo(String innerRefundNo) {
        this.innerRefundNo = innerRefundNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundAmountType() {
        return refundAmountType;
    }

    public void setRefundAmountType(String refundAmountType) {
        this.refundAmountType = refundAmountType;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts null, which then bypasses the default the field was given.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Zero declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read in the Parcel constructor at
        // the same position, or the later fields shift.
        dest.writeLong(this.benefitAmount);
        dest.writeString(this.bizType);
        dest.writeString(this.channelCode);
        dest.writeString(this.innerTradeNo);
        dest.writeString(this.innerRefundNo);
        dest.writeString(this.merchantId);
        dest.writeString(this.merchantName);
        dest.writeString(this.mobile);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.outTradeNo);
        dest.writeLong(this.payAmount);
        dest.writeString(this.paymentTypeCode);
        dest.writeLong(this.refundAmount);
        dest.writeString(this.refundAmountType);
        dest.writeLong(this.refundTime);
        dest.writeString(this.refundType);
        dest.writeString(this.sceneCode);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.snNum);
        dest.writeLong(this.totalAmount);
        dest.writeLong(this.tradeTime);
        // Written last to match its last place in the Parcel constructor.
        dest.writeString(this.status);
    }

    /**
     * The bare name Creator resolves to Parcelable.Creator because the class implements Parcelable
     * and so inherits the nested interface.
     */
    public static final Creator<TradeFlowRecord> CREATOR = new Creator<TradeFlowRecord>() {
        @Override
        public TradeFlowRecord createFromParcel(Parcel source) {
            return new TradeFlowRecord(source);
        }

        @Override
        public TradeFlowRecord[] newArray(int size) {
            // The array holds only nulls; Android fills it when it unparcels arrays of records.
            return new TradeFlowRecord[size];
        }
    };
}
