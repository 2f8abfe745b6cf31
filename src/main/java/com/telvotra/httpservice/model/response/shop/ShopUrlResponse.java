/*
 * Holds four URL strings for the shop's QR-code pages and implements Parcelable so the set can
 * travel in an Intent or Bundle. writeToParcel writes the four strings in declaration order, the
 * protected Parcel constructor reads them back in that same order, and CREATOR hands that
 * constructor to the platform.
 */
package com.telvotra.httpservice.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺 H5 二维码地址
 */
public class ShopUrlResponse implements Parcelable {
    /**
     * Each URL stays null until set. Parcel's writeString and readString carry null through, so a
     * missing URL comes back as null rather than as an empty string.
     */
    private String deskPayCodeUrl;
    private String scavengingNumberUrl;
    private String scavengingOrderUrl;
    private String orderTicketPayUrl;

    public ShopUrlResponse() {
    }

    public String getDeskPayCodeUrl() {
        return deskPayCodeUrl;
    }

    public void setDeskPayCodeUrl(String deskPayCodeUrl) {
        this.deskPayCodeUrl = deskPayCodeUrl;
    }

    public String getScavengingNumberUrl() {
        return scavengingNumberUrl;
    }

    public void setScavengingNumberUrl(String scavengingNumberUrl) {
        this.scavengingNumberUrl = scavengingNumberUrl;
    }

    public String getScavengingOrderUrl() {
        return scavengingOrderUrl;
    }

    public void setScavengingOrderUrl(String scavengingOrderUrl) {
        this.scavengingOrderUrl = scavengingOrderUrl;
    }

    public String getOrderTicketPayUrl() {
        return orderTicketPayUrl;
    }

    public void setOrderTicketPayUrl(String orderTicketPayUrl) {
        this.orderTicketPayUrl = orderTicketPayUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor below; reordering these
        // lines without reordering the reads swaps URLs between fields.
        dest.writeString(this.deskPayCodeUrl);
        dest.writeString(this.scavengingNumberUrl);
        dest.writeString(this.scavengingOrderUrl);
        dest.writeString(this.orderTicketPayUrl);
    }

    protected ShopUrlResponse(Parcel in) {
        this.deskPayCodeUrl = in.readString();
        this.scavengingNumberUrl = in.readString();
        this.scavengingOrderUrl = in.readString();
        this.orderTicketPayUrl = in.readString();
    }

    public static final Creator<ShopUrlResponse> CREATOR = new Creator<ShopUrlResponse>() {
        @Override
        public ShopUrlResponse createFromParcel(Parcel source) {
            return new ShopUrlResponse(source);
        }

        @Override
        public ShopUrlResponse[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; it builds no
            // ShopUrlResponse itself.
            return new ShopUrlResponse[size];
        }
    };
}
