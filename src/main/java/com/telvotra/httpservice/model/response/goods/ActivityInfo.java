/*
 * Describes one marketing activity a product joins (id, name and template id) and supports both
 * cloning and Parcel transfer. clone is a shallow field copy, which yields an independent object
 * because all three fields are immutable strings. The Parcel constructor reads the strings back in
 * the order writeToParcel writes them.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品参加的营销活动；templateId 为 "1" 是限时特价
 */
public class ActivityInfo implements Parcelable, Cloneable {
    public String activityId;
    public String activityName;
    public String templateId;

    public ActivityInfo() {
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public ActivityInfo clone() {
        ActivityInfo copy = null;
        try {
            // Object.clone copies the three references. Because the class implements Cloneable
            // this call succeeds, and the catch exists only for the checked exception; if it ever
            // ran, copy would stay null and null would be returned.
            copy = (ActivityInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        dest.writeString(this.templateId);
    }

    protected ActivityInfo(Parcel in) {
        this.activityId = in.readString();
        this.activityName = in.readString();
        this.templateId = in.readString();
    }

    public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel source) {
            return new ActivityInfo(source);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };
}
