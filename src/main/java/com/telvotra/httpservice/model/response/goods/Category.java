/*
 * Represents a goods category that Gson maps from JSON and greenDAO stores through
 * GoodsIdsConverter; it can also be cloned or sent through a Parcel. clone gives the copy its own
 * goodsIds list. writeToParcel and the Parcel constructor move all nine fields, isSelect included,
 * in the same order.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类。也存进 CATEGORY 表（CategoryDao），goodsIds 在表中存为 JSON 文本；isSelect 只是界面的选中状态，不入库。
 */
public class Category implements Parcelable, Cloneable {
    public String id;
    public String name;
    /**
     * 分类编码，快捷菜单等特殊分类用它区分
     */
    public String code;
    /**
     * 分类类型（总部分类、门店自建分类）
     */
    public String categoryType;
    /**
     * Gson maps the JSON key "order" onto this field, so renaming the field does not change the
     * key.
     */
    @SerializedName("order")
    public String _order;
    public String removeStatus;
    /**
     * 分类下的商品 id，按分类内顺序
     */
    public List<String> goodsIds;
    /**
     * 关联店铺ID，入库时填当前店铺
     */
    public String relativeShop;
    public boolean isSelect;

    public Category() {
    }

    /**
     * Sets every field except isSelect, which stays false. goodsIds is kept by reference, not
     * copied.
     */
    public Category(String id, String name, String code, String categoryType, String _order, String removeStatus, List<String> goodsIds, String relativeShop) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.categoryType = categoryType;
        this._order = _order;
        this.removeStatus = removeStatus;
        this.goodsIds = goodsIds;
        this.relativeShop = relativeShop;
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

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String get_order() {
        return _order;
    }

    public void set_order(String _order) {
        this._order = _order;
    }

    public String getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(String removeStatus) {
        this.removeStatus = removeStatus;
    }

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getRelativeShop() {
        return relativeShop;
    }

    public void setRelativeShop(String relativeShop) {
        this.relativeShop = relativeShop;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public Category clone() {
        Category category = null;
        try {
            // super.clone copies field references. Without the next step the copy and the original
            // would share one goodsIds list, and an add on one would show in the other.
            category = (Category) super.clone();
            if (goodsIds != null) {
                // Copies the list but not its immutable id strings. A null list stays null in the
                // copy.
                category.goodsIds = new ArrayList<>(goodsIds);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return category;
    }

    /**
     * goodsIds 与 GOODS_IDS 列（JSON 文本）之间的转换；空列表与 null 都存为 NULL，所以 GoodsIds.isNotNull() 只选出有商品的分类。
     */
    public static class GoodsIdsConverter implements PropertyConverter<List<String>, String> {
        /**
         * Gson is thread-safe, so one static instance serves every conversion.
         */
        private static final Gson GSON = new Gson();

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the List<String> element type, which a raw
            // List.class would lose. For example, the text ["a","b"] becomes a two-element list.
            return GSON.fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Because an empty list is stored as NULL, it reads back through the method above as
            // null. After a save and load, an empty goodsIds comes back as null, not as an empty
            // list.
            return entityProperty == null || entityProperty.isEmpty() ? null : GSON.toJson(entityProperty);
        }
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
        dest.writeString(this.categoryType);
        dest.writeString(this._order);
        dest.writeString(this.removeStatus);
        dest.writeStringList(this.goodsIds);
        dest.writeString(this.relativeShop);
        // isSelect travels as one byte, 1 for true and 0 for false, and is read back as true for
        // any non-zero byte. So the selection survives a Parcel even though the database does not
        // keep it.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.categoryType = in.readString();
        this._order = in.readString();
        this.removeStatus = in.readString();
        this.goodsIds = in.createStringArrayList();
        this.relativeShop = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
