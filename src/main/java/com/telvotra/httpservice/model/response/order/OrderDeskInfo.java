/*
 * Holds the desk an order is tied to: the area desk id and name, a custom desk number and an order
 * sort string. It can be passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, since a Parcel carries no field names.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单的桌台信息
 */
public class OrderDeskInfo implements Parcelable {
    private Long areaDeskId;
    private String areaDeskName;
    /**
     * Stored as a String, so a value such as 007 keeps its leading zeros exactly as given.
     */
    private String customDeskNumber;
    private String orderSort;

    public OrderDeskInfo() {
    }

    public Long getAreaDeskId() {
        return areaDeskId;
    }

    public void setAreaDeskId(Long areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    public String getAreaDeskName() {
        return areaDeskName;
    }

    public void setAreaDeskName(String areaDeskName) {
        this.areaDeskName = areaDeskName;
    }

    public String getCustomDeskNumber() {
        return customDeskNumber;
    }

    public void setCustomDeskNumber(String customDeskNumber) {
        this.customDeskNumber = customDeskNumber;
    }

    public String getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(String orderSort) {
        this.orderSort = orderSort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, paired with readValue below, keeps a null areaDeskId as null across the
        // Parcel.
        dest.writeValue(this.areaDeskId);
        dest.writeString(this.areaDeskName);
        dest.writeString(this.customDeskNumber);
        dest.writeString(this.orderSort);
    }

    protected OrderDeskInfo(Parcel in) {
        // readValue returns Object, hence the Long cast. It matches the writeValue call in
        // writeToParcel.
        this.areaDeskId = (Long) in.readValue(Long.class.getClassLoader());
        this.areaDeskName = in.readString();
        this.customDeskNumber = in.readString();
        this.orderSort = in.readString();
    }

    public static final Creator<OrderDeskInfo> CREATOR = new Creator<OrderDeskInfo>() {
        @Override
        public OrderDeskInfo createFromParcel(Parcel source) {
            return new OrderDeskInfo(source);
        }

        @Override
        public OrderDeskInfo[] newArray(int size) {
            return new OrderDeskInfo[size];
        }
    };
}
