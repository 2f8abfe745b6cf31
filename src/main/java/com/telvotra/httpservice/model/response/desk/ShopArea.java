/*
 * Holds one shop area with its desks, fee text and selection state, and lets Android pass it
 * between components as a Parcelable. The desks are kept as a list of ShopDesk, and they are
 * flattened into the same Parcel through ShopDesk.CREATOR, so an area and its desks travel
 * together. writeToParcel and the protected Parcel constructor must stay in step: each field is
 * written and read in the same order and with the same type. CREATOR is how the framework reaches
 * that constructor.
 */
package com.telvotra.httpservice.model.response.desk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class ShopArea implements Parcelable {
    /**
     * Same literal as ShopDesk.AREA_DEFAULT_STATUS.
     */
    public static final String STATUS_DEFAULT = "DEFAULT";

    private String areaName;
    private String defaultStatus;
    private String deskTotal;
    private String shopAreaId;
    private List<ShopDesk> shopDesks;
    /**
     * Client-side selection flag. It travels through the Parcel as a single byte, but toString
     * leaves it out.
     */
    private boolean isSelected;
    private String teaSeatFee;
    private String removeStatus;

    public String getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(String removeStatus) {
        this.removeStatus = removeStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getDeskTotal() {
        // Falls back to "0" when the stored value is null or empty, so callers always get a
        // string. A stored "12" comes back unchanged, and the field itself can still hold null.
        return TextUtils.isEmpty(deskTotal) ? "0" : deskTotal;
    }

    public void setDeskTotal(String deskTotal) {
        this.deskTotal = deskTotal;
    }

    public String getShopAreaId() {
        return shopAreaId;
    }

    public void setShopAreaId(String shopAreaId) {
        this.shopAreaId = shopAreaId;
    }

    public List<ShopDesk> getShopDesks() {
        return shopDesks;
    }

    public void setShopDesks(List<ShopDesk> shopDesks) {
        this.shopDesks = shopDesks;
    }

    public String getTeaSeatFee() {
        return teaSeatFee;
    }

    public void setTeaSeatFee(String teaSeatFee) {
        this.teaSeatFee = teaSeatFee;
    }

    public ShopArea() {
    }

    @Override
    public String toString() {
        return "ShopArea{" +
                "areaName='" + areaName + '\'' +
                ", defaultStatus='" + defaultStatus + '\'' +
                ", deskTotal='" + deskTotal + '\'' +
                ", shopAreaId='" + shopAreaId + '\'' +
                ", shopDesks=" + shopDesks +
                ", teaSeatFee='" + teaSeatFee + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero, because no field here or in ShopDesk holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        dest.writeString(this.defaultStatus);
        dest.writeString(this.deskTotal);
        dest.writeString(this.shopAreaId);
        // Writes the desk count first and then each ShopDesk's own fields. A null list is recorded
        // as such, so createTypedArrayList gives back null rather than an empty list.
        dest.writeTypedList(this.shopDesks);
        dest.writeString(this.teaSeatFee);
        // True becomes byte 1 and false becomes byte 0. The constructor turns any non-zero byte
        // back into true, and it reads this byte at the same point, after teaSeatFee.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.removeStatus);
    }

    protected ShopArea(Parcel in) {
        this.areaName = in.readString();
        this.defaultStatus = in.readString();
        this.deskTotal = in.readString();
        this.shopAreaId = in.readString();
        this.shopDesks = in.createTypedArrayList(ShopDesk.CREATOR);
        this.teaSeatFee = in.readString();
        this.isSelected = in.readByte() != 0;
        this.removeStatus = in.readString();
    }

    public static final Parcelable.Creator<ShopArea> CREATOR = new Parcelable.Creator<ShopArea>() {
        @Override
        public ShopArea createFromParcel(Parcel source) {
            return new ShopArea(source);
        }

        @Override
        public ShopArea[] newArray(int size) {
            return new ShopArea[size];
        }
    };
}
