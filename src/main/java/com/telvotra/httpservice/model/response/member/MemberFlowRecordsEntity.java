/*
 * Models one entry in a member's funds flow as a Parcelable bean. It holds an amount, creation and
 * update times as Strings, ids for merchant, member, order, shop and user, and int codes such as
 * makeType and tradeType. The int constants at the bottom give names to the codes held in makeType
 * and tradeType, so callers can compare a field against a constant instead of a bare number.
 * writeToParcel and the Parcel constructor share one field order, ending with obtainCredit and
 * mobile. CREATOR connects that constructor to the platform.
 */
package com.telvotra.httpservice.model.response.member;

import android.os.Parcel;
import android.os.Parcelable;

//用户资金流水明细
public class MemberFlowRecordsEntity implements Parcelable {

    //金额
    private int amount;
    /**
     * Kept as a String, as updateTime is, so this class does no date parsing.
     */
    private String createTime;
    //主键ID
    private String flowDetailId;
    //业务来源
    private int makeSource;
    //交易类型:1100收入,1200支出
    private int makeType;
    //用户商户关系ID
    private String merchantMemberId;
    //商户ID
    private String merchantId;
    //订单ID
    private String orderId;
    //订单版本号
    private int orderVersion;
    //交易的商铺ID
    private String shopId;
    //交易类型，3100积分，3200充值
    private int tradeType;
    /**
     * Parcelled between tradeType and userId. Because it is a String next to an int, moving it in
     * only one of the two parcel methods would misalign every later read.
     */
    private String updateTime;
    //用户ID
    private String userId;
    //获取来源
    private String obtainCredit;
    //用户手机号码
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getObtainCredit() {
        return obtainCredit;
    }

    public void setObtainCredit(String obtainCredit) {
        this.obtainCredit = obtainCredit;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    /**
     * Returns the raw code. For an income entry, a caller tests whether getMakeType() equals
     * MAKE_TYPE_INCOME, which is 1100.
     */
    public int getMakeType() {
        return makeType;
    }

    public void setMakeType(int makeType) {
        this.makeType = makeType;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderVersion() {
        return orderVersion;
    }

    public void setOrderVersion(int orderVersion) {
        this.orderVersion = orderVersion;
    }

    /**
     * A String here, while MemberCenterStatistic holds a shop id as a long, so comparing the two
     * needs a conversion.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the raw int. setTradeType does no check, so a value other than TRADE_TYPE_INTEGRAL
     * or TRADE_TYPE_RECHARGE is returned unchanged.
     */
    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because nothing parcelled is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six ints and nine Strings, interleaved in declaration order except for obtainCredit
     * and mobile, which come last. Null Strings survive as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.createTime);
        dest.writeString(this.flowDetailId);
        dest.writeInt(this.makeSource);
        dest.writeInt(this.makeType);
        dest.writeString(this.merchantMemberId);
        dest.writeString(this.merchantId);
        dest.writeString(this.orderId);
        dest.writeInt(this.orderVersion);
        dest.writeString(this.shopId);
        dest.writeInt(this.tradeType);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.obtainCredit);
        dest.writeString(this.mobile);
    }

    /**
     * Leaves every int at 0, including makeType and tradeType, so neither matches any of the
     * constants until it is set.
     */
    public MemberFlowRecordsEntity() {
    }

    /**
     * Reads in the write order. The last read fills mobile, so dropping the obtainCredit read
     * would put the mobile text into obtainCredit and leave mobile unread.
     */
    protected MemberFlowRecordsEntity(Parcel in) {
        this.amount = in.readInt();
        this.createTime = in.readString();
        this.flowDetailId = in.readString();
        this.makeSource = in.readInt();
        this.makeType = in.readInt();
        this.merchantMemberId = in.readString();
        this.merchantId = in.readString();
        this.orderId = in.readString();
        this.orderVersion = in.readInt();
        this.shopId = in.readString();
        this.tradeType = in.readInt();
        this.updateTime = in.readString();
        this.userId = in.readString();
        this.obtainCredit = in.readString();
        this.mobile=in.readString();
    }

    /**
     * Platform hook that runs the Parcel constructor. newArray returns null-filled arrays.
     */
    public static final Parcelable.Creator<MemberFlowRecordsEntity> CREATOR = new Parcelable.Creator<MemberFlowRecordsEntity>() {
        @Override
        public MemberFlowRecordsEntity createFromParcel(Parcel source) {
            return new MemberFlowRecordsEntity(source);
        }

        @Override
        public MemberFlowRecordsEntity[] newArray(int size) {
            return new MemberFlowRecordsEntity[size];
        }
    };

    //交易类型:1100收入,1200支出
    public static final int MAKE_TYPE_INCOME = 1100;
    /**
     * Paired with MAKE_TYPE_INCOME as the two named values for makeType. Both are compile-time
     * constants, so code that compares against them has the number built in.
     */
    public static final int MAKE_TYPE_EXPENDITURE = 1200;

    //交易类型，3100积分，3200充值
    public static final int TRADE_TYPE_INTEGRAL = 3100;
    /**
     * Paired with TRADE_TYPE_INTEGRAL as the named tradeType values. setTradeType accepts any int,
     * so these constants name values without limiting what the field can hold.
     */
    public static final int TRADE_TYPE_RECHARGE = 3200;
}
