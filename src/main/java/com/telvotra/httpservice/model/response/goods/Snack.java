/*
 * Holds one add-on item (id, name, price text and the goods id it belongs to), with a shallow
 * clone and Parcel support. The price stays a string of cents, e.g. "350" for 3.50, so it must be
 * parsed before any arithmetic.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加料（配菜），价格为分的数字字符串
 */
public class Snack implements Parcelable, Cloneable {
    public String id;
    public String name;
    public String price;
    public String goodsId;

    public Snack() {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public Snack clone() {
        Snack copy = null;
        try {
            // All four fields are immutable strings, so the shallow copy from Object.clone is
            // independent of the original. Null is returned only if the checked exception below is
            // caught.
            copy = (Snack) super.clone();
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
        // The order must match the Parcel constructor: id, name, price, goodsId.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.goodsId);
    }

    protected Snack(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.goodsId = in.readString();
    }

    public static final Creator<Snack> CREATOR = new Creator<Snack>() {
        @Override
        public Snack createFromParcel(Parcel source) {
            return new Snack(source);
        }

        @Override
        public Snack[] newArray(int size) {
            return new Snack[size];
        }
    };
}
