/*
 * Holds one flavor option for a shop's merchandise: the flavor id, the shop id, the flavor text
 * and a version, all private behind getters and setters. The Parcel constructor reads the four
 * strings in the same order writeToParcel writes them. clone returns a field-by-field copy and
 * logs any failure through Timber.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import timber.log.Timber;

public class Taste implements Parcelable,Cloneable {
    private String merchandiseFlavorId;
    private String shopId;
    private String theFlavor;
    private String version;

    /**
     * Sets only the flavor text; the id, shop id and version stay null until their setters are
     * called.
     */
    public Taste(String flavor) {
        this.theFlavor = flavor;
    }

    public String getMerchandiseFlavorId() {
        return merchandiseFlavorId;
    }

    public void setMerchandiseFlavorId(String merchandiseFlavorId) {
        this.merchandiseFlavorId = merchandiseFlavorId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTheFlavor() {
        return theFlavor;
    }

    public void setTheFlavor(String theFlavor) {
        this.theFlavor = theFlavor;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor below, or the values would land in the
        // wrong fields.
        dest.writeString(this.merchandiseFlavorId);
        dest.writeString(this.shopId);
        dest.writeString(this.theFlavor);
        dest.writeString(this.version);
    }

    /**
     * Leaves all four fields null.
     */
    public Taste() {
    }

    protected Taste(Parcel in) {
        this.merchandiseFlavorId = in.readString();
        this.shopId = in.readString();
        this.theFlavor = in.readString();
        this.version = in.readString();
    }

    public static final Creator<Taste> CREATOR = new Creator<Taste>() {
        @Override
        public Taste createFromParcel(Parcel source) {
            return new Taste(source);
        }

        @Override
        public Taste[] newArray(int size) {
            return new Taste[size];
        }
    };

    @Override
    public Taste clone() {
        Taste o = null;
        try {
            // A shallow copy is enough because every field is an immutable String.
            o = (Taste) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the error is logged through Timber and null is returned.
            Timber.e(e);
        }
        return o;
    }
}
