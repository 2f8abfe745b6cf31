/*
 * Describes one electronic device registered to a store and lets it cross Android component
 * boundaries as a Parcelable. Every identifier, including the merchant and shop ids, is held as a
 * string, while equipmentType is an int. writeToParcel and the Parcel constructor move the eight
 * fields in one fixed order. The nested OnlineStatus enum pairs each status with a numeric code
 * and a name string, but nothing in this class converts between it and the onlineStatus string
 * field.
 */
package com.telvotra.httpservice.model.response.merchants;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店电子设备信息
 */

public class StoresEquipmentRecordModel implements Parcelable {

    private String equipmentAlias;
    private String equipmentTypeName;
    private String loginEquipmentId;
    private String merchantId;
    private String onlineStatus;
    private String shopId;
    private String sn;
    private int equipmentType;

    /**
     * Each string field is wrapped in single quotes and the int equipmentType is not, so a null
     * alias prints as equipmentAlias='null'. The output is meant for reading, not for parsing
     * back.
     */
    @Override
    public String toString() {
        return "StoresEquipmentRecordModel{" +
                "equipmentAlias='" + equipmentAlias + '\'' +
                ", equipmentTypeName='" + equipmentTypeName + '\'' +
                ", loginEquipmentId='" + loginEquipmentId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", shopId='" + shopId + '\'' +
                ", sn='" + sn + '\'' +
                ", equipmentType=" + equipmentType +
                '}';
    }

    public String getEquipmentAlias() {
        return equipmentAlias;
    }

    public void setEquipmentAlias(String equipmentAlias) {
        this.equipmentAlias = equipmentAlias;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        this.equipmentTypeName = equipmentTypeName;
    }

    public String getLoginEquipmentId() {
        return loginEquipmentId;
    }

    public void setLoginEquipmentId(String loginEquipmentId) {
        this.loginEquipmentId = loginEquipmentId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    /**
     * Codes run ALL 0, ONLINE 1, OFFLINE 2. getName returns a string equal to the constant's own
     * identifier, so ONLINE.getName() gives "ONLINE", the same text as the built-in name().
     */
    public enum OnlineStatus {
        ALL(0, "ALL"), ONLINE(1, "ONLINE"), OFFLINE(2, "OFFLINE");

        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        OnlineStatus(int code, String name) {
            this.code = code;
            this.name = name;

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order of writes is string by string, with equipmentType last. The constructor below depends
     * on exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.equipmentAlias);
        dest.writeString(this.equipmentTypeName);
        dest.writeString(this.loginEquipmentId);
        dest.writeString(this.merchantId);
        dest.writeString(this.onlineStatus);
        dest.writeString(this.shopId);
        dest.writeString(this.sn);
        dest.writeInt(this.equipmentType);
    }

    public StoresEquipmentRecordModel() {
    }

    /**
     * Mirrors writeToParcel field for field. A new field appended to the writes must also be read
     * last here, after equipmentType, or the int read will consume the wrong bytes.
     */
    protected StoresEquipmentRecordModel(Parcel in) {
        this.equipmentAlias = in.readString();
        this.equipmentTypeName = in.readString();
        this.loginEquipmentId = in.readString();
        this.merchantId = in.readString();
        this.onlineStatus = in.readString();
        this.shopId = in.readString();
        this.sn = in.readString();
        this.equipmentType = in.readInt();
    }

    /**
     * Required by the Parcelable contract. It rebuilds instances through the protected constructor
     * and allocates typed arrays for Parcel array reads.
     */
    public static final Parcelable.Creator<StoresEquipmentRecordModel> CREATOR = new Parcelable.Creator<StoresEquipmentRecordModel>() {
        @Override
        public StoresEquipmentRecordModel createFromParcel(Parcel source) {
            return new StoresEquipmentRecordModel(source);
        }

        @Override
        public StoresEquipmentRecordModel[] newArray(int size) {
            return new StoresEquipmentRecordModel[size];
        }
    };
}
