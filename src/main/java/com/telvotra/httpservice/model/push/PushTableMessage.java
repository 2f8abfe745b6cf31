/*
 * Pairs a desk id with a call status as two strings and passes them through an Android Parcel. The
 * write order and read order (deskId, then callStatusEnum) must stay the same.
 */
package com.telvotra.httpservice.model.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushTableMessage implements Parcelable {
    /**
     * 桌台
     */
    private String deskId;
    /**
     * 呼叫状态
     */
    private String callStatusEnum;

    public String getDeskId() {
        return deskId;
    }

    public void setDeskId(String deskId) {
        this.deskId = deskId;
    }

    public String getCallStatusEnum() {
        return callStatusEnum;
    }

    public void setCallStatusEnum(String callStatusEnum) {
        this.callStatusEnum = callStatusEnum;
    }

    /**
     * Quotes both values, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "PushTableMessage{" +
                "deskId='" + deskId + '\'' +
                ", callStatusEnum='" + callStatusEnum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // deskId goes first. The Parcel constructor reads in this same order.
        dest.writeString(this.deskId);
        dest.writeString(this.callStatusEnum);
    }

    public PushTableMessage() {
    }

    protected PushTableMessage(Parcel in) {
        this.deskId = in.readString();
        this.callStatusEnum = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this creator, which delegates to the
     * protected constructor.
     */
    public static final Creator<PushTableMessage> CREATOR = new Creator<PushTableMessage>() {
        @Override
        public PushTableMessage createFromParcel(Parcel source) {
            return new PushTableMessage(source);
        }

        @Override
        public PushTableMessage[] newArray(int size) {
            return new PushTableMessage[size];
        }
    };

    /**
     * Stores both values as given, without null or format checks.
     */
    public PushTableMessage(String deskId, String callStatusEnum) {
        this.deskId = deskId;
        this.callStatusEnum = callStatusEnum;
    }
}
