/*
 * Carries a member's login result as public fields that callers read and assign directly, with no
 * getters or setters, and passes it between Android components as a Parcelable. writeToParcel
 * writes every data field and then the emptyData flag as a single byte. MemberLoginInfo(Parcel),
 * reached through CREATOR, reads them back in that same order. The only public constructor takes
 * the emptyData flag, so every instance built in code starts with that flag set and all other
 * fields at their defaults.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberLoginInfo implements Parcelable{

    public int age;

    public String birthday;
    //出生年月
    public String birthYear;

    /**
     * discount is a float written with writeFloat, whereas levelDiscount further down is an int
     * and currentAmount is a long. Each goes through a different Parcel call, so retyping any of
     * them means editing both parcel methods.
     */
    public float discount;
    //邮箱
    public String emailAdd;

    public String idCard;
    //推荐人电话
    public String introducerMobile;
    //推荐人id
    public int introducerUserId;

    public String levelName;

    //账号
    public String loginAccount;
    //会员id
    public int memberId;

    public String memberNum;
    public int merchantId;
//   商家会员id
    public int merchantMemberId;

//    电话
    public String mobile;
    //昵称
    public String nickName;
    //密码
    public String password;
    //姓名
    public String realName;
    //备注
    public String remark;
//    性别
    public int sex;
//    所属门店id
    public int sourceShopId;
    //所属门店名字
    public String sourceShopName;
    //登录来源标记
    public int sourceType;
    public String waiterName;
    //服务员id
    public int saiterUserId;
    //折扣
    public int levelDiscount;
    //当前余额
    public long currentAmount;
    //当前角色
    public String memberRoleEnum;

    public String tenderMemberId;

    /**
     * Parcelled as one byte, 1 for true and 0 for false. Both constructors assign it, so the false
     * initializer is overwritten in each case.
     */
    public boolean emptyData = false;

    /**
     * Sets only emptyData; every other field stays at 0, 0.0f or null until it is assigned
     * directly.
     */
    public MemberLoginInfo(boolean emptyData){
        this.emptyData = emptyData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The write sequence must match MemberLoginInfo(Parcel) field
     * for field, since the reader relies on position alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.birthYear);
        dest.writeFloat(this.discount);
        dest.writeString(this.emailAdd);
        dest.writeString(this.idCard);
        dest.writeString(this.introducerMobile);
        dest.writeInt(this.introducerUserId);
        dest.writeString(this.levelName);
        dest.writeString(this.loginAccount);
        dest.writeInt(this.memberId);
        dest.writeString(this.memberNum);
        dest.writeInt(this.merchantId);
        dest.writeInt(this.merchantMemberId);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.password);
        dest.writeString(this.realName);
        dest.writeString(this.remark);
        dest.writeInt(this.sex);
        dest.writeInt(this.sourceShopId);
        dest.writeString(this.sourceShopName);
        dest.writeInt(this.sourceType);
        dest.writeString(this.waiterName);
        dest.writeInt(this.saiterUserId);
        dest.writeInt(this.levelDiscount);
        dest.writeLong(this.currentAmount);
        dest.writeString(this.memberRoleEnum);
        dest.writeString(this.tenderMemberId);
        // The boolean goes out as a byte and is written last, so it is also the last value the
        // constructor reads.
        dest.writeByte(this.emptyData ? (byte) 1 : (byte) 0);
    }



    protected MemberLoginInfo(Parcel in) {
        this.age = in.readInt();
        this.birthday = in.readString();
        this.birthYear = in.readString();
        this.discount = in.readFloat();
        this.emailAdd = in.readString();
        this.idCard = in.readString();
        this.introducerMobile = in.readString();
        this.introducerUserId = in.readInt();
        this.levelName = in.readString();
        this.loginAccount = in.readString();
        this.memberId = in.readInt();
        this.memberNum = in.readString();
        this.merchantId = in.readInt();
        this.merchantMemberId = in.readInt();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.password = in.readString();
        this.realName = in.readString();
        this.remark = in.readString();
        this.sex = in.readInt();
        this.sourceShopId = in.readInt();
        this.sourceShopName = in.readString();
        this.sourceType = in.readInt();
        this.waiterName = in.readString();
        this.saiterUserId = in.readInt();
        this.levelDiscount = in.readInt();
        this.currentAmount = in.readLong();
        this.memberRoleEnum = in.readString();
        this.tenderMemberId = in.readString();
        // Any nonzero byte decodes as true, so the 1 written for true restores true and the 0
        // written for false restores false.
        this.emptyData = in.readByte() != 0;
    }

    /**
     * Parcel uses this static CREATOR to rebuild instances, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<MemberLoginInfo> CREATOR = new Creator<MemberLoginInfo>() {
        @Override
        public MemberLoginInfo createFromParcel(Parcel source) {
            return new MemberLoginInfo(source);
        }

        @Override
        public MemberLoginInfo[] newArray(int size) {
            return new MemberLoginInfo[size];
        }
    };
}
