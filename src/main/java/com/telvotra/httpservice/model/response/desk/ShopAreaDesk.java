/*
 * Carries a desk total, a use status with its name, a version, a selection flag and an integer
 * sort key, and can be passed through a Parcel. Lists of these sort by the sort key through
 * compareTo. writeToParcel and the Parcel constructor must handle the fields in one matching
 * order.
 */
package com.telvotra.httpservice.model.response.desk;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class ShopAreaDesk implements Parcelable, Comparable<ShopAreaDesk> {

    private String deskTotal;
    private String usedStatus;
    private String usedStatusName;
    private String version;
    /**
     * Public as well as reachable through isSelected and setSelected, so callers may change it
     * either way; both routes touch the same field.
     */
    public boolean isSelected;
    private int sort;

    public String getDeskTotal() {
        // Gives "0" for a null or empty total, so the raw field can stay null while callers still
        // get a string.
        return (!TextUtils.isEmpty(this.deskTotal)) ? deskTotal : "0";
    }

    public void setDeskTotal(String deskTotal) {
        this.deskTotal = deskTotal;
    }

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getUsedStatusName() {
        return usedStatusName;
    }

    public void setUsedStatusName(String usedStatusName) {
        this.usedStatusName = usedStatusName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ShopAreaDesk() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deskTotal);
        dest.writeString(this.usedStatus);
        dest.writeString(this.usedStatusName);
        dest.writeString(this.version);
        // sort is written before isSelected, which differs from their declaration order. Only the
        // match with the constructor's read order matters here.
        dest.writeInt(this.sort);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected ShopAreaDesk(Parcel in) {
        this.deskTotal = in.readString();
        this.usedStatus = in.readString();
        this.usedStatusName = in.readString();
        this.version = in.readString();
        this.sort = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShopAreaDesk> CREATOR = new Parcelable.Creator<ShopAreaDesk>() {
        @Override
        public ShopAreaDesk createFromParcel(Parcel source) {
            return new ShopAreaDesk(source);
        }

        @Override
        public ShopAreaDesk[] newArray(int size) {
            return new ShopAreaDesk[size];
        }
    };

    @Override
    public int compareTo(@NonNull ShopAreaDesk shopAreaDesk) {
        // Sorts ascending by sort. With sort 3 here and 7 in the other desk it returns -4, so this
        // desk comes first. Equal sort values give 0.
        return getSort() - shopAreaDesk.getSort();
    }
}
