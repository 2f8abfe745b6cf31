/*
 * Represents one value of a shop setting. It has a name, a value string and a code, default and
 * fee strings, owner ids, and shopSettingId and settingCode fields that also appear on
 * ShopSettingInfo. It is the element type of ShopSettingInfo's shopSettingValues list and is
 * written into the same Parcel by that class's writeTypedList call. writeToParcel and the Parcel
 * constructor move the eighteen fields in one shared fixed order.
 */
package com.telvotra.httpservice.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopSettingValue implements Parcelable {
    /**
     * The int fields default to 0 and the String fields to null when not supplied, so 0 can mean
     * either a real zero or a missing value.
     */
    private int agentId;
    private String defaultStatus;
    private String feeMode;
    private String feeStatus;
    private int merchantId;
    private int orderNo;
    private int settingCode;
    private int settingValueId;
    private int shopId;
    private int shopSettingId;
    private String snNum;
    private int staffId;
    private int userId;
    private String userType;
    /**
     * The value is held as a String alongside the int valueCode, so any numeric use has to parse
     * it and must handle null.
     */
    private String value;
    private int valueCode;
    private String valueName;
    private String version;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getFeeMode() {
        return feeMode;
    }

    public void setFeeMode(String feeMode) {
        this.feeMode = feeMode;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getSettingCode() {
        return settingCode;
    }

    public void setSettingCode(int settingCode) {
        this.settingCode = settingCode;
    }

    public int getSettingValueId() {
        return settingValueId;
    }

    public void setSettingValueId(int settingValueId) {
        this.settingValueId = settingValueId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getShopSettingId() {
        return shopSettingId;
    }

    public void setShopSettingId(int shopSettingId) {
        this.shopSettingId = shopSettingId;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Returns the raw string as stored, possibly null.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueCode() {
        return valueCode;
    }

    public void setValueCode(int valueCode) {
        this.valueCode = valueCode;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format shared with the Parcel constructor. Values carry no
        // names, so reordering, adding or removing a field in only one of the two methods shifts
        // every later read.
        dest.writeInt(this.agentId);
        dest.writeString(this.defaultStatus);
        dest.writeString(this.feeMode);
        dest.writeString(this.feeStatus);
        dest.writeInt(this.merchantId);
        dest.writeInt(this.orderNo);
        dest.writeInt(this.settingCode);
        dest.writeInt(this.settingValueId);
        dest.writeInt(this.shopId);
        dest.writeInt(this.shopSettingId);
        dest.writeString(this.snNum);
        dest.writeInt(this.staffId);
        dest.writeInt(this.userId);
        dest.writeString(this.userType);
        // writeString accepts null, so an unset value comes back as null.
        dest.writeString(this.value);
        dest.writeInt(this.valueCode);
        dest.writeString(this.valueName);
        dest.writeString(this.version);
    }

    /**
     * Gson and callers building a value by hand start from this constructor with all fields at
     * their defaults.
     */
    public ShopSettingValue() {
    }

    /**
     * Runs once per list element when ShopSettingInfo rebuilds its list. It must consume exactly
     * the eighteen items written, ending at version, so that the next element or the parent's next
     * field starts at the right position.
     */
    protected ShopSettingValue(Parcel in) {
        this.agentId = in.readInt();
        this.defaultStatus = in.readString();
        this.feeMode = in.readString();
        this.feeStatus = in.readString();
        this.merchantId = in.readInt();
        this.orderNo = in.readInt();
        this.settingCode = in.readInt();
        this.settingValueId = in.readInt();
        this.shopId = in.readInt();
        this.shopSettingId = in.readInt();
        this.snNum = in.readString();
        this.staffId = in.readInt();
        this.userId = in.readInt();
        this.userType = in.readString();
        this.value = in.readString();
        this.valueCode = in.readInt();
        this.valueName = in.readString();
        this.version = in.readString();
    }

    /**
     * ShopSettingInfo's Parcel constructor hands this creator to createTypedArrayList to rebuild
     * the value list.
     */
    public static final Creator<ShopSettingValue> CREATOR = new Creator<ShopSettingValue>() {
        @Override
        public ShopSettingValue createFromParcel(Parcel source) {
            return new ShopSettingValue(source);
        }

        @Override
        public ShopSettingValue[] newArray(int size) {
            // Elements start null and are filled by the Parcel code.
            return new ShopSettingValue[size];
        }
    };
}
