/*
 * Holds a goods tag with id, name and code, and can be copied with clone or passed through an
 * Android Parcel. The Parcel constructor reads the three strings back in the same order that
 * writeToParcel writes them.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品标签；code 区分标签类型（如会员价标签）
 */
public class Tag implements Parcelable, Cloneable {
    /**
     * The fields are public and also have accessors, so other code can read or set them directly.
     */
    public String id;
    public String name;
    public String code;

    public Tag() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public Tag clone() {
        Tag copy = null;
        try {
            copy = (Tag) super.clone();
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
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected Tag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
