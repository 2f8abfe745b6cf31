/*
 * Models one attribute of an order item, such as snack add-ons, cooking method or flavor, together
 * with the list of chosen values for it. Three static factories turn menu selections (snacks, one
 * cooking method, tastes) into a filled attribute, each setting a fixed attribute code and an
 * attribute id taken from GoodEnum.GoodsAttrID. clone produces a copy whose value list can be
 * edited without touching the original. The Parcelable methods move the four strings and the value
 * list in a fixed order.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.common.utils.DataUtil;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单项明细属性对象
 */
public class OrderItemAttr implements Parcelable, Cloneable {

    /**
     * 属性Code
     */
    private String attrCode;

    /**
     * 属性表中的主键Id
     */
    private String attrId;

    /**
     * 属性名称
     */
    private String attrName;

    /**
     * 订单项明细属性Id
     */
    private String orderItemAttrId;

    /**
     * 订单项明细属性值列表
     */
    private List<OrderItemAttrValue> itemAttrValueList;

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getOrderItemAttrId() {
        return orderItemAttrId;
    }

    public void setOrderItemAttrId(String orderItemAttrId) {
        this.orderItemAttrId = orderItemAttrId;
    }

    public List<OrderItemAttrValue> getItemAttrValueList() {
        return itemAttrValueList;
    }

    public void setItemAttrValueList(List<OrderItemAttrValue> itemAttrValueList) {
        this.itemAttrValueList = itemAttrValueList;
    }

    @Override
    public OrderItemAttr clone() {

        // super.clone copies every field shallowly, so the strings are shared, which is harmless
        // since strings cannot change. The value list is then replaced with a new list of cloned
        // values. If the list is null, the copy's list is null as well. On
        // CloneNotSupportedException the trace is printed and null is returned instead of an
        // exception being thrown.
        OrderItemAttr newObj = null;
        try {
            newObj = (OrderItemAttr) super.clone();
            if (getItemAttrValueList() != null) {
                // The new list is sized to the source list up front, so adding the clones never
                // triggers a resize.
                List<OrderItemAttrValue> attrs = new ArrayList<OrderItemAttrValue>(
                        getItemAttrValueList().size());
                for (OrderItemAttrValue item : getItemAttrValueList()) {
                    attrs.add(item.clone());
                }
                newObj.setItemAttrValueList(attrs);
            }

        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
            newObj = null;
        }

        return newObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attrCode);
        dest.writeString(this.attrId);
        dest.writeString(this.attrName);
        dest.writeString(this.orderItemAttrId);
        // The value list goes last, as a count followed by each OrderItemAttrValue's own parcel
        // data. A null list is written as a count of -1.
        dest.writeTypedList(this.itemAttrValueList);
    }

    public OrderItemAttr() {
    }

    protected OrderItemAttr(Parcel in) {
        this.attrCode = in.readString();
        this.attrId = in.readString();
        this.attrName = in.readString();
        this.orderItemAttrId = in.readString();
        // Rebuilds each value through OrderItemAttrValue.CREATOR. A null list written on the other
        // side reads back as null.
        this.itemAttrValueList = in.createTypedArrayList(OrderItemAttrValue.CREATOR);
    }

    public static final Parcelable.Creator<OrderItemAttr> CREATOR = new Parcelable.Creator<OrderItemAttr>() {
        @Override
        public OrderItemAttr createFromParcel(Parcel source) {
            return new OrderItemAttr(source);
        }

        @Override
        public OrderItemAttr[] newArray(int size) {
            return new OrderItemAttr[size];
        }
    };

    /**
     * 加小料构建属性对象
     */
    public static OrderItemAttr getDataBySnack(List<Snack> snacks) {

            // Null or empty input yields null rather than an attribute with no values, so callers
            // must check the result before adding it to an item.
            if (snacks==null||snacks.isEmpty())
                return null;
            OrderItemAttr attr = new OrderItemAttr();
            // The list is created before the loop because the no-arg constructor leaves
            // itemAttrValueList null.
            attr.itemAttrValueList = new ArrayList<>();
            //小料
            attr.attrId = GoodEnum.GoodsAttrID.SNACK.getId();
            attr.attrCode = "SNACK";
            // Produces one value per snack, in input order, and does not merge duplicates. Unlike
            // the cooking and taste factories, these values get no attrCode of their own.
            for (Snack snack : snacks) {
                OrderItemAttrValue itemAttrValue = new OrderItemAttrValue();
                itemAttrValue.setAttrValueId(snack.id);
                itemAttrValue.setAttrValueName(snack.name);
                // Amounts are set only when DataUtil.isDigitsOnly accepts the price string. For
                // example, a price of "12" sets both saleAmount and totalAmount to 12, while a
                // rejected price leaves both at their defaults.
                if (DataUtil.isDigitsOnly(snack.price)) {
                    int money = Integer.parseInt(snack.price);
                    itemAttrValue.setSaleAmount(money);
                    itemAttrValue.setTotalAmount(money);
                }
                attr.itemAttrValueList.add(itemAttrValue);
            }

            return attr;
    }
    /**
     * 加烹饪方法构建属性对象
     */
    public static OrderItemAttr getDataByCooking(CookingMethod cookingMethod) {
            // A null cooking method yields null, so callers must check the result before using it.
            if (cookingMethod==null)
                return null;
            //烹饪方法
            OrderItemAttr attr = new OrderItemAttr();
            attr.itemAttrValueList = new ArrayList<>();
            attr.attrCode = "COOKING_METHOD";
            attr.attrId = GoodEnum.GoodsAttrID.COOKING.getId();
            // Always exactly one value, using the fixed COOKING_VALUE_ID as its id and the cooking
            // method's name as its label. No amounts are set on it.
            OrderItemAttrValue itemAttrValue = new OrderItemAttrValue();
            itemAttrValue.setAttrValueId(GoodEnum.GoodsAttrID.COOKING_VALUE_ID.getId());
            itemAttrValue.setAttrCode("COOKING_METHOD");
            itemAttrValue.setAttrValueName(cookingMethod.name);
            attr.itemAttrValueList.add(itemAttrValue);
            return attr;
    }
    /**
     * 加口味构建属性对象
     */
    public static OrderItemAttr getDataByTaste(List<Taste> tastes) {
            // Null or empty input yields null, just as in the snack factory.
            if (tastes==null||tastes.isEmpty())
                return null;
            OrderItemAttr attr = new OrderItemAttr();
            attr.itemAttrValueList = new ArrayList<OrderItemAttrValue>();
            //口味
            attr.attrId = GoodEnum.GoodsAttrID.TASTE.getId();
            attr.attrCode = "FLAVOR";
            // Produces one value per taste, in input order, labelled with the flavor text and
            // identified by the merchandise flavor id. Each value carries attrCode "FLAVOR" and
            // has no amounts set.
            for (Taste taste : tastes) {
                OrderItemAttrValue itemAttrValue = new OrderItemAttrValue();
                itemAttrValue.setAttrValueName(taste.getTheFlavor());
                itemAttrValue.setAttrValueId(taste.getMerchandiseFlavorId());
                itemAttrValue.setAttrCode("FLAVOR");
                attr.itemAttrValueList.add(itemAttrValue);
            }
            return attr;
    }
}
