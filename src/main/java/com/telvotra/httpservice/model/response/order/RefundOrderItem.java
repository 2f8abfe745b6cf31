/*
 * Describes one dish in a refund: which order item and goods it is, how many are refunded and the
 * refund amount. It can be passed through an Android Parcel, and the fields are read back in the
 * order they are written.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退款单中的菜品
 */
public class RefundOrderItem implements Parcelable {
    private Long orderItemId;
    private String goodsId;
    private String goodsName;
    /**
     * A primitive int written with writeInt, and 0 when never set.
     */
    private int refundVolume;
    /**
     * Held as a long and written with writeLong, so it cannot be null and defaults to 0.
     */
    private long refundAmount;

    public RefundOrderItem() {
    }

    public Long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(Long orderItemId) {
        this.orderItemId = orderItemId;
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

    public int getRefundVolume() {
        return refundVolume;
    }

    public void setRefundVolume(int refundVolume) {
        this.refundVolume = refundVolume;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only orderItemId can be null across the Parcel, because the two primitives use writeInt
        // and writeLong, which take no null.
        dest.writeValue(this.orderItemId);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.refundVolume);
        dest.writeLong(this.refundAmount);
    }

    protected RefundOrderItem(Parcel in) {
        this.orderItemId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.refundVolume = in.readInt();
        // The readLong must come after the readInt, mirroring writeInt followed by writeLong in
        // writeToParcel.
        this.refundAmount = in.readLong();
    }

    public static final Creator<RefundOrderItem> CREATOR = new Creator<RefundOrderItem>() {
        @Override
        public RefundOrderItem createFromParcel(Parcel source) {
            return new RefundOrderItem(source);
        }

        @Override
        public RefundOrderItem[] newArray(int size) {
            return new RefundOrderItem[size];
        }
    };
}
