/*
 * Represents one shop setting entry: agent, merchant, shop, staff and user ids, status and type
 * strings, order and template numbers, a name and tips, and its list of ShopSettingValue entries.
 * Instances sit in ShopConfig's four setting lists and travel with it through Parcels. This class
 * writes twenty scalar fields in order and then writes the value list with writeTypedList. A copy
 * constructor duplicates an entry field by field, and toString lists every field.
 */
package com.telvotra.httpservice.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopSettingInfo implements Parcelable {
    /**
     * The int fields start at 0 and the String fields at null when not supplied, so a real 0 looks
     * the same as an absent value.
     */
    private int agentId;
    private String bizType;
    private int merchantId;
    private String multiSelectStatus;
    private int mutexGroup;
    private String openStatus;
    private int orderNo;
    private int settingCode;
    private String settingName;
    private int settingTemplateId;
    private int shopId;
    private int shopSettingId;
    private String snNum;
    private int staffId;
    private String tips;
    private String type;
    private String usedType;
    private int userId;
    private String userType;
    private String version;
    /**
     * Each value is nested into the same Parcel by writeTypedList and rebuilt through
     * ShopSettingValue.CREATOR.
     */
    private List<ShopSettingValue> shopSettingValues;

    /**
     * This is a shallow copy. Ints and immutable Strings are copied, but shopSettingValues keeps
     * the same list object as the source, so adding, removing or editing values through either
     * instance affects both. A null argument throws NullPointerException at the first getter call.
     */
    public ShopSettingInfo(ShopSettingInfo mShopSettingInfo) {
        this.agentId = mShopSettingInfo.getAgentId();
        this.bizType = mShopSettingInfo.getBizType();
        this.merchantId = mShopSettingInfo.getMerchantId();
        this.multiSelectStatus = mShopSettingInfo.getMultiSelectStatus();
        this.mutexGroup = mShopSettingInfo.getMutexGroup();
        this.openStatus = mShopSettingInfo.getOpenStatus();
        this.orderNo = mShopSettingInfo.getOrderNo();
        this.settingCode = mShopSettingInfo.getSettingCode();
        this.settingName = mShopSettingInfo.getSettingName();
        this.settingTemplateId = mShopSettingInfo.getSettingTemplateId();
        this.shopId = mShopSettingInfo.getShopId();
        this.shopSettingId = mShopSettingInfo.getShopSettingId();
        this.snNum = mShopSettingInfo.getSnNum();
        this.staffId = mShopSettingInfo.getStaffId();
        this.tips = mShopSettingInfo.getTips();
        this.type = mShopSettingInfo.getType();
        this.usedType = mShopSettingInfo.getUsedType();
        this.userId = mShopSettingInfo.getUserId();
        this.userType = mShopSettingInfo.getUserType();
        this.version = mShopSettingInfo.getVersion();
        this.shopSettingValues = mShopSettingInfo.getShopSettingValues();


    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMultiSelectStatus() {
        return multiSelectStatus;
    }

    public void setMultiSelectStatus(String multiSelectStatus) {
        this.multiSelectStatus = multiSelectStatus;
    }

    public int getMutexGroup() {
        return mutexGroup;
    }

    public void setMutexGroup(int mutexGroup) {
        this.mutexGroup = mutexGroup;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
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

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public int getSettingTemplateId() {
        return settingTemplateId;
    }

    public void setSettingTemplateId(int settingTemplateId) {
        this.settingTemplateId = settingTemplateId;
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsedType() {
        return usedType;
    }

    public void setUsedType(String usedType) {
        this.usedType = usedType;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the held list itself, so callers share it with this object and with any copy made by
     * the copy constructor; it may be null.
     */
    public List<ShopSettingValue> getShopSettingValues() {
        return shopSettingValues;
    }

    public void setShopSettingValues(List<ShopSettingValue> shopSettingValues) {
        this.shopSettingValues = shopSettingValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Ints and Strings carry no field names, so the Parcel
        // constructor must read the same twenty-one items in the same sequence; one shifted read
        // misassigns every later field and the fields of any entries that follow.
        dest.writeInt(this.agentId);
        dest.writeString(this.bizType);
        dest.writeInt(this.merchantId);
        dest.writeString(this.multiSelectStatus);
        dest.writeInt(this.mutexGroup);
        dest.writeString(this.openStatus);
        dest.writeInt(this.orderNo);
        dest.writeInt(this.settingCode);
        dest.writeString(this.settingName);
        dest.writeInt(this.settingTemplateId);
        dest.writeInt(this.shopId);
        dest.writeInt(this.shopSettingId);
        dest.writeString(this.snNum);
        dest.writeInt(this.staffId);
        dest.writeString(this.tips);
        dest.writeString(this.type);
        dest.writeString(this.usedType);
        dest.writeInt(this.userId);
        dest.writeString(this.userType);
        dest.writeString(this.version);
        // The list goes last. writeTypedList writes -1 for a null list; otherwise it writes a
        // count and then each value's own writeToParcel output. A null element is marked and comes
        // back as null.
        dest.writeTypedList(this.shopSettingValues);
    }

    /**
     * Gson and callers building an entry by hand start from this constructor with all fields at
     * their defaults.
     */
    public ShopSettingInfo() {
    }

    /**
     * This constructor is reached through CREATOR, including when ShopConfig rebuilds its four
     * setting lists with createTypedArrayList.
     */
    protected ShopSettingInfo(Parcel in) {
        this.agentId = in.readInt();
        this.bizType = in.readString();
        this.merchantId = in.readInt();
        this.multiSelectStatus = in.readString();
        this.mutexGroup = in.readInt();
        this.openStatus = in.readString();
        this.orderNo = in.readInt();
        this.settingCode = in.readInt();
        this.settingName = in.readString();
        this.settingTemplateId = in.readInt();
        this.shopId = in.readInt();
        this.shopSettingId = in.readInt();
        this.snNum = in.readString();
        this.staffId = in.readInt();
        this.tips = in.readString();
        this.type = in.readString();
        this.usedType = in.readString();
        this.userId = in.readInt();
        this.userType = in.readString();
        this.version = in.readString();
        // The list is rebuilt with ShopSettingValue.CREATOR; a list written as null comes back
        // null, not empty.
        this.shopSettingValues = in.createTypedArrayList(ShopSettingValue.CREATOR);
    }

    /**
     * ShopConfig's Parcel constructor passes this creator to createTypedArrayList for each setting
     * list.
     */
    public static final Creator<ShopSettingInfo> CREATOR = new Creator<ShopSettingInfo>() {
        @Override
        public ShopSettingInfo createFromParcel(Parcel source) {
            return new ShopSettingInfo(source);
        }

        @Override
        public ShopSettingInfo[] newArray(int size) {
            // Elements of the returned array start null.
            return new ShopSettingInfo[size];
        }
    };

    @Override
    public String toString() {
        // shopSettingValues is printed with List.toString; ShopSettingValue does not override
        // toString, so each value appears as its class name and hash code rather than its fields.
        return "ShopSettingInfo{" +
                "agentId=" + agentId +
                ", bizType='" + bizType + '\'' +
                ", merchantId=" + merchantId +
                ", multiSelectStatus='" + multiSelectStatus + '\'' +
                ", mutexGroup=" + mutexGroup +
                ", openStatus='" + openStatus + '\'' +
                ", orderNo=" + orderNo +
                ", settingCode=" + settingCode +
                ", settingName='" + settingName + '\'' +
                ", settingTemplateId=" + settingTemplateId +
                ", shopId=" + shopId +
                ", shopSettingId=" + shopSettingId +
                ", snNum='" + snNum + '\'' +
                ", staffId=" + staffId +
                ", tips='" + tips + '\'' +
                ", type='" + type + '\'' +
                ", usedType='" + usedType + '\'' +
                ", userId=" + userId +
                ", userType='" + userType + '\'' +
                ", version='" + version + '\'' +
                ", shopSettingValues=" + shopSettingValues +
                '}';
    }
}
