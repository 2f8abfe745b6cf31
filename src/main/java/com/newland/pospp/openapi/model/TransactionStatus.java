/*
 * Lists the seven states a transaction can be in and makes them Parcelable. Each constant is
 * written with writeSerializable and read back with readSerializable plus a cast, so both
 * processes need this same enum.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一笔交易的状态
 */
public enum TransactionStatus implements Parcelable {
    COLLECTED, AUTHORIZED, CAPTURED, VOIDED, REFUNDED, CANCELED, FAILED;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<TransactionStatus> CREATOR = new Creator<TransactionStatus>() {
        @Override
        public TransactionStatus createFromParcel(Parcel in) {
            return (TransactionStatus) in.readSerializable();
        }

        @Override
        public TransactionStatus[] newArray(int size) {
            return new TransactionStatus[size];
        }
    };
}
