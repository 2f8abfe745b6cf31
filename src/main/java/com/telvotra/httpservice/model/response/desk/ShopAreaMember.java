/*
 * Holds four strings about the members of a shop area: level name, level, role and total. Gson
 * fills these from JSON, and the object is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the four fields in one fixed order, and both must
 * keep that order.
 */
package com.telvotra.httpservice.model.response.desk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopAreaMember implements Parcelable {

    /**
     * Gson maps this field from and to the JSON key named in the annotation rather than the field
     * name, so renaming the Java field does not change the key it reads.
     */
    @SerializedName("memberLavelName")
    private String memberLevelName;
    private String memberLevel;
    private String memberRole;
    private String memberTotal;

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public String getMemberTotal() {
        return memberTotal;
    }

    public void setMemberTotal(String memberTotal) {
        this.memberTotal = memberTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping two of these writes would not fail at run time, because all four values are
        // strings. Each value would simply land in the wrong field when the constructor reads them
        // back.
        dest.writeString(this.memberLevelName);
        dest.writeString(this.memberLevel);
        dest.writeString(this.memberRole);
        dest.writeString(this.memberTotal);
    }

    public ShopAreaMember() {
    }

    protected ShopAreaMember(Parcel in) {
        this.memberLevelName = in.readString();
        this.memberLevel = in.readString();
        this.memberRole = in.readString();
        this.memberTotal = in.readString();
    }

    public static final Parcelable.Creator<ShopAreaMember> CREATOR = new Parcelable.Creator<ShopAreaMember>() {
        @Override
        public ShopAreaMember createFromParcel(Parcel source) {
            return new ShopAreaMember(source);
        }

        @Override
        public ShopAreaMember[] newArray(int size) {
            return new ShopAreaMember[size];
        }
    };
}
