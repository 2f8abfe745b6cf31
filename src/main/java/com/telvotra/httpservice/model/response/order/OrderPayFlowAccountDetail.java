/*
 * Holds the account side of a payment flow: the shop, merchant, cashier and account, the bank card
 * type, the snNum and payInfo strings, and a merchant member id. It can be passed through an
 * Android Parcel. The Parcel constructor reads eight values in the order that writeToParcel writes
 * them, so a new field must be added at the same position in both methods.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付流水的账户信息
 */
public class OrderPayFlowAccountDetail implements Parcelable {
    /**
     * Boxed so it can be null, and written with writeValue for that reason.
     */
    private Long shopId;
    private String merchantId;
    private String cashierId;
    private String account;
    /**
     * A primitive int written with writeInt. It is 0 when never set, so 0 cannot be told apart
     * from an absent value.
     */
    private int bankCardType;
    private String snNum;
    private String payInfo;
    /**
     * A String here, while MemberConsumeFlowEntity and MerchantLabel keep merchantMemberId as a
     * Long, so moving the value between them needs parsing or formatting.
     */
    private String merchantMemberId;

    public OrderPayFlowAccountDetail() {
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(int bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(String merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only shopId uses writeValue. The strings use writeString, which also carries null, and
        // bankCardType uses writeInt.
        dest.writeValue(this.shopId);
        dest.writeString(this.merchantId);
        dest.writeString(this.cashierId);
        dest.writeString(this.account);
        dest.writeInt(this.bankCardType);
        dest.writeString(this.snNum);
        dest.writeString(this.payInfo);
        dest.writeString(this.merchantMemberId);
    }

    protected OrderPayFlowAccountDetail(Parcel in) {
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        this.merchantId = in.readString();
        this.cashierId = in.readString();
        this.account = in.readString();
        // This readInt must line up with the writeInt in the fifth slot of writeToParcel.
        this.bankCardType = in.readInt();
        this.snNum = in.readString();
        this.payInfo = in.readString();
        this.merchantMemberId = in.readString();
    }

    public static final Creator<OrderPayFlowAccountDetail> CREATOR = new Creator<OrderPayFlowAccountDetail>() {
        @Override
        public OrderPayFlowAccountDetail createFromParcel(Parcel source) {
            return new OrderPayFlowAccountDetail(source);
        }

        @Override
        public OrderPayFlowAccountDetail[] newArray(int size) {
            return new OrderPayFlowAccountDetail[size];
        }
    };
}
