/*
 * Carries a shop's service-period data as public fields: activation date and status, remaining and
 * trial days, expiry time, ids and version. The class is Parcelable. writeToParcel and the Parcel
 * constructor move the nine fields in declaration order as plain ints and Strings, so the two
 * methods must stay in step.
 */
package com.telvotra.httpservice.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopExpiredTime implements Parcelable {
    public String activatedDate;
    public String activatedStatus;
    /**
     * The int fields read 0 when never set, so 0 cannot be told apart from a missing value.
     */
    public int agentId;
    public int daysRemainning;
    public String expiredTime;
    public int shopId;
    public int shopServiceTimeLeftId;
    public int tryDay;
    public String version;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset text fields come back as null rather than as empty
        // strings.
        dest.writeString(this.activatedDate);
        dest.writeString(this.activatedStatus);
        dest.writeInt(this.agentId);
        dest.writeInt(this.daysRemainning);
        dest.writeString(this.expiredTime);
        dest.writeInt(this.shopId);
        dest.writeInt(this.shopServiceTimeLeftId);
        dest.writeInt(this.tryDay);
        dest.writeString(this.version);
    }

    public ShopExpiredTime() {
    }

    protected ShopExpiredTime(Parcel in) {
        this.activatedDate = in.readString();
        this.activatedStatus = in.readString();
        this.agentId = in.readInt();
        this.daysRemainning = in.readInt();
        this.expiredTime = in.readString();
        this.shopId = in.readInt();
        this.shopServiceTimeLeftId = in.readInt();
        this.tryDay = in.readInt();
        this.version = in.readString();
    }

    /**
     * The Parcel code uses this creator to rebuild instances.
     */
    public static final Creator<ShopExpiredTime> CREATOR = new Creator<ShopExpiredTime>() {
        @Override
        public ShopExpiredTime createFromParcel(Parcel source) {
            return new ShopExpiredTime(source);
        }

        @Override
        public ShopExpiredTime[] newArray(int size) {
            return new ShopExpiredTime[size];
        }
    };
}
