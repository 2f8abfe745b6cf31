/*
 * Describes one attribute group of a cart item, such as cooking, snack or taste, as an attribute
 * id plus a list of chosen values; it is Parcelable so it can travel inside ShoppingCarItem. The
 * three static factories turn selection data into an instance, taking the id from
 * GoodEnum.GoodsAttrID. They return null when there is nothing to send, and
 * ShoppingCarItem.setData relies on that null to skip the group.
 */
package com.telvotra.httpservice.model.custom.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarItemAttr implements Parcelable {

    //属性id
    public String attrId;
    //属性值参数
    public List<ShoppingCarItemAttrValue> itemAttrValueParamList;

    public ShoppingCarItemAttr() {
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public List<ShoppingCarItemAttrValue> getItemAttrValueParamList() {
        return itemAttrValueParamList;
    }

    public void setItemAttrValueParamList(List<ShoppingCarItemAttrValue> itemAttrValueParamList) {
        this.itemAttrValueParamList = itemAttrValueParamList;
    }

    /**
     * 根据snack得到数据，列表为空时返回null
     */
    public static ShoppingCarItemAttr getDataBySnack(List<Snack> snacks) {
        // The result stays null for a null or empty list, so callers get null instead of an
        // attribute with no values.
        ShoppingCarItemAttr mShoppingCarItemAttr = null;
        if (snacks != null && !snacks.isEmpty()) {
            mShoppingCarItemAttr = new ShoppingCarItemAttr();
            mShoppingCarItemAttr.itemAttrValueParamList = new ArrayList<>();
            mShoppingCarItemAttr.attrId = GoodEnum.GoodsAttrID.SNACK.getId();

            // Each snack becomes one value, in list order, holding only the snack id; duplicate
            // snacks give duplicate values.
            for (Snack mSnack : snacks) {
                ShoppingCarItemAttrValue mShoppingCarItemAttrValue = new ShoppingCarItemAttrValue();
                mShoppingCarItemAttrValue.setAttrValueId(mSnack.id);
                mShoppingCarItemAttr.itemAttrValueParamList.add(mShoppingCarItemAttrValue);
            }
        }
        return mShoppingCarItemAttr;
    }

    /**
     * 根据做法得到数据，做法为null时返回null
     */
    public static ShoppingCarItemAttr getDataByCooking(CookingMethod cookingMethod) {
        ShoppingCarItemAttr mShoppingCarItemAttr = null;
        // A single cooking method always gives exactly one value.
        if (cookingMethod != null) {
            mShoppingCarItemAttr = new ShoppingCarItemAttr();
            mShoppingCarItemAttr.itemAttrValueParamList = new ArrayList<>();
            mShoppingCarItemAttr.attrId = GoodEnum.GoodsAttrID.COOKING.getId();

            ShoppingCarItemAttrValue mShoppingCarItemAttrValue = new ShoppingCarItemAttrValue();
            // Unlike snacks and tastes, the value id here is a fixed constant, and the chosen
            // method is identified by its name.
            mShoppingCarItemAttrValue.setAttrValueId(GoodEnum.GoodsAttrID.COOKING_VALUE_ID.getId());
            mShoppingCarItemAttrValue.setAttrValueName(cookingMethod.name);

            mShoppingCarItemAttr.itemAttrValueParamList.add(mShoppingCarItemAttrValue);

        }
        return mShoppingCarItemAttr;
    }

    /**
     * 根据口味得到多个attr的数据，列表为空时返回null
     */
    public static ShoppingCarItemAttr getDataByTaste(List<Taste> tastes) {
        ShoppingCarItemAttr mShoppingCarItemAttr = null;
        if (tastes != null && !tastes.isEmpty()) {
            mShoppingCarItemAttr = new ShoppingCarItemAttr();
            mShoppingCarItemAttr.itemAttrValueParamList = new ArrayList<>();
            mShoppingCarItemAttr.attrId = GoodEnum.GoodsAttrID.TASTE.getId();
            for (Taste mTaste : tastes) {
                ShoppingCarItemAttrValue mShoppingCarItemAttrValue = new ShoppingCarItemAttrValue();
                // Each taste contributes its flavor id from getMerchandiseFlavorId; no name is
                // set.
                mShoppingCarItemAttrValue.setAttrValueId(mTaste.getMerchandiseFlavorId());
                mShoppingCarItemAttr.itemAttrValueParamList.add(mShoppingCarItemAttrValue);
            }
        }
        return mShoppingCarItemAttr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attrId);
        // writeTypedList writes no class names, so the reader must use
        // ShoppingCarItemAttrValue.CREATOR, as the Parcel constructor does. attrId must stay
        // first, then the list.
        dest.writeTypedList(this.itemAttrValueParamList);
    }

    protected ShoppingCarItemAttr(Parcel in) {
        this.attrId = in.readString();
        // A list written as null is read back as null.
        this.itemAttrValueParamList = in.createTypedArrayList(ShoppingCarItemAttrValue.CREATOR);
    }

    public static final Parcelable.Creator<ShoppingCarItemAttr> CREATOR = new Parcelable.Creator<ShoppingCarItemAttr>() {
        @Override
        public ShoppingCarItemAttr createFromParcel(Parcel source) {
            return new ShoppingCarItemAttr(source);
        }

        @Override
        public ShoppingCarItemAttr[] newArray(int size) {
            return new ShoppingCarItemAttr[size];
        }
    };
}
