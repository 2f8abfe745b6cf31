/*
 * Holds one cart or order line and lets it travel between Android components as a Parcelable and
 * be deep-copied with clone. A line carries a goods entry with its cooking method, snacks, tastes,
 * pack and fee flags, sku and prices. The custom equals decides when two lines count as the same
 * goods: it compares identity and price fields first, then the cooking method by name, snacks by
 * name and tastes by flavor. The static transform turns an OrderInfo into fee lines, sending
 * cover, feed and custom charges through createOtherFee and the pack fees of other items through
 * createGoodsPackageFee. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.telvotra.httpservice.model.custom.shoppingcar;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.framework.common.utils.StringFormat;
import com.telvotra.httpservice.R;
import com.telvotra.httpservice.constant.Constants;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectedGoods implements Parcelable, Cloneable {

    public CookingMethod cookingMethod;
    public List<Snack> snacks;
    public List<Taste> tastes;
    /**
     * Starts as UN_PACK, so a new line is unpacked; it becomes null only when a parcel carried -1
     * for it.
     */
    public GoodEnum.StatusPack statusPack = GoodEnum.StatusPack.UN_PACK;
    public boolean isFee;
    public String goodsID;
    public int nums = 0;
    public String orderItemID;
    public String version;
    public String remark;
    public String skuId;
    public List<String> skuValueIds;
    public String tempName;
    public int tempPrice = 0;

    public Goods goods;
    public String goodsName;
    public int price;
    public StringBuffer contentForGoodsDetail;
    public StringBuffer contentForShoppingCar;
    public int totalPrice = 0;
    public List<SelectedGoods> sameGoodsList;

    /**
     * Starts at 1 and is parceled like the other counts, while clone keeps the copied value but
     * empties sameGoodsList.
     */
    public int sameGoodsTotal = 1;
    /**
     * When true, equals returns false for every comparison, so weighed lines are never treated as
     * the same goods, not even as themselves.
     */
    public boolean isWeight = false;
    public String unit;

    public SelectedGoods() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so adding or moving a field on one
     * side only shifts every later read. statusPack comes back from its ordinal, with -1 meaning
     * null, so reordering the GoodEnum.StatusPack constants changes what stored parcels decode to.
     */
    protected SelectedGoods(Parcel in) {
        this.cookingMethod = in.readParcelable(CookingMethod.class.getClassLoader());
        this.snacks = in.createTypedArrayList(Snack.CREATOR);
        this.tastes = in.createTypedArrayList(Taste.CREATOR);
        int tmpStatusPack = in.readInt();
        this.statusPack = tmpStatusPack == -1 ? null : GoodEnum.StatusPack.values()[tmpStatusPack];
        this.isFee = in.readByte() != 0;
        this.goodsID = in.readString();
        this.nums = in.readInt();
        this.orderItemID = in.readString();
        this.version = in.readString();
        this.remark = in.readString();
        this.skuId = in.readString();
        this.skuValueIds = in.createStringArrayList();
        this.tempName = in.readString();
        this.tempPrice = in.readInt();
        this.goods = in.readParcelable(Goods.class.getClassLoader());
        this.goodsName = in.readString();
        // Both buffers travel as Serializable, matching writeSerializable in writeToParcel, and a
        // null written is read back as null.
        this.contentForGoodsDetail = (StringBuffer) in.readSerializable();
        this.contentForShoppingCar = (StringBuffer) in.readSerializable();
        this.unit = in.readString();
        this.price = in.readInt();
        this.totalPrice = in.readInt();
        this.sameGoodsTotal = in.readInt();
        this.isWeight = in.readByte() != 0;
        this.sameGoodsList = in.createTypedArrayList(SelectedGoods.CREATOR);
    }

    /**
     * Builds the text as pack tip, then fee tip, then detail content. For example, a packed line
     * with a fee and detail "Spicy" yields packageTip + feeTip + "Spicy"; with neither flag nor
     * detail it returns "".
     */
    public String getContentForGoodsDetailView() {
        StringBuilder content = new StringBuilder();
        if (GoodEnum.StatusPack.PACK == statusPack) {
            content.append(Constants.packageTip);
        }
        if (isFee) {
            content.append(Constants.feeTip);
        }
        if (contentForGoodsDetail != null) {
            content.append(contentForGoodsDetail);
        }
        return content.toString();

    }

    public String getContentForShoppingCarView() {
        return contentForShoppingCar != null ? contentForShoppingCar.toString() : "";
    }

    /**
     * True when there are tastes, a non-empty remark, a PACK status or a fee; snacks or a cooking
     * method alone do not count.
     */
    public boolean hasExtraInfo() {
        boolean hasExtraInfo = false;
        if (tastes != null && !tastes.isEmpty())
            hasExtraInfo = true;
        if (!TextUtils.isEmpty(remark))
            hasExtraInfo = true;
        if (GoodEnum.StatusPack.PACK == statusPack)
            hasExtraInfo = true;
        if (isFee)
            hasExtraInfo = true;
        return hasExtraInfo;
    }


    /**
     * The parameter type is SelectedGoods, so this overload is chosen only when the static
     * argument type is SelectedGoods, and equals(Object) keeps Object's identity check. obj must
     * be non-null unless isWeight is set.
     */
    public boolean equals(SelectedGoods obj) {
        if (isWeight)
            return false;

        // Every scalar field must match, and TextUtils.equals treats two nulls as equal.
        // contentForShoppingCar is compared as CharSequence text, so two separate buffers holding
        // the same characters match.
        boolean isSameGoods = TextUtils.equals(obj.goodsID, goodsID) &&
                TextUtils.equals(obj.version, version) &&
                TextUtils.equals(obj.remark, remark) &&
                TextUtils.equals(obj.skuId, skuId) &&
                TextUtils.equals(obj.tempName, tempName) &&
                obj.tempPrice == tempPrice &&
                obj.price == price &&
                obj.statusPack == statusPack &&
                obj.isFee == isFee &&
                TextUtils.equals(obj.contentForShoppingCar, contentForShoppingCar);

        if (!isSameGoods)
            return false;

        // Cooking methods match when both are null or both carry the same name.
        if (obj.cookingMethod != null && cookingMethod != null) {
            if (!TextUtils.equals(obj.cookingMethod.name, cookingMethod.name))
                return false;
        } else {
            if (!(obj.cookingMethod == null && cookingMethod == null))
                return false;
        }

        // Sizes must be equal and each snack in obj must have a same-named snack here, in any
        // order. When either list is null, both must be null or empty, so null and an empty list
        // count as equal.
        if (obj.snacks != null && snacks != null) {
            if (obj.snacks.size() != snacks.size())
                return false;
            for (Snack ego : obj.snacks) {
                boolean hadSameSnack = false;
                for (Snack mine : snacks) {
                    if (TextUtils.equals(ego.name, mine.name)) {
                        hadSameSnack = true;
                        break;
                    }
                }
                if (!hadSameSnack) {
                    return false;
                }
            }
        } else {
            boolean isEgoEmpty = obj.snacks == null || obj.snacks.isEmpty();
            boolean isMineEmpty = snacks == null || snacks.isEmpty();
            if (!(isEgoEmpty && isMineEmpty))
                return false;
        }

        // Tastes follow the same rule, matched by getTheFlavor, so flavors [A, B] and [B, A] are
        // equal.
        if (obj.tastes != null && tastes != null) {
            if (obj.tastes.size() != tastes.size())
                return false;

            for (Taste ego : obj.tastes) {
                boolean hadSameTaste = false;
                for (Taste mine : tastes) {
                    if (TextUtils.equals(ego.getTheFlavor(), mine.getTheFlavor())) {
                        hadSameTaste = true;
                        break;
                    }
                }
                if (!hadSameTaste) {
                    return false;
                }
            }
        } else {
            boolean isEgoEmpty = obj.tastes == null || obj.tastes.isEmpty();
            boolean isMineEmpty = tastes == null || tastes.isEmpty();
            if (!(isEgoEmpty && isMineEmpty))
                return false;
        }
        return true;
    }

    /**
     * Returns an empty list, never null, for a null order or one without items.
     */
    public static List<SelectedGoods> transform(OrderInfo orderInfo) {
        List<SelectedGoods> array = new ArrayList<>();

        if (null == orderInfo
                || orderInfo.getOrderItems() == null
                || orderInfo.getOrderItems().isEmpty())
            return array;

        for (OrderItem orderItem : orderInfo.getOrderItems()) {
            // Only these three charge sku ids become fee lines; every other item contributes at
            // most its pack-fee line.
            boolean isOtherFee = GoodEnum.GoodsSkuID.COVER_CHARGE.getId().equals(orderItem.getSkuId())
                    || GoodEnum.GoodsSkuID.FEED.getId().equals(orderItem.getSkuId())
                    || GoodEnum.GoodsSkuID.CUSTOM.getId().equals(orderItem.getSkuId());
            if (isOtherFee) {
                array.add(createOtherFee(orderItem, orderInfo.getPeoples()));
            } else {
                SelectedGoods goodsPackageItem = createGoodsPackageFee(orderItem);
                // Items without a named pack fee are left out of the result.
                if (goodsPackageItem != null) {
                    array.add(createGoodsPackageFee(orderItem));
                }
            }

        }
        return array;
    }

    // Returns null when the item carries no named pack fee
    private static SelectedGoods createGoodsPackageFee(OrderItem orderItem) {
        // Starts with nums 1 and the item's sku. Only the first PACK_ITEM attribute and its first
        // PACK_ITEM value overwrite the ids, count, prices and name. For example, a value with
        // sell volume 2, sale amount 300 and total 600 gives nums 2, price 300 and totalPrice 600.
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.nums = 1;
        selectedGoods.skuId = String.valueOf(orderItem.getSkuId());

        if (orderItem.getItemAttrList() != null) {
            for (OrderItemAttr attr : orderItem.getItemAttrList()) {
                if ("PACK_ITEM".equals(attr.getAttrCode())) {
                    selectedGoods.goodsID = attr.getAttrId();
                    selectedGoods.skuId = attr.getAttrId();

                    if (attr.getItemAttrValueList() != null) {
                        for (OrderItemAttrValue value : attr.getItemAttrValueList()) {
                            if ("PACK_ITEM".equals(value.getAttrCode())) {
                                selectedGoods.nums = value.getSellVolume();
                                selectedGoods.price = value.getSaleAmount();
                                selectedGoods.totalPrice = value.getTotalAmount();
                                selectedGoods.goodsName = value.getAttrValueName();
                                break;
                            }
                        }
                    }
                    // Stops after the first PACK_ITEM attribute even when its value list had no
                    // PACK_ITEM entry; goodsName then stays empty and the method returns null.
                    break;
                }
            }
        }
        return TextUtils.isEmpty(selectedGoods.goodsName) ? null : selectedGoods;

    }


    /**
     * Collects one Taste per value of every FLAVOR attribute, in list order, using the value's
     * order item attr value id as text for the taste id. The list itself must be non-null, while
     * null attributes and attributes without values are skipped.
     */
    public static ArrayList<Taste> getTaste(List<OrderItemAttr> orderItemAttrList) {
        ArrayList<Taste> list = new ArrayList<>();
        for (int i = 0; i < orderItemAttrList.size(); i++) {
            OrderItemAttr itemAttr = orderItemAttrList.get(i);
            if (itemAttr != null && itemAttr.getItemAttrValueList() != null) {
                if ("FLAVOR".equals(itemAttr.getAttrCode())) {
                    for (int j = 0; j < itemAttr.getItemAttrValueList().size(); j++) {
                        OrderItemAttrValue itemAttrValue = itemAttr.getItemAttrValueList().get(j);
                        Taste taste = new Taste();
                        taste.setMerchandiseFlavorId(String.valueOf(itemAttrValue.getOrderItemAttrValueId()));
                        taste.setTheFlavor(itemAttrValue.getAttrValueName());
                        list.add(taste);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Picks the display unit from the fee mode held in the item's unit field (people, desk or
     * order); any other mode leaves unit null. In every branch a negative sell volume is clamped
     * to 0, so -3 becomes 0 and 4 stays 4.
     */
    private static SelectedGoods createOtherFee(OrderItem lunchItem, int people) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goodsName = lunchItem.getGoodsName();
        selectedGoods.goodsID = lunchItem.getGoodsId();
        selectedGoods.skuId = String.valueOf(lunchItem.getSkuId());

        if (TextUtils.equals(ShopEnum.ShopSettingFeeMode.PEOPLE.getMode(), lunchItem.getUnit())) {
            selectedGoods.unit = StringFormat.formatForRes(R.string.fee_mode_people_unit_2);
            selectedGoods.nums = lunchItem.getSellVolume() >= 0 ? lunchItem.getSellVolume() : 0;
        } else if (TextUtils.equals(ShopEnum.ShopSettingFeeMode.DESK.getMode(), lunchItem.getUnit())) {
            selectedGoods.unit = StringFormat.formatForRes(R.string.fee_mode_desk_unit_2);
            selectedGoods.nums = lunchItem.getSellVolume() >= 0 ? lunchItem.getSellVolume() : 0;
        } else if (TextUtils.equals(ShopEnum.ShopSettingFeeMode.ORDER.getMode(), lunchItem.getUnit())) {
            selectedGoods.unit = StringFormat.formatForRes(R.string.fee_mode_order_unit_2);
            selectedGoods.nums = lunchItem.getSellVolume() >= 0 ? lunchItem.getSellVolume() : 0;
        } else {
            selectedGoods.nums = lunchItem.getSellVolume() >= 0 ? lunchItem.getSellVolume() : 0;
        }

        // Price and total are copied from the order item as given, not recomputed from nums.
        selectedGoods.price = lunchItem.getSellPrice();
        selectedGoods.totalPrice = lunchItem.getTotalAmount();
        return selectedGoods;
    }

    /**
     * Deep-copies tastes, snacks, cooking method and goods through their own clone methods. Other
     * reference fields, including both StringBuffers and skuValueIds, are shared with the original
     * because Object.clone copies references. Elements whose clone returns null are dropped, and
     * null lists become empty lists in the copy.
     */
    @Override
    public SelectedGoods clone() {
        SelectedGoods selectedGoods = null;
        try {
            selectedGoods = (SelectedGoods) super.clone();
            {
                selectedGoods.tastes = new ArrayList<>();
                if (tastes != null) {
                    for (Taste taste : tastes) {
                        Taste copy = taste.clone();
                        if (copy != null) {
                            selectedGoods.tastes.add(copy);
                        }
                    }
                }
            }

            {
                selectedGoods.snacks = new ArrayList<>();
                if (snacks != null) {
                    for (Snack snack : snacks) {
                        Snack copy = snack.clone();
                        if (copy != null) {
                            selectedGoods.snacks.add(copy);
                        }
                    }
                }
            }

            if (cookingMethod != null) {
                selectedGoods.cookingMethod = cookingMethod.clone();
            }
            if (goods != null) {
                selectedGoods.goods = goods.clone();
            }

            // The same-goods list is not copied; the clone starts with an empty one
            selectedGoods.sameGoodsList = new ArrayList<>();

        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the error is logged and null is returned, so callers
            // must handle a null copy.
            Timber.e(e);
        }

        return selectedGoods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor. statusPack is stored as its
        // ordinal, or -1 for null, and each boolean as one byte.
        dest.writeParcelable(this.cookingMethod, flags);
        dest.writeTypedList(this.snacks);
        dest.writeTypedList(this.tastes);
        dest.writeInt(this.statusPack == null ? -1 : this.statusPack.ordinal());
        dest.writeByte(this.isFee ? (byte) 1 : (byte) 0);
        dest.writeString(this.goodsID);
        dest.writeInt(this.nums);
        dest.writeString(this.orderItemID);
        dest.writeString(this.version);
        dest.writeString(this.remark);
        dest.writeString(this.skuId);
        dest.writeStringList(this.skuValueIds);
        dest.writeString(this.tempName);
        dest.writeInt(this.tempPrice);
        dest.writeParcelable(this.goods, flags);
        dest.writeString(this.goodsName);
        dest.writeSerializable(this.contentForGoodsDetail);
        dest.writeSerializable(this.contentForShoppingCar);
        dest.writeString(this.unit);
        dest.writeInt(this.price);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.sameGoodsTotal);
        dest.writeByte(this.isWeight ? (byte) 1 : (byte) 0);
        // Nested lines are written with their own sameGoodsList, so the structure is carried
        // recursively.
        dest.writeTypedList(this.sameGoodsList);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; the constructor also uses it to
     * read sameGoodsList.
     */
    public static final Creator<SelectedGoods> CREATOR = new Creator<SelectedGoods>() {
        @Override
        public SelectedGoods createFromParcel(Parcel source) {
            return new SelectedGoods(source);
        }

        @Override
        public SelectedGoods[] newArray(int size) {
            return new SelectedGoods[size];
        }
    };
}
