/*
 * Describes one discount applied to an order: its ids, type, type node, name, status, an attached
 * string and the benefit amount in cents. It can be copied with clone and passed through an
 * Android Parcel, where the constructor reads eight values in the exact order that writeToParcel
 * writes them.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单优惠明细，金额单位为分
 */
public class OrderDiscount implements Parcelable, Cloneable {
    private Long orderDiscountId;
    private Long orderId;
    private String type;
    private String typeNode;
    private String name;
    private String status;
    private String attach;
    /**
     * A primitive long of cents, so it is 0 until set.
     */
    private long benefitAmount;

    public OrderDiscount() {
    }

    public Long getOrderDiscountId() {
        return orderDiscountId;
    }

    public void setOrderDiscountId(Long orderDiscountId) {
        this.orderDiscountId = orderDiscountId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeNode() {
        return typeNode;
    }

    public void setTypeNode(String typeNode) {
        this.typeNode = typeNode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Returns the primitive field boxed into a Long, so the result is never null. setBenefitAmount
     * takes a primitive, so passing it a null Long throws NullPointerException on unboxing.
     */
    public Long getBenefitAmount() {
        return benefitAmount;
    }

    public void setBenefitAmount(long benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    @Override
    public OrderDiscount clone() {
        OrderDiscount copy = null;
        try {
            copy = (OrderDiscount) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ids go through writeValue so that null ids survive the Parcel. benefitAmount
        // goes through writeLong because it cannot be null.
        dest.writeValue(this.orderDiscountId);
        dest.writeValue(this.orderId);
        dest.writeString(this.type);
        dest.writeString(this.typeNode);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeString(this.attach);
        dest.writeLong(this.benefitAmount);
    }

    protected OrderDiscount(Parcel in) {
        this.orderDiscountId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.typeNode = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.attach = in.readString();
        // Read last because it is written last; a Parcel is read back strictly in sequence.
        this.benefitAmount = in.readLong();
    }

    public static final Creator<OrderDiscount> CREATOR = new Creator<OrderDiscount>() {
        @Override
        public OrderDiscount createFromParcel(Parcel source) {
            return new OrderDiscount(source);
        }

        @Override
        public OrderDiscount[] newArray(int size) {
            return new OrderDiscount[size];
        }
    };
}
