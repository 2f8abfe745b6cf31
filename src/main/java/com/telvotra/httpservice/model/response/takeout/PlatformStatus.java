/*
 * Holds a platform type with its bind, enable and open status and a relation id, all as strings.
 * It copies them through a Parcel in a fixed order so an instance can be handed between Android
 * components.
 */
package com.telvotra.httpservice.model.response.takeout;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformStatus implements Parcelable {
    /**
     * These status values are stored as strings rather than booleans, so an unset value is null
     * instead of false.
     */
    private String bindStatus;
    private String isEnable;
    private String openStatus;
    private String platformType;
    private String relationId;

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the protected constructor's reads one for one. A new
        // field has to be appended at the same position in both places, or every later value
        // shifts by one.
        dest.writeString(this.bindStatus);
        dest.writeString(this.isEnable);
        dest.writeString(this.openStatus);
        dest.writeString(this.platformType);
        dest.writeString(this.relationId);
    }

    public PlatformStatus() {
    }

    protected PlatformStatus(Parcel in) {
        this.bindStatus = in.readString();
        this.isEnable = in.readString();
        this.openStatus = in.readString();
        this.platformType = in.readString();
        this.relationId = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance. It calls newArray to allocate an
     * array of null slots when unparceling arrays of this type.
     */
    public static final Parcelable.Creator<PlatformStatus> CREATOR = new Parcelable.Creator<PlatformStatus>() {
        @Override
        public PlatformStatus createFromParcel(Parcel source) {
            return new PlatformStatus(source);
        }

        @Override
        public PlatformStatus[] newArray(int size) {
            return new PlatformStatus[size];
        }
    };
}
