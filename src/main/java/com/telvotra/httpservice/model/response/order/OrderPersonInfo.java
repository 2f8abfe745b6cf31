/*
 * Identifies who placed an order, by id and name, and can be passed through an Android Parcel.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单人（收银员或服务员）
 */
public class OrderPersonInfo implements Parcelable {
    /**
     * The id is a String, unlike the Long ids in the other order models.
     */
    private String orderPersonId;
    private String orderPersonName;

    public OrderPersonInfo() {
    }

    public String getOrderPersonId() {
        return orderPersonId;
    }

    public void setOrderPersonId(String orderPersonId) {
        this.orderPersonId = orderPersonId;
    }

    public String getOrderPersonName() {
        return orderPersonName;
    }

    public void setOrderPersonName(String orderPersonName) {
        this.orderPersonName = orderPersonName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields are written with writeString, which accepts null, and the Parcel constructor
        // reads them back with readString in the same order.
        dest.writeString(this.orderPersonId);
        dest.writeString(this.orderPersonName);
    }

    protected OrderPersonInfo(Parcel in) {
        this.orderPersonId = in.readString();
        this.orderPersonName = in.readString();
    }

    public static final Creator<OrderPersonInfo> CREATOR = new Creator<OrderPersonInfo>() {
        // CREATOR is the static field Android looks up to rebuild instances. createFromParcel
        // delegates to the protected Parcel constructor, and newArray creates typed arrays of the
        // requested size.
        @Override
        public OrderPersonInfo createFromParcel(Parcel source) {
            return new OrderPersonInfo(source);
        }

        @Override
        public OrderPersonInfo[] newArray(int size) {
            return new OrderPersonInfo[size];
        }
    };
}
