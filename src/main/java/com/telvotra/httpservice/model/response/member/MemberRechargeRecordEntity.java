/*
 * Represents one recharge record as a bean and makes it Parcelable so it can pass between Android
 * components. Primitive and String fields use the typed Parcel calls. The boxed fields orderId,
 * updateTime and userId use writeValue and readValue, which tag each value with its type and carry
 * null through. writeToParcel and the protected Parcel constructor, exposed through CREATOR and
 * getCREATOR, must list the fields in the same order. realName is declared last and is also
 * written and read last.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberRechargeRecordEntity implements Parcelable {

    private long amount;
    private String createTime;
    private String flowDetailId;
    private int makeSource;
    private int makeType;
    /**
     * merchantId, merchantMemberId and shopId are Strings here, unlike the numeric ids in the
     * other member classes, so they go through writeString and can be null.
     */
    private String merchantId;
    private String merchantMemberId;
    private String mobile;
    private int obtainCredit;
    /**
     * Boxed, so it may be null. writeValue and readValue preserve that null, while passing a null
     * Integer to writeInt would throw NullPointerException on unboxing.
     */
    private Integer orderId;
    private int orderVersion;
    private String shopId;
    private int tradeType;
    /**
     * Also boxed and parcelled with writeValue, so getUpdateTime may return null, and a caller
     * unboxing it into a long has to check for null first.
     */
    private Long updateTime;
    private Integer userId;
    private String version;
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Leaves primitives at 0 and all object fields, including the three boxed ones, null.
     */
    public MemberRechargeRecordEntity() {

    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFlowDetailId() {
        return flowDetailId;
    }

    public void setFlowDetailId(String flowDetailId) {
        this.flowDetailId = flowDetailId;
    }

    public int getMakeSource() {
        return makeSource;
    }

    public void setMakeSource(int makeSource) {
        this.makeSource = makeSource;
    }

    public int getMakeType() {
        return makeType;
    }

    public void setMakeType(int makeType) {
        this.makeType = makeType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(String merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getObtainCredit() {
        return obtainCredit;
    }

    public void setObtainCredit(int obtainCredit) {
        this.obtainCredit = obtainCredit;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public int getOrderVersion() {
        return orderVersion;
    }

    public void setOrderVersion(int orderVersion) {
        this.orderVersion = orderVersion;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the same static CREATOR instance declared at the end of the class.
     */
    public static Parcelable.Creator<MemberRechargeRecordEntity> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The order here must mirror
     * MemberRechargeRecordEntity(Parcel), with realName last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.amount);
        dest.writeString(this.createTime);
        dest.writeString(this.flowDetailId);
        dest.writeInt(this.makeSource);
        dest.writeInt(this.makeType);
        dest.writeString(this.merchantId);
        dest.writeString(this.merchantMemberId);
        dest.writeString(this.mobile);
        dest.writeInt(this.obtainCredit);
        // writeValue writes a type tag followed by the value, or only a null tag, so this slot has
        // a different layout from writeInt and must be read back with readValue.
        dest.writeValue(this.orderId);
        dest.writeInt(this.orderVersion);
        dest.writeString(this.shopId);
        dest.writeInt(this.tradeType);
        dest.writeValue(this.updateTime);
        dest.writeValue(this.userId);
        dest.writeString(this.version);
        dest.writeString(this.realName);
    }

    protected MemberRechargeRecordEntity(Parcel in) {
        this.amount = in.readLong();
        this.createTime = in.readString();
        this.flowDetailId = in.readString();
        this.makeSource = in.readInt();
        this.makeType = in.readInt();
        this.merchantId = in.readString();
        this.merchantMemberId = in.readString();
        this.mobile = in.readString();
        this.obtainCredit = in.readInt();
        // The cast holds because this slot was written from an Integer field, so readValue returns
        // an Integer or null.
        this.orderId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderVersion = in.readInt();
        this.shopId = in.readString();
        this.tradeType = in.readInt();
        // Same pattern for the Long slot. The casts must follow the boxed types used in
        // writeToParcel, or a ClassCastException results.
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.version = in.readString();
        this.realName = in.readString();
    }

    /**
     * Parcel uses this CREATOR to unmarshal records. newArray returns a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<MemberRechargeRecordEntity> CREATOR = new Parcelable.Creator<MemberRechargeRecordEntity>() {
        @Override
        public MemberRechargeRecordEntity createFromParcel(Parcel source) {
            return new MemberRechargeRecordEntity(source);
        }

        @Override
        public MemberRechargeRecordEntity[] newArray(int size) {
            return new MemberRechargeRecordEntity[size];
        }
    };
}
