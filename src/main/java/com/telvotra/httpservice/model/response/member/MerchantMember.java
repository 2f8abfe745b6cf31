/*
 * Models a merchant's member record, with contact, identity, login and level data, as a bean that
 * implements Parcelable. Getters and setters touch single fields. writeToParcel serializes the
 * twenty-three fields in a fixed sequence, and the protected Parcel constructor, invoked by
 * CREATOR, restores them in that sequence. remark is declared last and is also written and read
 * last, after waiterName. Unlike MemberInfo, merchantMemberId and sourceShopId are long here, so
 * copying them into MemberInfo's int fields needs a narrowing cast.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家会员
 */

public class MerchantMember implements Parcelable {

    /**
     * The declaration order below matches the parcel order, except that the remark field, which
     * appears last after its accessors, is also parcelled last.
     */
    private int age;
    private String birthDate;
    private String birthYear;
    private String emailAdd;
    private String idCard;
    private String introducerMobile;
    private int introducerUserId;
    /**
     * Stored as a double and parcelled with writeDouble, while MemberLoginInfo keeps levelDiscount
     * as an int. Copying a value like 9.5 into that int with a cast would truncate it to 9.
     */
    private double levelDiscount;
    private String levelName;
    private String loginAccount;
    /**
     * memberId, merchantId and merchantMemberId are all long and go through writeLong and
     * readLong.
     */
    private long memberId;
    private String memberNum;
    private long merchantId;
//   商家会员id
    private long merchantMemberId;

//    电话
    private String mobile;
    //昵称
    private String nickName;
    //密码
    private String password;
    //姓名
    private String realName;
//    性别
    private int sex;
//    所属门店id
    private long sourceShopId;
    //来源类型
    private int sourceType;

    /**
     * waiterName and remark are the two trailing strings of the parcel layout.
     */
    private String waiterName;

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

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

    public String getEmailAdd() {
        return emailAdd;
    }

    public void setEmailAdd(String emailAdd) {
        this.emailAdd = emailAdd;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIntroducerMobile() {
        return introducerMobile;
    }

    public void setIntroducerMobile(String introducerMobile) {
        this.introducerMobile = introducerMobile;
    }

    public int getIntroducerUserId() {
        return introducerUserId;
    }

    public void setIntroducerUserId(int introducerUserId) {
        this.introducerUserId = introducerUserId;
    }

    public double getLevelDiscount() {
        return levelDiscount;
    }

    public void setLevelDiscount(double levelDiscount) {
        this.levelDiscount = levelDiscount;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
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

    public long getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(long merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getSourceShopId() {
        return sourceShopId;
    }

    public void setSourceShopId(long sourceShopId) {
        this.sourceShopId = sourceShopId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getWaiterName() {
        return waiterName;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }

    /**
     * Leaves numeric fields at 0 and string fields null; writeToParcel parcels these defaults if
     * no setter runs.
     */
    public MerchantMember() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each write has a read at the same position in
     * MerchantMember(Parcel), and writeString accepts null strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeString(this.birthDate);
        dest.writeString(this.birthYear);
        dest.writeString(this.emailAdd);
        dest.writeString(this.idCard);
        dest.writeString(this.introducerMobile);
        dest.writeInt(this.introducerUserId);
        dest.writeDouble(this.levelDiscount);
        dest.writeString(this.levelName);
        dest.writeString(this.loginAccount);
        dest.writeLong(this.memberId);
        dest.writeString(this.memberNum);
        dest.writeLong(this.merchantId);
        dest.writeLong(this.merchantMemberId);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.password);
        dest.writeString(this.realName);
        dest.writeInt(this.sex);
        // sourceShopId is a long between two ints. Reading it with readInt would consume only four
        // of its eight bytes and shift sourceType and every field after it.
        dest.writeLong(this.sourceShopId);
        dest.writeInt(this.sourceType);
        dest.writeString(this.waiterName);
        dest.writeString(this.remark);
    }

    /**
     * Reads fields strictly in writeToParcel's order. Being protected, it is reached from other
     * packages through CREATOR.
     */
    protected MerchantMember(Parcel in) {
        this.age = in.readInt();
        this.birthDate = in.readString();
        this.birthYear = in.readString();
        this.emailAdd = in.readString();
        this.idCard = in.readString();
        this.introducerMobile = in.readString();
        this.introducerUserId = in.readInt();
        this.levelDiscount = in.readDouble();
        this.levelName = in.readString();
        this.loginAccount = in.readString();
        this.memberId = in.readLong();
        this.memberNum = in.readString();
        this.merchantId = in.readLong();
        this.merchantMemberId = in.readLong();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.password = in.readString();
        this.realName = in.readString();
        this.sex = in.readInt();
        this.sourceShopId = in.readLong();
        this.sourceType = in.readInt();
        this.waiterName = in.readString();
        this.remark = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR to rebuild a MerchantMember. newArray returns an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<MerchantMember> CREATOR = new Parcelable.Creator<MerchantMember>() {
        @Override
        public MerchantMember createFromParcel(Parcel source) {
            return new MerchantMember(source);
        }

        @Override
        public MerchantMember[] newArray(int size) {
            return new MerchantMember[size];
        }
    };
}
