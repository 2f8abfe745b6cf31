/*
 * Holds an app version notice (version name, download path, remark text and update type) and
 * passes it between Android components as a Parcelable. writeToParcel writes the four strings in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR is
 * the entry point Android uses to reach that constructor.
 */
package com.telvotra.httpservice.model.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App 版本信息：版本名、下载地址、说明与更新类型（"0" 为强制更新，不能取消）
 */
public class PushAppUpdateContext implements Parcelable {
    private String version;
    private String versionPath;
    private String remark;
    private String type;

    public PushAppUpdateContext() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is version, path, remark, type, and the constructor below reads by position. A
        // new field must be added at the same position in both places.
        dest.writeString(this.version);
        dest.writeString(this.versionPath);
        dest.writeString(this.remark);
        dest.writeString(this.type);
    }

    protected PushAppUpdateContext(Parcel in) {
        this.version = in.readString();
        this.versionPath = in.readString();
        this.remark = in.readString();
        this.type = in.readString();
    }

    public static final Creator<PushAppUpdateContext> CREATOR = new Creator<PushAppUpdateContext>() {
        @Override
        public PushAppUpdateContext createFromParcel(Parcel source) {
            return new PushAppUpdateContext(source);
        }

        @Override
        public PushAppUpdateContext[] newArray(int size) {
            return new PushAppUpdateContext[size];
        }
    };
}
