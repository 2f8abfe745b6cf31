/*
 * Holds one refund record with its ids, merchant and shop data, status strings, amount and
 * counter, plus two nested lists, and moves between Android components as a Parcelable.
 * writeToParcel writes twenty-four strings with an int and a long placed among them, then the
 * detail and item lists, then refundTime. The protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. The nested lists delegate to
 * RefundOrderDetail.CREATOR and RefundOrderItem.CREATOR, so each element type's own write and read
 * order must also stay in step. The accessors are plain get and set pairs with no validation.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RefundOrderInfo implements Parcelable {

    private String cashierId;
    private String channelCode;
    private String innerRefundNo;
    private String innerTradeNo;
    private String memberId;
    private String merchantId;
    private String merchantMemberId;
    private String merchantName;
    /**
     * nextQueryTime is kept as a raw string exactly as set, and nothing here parses or compares
     * it.
     */
    private String nextQueryTime;
    private String noticeStatus;
    private String orderBizType;
    private String orderNo;
    private String outRefundNo;
    private String paymentTypeCode;
    /**
     * queryCount is a plain int that only setQueryCount changes, and parceling carries it with
     * writeInt and readInt at position fifteen.
     */
    private int queryCount;
    /**
     * refundAmount is a long carried unchanged through the parcel, with no unit or scale applied
     * in this class.
     */
    private long refundAmount;
    private String refundAmountType;
    private String refundId;
    private String refundSource;
    private String refundType;
    private String remark;
    private String sceneCode;
    private String shopId;
    private String shopName;
    private String status;
    private String uid;
    /**
     * detailList and refundOrderItemList may be null, and the typed-list calls in writeToParcel
     * and the constructor keep null as null rather than turning it into an empty list.
     */
    private List<RefundOrderDetail> detailList;
    private List<RefundOrderItem> refundOrderItemList;
    /**
     * refundTime is a long, unlike the string-valued time fields, and it is the last value written
     * and read.
     */
    private long refundTime;

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getInnerRefundNo() {
        return innerRefundNo;
    }

    public void setInnerRefundNo(String innerRefundNo) {
        this.innerRefundNo = innerRefundNo;
    }

    public String getInnerTradeNo() {
        return innerTradeNo;
    }

    public void setInnerTradeNo(String innerTradeNo) {
        this.innerTradeNo = innerTradeNo;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(String merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getNextQueryTime() {
        return nextQueryTime;
    }

    public void setNextQueryTime(String nextQueryTime) {
        this.nextQueryTime = nextQueryTime;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOutRefundNo() {
        return outRefundNo;
    }

    public void setOutRefundNo(String outRefundNo) {
        this.outRefundNo = outRefundNo;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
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

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundSource() {
        return refundSource;
    }

    public void setRefundSource(String refundSource) {
        this.refundSource = refundSource;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes show up in this object
     * and in its next parcel.
     */
    public List<RefundOrderDetail> getDetailList() {
        return detailList;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list are seen
     * here too.
     */
    public void setDetailList(List<RefundOrderDetail> detailList) {
        this.detailList = detailList;
    }

    public List<RefundOrderItem> getRefundOrderItemList() {
        return refundOrderItemList;
    }

    public void setRefundOrderItemList(List<RefundOrderItem> refundOrderItemList) {
        this.refundOrderItemList = refundOrderItemList;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    @Override
    public String toString() {
        // The nested lists are appended through their own toString, which for standard Java lists
        // prints each element's toString. A null list prints as null.
        return "RefundOrderInfo{" +
                "cashierId='" + cashierId + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", innerRefundNo='" + innerRefundNo + '\'' +
                ", innerTradeNo='" + innerTradeNo + '\'' +
                ", memberId='" + memberId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", merchantMemberId='" + merchantMemberId + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", nextQueryTime='" + nextQueryTime + '\'' +
                ", noticeStatus='" + noticeStatus + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", outRefundNo='" + outRefundNo + '\'' +
                ", paymentTypeCode='" + paymentTypeCode + '\'' +
                ", queryCount=" + queryCount +
                ", refundAmount=" + refundAmount +
                ", refundAmountType='" + refundAmountType + '\'' +
                ", refundId='" + refundId + '\'' +
                ", refundSource='" + refundSource + '\'' +
                ", refundType='" + refundType + '\'' +
                ", remark='" + remark + '\'' +
                ", sceneCode='" + sceneCode + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", status='" + status + '\'' +
                ", uid='" + uid + '\'' +
                ", detailList=" + detailList +
                ", refundOrderItemList=" + refundOrderItemList +
                ", refundTime=" + refundTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cashierId);
        dest.writeString(this.channelCode);
        dest.writeString(this.innerRefundNo);
        dest.writeString(this.innerTradeNo);
        dest.writeString(this.memberId);
        dest.writeString(this.merchantId);
        dest.writeString(this.merchantMemberId);
        dest.writeString(this.merchantName);
        dest.writeString(this.nextQueryTime);
        dest.writeString(this.noticeStatus);
        dest.writeString(this.orderBizType);
        dest.writeString(this.orderNo);
        dest.writeString(this.outRefundNo);
        dest.writeString(this.paymentTypeCode);
        dest.writeInt(this.queryCount);
        dest.writeLong(this.refundAmount);
        dest.writeString(this.refundAmountType);
        dest.writeString(this.refundId);
        dest.writeString(this.refundSource);
        dest.writeString(this.refundType);
        dest.writeString(this.remark);
        dest.writeString(this.sceneCode);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.status);
        dest.writeString(this.uid);
        // writeTypedList writes the list size, or -1 for null, then each element through its own
        // writeToParcel, so the element class controls the inner layout.
        dest.writeTypedList(this.detailList);
        dest.writeTypedList(this.refundOrderItemList);
        dest.writeLong(this.refundTime);
    }

    public RefundOrderInfo() {
    }

    /**
     * Reads back in the same order as writeToParcel. A misplaced read shifts all the values after
     * it, and a mismatched int or long read silently misreads data instead of failing.
     */
    protected RefundOrderInfo(Parcel in) {
        this.cashierId = in.readString();
        this.channelCode = in.readString();
        this.innerRefundNo = in.readString();
        this.innerTradeNo = in.readString();
        this.memberId = in.readString();
        this.merchantId = in.readString();
        this.merchantMemberId = in.readString();
        this.merchantName = in.readString();
        this.nextQueryTime = in.readString();
        this.noticeStatus = in.readString();
        this.orderBizType = in.readString();
        this.orderNo = in.readString();
        this.outRefundNo = in.readString();
        this.paymentTypeCode = in.readString();
        this.queryCount = in.readInt();
        this.refundAmount = in.readLong();
        this.refundAmountType = in.readString();
        this.refundId = in.readString();
        this.refundSource = in.readString();
        this.refundType = in.readString();
        this.remark = in.readString();
        this.sceneCode = in.readString();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.status = in.readString();
        this.uid = in.readString();
        // createTypedArrayList returns null when the stored size is -1, so a list that was null
        // before parceling comes back null. Otherwise it builds a new ArrayList by calling the
        // element CREATOR for each entry.
        this.detailList = in.createTypedArrayList(RefundOrderDetail.CREATOR);
        this.refundOrderItemList = in.createTypedArrayList(RefundOrderItem.CREATOR);
        // refundTime is read last because it was written after both lists, and the lists' variable
        // length means its position is known only after reading them.
        this.refundTime = in.readLong();
    }

    /**
     * Android uses this static field to rebuild RefundOrderInfo instances when one is read from a
     * Parcel, and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<RefundOrderInfo> CREATOR = new Creator<RefundOrderInfo>() {
        @Override
        public RefundOrderInfo createFromParcel(Parcel source) {
            return new RefundOrderInfo(source);
        }

        @Override
        public RefundOrderInfo[] newArray(int size) {
            return new RefundOrderInfo[size];
        }
    };
}
