/*
 * Parcelable, cloneable cooking-method option made of a name and an active flag.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import timber.log.Timber;

public class CookingMethod implements Parcelable, Cloneable {
    public boolean active;

    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // active is stored as byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
    }

    public CookingMethod() {
    }

    protected CookingMethod(Parcel in) {
        this.active = in.readByte() != 0;
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CookingMethod> CREATOR = new Parcelable.Creator<CookingMethod>() {
        @Override
        public CookingMethod createFromParcel(Parcel source) {
            return new CookingMethod(source);
        }

        @Override
        public CookingMethod[] newArray(int size) {
            return new CookingMethod[size];
        }
    };

    /**
     * Sets only the name, leaving active at its default of false.
     */
    public CookingMethod(String name) {
        this.name = name;
    }

    /**
     * A shallow copy is enough here because both fields are immutable values. On
     * CloneNotSupportedException it logs and returns null.
     */
    @Override
    public CookingMethod clone() {
        CookingMethod cookingMethod = null;
        try {
            cookingMethod = (CookingMethod) super.clone();

        } catch (CloneNotSupportedException e) {
            Timber.e(e);
        }
        return cookingMethod;
    }
}
