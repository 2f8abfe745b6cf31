/*
 * Names the outcome or kind of a payment operation, from collection and pre-authorization through
 * refunds, voids, failures and settlement, and can be placed in a Parcel.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PaymentStatus implements Parcelable {
    /**
     * 收款
     */
    COLLECTED,
    /**
     * 预授权
     */
    AUTHORIZED,
    /**
     * 预授权完成
     */
    CAPTURED,
    /**
     * 作废
     */
    VOIDED,
    /**
     * 退款
     */
    REFUNDED,
    /**
     * 撤销
     */
    CANCELED,
    /**
     * 失败
     */
    FAILED,
    /**
     * 查询
     */
    QUERIED,
    /**
     * 显示
     */
    DISPLAYED,
    /**
     * 结算成功
     */
    SETTLED;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the constant by name, so createFromParcel returns the same enum instance;
        // renaming a constant stops Parcels written with the old name from being read.
        dest.writeSerializable(this);
    }

    public static final Creator<PaymentStatus> CREATOR = new Creator<PaymentStatus>() {
        @Override
        public PaymentStatus createFromParcel(Parcel in) {
            return (PaymentStatus) in.readSerializable();
        }

        @Override
        public PaymentStatus[] newArray(int size) {
            return new PaymentStatus[size];
        }
    };
}
