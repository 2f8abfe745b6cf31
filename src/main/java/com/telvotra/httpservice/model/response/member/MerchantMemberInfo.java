/*
 * Carries one merchant member's profile as returned by the HTTP service and lets it pass between
 * Android components through a Parcel. Plain getters and setters hold the state. writeToParcel
 * flattens all 28 fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Any field that is added or moved must change in both places
 * at the same position, or every later read picks up the wrong data.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantMemberInfo implements Parcelable {

    private int age;
    private String birthDate;
    private String birthYear;
    private double discount;
    private String emailAdd;
    private String idCard;
    private long introducerMemberId;
    private String introducerMobile;
    /**
     * levelCode is the only boxed field, so unlike the int and long fields it can be null, meaning
     * no level was supplied. This is why the Parcel methods handle it with writeValue and
     * readValue rather than writeInt and readInt.
     */
    private Integer levelCode;
    private String levelName;
    private String loginAccount;
    private String memberDiscountTypeEnum;
    private long memberId;
    private String memberNum;
    private long merchantId;
    private long merchantMemberId;
    private String mobile;
    private String nickName;
    private String password;
    private String realName;
    private String registerDate;
    private String remark;
    private int sex;
    private int sourceShopId;
    private String sourceShopName;
    private int sourceType;
    private String waiterName;
    private int waiterUserId;

    /**
     * sourceType is a plain int and nothing in this class restricts it to these two values. A
     * member built with the no-arg constructor has sourceType 0, which matches neither of them.
     */
    public static final int SOURCE_TYPE_WAITER_REGISTER = 21100;//员工注册
    public static final int SOURCE_TYPE_USER_REGISTER = 21200;//用户注册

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

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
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

    public long getIntroducerMemberId() {
        return introducerMemberId;
    }

    public void setIntroducerMemberId(long introducerMemberId) {
        this.introducerMemberId = introducerMemberId;
    }

    public String getIntroducerMobile() {
        return introducerMobile;
    }

    public void setIntroducerMobile(String introducerMobile) {
        this.introducerMobile = introducerMobile;
    }

    public Integer getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(Integer levelCode) {
        this.levelCode = levelCode;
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

    public String getMemberDiscountTypeEnum() {
        return memberDiscountTypeEnum;
    }

    public void setMemberDiscountTypeEnum(String memberDiscountTypeEnum) {
        this.memberDiscountTypeEnum = memberDiscountTypeEnum;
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

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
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

    public int getWaiterUserId() {
        return waiterUserId;
    }

    public void setWaiterUserId(int waiterUserId) {
        this.waiterUserId = waiterUserId;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so no special marshalling flag
     * needs to be reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes here is the wire format and flags is not consulted. String fields go
     * through writeString, which accepts null and reads back as null. The primitive fields cannot
     * be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeString(this.birthDate);
        dest.writeString(this.birthYear);
        dest.writeDouble(this.discount);
        dest.writeString(this.emailAdd);
        dest.writeString(this.idCard);
        dest.writeLong(this.introducerMemberId);
        dest.writeString(this.introducerMobile);
        // writeValue writes a type tag ahead of the number, so a null levelCode survives the round
        // trip. Passing it to writeInt would auto-unbox it and throw NullPointerException on null.
        dest.writeValue(this.levelCode);
        dest.writeString(this.levelName);
        dest.writeString(this.loginAccount);
        dest.writeString(this.memberDiscountTypeEnum);
        dest.writeLong(this.memberId);
        dest.writeString(this.memberNum);
        dest.writeLong(this.merchantId);
        dest.writeLong(this.merchantMemberId);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.password);
        dest.writeString(this.realName);
        dest.writeString(this.registerDate);
        dest.writeString(this.remark);
        dest.writeInt(this.sex);
        dest.writeInt(this.sourceShopId);
        dest.writeString(this.sourceShopName);
        dest.writeInt(this.sourceType);
        dest.writeString(this.waiterName);
        dest.writeInt(this.waiterUserId);
    }

    /**
     * Leaves every numeric field at 0, every string and levelCode at null, and the list of values
     * to be filled in through the setters.
     */
    public MerchantMemberInfo() {
    }

    /**
     * Reads must mirror writeToParcel exactly. For example, if memberId and merchantId were
     * swapped here, both are longs, so the two ids would silently trade places. Swapping a string
     * with a long would instead misalign every field after it.
     */
    protected MerchantMemberInfo(Parcel in) {
        this.age = in.readInt();
        this.birthDate = in.readString();
        this.birthYear = in.readString();
        this.discount = in.readDouble();
        this.emailAdd = in.readString();
        this.idCard = in.readString();
        this.introducerMemberId = in.readLong();
        this.introducerMobile = in.readString();
        // readValue returns either a boxed Integer or null, which the cast then passes through
        // unchanged. Integer's class loader is the one used to resolve the tagged value.
        this.levelCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.levelName = in.readString();
        this.loginAccount = in.readString();
        this.memberDiscountTypeEnum = in.readString();
        this.memberId = in.readLong();
        this.memberNum = in.readString();
        this.merchantId = in.readLong();
        this.merchantMemberId = in.readLong();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.password = in.readString();
        this.realName = in.readString();
        this.registerDate = in.readString();
        this.remark = in.readString();
        this.sex = in.readInt();
        this.sourceShopId = in.readInt();
        this.sourceShopName = in.readString();
        this.sourceType = in.readInt();
        this.waiterName = in.readString();
        this.waiterUserId = in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this public static field by name to rebuild
     * instances. createFromParcel delegates to the protected constructor, and newArray supplies
     * correctly typed arrays when a Parcel holds an array of members.
     */
    public static final Creator<MerchantMemberInfo> CREATOR = new Creator<MerchantMemberInfo>() {
        @Override
        public MerchantMemberInfo createFromParcel(Parcel source) {
            return new MerchantMemberInfo(source);
        }

        @Override
        public MerchantMemberInfo[] newArray(int size) {
            return new MerchantMemberInfo[size];
        }
    };
}
