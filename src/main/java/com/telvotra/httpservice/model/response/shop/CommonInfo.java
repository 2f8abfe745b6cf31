/*
 * Holds the server's environment name and its current time, both as strings, and implements
 * Parcelable so the pair can pass between Android components. writeToParcel and the protected
 * Parcel constructor must handle the two strings in the same order, and CREATOR is what the
 * platform calls to rebuild instances and arrays.
 */
package com.telvotra.httpservice.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器信息：运行环境（dev、test、release）与服务器当前时间（毫秒字符串）
 */
public class CommonInfo implements Parcelable {
    private String environment;
    /**
     * Kept as text, so a caller that needs a number must parse it and handle null or non-numeric
     * values itself.
     */
    private String currentTime;

    public CommonInfo() {
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.environment);
        dest.writeString(this.currentTime);
    }

    protected CommonInfo(Parcel in) {
        this.environment = in.readString();
        this.currentTime = in.readString();
    }

    public static final Creator<CommonInfo> CREATOR = new Creator<CommonInfo>() {
        @Override
        public CommonInfo createFromParcel(Parcel source) {
            return new CommonInfo(source);
        }

        @Override
        public CommonInfo[] newArray(int size) {
            return new CommonInfo[size];
        }
    };
}
