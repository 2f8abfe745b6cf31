/*
 * Holds one line of an order, as returned by the service or as built from a shopping-cart
 * SelectedGoods, and renders its attribute list into display text. itemAttrList is the shared
 * source for that text: updateSpecification, updateSnack and updateFlavorContent scan it by
 * attribute code and cache their results in mSpecification, snacke and flavor. getSpecification,
 * getSnackContent and getFlavorContent rebuild those caches when they are empty.
 * goodsTransformation2OrderItem and getSelectedGoods convert between this class and the cart
 * entity. mChangedVolume is a working quantity: getChangedVolume seeds it from weight or
 * sellVolume, resetVolume clears it and saveChangedVolume copies it back, while clone and the
 * Parcel code copy or transport the whole item.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

public class OrderItem implements Cloneable, Parcelable {

    /**
     * goodsTransformation2OrderItem writes "YES" or "NO" here, and getChangedVolume compares it
     * with the literal "YES" to choose weight over sellVolume.
     */
    private String            weightStatus;    // YES  NO

    /**
     * Boxed, so it can be null; it is set from the cart's isFee and handed back to the cart by
     * getSelectedGoods.
     */
    private Boolean           freeDishStatus;

    private String            goodsName;

    private String            goodsId;

    /**
     * One of the three fields that equals and hashCode compare, together with goodsId and
     * goodsName.
     */
    private Long              orderItemId;

    /**
     * isSameOrder compares this exactly, and getOrderVersionTime derives a shortened value from
     * its decimal digits.
     */
    private Long              orderVersion;

    /**
     * goodsTransformation2OrderItem maps the cart's UN_PACK status to "UN_PACK" and any other
     * status to "PACK". getSelectedGoods maps it back and treats any value but "PACK" as unpacked.
     */
    private String            packStatus;// PACK;UN_PACK

    private Boolean           printStatus;

    private String            remark;

    private Integer           saleAmount;

    /**
     * goodsTransformation2OrderItem sets this and saleAmount to the same cart price.
     */
    private Integer           sellPrice;

    /**
     * Boxed; getSellVolume reads null as 0, and saveChangedVolume overwrites it with
     * mChangedVolume.
     */
    private Integer           sellVolume;

    private Long              skuId;

    private String            merchandiseVersion;

    private Boolean           tempDishStatus;

    private Boolean           recStatus;

    private Integer           totalAmount;

    private String            unit;

    /**
     * Filled from the cart's nums for weighed goods. getChangedVolume uses it instead of
     * sellVolume when weightStatus is "YES".
     */
    private Integer           weight;

    /**
     * getPrintIntStatus reduces this to -1, 0 or 1.
     */
    private Integer           printFlag;

    /**
     * Attribute groups keyed by attrCode, such as COOKING_METHOD, PACKAGE, SKU, SNACK, PACK_ITEM
     * and FLAVOR. The text builders, getPickUpPrice and getTaste read it, and clone copies it
     * element by element.
     */
    private List<OrderItemAttr> itemAttrList;

    /**
     * isSameOrder compares these ids by membership, and clone copies them into a fresh list.
     */
    private List<String>      skuValueIds;
    /**
     * clone copies these into a fresh list, and the Parcel constructor rebuilds the list with
     * readList.
     */
    private List<Long>        orderItemIds;

    private String            orderNo;

    /**
     * Holds the snack names that updateSnack joins with commas; getSnackContent rebuilds it while
     * it is empty.
     */
    private String            snacke;

    /**
     * Total of snack totalAmount values, set by updateSnack().
     */
    private long              snackTotalPrice;

    private boolean           pushPrintStatus; // 重新推送打印状态

    /**
     * Each getPrintIntStatus call overwrites this, so a value from setPrintIntStatus lasts only
     * until that getter runs.
     */
    private int               printIntStatus = -1; // 精简打印状态，由printFlag转换而成

    /**
     * Holds the FLAVOR names that updateFlavorContent joins with commas. setFlavor can preset it,
     * and getFlavorContent rebuilds it only while it is empty.
     */
    private String            flavor;

    /**
     * Display text for the item. goodsTransformation2OrderItem copies it from the cart's own view
     * text, and updateSpecification rebuilds it from the attributes.
     */
    private String            mSpecification;

    /**
     * A value of 0 or below, including the -1 from resetVolume, makes getChangedVolume seed it
     * again.
     */
    private int               mChangedVolume; // 需要打印的数量

    private boolean           isNewAppend;    //是否为追加菜品 默认不是 true为追加菜品
    private boolean           isCountChange;   //默认数量没有改变  true 为改变
    private boolean           isChange;   //默认没有改变  true 为有改变

    public OrderItem() {
    }

    public Boolean getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(Boolean recStatus) {
        this.recStatus = recStatus;
    }

    public boolean isPushPrintStatus() {
        return pushPrintStatus;
    }

    public void setPushPrintStatus(boolean pushPrintStatus) {
        this.pushPrintStatus = pushPrintStatus;
    }

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    private Boolean appendDishStatus;

    public Boolean getAppendDishStatus() {
        return appendDishStatus;
    }

    public void setAppendDishStatus(Boolean appendDishStatus) {
        this.appendDishStatus = appendDishStatus;
    }

    public String getWeightStatus() {
        return weightStatus;
    }

    public void setWeightStatus(String weightStatus) {
        this.weightStatus = weightStatus;
    }

    private String cutPriceFlag;

    public String getCutPriceFlag() {
        return cutPriceFlag;
    }

    public void setCutPriceFlag(String cutPriceFlag) {
        this.cutPriceFlag = cutPriceFlag;
    }

    public Boolean getFreeDishStatus() {
        return freeDishStatus;
    }

    public void setFreeDishStatus(Boolean freeDishStatus) {
        this.freeDishStatus = freeDishStatus;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(Long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Long getOrderVersion() {
        return orderVersion;
    }

    /**
     * Returns 0 for a null orderVersion; otherwise it keeps at most the leading 13 decimal
     * characters. For 12345678901234567, the string has 17 characters, so the result is
     * 1234567890123, and a value of 13 digits or fewer comes back unchanged.
     */
    public Long getOrderVersionTime() {
        Long version;
        if (orderVersion == null) {
            version = 0L;
        } else {
            String orderV = orderVersion.toString();
            if (orderV.length()>13){
                version = Long.parseLong(orderV.substring(0,13));
            }else{
                version = orderVersion;
            }
        }

        return version;
    }

    public void setOrderVersion(Long orderVersion) {
        this.orderVersion = orderVersion;
    }

    public String getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(String packStatus) {
        this.packStatus = packStatus;
    }

    public Boolean getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(Boolean printStatus) {
        this.printStatus = printStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(Integer saleAmount) {
        this.saleAmount = saleAmount;
    }

    public Integer getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Integer sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * Returns 0 for a null sellVolume, so getChangedVolume can unbox the result.
     */
    public Integer getSellVolume() {
        return sellVolume == null ? 0 : sellVolume;
    }

    public void setSellVolume(Integer sellVolume) {
        this.sellVolume = sellVolume;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getMerchandiseVersion() {
        return merchandiseVersion;
    }

    public void setMerchandiseVersion(String merchandiseVersion) {
        this.merchandiseVersion = merchandiseVersion;
    }

    public Boolean getTempDishStatus() {
        return tempDishStatus;
    }

    public void setTempDishStatus(Boolean tempDishStatus) {
        this.tempDishStatus = tempDishStatus;
    }

    /**
     * Returns 0 for a null totalAmount.
     */
    public Integer getTotalAmount() {
        return totalAmount == null ? 0 : totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getPrintFlag() {
        return printFlag;
    }

    public void setPrintFlag(Integer printFlag) {
        this.printFlag = printFlag;
    }

    public List<OrderItemAttr> getItemAttrList() {
        return itemAttrList;
    }

    public void setItemAttrList(List<OrderItemAttr> itemAttrList) {
        this.itemAttrList = itemAttrList;
    }

    public List<String> getSkuValueIds() {
        return skuValueIds;
    }

    public void setSkuValueIds(List<String> skuValueIds) {
        this.skuValueIds = skuValueIds;
    }

    public String getSnacke() {
        return snacke;
    }

    public void setSnacke(String snacke) {
        this.snacke = snacke;
    }

    public long getSnackTotalPrice() {
        return snackTotalPrice;
    }

    public void setSnackTotalPrice(long snackTotalPrice) {
        this.snackTotalPrice = snackTotalPrice;
    }

    public String getmSpecification() {
        return mSpecification;
    }

    public void setmSpecification(String mSpecification) {
        this.mSpecification = mSpecification;
    }

    public int getmChangedVolume() {
        return mChangedVolume;
    }

    public void setmChangedVolume(int mChangedVolume) {
        this.mChangedVolume = mChangedVolume;
    }

    public boolean isNewAppend() {
        return isNewAppend;
    }

    public void setNewAppend(boolean newAppend) {
        isNewAppend = newAppend;
    }

    public boolean isCountChange() {
        return isCountChange;
    }

    public void setCountChange(boolean countChange) {
        isCountChange = countChange;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    /**
     * Recomputes printIntStatus on each call: printFlag -1 gives -1, 0 gives 0, and any other
     * value, such as 2, gives 1. The result is also stored in the field, so toString and
     * writeToParcel see the value from the last call.
     */
    public int getPrintIntStatus() {
        if (printFlag == -1) {
            printIntStatus = -1;
        } else if (printFlag == 0) {
            printIntStatus = 0;
        } else {
            printIntStatus = 1;
        }
        return printIntStatus;
    }

    public void setPrintIntStatus(int printIntStatus) {
        this.printIntStatus = printIntStatus;
    }

    public List<Long> getOrderItemIds() {
        return orderItemIds;
    }

    public void setOrderItemIds(List<Long> orderItemIds) {
        this.orderItemIds = orderItemIds;
    }

    @Override
    public String toString() {
        // Prints every field, quoting the strings and rendering the lists with their own toString.
        // It reads the printIntStatus field as stored, without calling getPrintIntStatus.
        return "OrderItem{" +
                "appendDishStatus=" + appendDishStatus +
                ", weightStatus='" + weightStatus + '\'' +
                ", cutPriceFlag='" + cutPriceFlag + '\'' +
                ", freeDishStatus=" + freeDishStatus +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", orderItemId=" + orderItemId +
                ", orderVersion=" + orderVersion +
                ", packStatus='" + packStatus + '\'' +
                ", printStatus=" + printStatus +
                ", remark='" + remark + '\'' +
                ", saleAmount=" + saleAmount +
                ", sellPrice=" + sellPrice +
                ", sellVolume=" + sellVolume +
                ", skuId=" + skuId +
                ", merchandiseVersion='" + merchandiseVersion + '\'' +
                ", tempDishStatus=" + tempDishStatus +
                ", recStatus=" + recStatus +
                ", totalAmount=" + totalAmount +
                ", unit='" + unit + '\'' +
                ", weight=" + weight +
                ", printFlag=" + printFlag +
                ", itemAttrList=" + itemAttrList +
                ", skuValueIds=" + skuValueIds +
                ", orderItemIds=" + orderItemIds +
                ", orderNo='" + orderNo + '\'' +
                ", snacke='" + snacke + '\'' +
                ", snackTotalPrice=" + snackTotalPrice +
                ", pushPrintStatus=" + pushPrintStatus +
                ", printIntStatus=" + printIntStatus +
                ", flavor='" + flavor + '\'' +
                ", mSpecification='" + mSpecification + '\'' +
                ", mChangedVolume=" + mChangedVolume +
                ", isNewAppend=" + isNewAppend +
                ", isCountChange=" + isCountChange +
                ", isChange=" + isChange +
                '}';
    }

    /**
     * 购物车跟具体的点单相关 会有很多的变化字段
     * 对等的就需要将中间的购物车实体进行相互转化
     * 简化点单服务
     * @param goods
     * @return
     */
    public OrderItem goodsTransformation2OrderItem(SelectedGoods goods) {


        // Fills this instance in place from the cart entry and returns this, so fields that are
        // not set here keep their earlier values.
        setFreeDishStatus(goods.isFee);

        if (goods.statusPack == GoodEnum.StatusPack.UN_PACK) {
            setPackStatus("UN_PACK");
        } else {
            setPackStatus("PACK");
        }
        // Items built from the cart are marked as newly appended dishes.
        setNewAppend(true);

        // For weighed goods, nums becomes the weight; in both branches sellVolume is the cart's
        // sameGoodsTotal.
        if (goods.isWeight) {
            setWeightStatus("YES");
            setWeight(goods.nums);
            setSellVolume(goods.sameGoodsTotal);
        } else {

            setWeightStatus("NO");
            setSellVolume(goods.sameGoodsTotal);
        }

        // The skuId string is compared with the TEMP id from GoodEnum. On a match, the name and
        // both prices come from the temp fields and goodsId is not set here; otherwise the
        // catalogue name, price and goodsID are used.
        if (String.valueOf(GoodEnum.GoodsSkuID.TEMP.getId()).equals(goods.skuId)) {
            setTempDishStatus(true);
            setGoodsName(goods.tempName);
            setSellPrice(goods.tempPrice);
            setSaleAmount(goods.tempPrice);

        } else {
            setGoodsName(goods.goodsName);
            setSellPrice(goods.price);
            setSaleAmount(goods.price);
            setGoodsId(goods.goodsID);

        }

        setRemark(goods.remark);
        // Removes every "/" from the unit, so "/kg" becomes "kg".
        setUnit(goods.unit.replace("/",""));
        // Long.parseLong throws NumberFormatException if the cart's skuId is not a decimal number.
        setSkuId(Long.parseLong(goods.skuId));
        setMerchandiseVersion(goods.version);
        setSkuValueIds(goods.skuValueIds);

        // Cooking method, snacks and tastes are turned into attribute groups in that order. A null
        // result from OrderItemAttr is skipped, so the list may be empty but holds no null entries
        // added here.
        List<OrderItemAttr> itemAttrParamList = new ArrayList<>();
        OrderItemAttr attr = OrderItemAttr.getDataByCooking(goods.cookingMethod);
        if (attr != null) itemAttrParamList.add(attr);
        attr = OrderItemAttr.getDataBySnack(goods.snacks);
        if (attr != null) itemAttrParamList.add(attr);
        attr = OrderItemAttr.getDataByTaste(goods.tastes);
        if (attr != null) itemAttrParamList.add(attr);


        setItemAttrList(itemAttrParamList);
        // Display text is taken from the cart's own rendering rather than from
        // updateSpecification, so getSpecification returns it unchanged while it is non-empty.
        mSpecification = goods.getContentForShoppingCarView();

        return this;
    }

    /**
     * Equality that tolerates null: it is true when both strings are null, or when both are
     * non-null and equal.
     */
    private boolean isStringEqual(String str1, String str2) {
        return (str1 == null && str2 == null) || (str1 != null && str2 != null && str1.equals(str2));
    }

    @Override
    public boolean equals(Object obj) {
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // OrderItem. Two items match when orderItemId, goodsId and goodsName all match, with null
        // equal to null. Other fields, such as skuId or sellVolume, are ignored.
        if (obj == null) return false;

        if (obj == this) return true;
        if (!(obj.getClass() == getClass()))
            return false;

        OrderItem item = (OrderItem) obj;

        return (item.orderItemId == null ? orderItemId == null : item.orderItemId.equals(orderItemId))
                && isStringEqual(item.goodsId, goodsId) && isStringEqual(item.goodsName, goodsName);
    }

    /**
     * A null orderItemId counts as 0. The id plus the two string hashes is truncated
     * to int. It uses the same three fields as equals, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        // Example: orderItemId 5 and goodsId "a" (hash 97), with no name, give 102.
        Long itemId = orderItemId == null ? 0L : orderItemId;
        if (goodsId != null)
            itemId += goodsId.hashCode();
        if (goodsName != null)
            itemId += goodsName.hashCode();
        return itemId.intValue();
    }

    @Override
    public OrderItem clone() {
        // super.clone makes a shallow copy, and the three lists are then replaced with new lists
        // so that edits to the copy's lists leave this item's lists alone. Attributes are cloned
        // one by one and a null clone is dropped. The String and Long elements of the other two
        // lists are shared. A null source list becomes an empty list in the copy.
        OrderItem cloneItem = null;
        try {
            cloneItem = (OrderItem) super.clone();
            cloneItem.itemAttrList = new ArrayList<OrderItemAttr>();
            if (itemAttrList != null) {
                for (OrderItemAttr attr : itemAttrList) {
                    OrderItemAttr clonedAttr = attr.clone();
                    if (clonedAttr != null)
                        cloneItem.itemAttrList.add(clonedAttr);
                }
            }

            cloneItem.skuValueIds = new ArrayList<String>();
            if (skuValueIds != null) {
                cloneItem.skuValueIds.addAll(skuValueIds);
            }

            cloneItem.orderItemIds = new ArrayList<>();
            if (orderItemIds != null) {
                cloneItem.orderItemIds.addAll(orderItemIds);
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; if it did, null
            // would be returned.
            e.printStackTrace();
        }

        return cloneItem;
    }

    /**
     * Seeds mChangedVolume lazily when it is 0 or below: from weight when weightStatus is "YES",
     * otherwise from getSellVolume. Example: after resetVolume (-1), a non-weighed item with
     * sellVolume 3 stores and returns 3 on the first call. A positive value set earlier is
     * returned unchanged.
     */
    public int getChangedVolume() {
        if (mChangedVolume <= 0) {
            if(!TextUtils.isEmpty(getWeightStatus())&& "YES".equals(getWeightStatus()))
                mChangedVolume = getWeight();
            else
            mChangedVolume = getSellVolume();
        }
        return mChangedVolume;
    }

    public void setChangedVolume(int volume) {
        mChangedVolume = volume;
    }

    /**
     * -1 is below the threshold in getChangedVolume, so the next call there seeds the value again
     * from weight or sellVolume.
     */
    public void resetVolume() {
        mChangedVolume = -1;
    }

    /**
     * Copies the working quantity into sellVolume without seeding it first; call getChangedVolume
     * beforehand if mChangedVolume may still be -1 or 0.
     */
    public void saveChangedVolume() {
        sellVolume = mChangedVolume;
    }

    public void updateSpecification() {

        // When itemAttrList is null nothing happens, and mSpecification keeps its old value.
        if (getItemAttrList() != null) {

            // mRst collects the cooking and package text. mSKURst collects SKU names separately so
            // that they are appended after the other groups, whatever their place in the list.
            StringBuilder mRst = new StringBuilder(200), mSKURst = new StringBuilder(200);

            boolean hasSKUCode = false;

            for (int i = 0; i < getItemAttrList().size(); i++) {
                OrderItemAttr cItem = getItemAttrList().get(i);

                if (cItem == null) continue;

                if (cItem.getItemAttrValueList() == null) continue;

                // attrCode must be non-null, since a switch on a null String throws
                // NullPointerException.
                switch (cItem.getAttrCode()) {

                    case "COOKING_METHOD":

                        // Only values whose own code is also COOKING_METHOD are added, each
                        // followed by '/'. For example, the names Fried and Spicy give
                        // "Fried/Spicy/".
                        for (int j = 0; j < cItem.getItemAttrValueList().size(); j++) {

                            OrderItemAttrValue cValue = cItem.getItemAttrValueList().get(j);
                            if ("COOKING_METHOD".equals(cValue.getAttrCode())) {
                                mRst.append(cValue.getAttrValueName());
                                mRst.append('/');
                            }
                        }

                        break;
                    case "PACKAGE":
                        // Writes "[name]" and then each value as its name, an optional "(desc)",
                        // 'x' and a count. Values are separated by commas, with a newline after
                        // the last one. Values with calcMethod WEIGHT count as 1, so Rice sold as
                        // 2 plus Soup by weight give "[Set]Ricex2,Soupx1\n".
                        mRst.append("[" + cItem.getAttrName() + "]");
                        for (int j = 0; j < cItem.getItemAttrValueList().size(); j++) {
                            OrderItemAttrValue cValue = cItem.getItemAttrValueList().get(j);

                                mRst.append(cValue.getAttrValueName());
                            if (!TextUtils.isEmpty(cValue.getActiveSkuDesc())) {
                                mRst.append('(');
                                mRst.append(cValue.getActiveSkuDesc());
                                mRst.append(')');
                            }
                                mRst.append('x');

                                if ("WEIGHT".equals(cValue.getCalcMethod())) {
                                    mRst.append(1);
                                } else {
                                    mRst.append(cValue.getSellVolume());
                                }

                                if (j != cItem.getItemAttrValueList().size() - 1) {
                                    mRst.append(',');
                                } else {
                                    mRst.append('\n');
                                }
                        }
                        break;
                    case "SKU":
                        // A comma separates the names of successive SKU groups, and only the first
                        // value of each group is used.
                        if (hasSKUCode) {
                            mSKURst.append(',');
                        }

                        if (cItem.getItemAttrValueList() != null && cItem.getItemAttrValueList().size() > 0) {
                            mSKURst.append(cItem.getItemAttrValueList().get(0).getAttrValueName());
                        }

                        hasSKUCode = true;
                        break;
                    default:
                        break;
                }

            }

            // SKU names go last, followed by a newline.
            if (hasSKUCode) {
                mRst.append(mSKURst);
                mRst.append('\n');
            }

            // Drops the last character: a trailing newline, or the '/' of a cooking method that
            // ends the text, so "Fried/" alone becomes "Fried".
            if (mRst.length() > 0) {
                mRst.deleteCharAt(mRst.length() - 1);  // 去掉末尾的  \n
            }

            mSpecification = mRst.toString();
        }

    }

    /**
     * 更新加料信息
     */
    public void updateSnack() {
        // Sums each snack's totalAmount into snackTotalPrice, starting again from 0.
        if (getItemAttrList() != null) {
            snackTotalPrice = 0;
            StringBuilder mRst = new StringBuilder(200);
            for (int i = 0; i < getItemAttrList().size(); i++) {
                OrderItemAttr cItem = getItemAttrList().get(i);

                if (cItem == null) continue;

                if (cItem.getItemAttrValueList() == null) continue;

                switch (cItem.getAttrCode()) {

                    case "SNACK":
                        // Names inside one SNACK group are joined with commas, but consecutive
                        // SNACK groups run together with no separator. A null totalAmount adds
                        // nothing to the sum.
                        for (int j = 0; j < cItem.getItemAttrValueList().size(); j++) {
                            OrderItemAttrValue cValue = cItem.getItemAttrValueList().get(j);
                            mRst.append(cValue.getAttrValueName());
                            if (cValue.getTotalAmount() != null) {
                                snackTotalPrice += cValue.getTotalAmount();
                            }
                            if (j != cItem.getItemAttrValueList().size() - 1) {
                                mRst.append(',');
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // snacke is replaced even when no SNACK group was found.
            snacke = mRst.toString();
        }
    }


    /**
     * Sums the totalAmount of PACK_ITEM attribute values, skipping null values and null amounts,
     * and returns 0 when there is no attribute list. Example: amounts 200 and null give 200.
     * Unlike updateSnack, it stores nothing.
     */
    public long getPickUpPrice() {

        long pickUpTotalPrice = 0;
        if (getItemAttrList() != null) {

            for (int i = 0; i < getItemAttrList().size(); i++) {
                OrderItemAttr cItem = getItemAttrList().get(i);

                if (cItem == null) continue;

                if (cItem.getItemAttrValueList() == null) continue;

                switch (cItem.getAttrCode()) {

                    case "PACK_ITEM":
                        for (int j = 0; j < cItem.getItemAttrValueList().size(); j++) {
                            OrderItemAttrValue cValue = cItem.getItemAttrValueList().get(j);
                            if (cValue != null && cValue.getTotalAmount() != null) {
                                pickUpTotalPrice += cValue.getTotalAmount();
                            }
                        }

                        break;

                    default:
                        break;

                }

            }
        }
        return pickUpTotalPrice;

    }

    /**
     * Recomputes only while snacke is null or empty. An item with no snacks therefore runs
     * updateSnack on every call.
     */
    public String getSnackContent() {
        if (TextUtils.isEmpty(snacke)) {
            this.updateSnack();
        }

        return snacke;
    }

    /**
     * Rebuilds from the attributes only while mSpecification is null or empty, so text set by
     * goodsTransformation2OrderItem or setmSpecification is returned as it is. After changing
     * itemAttrList, call updateSpecification to refresh a non-empty cache.
     */
    public String getSpecification() {
        if (TextUtils.isEmpty(mSpecification)) {
            updateSpecification();
        }

        return mSpecification;
    }

    /**
     * Works lazily in the same way as getSpecification, so a flavor preset through setFlavor takes
     * precedence over the FLAVOR attributes.
     */
    public String getFlavorContent() {
        if (TextUtils.isEmpty(flavor)) {
            updateFlavorContent();
        }

        return flavor;
    }

    /**
     * Returns a new list that holds the FLAVOR attribute values themselves, not copies, from all
     * FLAVOR groups in order. The list is empty when there are none.
     */
    public List<OrderItemAttrValue> getFlavorList() {
        List<OrderItemAttrValue> mRst = new ArrayList<>();
        if (getItemAttrList() != null) {

            for (int i = 0; i < getItemAttrList().size(); i++) {
                OrderItemAttr cItem = getItemAttrList().get(i);

                if (cItem == null) continue;

                if (cItem.getItemAttrValueList() == null) continue;

                switch (cItem.getAttrCode()) {

                    case "FLAVOR":
                        for (int j = 0; j < cItem.getItemAttrValueList().size(); j++) {
                            OrderItemAttrValue cValue = cItem.getItemAttrValueList().get(j);
                            mRst.add(cValue);
                        }
                        break;
                    default:
                        break;

                }

            }
        }
        return mRst;
    }

    /**
     * Joins FLAVOR names with commas within a group; as in updateSnack, the names of separate
     * FLAVOR groups run together with no separator. flavor is left unchanged when itemAttrList is
     * null.
     */
    public void updateFlavorContent() {

        if (getItemAttrList() != null) {

            StringBuilder mRst = new StringBuilder(200);

            for (int i = 0; i < getItemAttrList().size(); i++) {
                OrderItemAttr cItem = getItemAttrList().get(i);

                if (cItem == null) continue;

                if (cItem.getItemAttrValueList() == null) continue;

                switch (cItem.getAttrCode()) {

                    case "FLAVOR":
                        for (int j = 0; j < cItem.getItemAttrValueList().size(); j++) {
                            OrderItemAttrValue cValue = cItem.getItemAttrValueList().get(j);
                            mRst.append(cValue.getAttrValueName());
                            if (j != cItem.getItemAttrValueList().size() - 1) {
                                mRst.append(',');
                            }
                        }
                        break;
                    default:
                        break;

                }

            }

            flavor = mRst.toString();
        }

    }

    /**
     * Turns each FLAVOR value into a new Taste carrying its id and name; getSelectedGoods hands
     * these tastes back to the cart.
     */
    public ArrayList<Taste> getTaste() { //口味

        ArrayList<Taste> tastes = new ArrayList<>();

        if (getItemAttrList() != null) {

            for (int i = 0; i < getItemAttrList().size(); i++) {
                OrderItemAttr cItem = getItemAttrList().get(i);

                if (cItem == null) continue;

                if (cItem.getItemAttrValueList() == null) continue;

                if ("FLAVOR".equals(cItem.getAttrCode())) {
                    for (int j = 0; j < cItem.getItemAttrValueList().size(); j++) {
                        OrderItemAttrValue cValue = cItem.getItemAttrValueList().get(j);
                        Taste taste = new Taste();
                        taste.setMerchandiseFlavorId(cValue.getAttrValueId());
                        taste.setTheFlavor(cValue.getAttrValueName());
                        tastes.add(taste);
                    }
                }

            }
        }

        return tastes;
    }

    /**
     * Two items match when skuId, goodsId, orderVersion and goodsName are equal and their sku
     * value ids agree. skuId, orderVersion and goodsName must be non-null on this item, because
     * equals is called on them.
     */
    public boolean isSameOrder(OrderItem orderCompare) {

        boolean flag = false;
        if (
                (skuId.equals(orderCompare.skuId)) && //规格ID相同
                        (TextUtils.equals(goodsId, orderCompare.goodsId)) && //菜品ID相同
                        (orderVersion.equals(orderCompare.orderVersion)) && //更新时间相同
                        (goodsName.equals(orderCompare.getGoodsName())) // 菜品名称相同
                ) {

            // If either list is non-empty, both lists must be non-null and the same size, and
            // every id in this list must appear in the other. For example, [a,b] against [b,a]
            // matches, but [a,b] against [a,c] does not.
            if ((skuValueIds != null && !skuValueIds.isEmpty()) || (orderCompare.skuValueIds != null && !orderCompare.skuValueIds.isEmpty())) {//同属性值的多规格
                if ((skuValueIds != null && orderCompare.skuValueIds != null) && (skuValueIds.size() == orderCompare.skuValueIds.size())) {
                    if(skuValueIds.size()!=0) {
                        // The loop stops at the first id missing from the other list and returns
                        // false. Duplicates are not counted, so [a,a] matches [a,b].
                        for (String skuValueID : skuValueIds) {
                            if (orderCompare.skuValueIds.contains(skuValueID)) {
                                flag = true;
                            } else {
                                flag = false;
                                break;
                            }
                        }
                        return flag;
                    }else {
                        flag = true;
                    }
                } else {
                    flag = false;
                }

            } else {
                // Neither item has sku value ids, so the four field checks alone decide the
                // result.
                flag = true;
            }

        }
        return flag;
    }

    /**
     * Builds a fresh cart entry with the id, name, remark, free flag, merchandise version, pack
     * status and flavors. Price, skuId, volume and the other attributes are not set here.
     */
    public SelectedGoods getSelectedGoods() {

        SelectedGoods mRst = new SelectedGoods();

        mRst.goodsID = this.getGoodsId();
        mRst.goodsName = this.getGoodsName();
        mRst.remark = this.getRemark();
        mRst.isFee = this.getFreeDishStatus();
        mRst.version = this.getMerchandiseVersion();

        if ("PACK".equals(this.getPackStatus()))
            mRst.statusPack = GoodEnum.StatusPack.PACK;
        else
            mRst.statusPack = GoodEnum.StatusPack.UN_PACK;

        mRst.tastes=this.getTaste();
        return mRst;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in OrderItem(Parcel), field for field; adding,
        // removing or reordering a field on only one side shifts every later read. Boxed fields go
        // through writeValue so that null survives the round trip, and each boolean is written as
        // one byte.
        dest.writeValue(this.appendDishStatus);
        dest.writeString(this.weightStatus);
        dest.writeString(this.cutPriceFlag);
        dest.writeValue(this.freeDishStatus);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeValue(this.orderItemId);
        dest.writeValue(this.orderVersion);
        dest.writeString(this.packStatus);
        dest.writeValue(this.printStatus);
        dest.writeString(this.remark);
        dest.writeValue(this.saleAmount);
        dest.writeValue(this.sellPrice);
        dest.writeValue(this.sellVolume);
        dest.writeValue(this.skuId);
        dest.writeString(this.merchandiseVersion);
        dest.writeValue(this.tempDishStatus);
        dest.writeValue(this.recStatus);
        dest.writeValue(this.totalAmount);
        dest.writeString(this.unit);
        dest.writeValue(this.weight);
        dest.writeValue(this.printFlag);
        // writeTypedList pairs with createTypedArrayList and OrderItemAttr.CREATOR in the
        // constructor.
        dest.writeTypedList(this.itemAttrList);
        dest.writeStringList(this.skuValueIds);
        dest.writeList(this.orderItemIds);
        dest.writeString(this.orderNo);
        dest.writeString(this.snacke);
        dest.writeLong(this.snackTotalPrice);
        dest.writeByte(this.pushPrintStatus ? (byte) 1 : (byte) 0);
        dest.writeInt(this.printIntStatus);
        dest.writeString(this.flavor);
        dest.writeString(this.mSpecification);
        dest.writeInt(this.mChangedVolume);
        dest.writeByte(this.isNewAppend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCountChange ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChange ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. orderItemIds is created here
     * and then filled by readList, so the field is non-null after reading.
     */
    protected OrderItem(Parcel in) {
        this.appendDishStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.weightStatus = in.readString();
        this.cutPriceFlag = in.readString();
        this.freeDishStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.orderItemId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderVersion = (Long) in.readValue(Long.class.getClassLoader());
        this.packStatus = in.readString();
        this.printStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.remark = in.readString();
        this.saleAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellVolume = (Integer) in.readValue(Integer.class.getClassLoader());
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.merchandiseVersion = in.readString();
        this.tempDishStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.recStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.totalAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unit = in.readString();
        this.weight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.printFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemAttrList = in.createTypedArrayList(OrderItemAttr.CREATOR);
        this.skuValueIds = in.createStringArrayList();
        this.orderItemIds = new ArrayList<Long>();
        in.readList(this.orderItemIds, Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.snacke = in.readString();
        this.snackTotalPrice = in.readLong();
        this.pushPrintStatus = in.readByte() != 0;
        this.printIntStatus = in.readInt();
        this.flavor = in.readString();
        this.mSpecification = in.readString();
        this.mChangedVolume = in.readInt();
        this.isNewAppend = in.readByte() != 0;
        this.isCountChange = in.readByte() != 0;
        this.isChange = in.readByte() != 0;
    }

    /**
     * Android reads this static field to rebuild items from a Parcel; newArray makes typed
     * OrderItem arrays.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
