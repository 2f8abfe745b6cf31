/*
 * Parcelable, cloneable goods item with prices, stock and states kept as strings. It also holds
 * nested lists of categories, cooking methods, SKUs, snacks, tags and price plans. isSelect and
 * selectedCount record a selection next to the item data and travel through both parcel and clone.
 * clone deep-copies the nested objects that define their own clone and leaves the other lists
 * shared. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.telvotra.httpservice.model.response.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Goods implements Parcelable, Cloneable {
    public String alias;
    /**
     * Deep-copied in clone and parceled as a nested Parcelable.
     */
    public CalculatePriceMethod calcPriceMethod;


    public String chainGoodsId;

    public String costPrice;

    public String description;

    public String goodsName;

    /**
     * 店内编号
     */
    public String goodsNumber;

    public String id;

    public String memberPrice;

    public String nums;

    public String order;
    public String packageType;

    /**
     * 商品删除状态，未删除或已删除
     */
    public String removeStatus;

    public String scoville;

    public String sellPrice;

    /**
     * 商品售卖状态，在售或停售，停售的商品相当于被删除了。
     */
    public String sellState;
    public String sellVolume;

    /**
     * 商品上下架状态，上架或下架
     */

    public String shelveState;

    public String shopId;

    /**
     * 商品规格类型，单品或多规格
     */
    public String skuType;

    public String stock;

    public String version;

    public List<Category> categories;

    public List<CookingMethod> cookingMethods;

    /**
     * Parceled with writeList and readList; clone leaves this list shared with the original.
     */
    public List<Integer> mediaIds;

    /**
     * Holds ActivityInfo objects; clone copies them one by one and the parcel writes them as a
     * typed list.
     */
    public List<ActivityInfo> joinedActivityIds;

    /**
     * clone shares this list with the original; it is parceled as a string list, written and read
     * after joinedDoubleIds.
     */
    public List<String> joinedPackageIds;

    public List<String> joinedDoubleIds;

    public List<Sku> skuList;

    public List<SkuProperty> skuPropertyList;

    public List<Snack> snacks;

    public List<Tag> tags;

    /**
     * Not cloned, so a copy shares this list; it is parceled with writeList, which stores each
     * element's class.
     */
    public List<AdjustPricePlan> scheduleDiscounts;


    /**
     * Selection state, copied by Object.clone and parceled as a byte, with selectedCount as an
     * int.
     */
    public boolean isSelect;

    public int selectedCount;


    public Goods() {
    }

    /**
     * Object.clone first copies every field. That includes the strings, the primitives and the
     * references to mediaIds, joinedPackageIds, joinedDoubleIds and scheduleDiscounts, which stay
     * shared. Then the pricing method and each non-null list of cloneable elements are rebuilt
     * from element clones, and null lists stay null. On CloneNotSupportedException the stack trace
     * is printed and null is returned.
     */
    public Goods clone() {
        Goods goods = null;
        try {
            goods = (Goods) super.clone();
            // calcPriceMethod.clone declares CloneNotSupportedException, which the shared catch
            // below handles.
            if (calcPriceMethod != null) {
                goods.calcPriceMethod = calcPriceMethod.clone();
            }
            if (categories != null) {
                List<Category> categoryList = new ArrayList<>();
                for (Category category : categories) {
                    categoryList.add(category.clone());
                }
                goods.categories = categoryList;
            }
            if (cookingMethods != null) {
                List<CookingMethod> cookings = new ArrayList<>();
                for (CookingMethod cookingMethod : cookingMethods) {
                    cookings.add(cookingMethod.clone());
                }
                goods.cookingMethods = cookings;
            }

            if (joinedActivityIds != null) {
                List<ActivityInfo> activityInfos = new ArrayList<>();
                for (ActivityInfo activityInfo : joinedActivityIds) {
                    activityInfos.add(activityInfo.clone());
                }
                goods.joinedActivityIds = activityInfos;
            }

            if (skuList != null) {
                List<Sku> skus = new ArrayList<>();
                for (Sku sku : skuList) {
                    skus.add(sku.clone());
                }
                goods.skuList = skus;
            }

            if (skuPropertyList != null) {
                List<SkuProperty> skuProperties = new ArrayList<>();
                for (SkuProperty property : skuPropertyList) {
                    skuProperties.add(property.clone());
                }
                goods.skuPropertyList = skuProperties;
            }

            if (snacks != null) {
                List<Snack> snackList = new ArrayList<>();
                for (Snack sku : snacks) {
                    snackList.add(sku.clone());
                }
                goods.snacks = snackList;
            }

            if (tags != null) {
                List<Tag> tagList = new ArrayList<>();
                for (Tag sku : tags) {
                    tagList.add(sku.clone());
                }
                goods.tags = tagList;
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            goods = null;
        }
        return goods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alias);
        // writeParcelable records the nested object's class so readParcelable can rebuild it; a
        // null method comes back as null.
        dest.writeParcelable(this.calcPriceMethod, flags);
        dest.writeString(this.chainGoodsId);
        dest.writeString(this.costPrice);
        dest.writeString(this.description);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsNumber);
        dest.writeString(this.id);
        dest.writeString(this.memberPrice);
        dest.writeString(this.nums);
        dest.writeString(this.order);
        dest.writeString(this.packageType);
        dest.writeString(this.removeStatus);
        dest.writeString(this.sellPrice);
        dest.writeString(this.sellState);
        dest.writeString(this.sellVolume);
        dest.writeString(this.shelveState);
        dest.writeString(this.shopId);
        dest.writeString(this.skuType);
        dest.writeString(this.stock);
        dest.writeString(this.version);
        // Typed lists carry no per-element class names and are read back with the matching
        // CREATOR, so the element types must stay fixed.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.cookingMethods);
        dest.writeTypedList(this.joinedActivityIds);
        // joinedDoubleIds comes before joinedPackageIds, the reverse of field order; the
        // constructor reads them in the same order.
        dest.writeStringList(this.joinedDoubleIds);
        dest.writeStringList(this.joinedPackageIds);
        dest.writeList(this.mediaIds);
        dest.writeTypedList(this.skuList);
        dest.writeTypedList(this.skuPropertyList);
        dest.writeTypedList(this.snacks);
        dest.writeTypedList(this.tags);
        // scoville is written after the lists rather than in field order, and the constructor
        // reads it at the same position.
        dest.writeString(this.scoville);
        // Written with writeList rather than writeTypedList, so the constructor reads it with
        // readList and AdjustPricePlan's class loader.
        dest.writeList(this.scheduleDiscounts);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectedCount);
    }

    /**
     * Mirrors writeToParcel step for step; a new field must be added at the same position on both
     * sides, or every later read shifts.
     */
    protected Goods(Parcel in) {
        this.alias = in.readString();
        this.calcPriceMethod = in.readParcelable(CalculatePriceMethod.class.getClassLoader());
        this.chainGoodsId = in.readString();
        this.costPrice = in.readString();
        this.description = in.readString();
        this.goodsName = in.readString();
        this.goodsNumber = in.readString();
        this.id = in.readString();
        this.memberPrice = in.readString();
        this.nums = in.readString();
        this.order = in.readString();
        this.packageType = in.readString();
        this.removeStatus = in.readString();
        this.sellPrice = in.readString();
        this.sellState = in.readString();
        this.sellVolume = in.readString();
        this.shelveState = in.readString();
        this.shopId = in.readString();
        this.skuType = in.readString();
        this.stock = in.readString();
        this.version = in.readString();
        this.categories = in.createTypedArrayList(Category.CREATOR);
        this.cookingMethods = in.createTypedArrayList(CookingMethod.CREATOR);
        this.joinedActivityIds = in.createTypedArrayList(ActivityInfo.CREATOR);
        this.joinedDoubleIds = in.createStringArrayList();
        this.joinedPackageIds = in.createStringArrayList();
        // Lists read with readList are filled into new ArrayLists, while typed lists are created
        // by createTypedArrayList.
        this.mediaIds = new ArrayList<Integer>();
        in.readList(this.mediaIds, Integer.class.getClassLoader());
        this.skuList = in.createTypedArrayList(Sku.CREATOR);
        this.skuPropertyList = in.createTypedArrayList(SkuProperty.CREATOR);
        this.snacks = in.createTypedArrayList(Snack.CREATOR);
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.scoville = in.readString();
        this.scheduleDiscounts = new ArrayList<AdjustPricePlan>();
        in.readList(this.scheduleDiscounts, AdjustPricePlan.class.getClassLoader());
        this.isSelect = in.readByte() != 0;
        this.selectedCount = in.readInt();
    }

    /**
     * Parcel entry point used when a Goods is read back, either on its own or as an element of a
     * typed list.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
