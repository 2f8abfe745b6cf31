/*
 * Pairs a custom desk number with an order id, both held as strings, so the pair can be passed
 * through a Parcel.
 */
package com.telvotra.httpservice.model.response.desk;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCustomDesk implements Parcelable {

    private String customDeskNumber;
    private String orderId;

    public String getCustomDeskNumber() {
        return customDeskNumber;
    }

    public void setCustomDeskNumber(String customDeskNumber) {
        this.customDeskNumber = customDeskNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields are strings, so writing them in another order than the constructor reads
        // would not fail. It would only swap the desk number and the order id.
        dest.writeString(this.customDeskNumber);
        dest.writeString(this.orderId);
    }

    public ShopCustomDesk() {
    }

    protected ShopCustomDesk(Parcel in) {
        this.customDeskNumber = in.readString();
        this.orderId = in.readString();
    }

    public static final Parcelable.Creator<ShopCustomDesk> CREATOR = new Parcelable.Creator<ShopCustomDesk>() {
        @Override
        public ShopCustomDesk createFromParcel(Parcel source) {
            return new ShopCustomDesk(source);
        }

        @Override
        public ShopCustomDesk[] newArray(int size) {
            return new ShopCustomDesk[size];
        }
    };
}
