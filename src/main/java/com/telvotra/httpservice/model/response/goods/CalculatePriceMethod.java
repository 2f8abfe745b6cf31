/*
 * Parcelable, cloneable description of how a goods item is priced: a method string plus a unit id
 * and unit name. Gson maps the JSON keys calcMethod, merchandiseUnitId and merchandiseUnitName
 * onto the shorter field names.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CalculatePriceMethod implements Parcelable, Cloneable {
    @SerializedName("calcMethod")
    public String method;
    @SerializedName("merchandiseUnitId")
    public String unitID;
    @SerializedName("merchandiseUnitName")
    public String unitName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.method);
        dest.writeString(this.unitID);
        dest.writeString(this.unitName);
    }

    public CalculatePriceMethod() {
    }

    /**
     * Reads method, unitID and unitName in the same order writeToParcel writes them; both sides
     * must change together.
     */
    protected CalculatePriceMethod(Parcel in) {
        this.method = in.readString();
        this.unitID = in.readString();
        this.unitName = in.readString();
    }

    public static final Parcelable.Creator<CalculatePriceMethod> CREATOR = new Parcelable.Creator<CalculatePriceMethod>() {
        @Override
        public CalculatePriceMethod createFromParcel(Parcel source) {
            return new CalculatePriceMethod(source);
        }

        @Override
        public CalculatePriceMethod[] newArray(int size) {
            return new CalculatePriceMethod[size];
        }
    };

    /**
     * Field-by-field copy from Object.clone; all three fields are strings, so the copy shares
     * nothing mutable with the original. Goods.clone calls this to copy its pricing method.
     */
    @Override
    public CalculatePriceMethod clone() throws CloneNotSupportedException {
        return (CalculatePriceMethod) super.clone();
    }
}
