/*
 * Holds one payment request and its result as a Parcelable: payment type, an authorization-only
 * flag, a reference id, an amount, a status and a transaction. A Parcel carries no field names, so
 * the Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 * CREATOR builds instances through that constructor. Setters return this, so a request can be
 * built in one chained expression.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 付款单: 支付方式、金额(分)、业务单号, 以及收银应用回写的状态和交易
 */
public class Payment implements Parcelable {
    private PaymentType paymentType;
    private boolean authzOnly;
    private String referenceId;
    private long amount;
    private PaymentStatus status;
    private Transaction transaction;

    public Payment() {
    }

    protected Payment(Parcel in) {
        paymentType = in.readParcelable(PaymentType.class.getClassLoader());
        // The flag travels as one byte, and any nonzero byte reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        authzOnly = in.readByte() != 0;
        referenceId = in.readString();
        amount = in.readLong();
        status = in.readParcelable(PaymentStatus.class.getClassLoader());
        transaction = in.readParcelable(Transaction.class.getClassLoader());
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public Payment setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public boolean isAuthzOnly() {
        return authzOnly;
    }

    public Payment setAuthzOnly(boolean authzOnly) {
        this.authzOnly = authzOnly;
        return this;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Payment setReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    public long getAmount() {
        return amount;
    }

    public Payment setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public Payment setStatus(PaymentStatus status) {
        this.status = status;
        return this;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Payment setTransaction(Transaction transaction) {
        this.transaction = transaction;
        return this;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null, because string concatenation converts them that
        // way.
        return "Payment{" +
                "paymentType=" + paymentType +
                ", authzOnly=" + authzOnly +
                ", referenceId=" + referenceId +
                ", amount=" + amount +
                ", status=" + status +
                ", transaction=" + transaction +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentType, flags);
        // Writes 1 for true and 0 for false; the constructor treats any nonzero byte as true.
        dest.writeByte(authzOnly ? (byte) 1 : (byte) 0);
        dest.writeString(referenceId);
        dest.writeLong(amount);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(transaction, flags);
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
