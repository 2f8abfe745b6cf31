/*
 * Describes one dish in a return or cancellation reason: the order item, the order id and number,
 * the goods id and name, how many were sold and the problem text. It can be passed through an
 * Android Parcel, where the constructor reads seven values in the order that writeToParcel writes
 * them.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退菜/取消原因中的单个菜品及其问题
 */
public class OrderRefundReasonItem implements Parcelable {
    private Long orderItemId;
    private Long orderId;
    private String orderNo;
    private String goodsId;
    private String goodsName;
    /**
     * A boxed Integer, so an absent sell volume stays null instead of becoming 0.
     */
    private Integer sellVolume;
    private String orderGoodsProblem;

    public OrderRefundReasonItem() {
    }

    public Long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(Long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public Integer getSellVolume() {
        return sellVolume;
    }

    public void setSellVolume(Integer sellVolume) {
        this.sellVolume = sellVolume;
    }

    public String getOrderGoodsProblem() {
        return orderGoodsProblem;
    }

    public void setOrderGoodsProblem(String orderGoodsProblem) {
        this.orderGoodsProblem = orderGoodsProblem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed field goes through writeValue and each String through writeString, so a null
        // in any field comes back as null.
        dest.writeValue(this.orderItemId);
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        // sellVolume sits between goodsName and orderGoodsProblem in both methods. Moving it on
        // one side only would shift every later read.
        dest.writeValue(this.sellVolume);
        dest.writeString(this.orderGoodsProblem);
    }

    protected OrderRefundReasonItem(Parcel in) {
        this.orderItemId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        // The class loader only matters for types such as Parcelable. For an Integer, the type
        // marker written by writeValue decides what comes back.
        this.sellVolume = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderGoodsProblem = in.readString();
    }

    public static final Creator<OrderRefundReasonItem> CREATOR = new Creator<OrderRefundReasonItem>() {
        @Override
        public OrderRefundReasonItem createFromParcel(Parcel source) {
            return new OrderRefundReasonItem(source);
        }

        @Override
        public OrderRefundReasonItem[] newArray(int size) {
            return new OrderRefundReasonItem[size];
        }
    };
}
