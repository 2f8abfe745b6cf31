/*
 * Parcelable copy of one card load record holding amount, date and time strings. It is built from
 * the service-side record so that it can be put into an Intent or a Bundle.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡片圈存日志的一条, 随广播发出
 */
public class CardLoadLog implements Parcelable {
    private final String amount;
    private final String date;
    private final String time;

    public CardLoadLog(com.dralero.smartpos.aidl.pboc.CardLoadLog log) {
        this.amount = log.getAmount();
        this.date = log.getDate();
        this.time = log.getTime();
    }

    /**
     * Must read the fields in the order writeToParcel writes them (amount, date, time); changing
     * one without the other swaps values.
     */
    protected CardLoadLog(Parcel in) {
        amount = in.readString();
        date = in.readString();
        time = in.readString();
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(date);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<CardLoadLog> CREATOR = new Creator<CardLoadLog>() {
        @Override
        public CardLoadLog createFromParcel(Parcel in) {
            return new CardLoadLog(in);
        }

        @Override
        public CardLoadLog[] newArray(int size) {
            return new CardLoadLog[size];
        }
    };
}
