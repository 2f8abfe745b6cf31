/*
 * Holds one member's profile and account figures as a plain bean, and lets the data travel between
 * Android components through Parcelable. Getters and setters only read or assign single fields.
 * writeToParcel flattens all thirty fields into a Parcel in a fixed sequence, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in exactly that sequence. The three
 * introducer fields are declared first but travel last, after totalUseCredit, so declaration order
 * is not wire order. A new field needs a write and a read at the same position in both methods.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Any field that no setter has touched keeps its Java default, 0 for numbers and null for strings,
 * and writeToParcel parcels that default as it is.
 */
public class MemberInfo implements Parcelable {

    /**
     * Although declared at the top, this field and the two after it are the last three strings in
     * the parcel layout, after totalUseCredit.
     */
    private String introducerMemberId;

    private String recommendMemberName;

    private String introducerMobile;

    public String getIntroducerMemberId() {
        return introducerMemberId;
    }

    public void setIntroducerMemberId(String introducerMemberId) {
        this.introducerMemberId = introducerMemberId;
    }

    public String getRecommendMemberName() {
        return recommendMemberName;
    }

    public void setRecommendMemberName(String recommendMemberName) {
        this.recommendMemberName = recommendMemberName;
    }

    public String getIntroducerMobile() {
        return introducerMobile;
    }

    public void setIntroducerMobile(String introducerMobile) {
        this.introducerMobile = introducerMobile;
    }

    // 生日
    private String birthDate;
    //出生年月
    private String birthYear;
//    消费次数
    private int costTimes;
    //当前金额
    private int currentAmount;
    //当前积分
    private int currentCredit;
    /**
     * The only double in the class, so it is the one value written with writeDouble and read with
     * readDouble. A double occupies eight bytes where an int takes four, so moving it relative to
     * its int neighbours in just one of the two parcel methods would misalign every later read.
     */
    private double discount;
//    冻结金额
    private int frozenAmount;
//    冻结积分
    private int frozenCredit;
    private int levelCode;
    //会员等级
    private String levelName;
    //会员id
    private long memberId;

    //会员编号
    private String memberNum;
    /**
     * memberId, merchantId, registerDate and totalRechargeAmount are long, while merchantMemberId
     * and sourceShopId are int. The parcel calls follow these widths, so changing a field's type
     * means changing its writeLong or writeInt and its readLong or readInt together.
     */
    private long merchantId;
//   商家会员id
    private int merchantMemberId;

//    电话
    private String mobile;
//    姓名
    private String realName;
//    充值次数
    private int rechargeTimes;
//    注册时间
    private long registerDate;
//    备注信息
    private String remark;
//    性别
    private int sex;
//    所属门店id
    private int sourceShopId;
    //所属门店名字
    private String sourceShopName;

    /**
     * The total and current amounts and credits are int, apart from totalRechargeAmount below,
     * which is long.
     */
    private int totalCostAmount;

    private int totalCostRechargeAmount;
//    积分
    private int totalCredit;

    private long totalRechargeAmount;
    private int totalUseCredit;

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public int getCostTimes() {
        return costTimes;
    }

    public void setCostTimes(int costTimes) {
        this.costTimes = costTimes;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
    }

    public int getCurrentCredit() {
        return currentCredit;
    }

    public void setCurrentCredit(int currentCredit) {
        this.currentCredit = currentCredit;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(int frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public int getFrozenCredit() {
        return frozenCredit;
    }

    public void setFrozenCredit(int frozenCredit) {
        this.frozenCredit = frozenCredit;
    }

    public int getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(int levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public int getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(int merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getRechargeTimes() {
        return rechargeTimes;
    }

    public void setRechargeTimes(int rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSourceShopId() {
        return sourceShopId;
    }

    public void setSourceShopId(int sourceShopId) {
        this.sourceShopId = sourceShopId;
    }

    public String getSourceShopName() {
        return sourceShopName;
    }

    public void setSourceShopName(String sourceShopName) {
        this.sourceShopName = sourceShopName;
    }

    public int getTotalCostAmount() {
        return totalCostAmount;
    }

    public void setTotalCostAmount(int totalCostAmount) {
        this.totalCostAmount = totalCostAmount;
    }

    public int getTotalCostRechargeAmount() {
        return totalCostRechargeAmount;
    }

    public void setTotalCostRechargeAmount(int totalCostRechargeAmount) {
        this.totalCostRechargeAmount = totalCostRechargeAmount;
    }

    public int getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(int totalCredit) {
        this.totalCredit = totalCredit;
    }

    public long getTotalRechargeAmount() {
        return totalRechargeAmount;
    }

    public void setTotalRechargeAmount(long totalRechargeAmount) {
        this.totalRechargeAmount = totalRechargeAmount;
    }

    public int getTotalUseCredit() {
        return totalUseCredit;
    }

    public void setTotalUseCredit(int totalUseCredit) {
        this.totalUseCredit = totalUseCredit;
    }

    /**
     * Leaves every field at its default; afterwards the setters fill the instance, or the Parcel
     * constructor builds one instead.
     */
    public MemberInfo() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
     * never set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each field is written with the Parcel call that matches its
     * Java type, and writeString accepts null, so unset strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must stay identical to the reads in MemberInfo(Parcel). For example, if
        // writeInt(sex) moved ahead of writeString(remark) here alone, the reader would take sex's
        // four bytes as the remark string's length header, and every field after it would be
        // shifted.
        dest.writeString(this.birthDate);
        dest.writeString(this.birthYear);
        dest.writeInt(this.costTimes);
        dest.writeInt(this.currentAmount);
        dest.writeInt(this.currentCredit);
        dest.writeDouble(this.discount);
        dest.writeInt(this.frozenAmount);
        dest.writeInt(this.frozenCredit);
        dest.writeInt(this.levelCode);
        dest.writeString(this.levelName);
        dest.writeLong(this.memberId);
        dest.writeString(this.memberNum);
        dest.writeLong(this.merchantId);
        dest.writeInt(this.merchantMemberId);
        dest.writeString(this.mobile);
        dest.writeString(this.realName);
        dest.writeInt(this.rechargeTimes);
        dest.writeLong(this.registerDate);
        dest.writeString(this.remark);
        dest.writeInt(this.sex);
        dest.writeInt(this.sourceShopId);
        dest.writeString(this.sourceShopName);
        dest.writeInt(this.totalCostAmount);
        dest.writeInt(this.totalCostRechargeAmount);
        dest.writeInt(this.totalCredit);
        dest.writeLong(this.totalRechargeAmount);
        dest.writeInt(this.totalUseCredit);
        // The introducer fields are appended after totalUseCredit, and the constructor reads them
        // at the same trailing position.
        dest.writeString(this.introducerMemberId);
        dest.writeString(this.recommendMemberName);
        dest.writeString(this.introducerMobile);
    }

    /**
     * Parcel keeps no field names, so position alone decides which value lands in which field; the
     * reads mirror writeToParcel one to one. Being protected, this constructor is reached from
     * other packages through CREATOR rather than directly.
     */
    protected MemberInfo(Parcel in) {
        this.birthDate = in.readString();
        this.birthYear = in.readString();
        this.costTimes = in.readInt();
        this.currentAmount = in.readInt();
        this.currentCredit = in.readInt();
        this.discount = in.readDouble();
        this.frozenAmount = in.readInt();
        this.frozenCredit = in.readInt();
        this.levelCode = in.readInt();
        this.levelName = in.readString();
        this.memberId = in.readLong();
        this.memberNum = in.readString();
        this.merchantId = in.readLong();
        this.merchantMemberId = in.readInt();
        this.mobile = in.readString();
        this.realName = in.readString();
        this.rechargeTimes = in.readInt();
        this.registerDate = in.readLong();
        this.remark = in.readString();
        this.sex = in.readInt();
        this.sourceShopId = in.readInt();
        this.sourceShopName = in.readString();
        this.totalCostAmount = in.readInt();
        this.totalCostRechargeAmount = in.readInt();
        this.totalCredit = in.readInt();
        this.totalRechargeAmount = in.readLong();
        this.totalUseCredit = in.readInt();
        this.introducerMemberId = in.readString();
        this.recommendMemberName = in.readString();
        this.introducerMobile = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR when it unmarshals a MemberInfo. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose elements are all null.
     */
    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
