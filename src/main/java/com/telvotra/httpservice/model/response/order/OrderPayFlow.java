/*
 * Describes one payment flow of an order: amount, channel and payment type codes, trade numbers,
 * refund state and times, a nested account detail object and a local sync flag. Getters and
 * setters expose each field. writeToParcel and the Parcel constructor move all seventeen fields in
 * one shared order, writing the account detail as a nested Parcelable. OrderPayInfo parcels lists
 * of these through CREATOR, so this field order also shapes that class's parcel, and toString
 * lists every field.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayFlow implements Parcelable {
    private OrderPayFlowAccountDetail accountDetail;
    /**
     * Primitive long, so a missing amount reads as 0 rather than null.
     */
    private long amount;
    private String bizType;
    private String channelCode;
    private String innerTradeNo;
    private String orderNo;
    private String outTradeNo;
    private String payFlowType;
    private String payStatus;
    private String paymentTypeCode;
    /**
     * Refund flag, times and status are kept as raw strings; this class does no parsing or
     * validation of them.
     */
    private String refundEnable;
    private String refundEndTime;
    private String refundStatus;
    private String sceneCode;
    private String tradeTime;
    private String payVersion;
    /**
     * Starts false on a fresh instance. It travels through the parcel as one byte, so a copy
     * restored from a Parcel keeps the value that was set before writing.
     */
    private boolean isSyncScuuess = false;

    public OrderPayFlow() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. readParcelable uses the
     * OrderPayFlowAccountDetail class loader to find that type's CREATOR, and it returns null if a
     * null detail was written.
     */
    protected OrderPayFlow(Parcel in) {
        accountDetail = in.readParcelable(OrderPayFlowAccountDetail.class.getClassLoader());
        amount = in.readLong();
        bizType = in.readString();
        channelCode = in.readString();
        innerTradeNo = in.readString();
        orderNo = in.readString();
        outTradeNo = in.readString();
        payFlowType = in.readString();
        payStatus = in.readString();
        paymentTypeCode = in.readString();
        refundEnable = in.readString();
        refundEndTime = in.readString();
        refundStatus = in.readString();
        sceneCode = in.readString();
        tradeTime = in.readString();
        payVersion = in.readString();
        isSyncScuuess = in.readByte() != 0;
    }

    public OrderPayFlowAccountDetail getAccountDetail() {
        return accountDetail;
    }

    public void setAccountDetail(OrderPayFlowAccountDetail accountDetail) {
        this.accountDetail = accountDetail;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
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

    public String getPayFlowType() {
        return payFlowType;
    }

    public void setPayFlowType(String payFlowType) {
        this.payFlowType = payFlowType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public String getRefundEnable() {
        return refundEnable;
    }

    public void setRefundEnable(String refundEnable) {
        this.refundEnable = refundEnable;
    }

    public String getRefundEndTime() {
        return refundEndTime;
    }

    public void setRefundEndTime(String refundEndTime) {
        this.refundEndTime = refundEndTime;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getPayVersion() {
        return payVersion;
    }

    public void setPayVersion(String payVersion) {
        this.payVersion = payVersion;
    }

    public boolean isSyncScuuess() {
        return isSyncScuuess;
    }

    public void setSyncScuuess(boolean syncScuuess) {
        isSyncScuuess = syncScuuess;
    }

    /**
     * Concatenation calls accountDetail's own toString, or prints null if there is none. String
     * fields are wrapped in single quotes, so a null value prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "OrderPayFlow{" +
                "accountDetail=" + accountDetail +
                ", amount=" + amount +
                ", bizType='" + bizType + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", innerTradeNo='" + innerTradeNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", payFlowType='" + payFlowType + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", paymentTypeCode='" + paymentTypeCode + '\'' +
                ", refundEnable='" + refundEnable + '\'' +
                ", refundEndTime='" + refundEndTime + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", sceneCode='" + sceneCode + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", payVersion='" + payVersion + '\'' +
                ", isSyncScuuess=" + isSyncScuuess +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the detail's class name before its contents, which lets the reader
     * pick the right CREATOR. The boolean goes out as 1 or 0 and is read back with non-zero
     * meaning true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.accountDetail, flags);
        dest.writeLong(this.amount);
        dest.writeString(this.bizType);
        dest.writeString(this.channelCode);
        dest.writeString(this.innerTradeNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.outTradeNo);
        dest.writeString(this.payFlowType);
        dest.writeString(this.payStatus);
        dest.writeString(this.paymentTypeCode);
        dest.writeString(this.refundEnable);
        dest.writeString(this.refundEndTime);
        dest.writeString(this.refundStatus);
        dest.writeString(this.sceneCode);
        dest.writeString(this.tradeTime);
        dest.writeString(this.payVersion);
        dest.writeByte(this.isSyncScuuess ? (byte) 1 : (byte) 0);
    }

    /**
     * Entry point Android uses to rebuild instances, including the list entries in OrderPayInfo
     * through createTypedArrayList.
     */
    public static final Creator<OrderPayFlow> CREATOR = new Creator<OrderPayFlow>() {
        @Override
        public OrderPayFlow createFromParcel(Parcel source) {
            return new OrderPayFlow(source);
        }

        @Override
        public OrderPayFlow[] newArray(int size) {
            return new OrderPayFlow[size];
        }
    };
}
