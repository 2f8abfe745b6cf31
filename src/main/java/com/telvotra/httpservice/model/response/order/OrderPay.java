/*
 * Carries the result of a payment request across a Parcel: business data, order identifiers, a
 * trade number and a success flag. Two nested holders cover voucher verification and scan-to-pay
 * results, and neither of them is Parcelable.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPay implements Parcelable {
    public String bizData;
    public String orderId;
    public String orderNo;
    public String innerTradeNo;
    public boolean result;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the flag as a single byte, 1 for true and 0 for false; the Parcel constructor treats
     * any non-zero byte as true. The string order must stay the same in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bizData);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.innerTradeNo);
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }

    public OrderPay() {
    }

    protected OrderPay(Parcel in) {
        bizData = in.readString();
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.innerTradeNo = in.readString();
        this.result = in.readByte() != 0;
    }

    public static final Creator<OrderPay> CREATOR = new Creator<OrderPay>() {
        @Override
        public OrderPay createFromParcel(Parcel source) {
            return new OrderPay(source);
        }

        @Override
        public OrderPay[] newArray(int size) {
            return new OrderPay[size];
        }
    };

    /**
     * Plain holder with public fields and not Parcelable. Amounts are long values, and codes are
     * grouped into three lists, one per verification outcome.
     */
    public static class VerificationVoucherResult {
        public long cousumeAmount;
        public long deductibleAmount;
        /**
         * 核销成功列表
         */
        public List<TicketNoInfo> successedCodes;
        /**
         * 核销失败列表
         */
        public List<TicketNoInfo> failedCodes;
        /**
         * 重复券列表
         */
        public List<TicketNoInfo> repeatedCodes;


        public static class TicketNoInfo {
            //券码
            public String code;
            //券面值
            public long faceValue;
            //核销状态 1.成功 2.失败 3.重复
            public int state;
            /**
             * Named values for the state field, so comparisons can use these names instead of bare
             * 1, 2 and 3.
             */
            public static final int VOUCHER_STATE_SUCCESS = 1;
            public static final int VOUCHER_STATE_DISABLED = 2;
            public static final int VOUCHER_STATE_REUSE = 3;

            //券码状态描述
            public String msg;
        }
    }

    /**
     * Plain holder, not Parcelable. tradeTime is a boxed Long and can be null when absent, while
     * the int payStatus defaults to 0.
     */
    public static class ScanPayResult {
        public String innerTradeNo;
        public String outTradeNo;
        public int payStatus;
        public Long tradeTime;

    }
}
