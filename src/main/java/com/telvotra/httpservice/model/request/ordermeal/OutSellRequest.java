/*
 * Carries a goods id, SKU id and version, and implements Parcelable so it can be passed in an
 * Intent or Bundle; CREATOR is the static field Android uses to rebuild it.
 */
package com.telvotra.httpservice.model.request.ordermeal;

import android.os.Parcel;
import android.os.Parcelable;

public class OutSellRequest implements Parcelable {
    public String goodsId;
    public String skuId;
    public String version;

    public OutSellRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.skuId);
        dest.writeString(this.version);
    }

    /**
     * Reads the three strings in the same order writeToParcel wrote them, because a Parcel is read
     * by position; null strings come back as null.
     */
    protected OutSellRequest(Parcel in) {
        this.goodsId = in.readString();
        this.skuId = in.readString();
        this.version = in.readString();
    }

    public static final Parcelable.Creator<OutSellRequest> CREATOR = new Parcelable.Creator<OutSellRequest>() {
        @Override
        public OutSellRequest createFromParcel(Parcel source) {
            return new OutSellRequest(source);
        }

        @Override
        public OutSellRequest[] newArray(int size) {
            return new OutSellRequest[size];
        }
    };
}
