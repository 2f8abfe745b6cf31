/*
 * Holds one member's account figures at a merchant as a plain bean that Android can pass between
 * components through a Parcel. The getters and setters only store and return fields and check
 * nothing, so negative or inconsistent counts pass through unchanged. writeToParcel and the Parcel
 * constructor work as a pair: they must list the fields in the same order and with the same types.
 * CREATOR is the entry point the platform calls to run that constructor when it unpacks a Parcel.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

//用户账户信息
public class MemberAccountEntity implements Parcelable {
   //账户ID
    private String accountId;
    //消费次数
    private int costTimes;
    //用户商户关系ID
    private String merchantMemberId;
    //商户ID
    private String merchantId;
    //累计充值次数
    private int rechargeTimes;
    //剩余储值金额
    private int surplusAmount;
    //账户剩余积分
    private int surplusCredit;
    //累计消费金额
    private int totalCostAmount;
    //累计获取积分
    private int totalCredit;
    //累计使用积分
    private int totalUseCredit;
    /**
     * Has no description among the fields. It is parcelled last, after totalUseCredit, both when
     * writing and when reading.
     */
    private int currentAmount;

    public int getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
    }
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCostTimes() {
        return costTimes;
    }

    public void setCostTimes(int costTimes) {
        this.costTimes = costTimes;
    }

    public String getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(String merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getRechargeTimes() {
        return rechargeTimes;
    }

    public void setRechargeTimes(int rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    public int getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(int surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public int getSurplusCredit() {
        return surplusCredit;
    }

    public void setSurplusCredit(int surplusCredit) {
        this.surplusCredit = surplusCredit;
    }

    public int getTotalCostAmount() {
        return totalCostAmount;
    }

    public void setTotalCostAmount(int totalCostAmount) {
        this.totalCostAmount = totalCostAmount;
    }

    public int getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(int totalCredit) {
        this.totalCredit = totalCredit;
    }

    public int getTotalUseCredit() {
        return totalUseCredit;
    }

    public void setTotalUseCredit(int totalUseCredit) {
        this.totalUseCredit = totalUseCredit;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three String fields and the eight int fields in one fixed order. A null String is
     * written as null, and Parcel reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeInt(this.costTimes);
        dest.writeString(this.merchantMemberId);
        dest.writeString(this.merchantId);
        dest.writeInt(this.rechargeTimes);
        dest.writeInt(this.surplusAmount);
        dest.writeInt(this.surplusCredit);
        dest.writeInt(this.totalCostAmount);
        dest.writeInt(this.totalCredit);
        dest.writeInt(this.totalUseCredit);
        dest.writeInt(this.currentAmount);
    }

    /**
     * Leaves each String null and each int 0 until a setter assigns it.
     */
    public MemberAccountEntity() {
    }

    /**
     * Reads the fields back in exactly the order they were written. Swapping two reads, such as
     * merchantMemberId and merchantId, would silently exchange their values. Moving an int read
     * before a String read would misalign every field after it.
     */
    protected MemberAccountEntity(Parcel in) {
        this.accountId = in.readString();
        this.costTimes = in.readInt();
        this.merchantMemberId = in.readString();
        this.merchantId = in.readString();
        this.rechargeTimes = in.readInt();
        this.surplusAmount = in.readInt();
        this.surplusCredit = in.readInt();
        this.totalCostAmount = in.readInt();
        this.totalCredit = in.readInt();
        this.totalUseCredit = in.readInt();
        this.currentAmount=in.readInt();
    }

    /**
     * Lets the platform rebuild instances and typed arrays. newArray only allocates, so each slot
     * of the returned array starts as null.
     */
    public static final Parcelable.Creator<MemberAccountEntity> CREATOR = new Parcelable.Creator<MemberAccountEntity>() {
        @Override
        public MemberAccountEntity createFromParcel(Parcel source) {
            return new MemberAccountEntity(source);
        }

        @Override
        public MemberAccountEntity[] newArray(int size) {
            return new MemberAccountEntity[size];
        }
    };
}
