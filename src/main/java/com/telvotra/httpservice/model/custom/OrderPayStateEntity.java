/*
 * Parcelable record of an order number, its payment state code and the time that state was
 * reached. writeToParcel and the protected Parcel constructor move the three public fields in one
 * fixed order, and CREATOR calls that constructor.
 */
package com.telvotra.httpservice.model.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayStateEntity implements Parcelable {

    public String orderNo;
    public int payState;//支付状态
    public long payDate;//已支付/已退款时间

    public OrderPayStateEntity(String orderNo, int payState, long payDate) {
        this.orderNo = orderNo;
        this.payDate = payDate;
        this.payState = payState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order orderNo, payState, payDate. The Parcel constructor
        // reads them back in that same order, so any new field must go at the same position in
        // both methods.
        dest.writeString(this.orderNo);
        dest.writeInt(this.payState);
        dest.writeLong(this.payDate);
    }

    /**
     * Leaves orderNo null and both numbers at 0. The fields are public, so callers fill them in
     * directly.
     */
    public OrderPayStateEntity() {}

    protected OrderPayStateEntity(Parcel in) {
        this.orderNo = in.readString();
        this.payState = in.readInt();
        this.payDate = in.readLong();
    }

    public static final Creator<OrderPayStateEntity> CREATOR = new Creator<OrderPayStateEntity>() {
        @Override
        public OrderPayStateEntity createFromParcel(Parcel source) {
            return new OrderPayStateEntity(source);
        }

        @Override
        public OrderPayStateEntity[] newArray(int size) {
            return new OrderPayStateEntity[size];
        }
    };
}
