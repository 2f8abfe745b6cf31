/*
 * Bundles one ShopArea with its lists of ShopAreaDesk and ShopAreaMember entries and a version
 * string, and passes the whole group through a Parcel. The area is nested with writeParcelable.
 * The two lists are written with writeTypedList and rebuilt with each element type's CREATOR.
 */
package com.telvotra.httpservice.model.response.desk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopAreaSummary implements Parcelable {

    private ShopArea shopArea;
    private List<ShopAreaDesk> shopAreaDesks;
    private List<ShopAreaMember> shopAreaMembers;
    /**
     * No accessor reads or sets version. Only the Parcel constructor fills it, and writeToParcel
     * writes it back.
     */
    private String version;

    /**
     * Named in the singular but returns the whole desk list, which is null until it is set or read
     * from a Parcel.
     */
    public List<ShopAreaDesk> getShopAreaDesk() {
        return shopAreaDesks;
    }

    public void setShopAreaDesk(List<ShopAreaDesk> shopAreaDesk) {
        this.shopAreaDesks = shopAreaDesk;
    }

    public ShopArea getShopArea() {
        return shopArea;
    }

    public void setShopArea(ShopArea shopArea) {
        this.shopArea = shopArea;
    }

    public List<ShopAreaMember> getShopAreaMember() {
        return shopAreaMembers;
    }

    public void setShopAreaMember(List<ShopAreaMember> shopAreaMember) {
        this.shopAreaMembers = shopAreaMember;
    }

    public ShopAreaSummary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the area's fields. For that reason the
        // constructor must use readParcelable, with a class loader that can find ShopArea, rather
        // than calling ShopArea.CREATOR directly.
        dest.writeParcelable(this.shopArea, flags);
        dest.writeTypedList(this.shopAreaDesks);
        dest.writeTypedList(this.shopAreaMembers);
        dest.writeString(this.version);
    }

    protected ShopAreaSummary(Parcel in) {
        this.shopArea = in.readParcelable(ShopArea.class.getClassLoader());
        this.shopAreaDesks = in.createTypedArrayList(ShopAreaDesk.CREATOR);
        this.shopAreaMembers = in.createTypedArrayList(ShopAreaMember.CREATOR);
        this.version = in.readString();
    }

    public static final Parcelable.Creator<ShopAreaSummary> CREATOR = new Parcelable.Creator<ShopAreaSummary>() {
        @Override
        public ShopAreaSummary createFromParcel(Parcel source) {
            return new ShopAreaSummary(source);
        }

        @Override
        public ShopAreaSummary[] newArray(int size) {
            return new ShopAreaSummary[size];
        }
    };
}
