/*
 * Carries one row of payment figures tied to a merchant and a shop, with names, a payment type
 * code, pay and refund amounts and counts, and two date strings, and flattens itself to and from
 * an Android Parcel. It is the element type of the statistics list, so its writeToParcel and
 * Parcel constructor run once per row inside the outer object's parcel. Fields are written in one
 * fixed order and read back in the same order by the protected constructor, and CREATOR is what
 * both the outer list reader and Android use to rebuild instances.
 */
package com.telvotra.httpservice.model.response.business;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentReport implements Parcelable {
    /**
     * Merchant and shop ids are long here, so they are written with writeLong rather than as
     * strings.
     */
    private long merchantId;
    private String merchantName;
    private int payAmount;
    private String payName;
    private int payNums;
    private String paymentTypeCode;
    private int refundAmount;
    private int refundNums;
    /**
     * Dates are kept as plain strings; nothing in this class parses or checks their format.
     */
    private String reportDate;
    private long shopId;
    private String shopName;
    private String startDate;

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public int getPayNums() {
        return payNums;
    }

    public void setPayNums(int payNums) {
        this.payNums = payNums;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundNums() {
        return refundNums;
    }

    public void setRefundNums(int refundNums) {
        this.refundNums = refundNums;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    /**
     * Zero declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs, strings and ints are interleaved, and the constructor must read each with the
        // matching method in this exact order; reading a string where a long was written shifts
        // every later field.
        dest.writeLong(this.merchantId);
        // writeString accepts null and readString returns it as null, so unset names and codes
        // survive the round trip.
        dest.writeString(this.merchantName);
        dest.writeInt(this.payAmount);
        dest.writeString(this.payName);
        dest.writeInt(this.payNums);
        dest.writeString(this.paymentTypeCode);
        dest.writeInt(this.refundAmount);
        dest.writeInt(this.refundNums);
        dest.writeString(this.reportDate);
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.startDate);
    }

    public PaymentReport() {
    }

    /**
     * Protected so that only CREATOR and subclasses build instances from a Parcel positioned at
     * data written by writeToParcel.
     */
    protected PaymentReport(Parcel in) {
        this.merchantId = in.readLong();
        this.merchantName = in.readString();
        this.payAmount = in.readInt();
        this.payName = in.readString();
        this.payNums = in.readInt();
        this.paymentTypeCode = in.readString();
        this.refundAmount = in.readInt();
        this.refundNums = in.readInt();
        this.reportDate = in.readString();
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.startDate = in.readString();
    }

    /**
     * Android finds this by its exact name, CREATOR; the statistics class also passes it to
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<PaymentReport> CREATOR = new Parcelable.Creator<PaymentReport>() {
        @Override
        public PaymentReport createFromParcel(Parcel source) {
            return new PaymentReport(source);
        }

        @Override
        public PaymentReport[] newArray(int size) {
            return new PaymentReport[size];
        }
    };
}
