/*
 * Records the details of one transaction, its timestamps, status, amount and identifiers such as
 * batch, merchant, terminal, voucher and reference numbers, and sends them across processes as a
 * Parcelable. Setters return the instance for chaining, and the twelve fields are written and read
 * in one fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class Transaction implements Parcelable {

    // 交易创建时间
    private Calendar createdAt;

    // 交易更新时间
    private Calendar updatedAt;

    // 交易状态
    private TransactionStatus transactionStatus;

    // 交易金额
    private long amount;

    // 备注
    private String notes;

    // 授权码
    private String approvalCode;

    // 银行卡号
    private String cardNo;

    // 批次号
    private String batchNo;

    // 商户号
    private String merchantNo;

    // 终端号
    private String terminalNo;

    // 凭证号
    private String voucherNo;

    // 参考号
    private String refNo;

    /**
     * Leaves the object fields null and amount at 0 until the setters fill them in.
     */
    public Transaction() {
    }

    /**
     * The two Calendar values and the status come back through Java serialization, so each read is
     * cast to the type writeToParcel wrote at that position; the remaining reads follow the same
     * order as the writes, and inserting a field in only one of the two methods would shift every
     * later value.
     */
    protected Transaction(Parcel in) {
        createdAt = (Calendar) in.readSerializable();
        updatedAt = (Calendar) in.readSerializable();
        transactionStatus = (TransactionStatus) in.readSerializable();
        amount = in.readLong();
        notes = in.readString();
        approvalCode = in.readString();
        cardNo = in.readString();
        batchNo = in.readString();
        merchantNo = in.readString();
        terminalNo = in.readString();
        voucherNo = in.readString();
        refNo = in.readString();
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Timestamps and status go through Java serialization, unlike the primitive and String
        // fields below.
        dest.writeSerializable(createdAt);
        dest.writeSerializable(updatedAt);
        dest.writeSerializable(transactionStatus);
        // The amount is a long with no conversion here; whatever value the setter received is
        // written as is.
        dest.writeLong(amount);
        dest.writeString(notes);
        dest.writeString(approvalCode);
        dest.writeString(cardNo);
        dest.writeString(batchNo);
        dest.writeString(merchantNo);
        dest.writeString(terminalNo);
        dest.writeString(voucherNo);
        dest.writeString(refNo);
    }

    /**
     * Returns the stored Calendar, not a copy, so changing it changes this transaction.
     */
    public Calendar getCreatedAt() {
        return createdAt;
    }

    /**
     * Stores the Calendar reference itself, so later changes the caller makes to that Calendar
     * show through this object.
     */
    public Transaction setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public Transaction setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public Transaction setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
        return this;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Accepts any long, including zero and negative values; nothing is validated.
     */
    public Transaction setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public Transaction setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public Transaction setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
        return this;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Transaction setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public Transaction setBatchNo(String batchNo) {
        this.batchNo = batchNo;
        return this;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public Transaction setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
        return this;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public Transaction setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
        return this;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public Transaction setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
        return this;
    }

    public String getRefNo() {
        return refNo;
    }

    /**
     * refNo is the last field in the Parcel layout; a field added after it must be written after
     * refNo and read after refNo.
     */
    public Transaction setRefNo(String refNo) {
        this.refNo = refNo;
        return this;
    }
}
