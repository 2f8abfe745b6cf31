/*
 * Describes one member consumption or payment record as a Parcelable bean. It holds an int amount,
 * an int id, a long trade time and fourteen Strings covering business type, channel, trade
 * numbers, payment type, refund state and scene. Values reach the object either through the no-arg
 * constructor and setters, or through CREATOR, which hands a Parcel to the protected constructor.
 * writeToParcel and that constructor walk all seventeen fields in one shared order, so any new
 * field must sit at the same position in both.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberConsumeRecord implements Parcelable {
    //交易金额
    private int amount;
    //业务类型
    private String bizType;
    /**
     * Parcelled directly after bizType. Both are Strings, so swapping their order in only one of
     * the two parcel methods would exchange their values without any error.
     */
    private String bizTypeName;
    //渠道号
    private String channelCode;
    /**
     * An int record id, unlike the String trade numbers that follow it.
     */
    private int id;
    private String innerTradeNo;
    private String orderNo;
    private String outTradeNo;
    private String payFlowType;
    private String payStatus;
    private String paymentTypeCode;
    private String paymentTypeCodeName;
    /**
     * Held as a String, not a boolean, so it passes through the Parcel as text and callers decide
     * what it means.
     */
    private String refundEnable;
    /**
     * Text, while tradeTime is a long, so the two time fields use writeString and writeLong
     * respectively.
     */
    private String refundEndTime;
    private String refundStatus;
    private String sceneCode;
    /**
     * The only long field. It is written last with writeLong and read last with readLong.
     */
    private long tradeTime;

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

    public String getBizTypeName() {
        return bizTypeName;
    }

    public void setBizTypeName(String bizTypeName) {
        this.bizTypeName = bizTypeName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPaymentTypeCodeName() {
        return paymentTypeCodeName;
    }

    public void setPaymentTypeCodeName(String paymentTypeCodeName) {
        this.paymentTypeCodeName = paymentTypeCodeName;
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

    public long getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int amount first, the int id fifth and the long tradeTime last, with Strings
     * everywhere in between. Null Strings are kept as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.bizType);
        dest.writeString(this.bizTypeName);
        dest.writeString(this.channelCode);
        dest.writeInt(this.id);
        dest.writeString(this.innerTradeNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.outTradeNo);
        dest.writeString(this.payFlowType);
        dest.writeString(this.payStatus);
        dest.writeString(this.paymentTypeCode);
        dest.writeString(this.paymentTypeCodeName);
        dest.writeString(this.refundEnable);
        dest.writeString(this.refundEndTime);
        dest.writeString(this.refundStatus);
        dest.writeString(this.sceneCode);
        dest.writeLong(this.tradeTime);
    }

    /**
     * Leaves amount, id and tradeTime at 0 and every String null.
     */
    public MemberConsumeRecord() {
    }

    /**
     * Reads in the write order, so an extra or missing read here shifts every later field. For
     * example, dropping the channelCode read would make the id readInt consume the bytes written
     * for channelCode.
     */
    protected MemberConsumeRecord(Parcel in) {
        this.amount = in.readInt();
        this.bizType = in.readString();
        this.bizTypeName = in.readString();
        this.channelCode = in.readString();
        this.id = in.readInt();
        this.innerTradeNo = in.readString();
        this.orderNo = in.readString();
        this.outTradeNo = in.readString();
        this.payFlowType = in.readString();
        this.payStatus = in.readString();
        this.paymentTypeCode = in.readString();
        this.paymentTypeCodeName = in.readString();
        this.refundEnable = in.readString();
        this.refundEndTime = in.readString();
        this.refundStatus = in.readString();
        this.sceneCode = in.readString();
        this.tradeTime = in.readLong();
    }

    /**
     * The entry point the platform uses to rebuild records from a Parcel. newArray allocates an
     * array of null slots.
     */
    public static final Parcelable.Creator<MemberConsumeRecord> CREATOR = new Parcelable.Creator<MemberConsumeRecord>() {
        @Override
        public MemberConsumeRecord createFromParcel(Parcel source) {
            return new MemberConsumeRecord(source);
        }

        @Override
        public MemberConsumeRecord[] newArray(int size) {
            return new MemberConsumeRecord[size];
        }
    };
}
