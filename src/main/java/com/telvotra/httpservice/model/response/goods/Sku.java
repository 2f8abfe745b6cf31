/*
 * Holds one sellable variant of a goods item: its price strings, stock, sales figures and the list
 * of SkuValue entries that define it. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, because a Parcel stores values by position and not by name.
 * clone builds a copy whose skuValues list is rebuilt from cloned SkuValue objects, so changing
 * the copy's values leaves the original unchanged.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Sku implements Parcelable,Cloneable {

    public boolean active;
    public String costPrice; // cost_price": "-0.41", //商品的成本价
    public String memberPrice; // member_price": "5.94", //商品的会员价
    public Number nums;
    public String sellPrice;
    public String sellState;
    public String sellVolume; // sell_volume": "1",  //当日销售数量
    public String skuId;
    public String stock;
    public String version;
    public String weight;

    public List<SkuValue> skuValues; //属性值列表

    public Sku() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.costPrice);
        dest.writeString(this.memberPrice);
        // nums is declared as Number, so it goes through Java serialization, which keeps whatever
        // Number subclass it holds; the constructor casts it back and a null stays null.
        dest.writeSerializable(this.nums);
        dest.writeString(this.sellPrice);
        dest.writeString(this.sellState);
        dest.writeString(this.sellVolume);
        dest.writeString(this.skuId);
        dest.writeString(this.stock);
        dest.writeString(this.version);
        dest.writeString(this.weight);
        // writeTypedList writes each SkuValue through its own writeToParcel, so any change to
        // SkuValue's parcel layout also changes what is stored here.
        dest.writeTypedList(this.skuValues);
    }

    protected Sku(Parcel in) {
        this.active = in.readByte() != 0;
        this.costPrice = in.readString();
        this.memberPrice = in.readString();
        this.nums = (Number) in.readSerializable();
        this.sellPrice = in.readString();
        this.sellState = in.readString();
        this.sellVolume = in.readString();
        this.skuId = in.readString();
        this.stock = in.readString();
        this.version = in.readString();
        this.weight = in.readString();
        // createTypedArrayList gives null when writeTypedList was given a null list, so a missing
        // list stays null instead of becoming empty.
        this.skuValues = in.createTypedArrayList(SkuValue.CREATOR);
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };

    @Override
    public Sku clone() {
        Sku o;
        try {
            // super.clone copies references only, so without the loop below the copy and the
            // original would share one mutable skuValues list.
            o = (Sku) super.clone();
            if (this.skuValues != null) {
                List<SkuValue> valueList = new ArrayList<>();
                for (SkuValue skuValue : skuValues) {
                    valueList.add(skuValue.clone());
                }
                o.skuValues = valueList;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // On failure the caller receives null rather than an exception.
            return null;
        }
        return o;
    }
}
