/*
 * Holds three string lists (food ids, sku ids and names) and passes them through a Parcel in a
 * fixed order. They are separate fields, so nothing here keeps them the same length or aligned by
 * index. getFoodIdsSize counts only foodIds.
 */
package com.telvotra.httpservice.model.response.device;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 外卖打印机关联的外卖菜品：菜品 id、规格 id 与菜品名称
 */
public class TakeoutEntity implements Parcelable {
    private List<String> foodIds;
    private List<String> skuIds;
    private List<String> names;

    public TakeoutEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList accepts a null list, and createStringArrayList reads it back as null. So
        // an unset list comes out as null, not empty, and the three writes must stay in the order
        // the constructor reads them.
        dest.writeStringList(this.foodIds);
        dest.writeStringList(this.skuIds);
        dest.writeStringList(this.names);
    }

    protected TakeoutEntity(Parcel in) {
        this.foodIds = in.createStringArrayList();
        this.skuIds = in.createStringArrayList();
        this.names = in.createStringArrayList();
    }

    public static final Creator<TakeoutEntity> CREATOR = new Creator<TakeoutEntity>() {
        @Override
        public TakeoutEntity createFromParcel(Parcel source) {
            return new TakeoutEntity(source);
        }

        @Override
        public TakeoutEntity[] newArray(int size) {
            return new TakeoutEntity[size];
        }
    };

    public List<String> getFoodIds() {
        return foodIds;
    }
    public void setFoodIds(List<String> foodIds) {
        this.foodIds = foodIds;
    }
    public List<String> getSkuIds() {
        return skuIds;
    }
    public void setSkuIds(List<String> skuIds) {
        this.skuIds = skuIds;
    }
    public List<String> getNames() {
        return names;
    }
    public void setNamse(List<String> names) {
        this.names = names;
    }
    /**
     * 已选菜品数，未选时为 0
     */
    public int getFoodIdsSize() {
        return foodIds == null ? 0 : foodIds.size();
    }
}
