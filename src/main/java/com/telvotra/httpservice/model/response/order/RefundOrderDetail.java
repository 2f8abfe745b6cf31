/*
 * Holds one line of a refund: goods id, name, count and amount, trade and order numbers, two
 * refund ids and two time strings. It moves as a Parcelable. writeToParcel flattens the eleven
 * fields in declaration order, and the protected Parcel constructor, reached through CREATOR,
 * restores them in the same order. RefundOrderInfo relies on this pair when it writes and reads
 * its detailList. Both times stay as strings, so no parsing or format check happens here.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundOrderDetail implements Parcelable {

    private String createTime;
    /**
     * goodsAmount is a long written with writeLong, so the full 64-bit range survives parceling,
     * and no unit or scale is applied in this class.
     */
    private long goodsAmount;
    private String goodsId;
    private String goodsName;
    /**
     * goodsNum is an int written with writeInt, and any int, including zero or a negative, passes
     * through unchanged because the setter does no checks.
     */
    private int goodsNum;
    private String innerTradeNo;
    private String orderBizType;
    private String orderNo;
    private String refundDetailId;
    private String refundId;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(long goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getInnerTradeNo() {
        return innerTradeNo;
    }

    public void setInnerTradeNo(String innerTradeNo) {
        this.innerTradeNo = innerTradeNo;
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

    public String getRefundDetailId() {
        return refundDetailId;
    }

    public void setRefundDetailId(String refundDetailId) {
        this.refundDetailId = refundDetailId;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the numeric fields are not, so a null
        // string prints as 'null' and can't be told apart from the literal text null.
        return "RefundOrderDetail{" +
                "createTime='" + createTime + '\'' +
                ", goodsAmount=" + goodsAmount +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNum=" + goodsNum +
                ", innerTradeNo='" + innerTradeNo + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", refundDetailId='" + refundDetailId + '\'' +
                ", refundId='" + refundId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeLong(this.goodsAmount);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsNum);
        dest.writeString(this.innerTradeNo);
        dest.writeString(this.orderBizType);
        dest.writeString(this.orderNo);
        dest.writeString(this.refundDetailId);
        dest.writeString(this.refundId);
        dest.writeString(this.updateTime);
    }

    public RefundOrderDetail() {
    }

    /**
     * Mirrors writeToParcel step by step, and readLong and readInt must stay at the second and
     * fifth positions to match the writes.
     */
    protected RefundOrderDetail(Parcel in) {
        this.createTime = in.readString();
        this.goodsAmount = in.readLong();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsNum = in.readInt();
        this.innerTradeNo = in.readString();
        this.orderBizType = in.readString();
        this.orderNo = in.readString();
        this.refundDetailId = in.readString();
        this.refundId = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * RefundOrderInfo's createTypedArrayList uses this directly to build each list element, as
     * does Android when it unparcels a single instance.
     */
    public static final Creator<RefundOrderDetail> CREATOR = new Creator<RefundOrderDetail>() {
        @Override
        public RefundOrderDetail createFromParcel(Parcel source) {
            return new RefundOrderDetail(source);
        }

        @Override
        public RefundOrderDetail[] newArray(int size) {
            return new RefundOrderDetail[size];
        }
    };
}
