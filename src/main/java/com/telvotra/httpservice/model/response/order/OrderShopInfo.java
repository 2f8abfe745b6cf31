/*
 * Holds the shop an order belongs to, with its id, name, address and phone, and can be passed
 * through an Android Parcel.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单所属店铺
 */
public class OrderShopInfo implements Parcelable {
    /**
     * Boxed and written with writeValue, so a missing shop id is still null after unparceling.
     */
    private Long shopId;
    private String shopName;
    private String shopAddress;
    /**
     * A String, so formatting such as a leading zero or a dash is kept exactly as set.
     */
    private String shopPhone;

    public OrderShopInfo() {
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four values in a fixed order: the id first, then name, address and phone. The Parcel
     * constructor below reads them back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddress);
        dest.writeString(this.shopPhone);
    }

    protected OrderShopInfo(Parcel in) {
        // The cast is needed because readValue returns Object.
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        this.shopName = in.readString();
        this.shopAddress = in.readString();
        this.shopPhone = in.readString();
    }

    public static final Creator<OrderShopInfo> CREATOR = new Creator<OrderShopInfo>() {
        @Override
        public OrderShopInfo createFromParcel(Parcel source) {
            return new OrderShopInfo(source);
        }

        @Override
        public OrderShopInfo[] newArray(int size) {
            return new OrderShopInfo[size];
        }
    };
}
