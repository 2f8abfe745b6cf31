/*
 * Names the channel or code type a payment goes through and lets a constant travel in a Parcel.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PaymentType implements Parcelable {
    /**
     * 支付宝
     */
    ALIPAY,
    /**
     * 微信
     */
    WECHAT,
    /**
     * 银联二维码
     */
    CUPS,
    /**
     * 银联公众号
     */
    PUBLIC_ACCOUNT_CODE,
    /**
     * 付款码
     */
    PAY_CODE;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel in) {
            // Reads back a constant written by writeToParcel through Java serialization; the cast
            // fails if the Parcel holds some other serialized object at this position.
            return (PaymentType) in.readSerializable();
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };
}
