/*
 * Describes the customer who placed an order, and can be passed through an Android Parcel. The
 * Parcel constructor reads the fields back in the order that writeToParcel writes them.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单顾客
 */
public class OrderBuyerInfo implements Parcelable {
    private Long userId;
    private String nickName;
    private String mobile;

    public OrderBuyerInfo() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker, so a null userId comes back as null, which writeLong
        // could not do.
        dest.writeValue(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.mobile);
    }

    protected OrderBuyerInfo(Parcel in) {
        // The read order must match the three writes above, because a Parcel holds no field names.
        // Swapping two lines would misread the fields.
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.nickName = in.readString();
        this.mobile = in.readString();
    }

    public static final Creator<OrderBuyerInfo> CREATOR = new Creator<OrderBuyerInfo>() {
        @Override
        public OrderBuyerInfo createFromParcel(Parcel source) {
            return new OrderBuyerInfo(source);
        }

        @Override
        public OrderBuyerInfo[] newArray(int size) {
            return new OrderBuyerInfo[size];
        }
    };
}
