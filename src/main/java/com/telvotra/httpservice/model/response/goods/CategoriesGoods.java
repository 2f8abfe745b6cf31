/*
 * Parcelable snapshot of a menu: a version string plus category and goods lists, which Gson reads
 * from categoryVOs and goodsVOs. Parceling writes the version and then both lists. clone copies
 * each element, so the copy's lists can be changed without touching the original.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CategoriesGoods implements Parcelable, Cloneable {

    public String version;

    @SerializedName("categoryVOs")
    public List<Category> categories;

    @SerializedName("goodsVOs")
    public List<Goods> goods;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        // writeList records each element together with its class, so the reading side must use
        // readList in the same order.
        dest.writeList(this.categories);
        dest.writeList(this.goods);
    }

    public CategoriesGoods() {
    }

    protected CategoriesGoods(Parcel in) {
        this.version = in.readString();
        // New lists are created and then filled; the Category and Goods class loaders let Parcel
        // find their creators.
        this.categories = new ArrayList<Category>();
        in.readList(this.categories, Category.class.getClassLoader());
        this.goods = new ArrayList<Goods>();
        in.readList(this.goods, Goods.class.getClassLoader());
    }

    public static final Parcelable.Creator<CategoriesGoods> CREATOR = new Parcelable.Creator<CategoriesGoods>() {
        @Override
        public CategoriesGoods createFromParcel(Parcel source) {
            return new CategoriesGoods(source);
        }

        @Override
        public CategoriesGoods[] newArray(int size) {
            return new CategoriesGoods[size];
        }
    };

    /**
     * Object.clone copies the version reference, then each non-null list is rebuilt from clones of
     * its elements, and null lists stay null in the copy. If CloneNotSupportedException is thrown
     * it is logged and null is returned, so callers must handle null.
     */
    @Override
    public CategoriesGoods clone() {
        CategoriesGoods categoriesGoods;
        try {
            categoriesGoods = (CategoriesGoods) super.clone();

            if (categories != null) {
                List<Category> categorys = new ArrayList<>();
                for (Category ca : categories) {
                    categorys.add(ca.clone());
                }
                categoriesGoods.categories = categorys;
            }
            if (goods != null) {
                List<Goods> goodArray = new ArrayList<>();
                for (Goods good : goods) {
                    goodArray.add(good.clone());
                }
                categoriesGoods.goods = goodArray;
            }

        } catch (CloneNotSupportedException e) {
            Timber.e("克隆CategoriesGoods异常 %s", e);
            categoriesGoods = null;
        }
        return categoriesGoods;
    }
}
