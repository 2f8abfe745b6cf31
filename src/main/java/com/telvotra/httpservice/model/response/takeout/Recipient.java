/*
 * Holds the name, phone and address of a takeout recipient as strings and makes them Parcelable,
 * so a recipient can be handed between Android components. writeToParcel and the protected Parcel
 * constructor write and read the three strings in the same fixed order.
 */
package com.telvotra.httpservice.model.response.takeout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外卖收件人
 */
public class Recipient implements Parcelable {
    private String recipientName;
    private String recipientPhone;
    private String recipientAddress;

    public Recipient() {
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recipientName);
        dest.writeString(this.recipientPhone);
        dest.writeString(this.recipientAddress);
    }

    /**
     * Must read name, phone and address in that order, mirroring writeToParcel; a mismatch would
     * put the phone into the name field, and so on.
     */
    protected Recipient(Parcel in) {
        this.recipientName = in.readString();
        this.recipientPhone = in.readString();
        this.recipientAddress = in.readString();
    }

    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel source) {
            return new Recipient(source);
        }

        @Override
        public Recipient[] newArray(int size) {
            // Allocates an empty array of the requested size and creates no Recipient itself.
            return new Recipient[size];
        }
    };
}
