/*
 * Carries member statistics for one shop as a Parcelable bean: nine int counters and amounts, plus
 * the shop's long id and its name. Callers fill the fields through setters. writeToParcel flattens
 * the fields in declaration order, and the Parcel constructor reads them back in that same order,
 * so the two lists must change together. CREATOR is what the platform calls to turn a Parcel back
 * into an instance, or to allocate an array of them.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberCenterStatistic implements Parcelable {
    private int memberActiveNum;
    private int memberAmount;
    /**
     * Stored as an int like the other counters, so this bean cannot hold a fractional part.
     */
    private int memberAmountRate;
    private int memberBenefitAmount;
    private int memberConsumeNum;
    private int memberIncreaseNum;
    private int memberRefundAmount;
    private int memberRefundNum;
    private int memberTotalNum;
    /**
     * A long, unlike the int fields, so it must use writeLong and readLong rather than writeInt
     * and readInt.
     */
    private long shopId;
    private String shopName;

    public int getMemberActiveNum() {
        return memberActiveNum;
    }

    public void setMemberActiveNum(int memberActiveNum) {
        this.memberActiveNum = memberActiveNum;
    }

    public int getMemberAmount() {
        return memberAmount;
    }

    public void setMemberAmount(int memberAmount) {
        this.memberAmount = memberAmount;
    }

    public int getMemberAmountRate() {
        return memberAmountRate;
    }

    public void setMemberAmountRate(int memberAmountRate) {
        this.memberAmountRate = memberAmountRate;
    }

    public int getMemberBenefitAmount() {
        return memberBenefitAmount;
    }

    public void setMemberBenefitAmount(int memberBenefitAmount) {
        this.memberBenefitAmount = memberBenefitAmount;
    }

    public int getMemberConsumeNum() {
        return memberConsumeNum;
    }

    public void setMemberConsumeNum(int memberConsumeNum) {
        this.memberConsumeNum = memberConsumeNum;
    }

    public int getMemberIncreaseNum() {
        return memberIncreaseNum;
    }

    public void setMemberIncreaseNum(int memberIncreaseNum) {
        this.memberIncreaseNum = memberIncreaseNum;
    }

    public int getMemberRefundAmount() {
        return memberRefundAmount;
    }

    public void setMemberRefundAmount(int memberRefundAmount) {
        this.memberRefundAmount = memberRefundAmount;
    }

    public int getMemberRefundNum() {
        return memberRefundNum;
    }

    public void setMemberRefundNum(int memberRefundNum) {
        this.memberRefundNum = memberRefundNum;
    }

    public int getMemberTotalNum() {
        return memberTotalNum;
    }

    public void setMemberTotalNum(int memberTotalNum) {
        this.memberTotalNum = memberTotalNum;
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

    /**
     * Returns 0 since nothing parcelled here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine ints, then the long shopId, then the String shopName. shopName may be null
     * and still comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.memberActiveNum);
        dest.writeInt(this.memberAmount);
        dest.writeInt(this.memberAmountRate);
        dest.writeInt(this.memberBenefitAmount);
        dest.writeInt(this.memberConsumeNum);
        dest.writeInt(this.memberIncreaseNum);
        dest.writeInt(this.memberRefundAmount);
        dest.writeInt(this.memberRefundNum);
        dest.writeInt(this.memberTotalNum);
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
    }

    /**
     * Leaves the counters at 0, shopId at 0 and shopName null until setters fill them.
     */
    public MemberCenterStatistic() {
    }

    /**
     * Mirrors writeToParcel step for step. Reading shopId with readInt would take only four of the
     * eight bytes written by writeLong, and shopName would then be read from the wrong offset.
     */
    protected MemberCenterStatistic(Parcel in) {
        this.memberActiveNum = in.readInt();
        this.memberAmount = in.readInt();
        this.memberAmountRate = in.readInt();
        this.memberBenefitAmount = in.readInt();
        this.memberConsumeNum = in.readInt();
        this.memberIncreaseNum = in.readInt();
        this.memberRefundAmount = in.readInt();
        this.memberRefundNum = in.readInt();
        this.memberTotalNum = in.readInt();
        this.shopId = in.readLong();
        this.shopName = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR. newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<MemberCenterStatistic> CREATOR = new Parcelable.Creator<MemberCenterStatistic>() {
        @Override
        public MemberCenterStatistic createFromParcel(Parcel source) {
            return new MemberCenterStatistic(source);
        }

        @Override
        public MemberCenterStatistic[] newArray(int size) {
            return new MemberCenterStatistic[size];
        }
    };
}
