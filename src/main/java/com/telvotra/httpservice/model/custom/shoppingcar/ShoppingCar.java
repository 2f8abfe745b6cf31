/*
 * Builds the POS order request body. The static getData factories each create a new ShoppingCar
 * from a desk or a custom desk sign plus the selected goods. The instance builders
 * getGiveFoodParam, getChangeOrderParam, getAppendOrderParam and getHDAppendOrderParam instead
 * overwrite fields of the receiver and return that same object. Selected goods become
 * ShoppingCarItem entries through ShoppingCarItem.setData, while existing OrderItem rows are
 * copied field by field, keeping only attributes coded SNACK, COOKING_METHOD or FLAVOR. The
 * instance builders reuse this object, so any field a builder does not touch keeps the value an
 * earlier call left, and a reused object carries that value into the next request.
 */
package com.telvotra.httpservice.model.custom.shoppingcar;

import android.text.TextUtils;

import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The getters and setters below are plain field access. Values are derived only in the getData
 * overloads and the instance builders further down.
 */
public class ShoppingCar {

    /**
     * Held as text. The builders fill it with String.valueOf of a numeric order id, and it stays
     * null when getData is given no desk or only a custom sign.
     */
    private String orderId;
    /**
     * Head count held as text. Both getData paths write "-1" when there is no desk, and the order
     * builders write the int they receive, so 4 becomes "4".
     */
    private String peoples;
    private String remark;
    /**
     * Defaults to "POS", and both getData factories set "POS" again explicitly, so only
     * setOrderSource changes it.
     */
    private String orderSource = "POS";
    private String packStatus;
    private String authorCode;
    /**
     * For a secondary desk in a merge, getData stores the parent desk's id here rather than the
     * desk's own id.
     */
    private String areaDeskId;
    /**
     * Filled with String.valueOf of the member or order info id. It stays null when getData
     * receives a null member.
     */
    private String merchantMemberId;
    /**
     * getData raises this by one for the main desk of a merge, copies it for a secondary desk, and
     * sets 0 for an unmerged desk.
     */
    private int level;  //订单层级，0-单独订单
    /**
     * Copied from the desk in getData. It keeps its false default when no desk is given or a
     * custom sign is used.
     */
    private boolean mergeFlag = false;
    /**
     * Set only by the customSign getData overloads, which leave orderId and areaDeskId null.
     */
    private String customDeskNumber;
    /**
     * True only when a factory is called with wait4Serving true, as the getDataWithWaitService
     * overloads do, or through the setter.
     */
    private boolean wait4Serving;
    private String partnerMemberId;
    /**
     * Filled only by getChangeOrderParam, which stores the caller's list reference as it is.
     */
    private List<Long> removeOrderItemIds;
    /**
     * Every builder replaces this list with a newly built one instead of appending to the old one.
     */
    private List<ShoppingCarItem> itemParamList;

    public String getPartnerMemberId() {
        return partnerMemberId;
    }

    public void setPartnerMemberId(String partnerMemberId) {
        this.partnerMemberId = partnerMemberId;
    }

    public boolean isMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(boolean mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(String merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    public String getAreaDeskId() {
        return areaDeskId;
    }

    public void setAreaDeskId(String areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    public String getAuthorCode() {
        return authorCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }

    public String getCustomDeskNumber() {
        return customDeskNumber;
    }

    public void setCustomDeskNumber(String customDeskNumber) {
        this.customDeskNumber = customDeskNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(String packStatus) {
        this.packStatus = packStatus;
    }

    public String getPeoples() {
        return peoples;
    }

    public void setPeoples(String peoples) {
        this.peoples = peoples;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isWait4Serving() {
        return wait4Serving;
    }

    public void setWait4Serving(boolean wait4Serving) {
        this.wait4Serving = wait4Serving;
    }

    public List<ShoppingCarItem> getItemParamList() {
        return itemParamList;
    }

    public void setItemParamList(List<ShoppingCarItem> itemParamList) {
        this.itemParamList = itemParamList;
    }

    public List<Long> getRemoveOrderItemIds() {
        return removeOrderItemIds;
    }

    public void setRemoveOrderItemIds(List<Long> removeOrderItemIds) {
        this.removeOrderItemIds = removeOrderItemIds;
    }

    /**
     * Desk order with no pack status and wait4Serving false. Forwards to the six-argument
     * overload.
     */
    public static ShoppingCar getData(MemberLoginInfo member, ShopDesk desk, List<SelectedGoods> goodsArray, String remark) {
        return getData(member, desk, goodsArray, remark, null, false);
    }

    /**
     * Same as the four-argument desk getData, except that wait4Serving is true.
     */
    public static ShoppingCar getDataWithWaitService(MemberLoginInfo member, ShopDesk desk, List<SelectedGoods> goodsArray, String remark) {
        return getData(member, desk, goodsArray, remark, null, true);
    }

    /**
     * Creates a fresh cart for a desk order. A null desk, member or goods list is allowed, and
     * each null leaves its related fields at their defaults.
     */
    public static ShoppingCar getData(MemberLoginInfo member, ShopDesk desk, List<SelectedGoods> goodsArray, String remark, GoodEnum.StatusPack statusPack, boolean wait4Serving) {
        ShoppingCar param = new ShoppingCar();
        // Order id, head count and merge flag are copied straight from the desk. The desk id and
        // level then depend on whether the desk is merged.
        if (desk != null) {
            param.orderId = desk.getOrderId();
            param.peoples = desk.getPeoples();
            param.mergeFlag = desk.isMergeFlag();
            //拼桌处理
            if (desk.isMergeFlag()) {
                // A parentId equal to the NONE id marks the main desk of a merge. It keeps its own
                // desk id and its level rises by one, so level 0 is sent as 1.
                if (ShopEnum.ParentID.NONE.getId().equals(desk.getParentId())) { //被拼桌主桌
                    param.areaDeskId = String.valueOf(desk.getAreaDeskId());
                    param.level = desk.getLevel() + 1;  //增加一层
                } else {   //被拼桌从桌
                    // A secondary desk sends its parent's id as areaDeskId and keeps its level.
                    // For example, parent 12 at level 1 gives areaDeskId "12" and level 1.
                    param.areaDeskId = String.valueOf(desk.getParentId());
                    param.level = desk.getLevel();  //保持级别不变
                }
            } else {
                // An unmerged desk is sent at level 0 with its own desk id.
                param.level = 0;
                param.areaDeskId = String.valueOf(desk.getAreaDeskId());
            }
        } else {
            // With no desk, orderId and areaDeskId stay null and peoples is "-1".
            param.peoples = "-1";
        }
        if (member != null) {
            // Only the member's merchantMemberId is used, converted to text.
            param.merchantMemberId = String.valueOf(member.merchantMemberId);
        }
        param.orderSource = "POS";
        // A null statusPack leaves packStatus null instead of choosing a default.
        param.packStatus = statusPack == null ? null : statusPack.getStatus();
        param.remark = remark;
        param.wait4Serving = wait4Serving;
        // Always a new list, so a null or empty goodsArray gives an empty item list, never null.
        param.itemParamList = new ArrayList<>();
        if (goodsArray != null && !goodsArray.isEmpty()) {
            for (SelectedGoods goods : goodsArray) {
                // Each selected good becomes one item, in input order, and setData fills its
                // fields.
                ShoppingCarItem itemParam = new ShoppingCarItem();
                itemParam.setData(goods);
                param.itemParamList.add(itemParam);
            }
        }
        return param;
    }

    /**
     * Custom-sign order with no pack status and wait4Serving false.
     */
    public static ShoppingCar getData(MemberLoginInfo member, String customSign, List<SelectedGoods> goodsArray, String remark) {
        return getData(member, customSign, goodsArray, remark, null, false);
    }

    /**
     * Same as the four-argument custom-sign getData, except that wait4Serving is true.
     */
    public static ShoppingCar getDataWithWaitService(MemberLoginInfo member, String customSign, List<SelectedGoods> goodsArray, String remark) {
        return getData(member, customSign, goodsArray, remark, null, true);
    }

    /**
     * Same steps as the desk factory, except that the table is named only by customSign. No merge
     * handling is done, so level stays 0, mergeFlag stays false, and orderId and areaDeskId stay
     * null.
     */
    public static ShoppingCar getData(MemberLoginInfo member, String customSign, List<SelectedGoods> goodsArray, String remark, GoodEnum.StatusPack statusPack, boolean wait4Serving) {
        ShoppingCar param = new ShoppingCar();
        param.customDeskNumber = customSign;
        // A custom sign never carries a head count, so peoples is always "-1" on this path.
        param.peoples = "-1";
        if (member != null) {
            param.merchantMemberId = String.valueOf(member.merchantMemberId);
        }
        param.orderSource = "POS";
        param.packStatus = statusPack == null ? null : statusPack.getStatus();
        param.remark = remark;
        param.wait4Serving = wait4Serving;
        param.itemParamList = new ArrayList<>();
        // A null or empty goodsArray leaves the item list empty but non-null.
        if (goodsArray != null && !goodsArray.isEmpty()) {
            for (SelectedGoods goods : goodsArray) {
                ShoppingCarItem itemParam = new ShoppingCarItem();
                itemParam.setData(goods);
                param.itemParamList.add(itemParam);
            }
        }
        return param;
    }

    /**
     * 由订单商品生成上菜参数
     */
    public ShoppingCar getGiveFoodParam(long orderId, List<OrderItem> goodsArray) {
        // Overwrites only orderId and the item list on this object and returns it, so other fields
        // keep their earlier values. goodsArray is iterated directly and must not be null.
        this.orderId = String.valueOf(orderId);
        List<ShoppingCarItem> itemParamList = new ArrayList<>();
        for (OrderItem item : goodsArray) {
            ShoppingCarItem itemParam = new ShoppingCarItem();
            // Each item carries its existing orderItemId, so the request points at rows already on
            // the order.
            itemParam.orderItemId = String.valueOf(item.getOrderItemId());
            // A null Boolean flag is read as false, which avoids the exception that unboxing null
            // would throw.
            itemParam.appendDishStatus = item.getAppendDishStatus() == null ? false : item.getAppendDishStatus();
            itemParam.freeDishStatus = item.getFreeDishStatus() == null ? false : item.getFreeDishStatus();
            itemParam.goodsId = item.getGoodsId();
            // Weighed goods send their weight as nums and all others send their sell volume. A
            // weightStatus of "YES" sends the weight, while null, "" or "NO" sends sellVolume.
            if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                itemParam.nums = item.getWeight();
            } else {
                itemParam.nums = item.getSellVolume();
            }
            itemParam.packStatus = item.getPackStatus();
            itemParam.remark = item.getRemark();
            // The sku id is sent as text. The TEMP check below compares both ids as strings.
            itemParam.skuId = String.valueOf(item.getSkuId());
            // Only the TEMP sku also sends tempName and tempPrice, taken from the row's goods name
            // and sell price.
            if (String.valueOf(GoodEnum.GoodsSkuID.TEMP.getId()).equals(String.valueOf(item.getSkuId()))) {
                itemParam.tempName = item.getGoodsName();
                itemParam.tempPrice = item.getSellPrice();
            }
            itemParam.skuValueIds = item.getSkuValueIds();
            itemParam.merchandiseVersion = item.getMerchandiseVersion();
            // Only attributes coded SNACK, COOKING_METHOD or FLAVOR are kept, and any other code
            // is dropped. All three branches build identical entries with the attribute id and its
            // values.
            List<ShoppingCarItemAttr> itemAttrParamList = new ArrayList<>();
            if (item.getItemAttrList() != null) {
                for (OrderItemAttr itemAttr : item.getItemAttrList()) {
                    if ("SNACK".equals(itemAttr.getAttrCode())) {
                        ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                        itemAttrParam.attrId = itemAttr.getAttrId();
                        List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                        // The value list is iterated with no null check, so each kept attribute
                        // needs a non-null value list.
                        for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                            ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                            // Value ids are sent as text, and names are copied unchanged.
                            itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                            itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                            itemAttrValueParamList.add(itemAttrValueParam);
                        }
                        itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                        itemAttrParamList.add(itemAttrParam);
                    } else if ("COOKING_METHOD".equals(itemAttr.getAttrCode())) {
                        ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                        itemAttrParam.attrId = itemAttr.getAttrId();
                        List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                        for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                            ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                            itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                            itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                            itemAttrValueParamList.add(itemAttrValueParam);
                        }
                        itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                        itemAttrParamList.add(itemAttrParam);
                    } else if ("FLAVOR".equals(itemAttr.getAttrCode())) {
                        ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                        itemAttrParam.attrId = itemAttr.getAttrId();
                        List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                        for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                            ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                            itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                            itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                            itemAttrValueParamList.add(itemAttrValueParam);
                        }
                        itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                        itemAttrParamList.add(itemAttrParam);
                    }
                }
            }
            // An item with no kept attribute still gets an empty list rather than null.
            itemParam.itemAttrParamList = itemAttrParamList;
            itemParamList.add(itemParam);
        }
        // Replaces any item list left on this object by an earlier call.
        this.itemParamList = itemParamList;
        return this;
    }

    /**
     * Reuses this object to edit an existing order with added, changed and removed rows. orderInfo
     * must not be null. Remark, desk and pack fields are left as they were.
     */
    public ShoppingCar getChangeOrderParam(OrderInfo orderInfo, List<OrderItem> addItems, List<OrderItem> updateItems, List<Long> removeItems, int peoples) {
        ShoppingCar orderParam = this;
        orderParam.orderId = String.valueOf(orderInfo.getOrderId());
        // Stored by reference, so later changes to the caller's list also show in this request.
        orderParam.removeOrderItemIds = removeItems;
        // The given int replaces any head count already on this object.
        orderParam.peoples = String.valueOf(peoples);
        orderParam.merchantMemberId = String.valueOf(orderInfo.getMerchantMemberId());
        List<ShoppingCarItem> itemParams = new ArrayList<>();
        // A null add or update list is treated as empty. Passing only removals therefore sends an
        // empty item list together with removeOrderItemIds.
        if (addItems == null) {
            addItems = new ArrayList<>();
        }
        if (updateItems == null) {
            updateItems = new ArrayList<>();
        }
        // Added dishes are new rows, so they carry no orderItemId and their appendDishStatus is
        // forced to true.
        for (OrderItem item : addItems) {
            ShoppingCarItem itemParam = new ShoppingCarItem();
            itemParam.appendDishStatus = true;
            itemParam.freeDishStatus = item.getFreeDishStatus() == null ? false : item.getFreeDishStatus();
            itemParam.goodsId = item.getGoodsId();
            // Same quantity rule as getGiveFoodParam: weight when weightStatus is "YES", otherwise
            // sell volume.
            if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                itemParam.nums = item.getWeight();
            } else {
                itemParam.nums = item.getSellVolume();
            }
            itemParam.packStatus = item.getPackStatus();
            itemParam.remark = item.getRemark();
            itemParam.skuId = String.valueOf(item.getSkuId());
            // A temporary sku also sends the row's goods name and sell price.
            if (GoodEnum.GoodsSkuID.TEMP.getId().equals(item.getSkuId())) {
                itemParam.tempName = item.getGoodsName();
                itemParam.tempPrice = item.getSellPrice();
            }
            itemParam.skuValueIds = item.getSkuValueIds();
            itemParam.merchandiseVersion = item.getMerchandiseVersion();
            // Same filter as getGiveFoodParam: only SNACK, COOKING_METHOD and FLAVOR attributes
            // are sent.
            List<ShoppingCarItemAttr> attrList = new ArrayList<>();
            if (item.getItemAttrList() != null) {
                for (OrderItemAttr itemAttr : item.getItemAttrList()) {
                    if ("SNACK".equals(itemAttr.getAttrCode())) {
                        ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                        itemAttrParam.attrId = itemAttr.getAttrId();
                        List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                        for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                            ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                            itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                            itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                            itemAttrValueParamList.add(itemAttrValueParam);
                        }
                        itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                        attrList.add(itemAttrParam);
                    } else if ("COOKING_METHOD".equals(itemAttr.getAttrCode())) {
                        ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                        itemAttrParam.attrId = itemAttr.getAttrId();
                        List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                        for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                            ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                            itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                            itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                            itemAttrValueParamList.add(itemAttrValueParam);
                        }
                        itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                        attrList.add(itemAttrParam);
                    } else if ("FLAVOR".equals(itemAttr.getAttrCode())) {
                        ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                        itemAttrParam.attrId = itemAttr.getAttrId();
                        List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                        for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                            ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                            itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                            itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                            itemAttrValueParamList.add(itemAttrValueParam);
                        }
                        itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                        attrList.add(itemAttrParam);
                    }
                }
            }
            itemParam.itemAttrParamList = attrList;
            itemParams.add(itemParam);
        }
        // Update rows are sent only when isChange() is true, and rows not flagged are left out of
        // the item list.
        for (OrderItem item : updateItems) {
            if (item.isChange()) {
                ShoppingCarItem itemParam = new ShoppingCarItem();
                itemParam.freeDishStatus = item.getFreeDishStatus() == null ? false : item.getFreeDishStatus();
                itemParam.goodsId = item.getGoodsId();
                if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                    itemParam.nums = item.getWeight();
                } else {
                    itemParam.nums = item.getSellVolume();
                }
                itemParam.packStatus = item.getPackStatus();
                itemParam.remark = item.getRemark();
                // Unlike added dishes, changed rows carry their orderItemId and do not set
                // appendDishStatus here.
                itemParam.orderItemId = String.valueOf(item.getOrderItemId());
                itemParam.skuId = String.valueOf(item.getSkuId());
                if (String.valueOf(GoodEnum.GoodsSkuID.TEMP.getId()).equals(String.valueOf(item.getSkuId()))) {
                    itemParam.tempName = item.getGoodsName();
                    itemParam.tempPrice = item.getSellPrice();
                }
                itemParam.skuValueIds = item.getSkuValueIds();
                itemParam.merchandiseVersion = item.getMerchandiseVersion();
                List<ShoppingCarItemAttr> attrList = new ArrayList<>();
                // Each kept attribute again needs a non-null value list, because that list is
                // iterated directly.
                if (item.getItemAttrList() != null) {
                    for (OrderItemAttr itemAttr : item.getItemAttrList()) {
                        if ("SNACK".equals(itemAttr.getAttrCode())) {
                            ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                            itemAttrParam.attrId = itemAttr.getAttrId();
                            List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                            for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                                ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                                itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                                itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                                itemAttrValueParamList.add(itemAttrValueParam);
                            }
                            itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                            attrList.add(itemAttrParam);
                        } else if ("COOKING_METHOD".equals(itemAttr.getAttrCode())) {
                            ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                            itemAttrParam.attrId = itemAttr.getAttrId();
                            List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                            for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                                ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                                itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                                itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                                itemAttrValueParamList.add(itemAttrValueParam);
                            }
                            itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                            attrList.add(itemAttrParam);
                        } else if ("FLAVOR".equals(itemAttr.getAttrCode())) {
                            ShoppingCarItemAttr itemAttrParam = new ShoppingCarItemAttr();
                            itemAttrParam.attrId = itemAttr.getAttrId();
                            List<ShoppingCarItemAttrValue> itemAttrValueParamList = new ArrayList<>();
                            for (OrderItemAttrValue attrValue : itemAttr.getItemAttrValueList()) {
                                ShoppingCarItemAttrValue itemAttrValueParam = new ShoppingCarItemAttrValue();
                                itemAttrValueParam.attrValueId = String.valueOf(attrValue.getAttrValueId());
                                itemAttrValueParam.attrValueName = attrValue.getAttrValueName();
                                itemAttrValueParamList.add(itemAttrValueParam);
                            }
                            itemAttrParam.itemAttrValueParamList = itemAttrValueParamList;
                            attrList.add(itemAttrParam);
                        }
                    }
                }
                itemParam.itemAttrParamList = attrList;
                itemParams.add(itemParam);
            }
        }

        // Added items come first, then changed ones, each group in its input order.
        orderParam.itemParamList = itemParams;
        return orderParam;
    }

    /**
     * Reuses this object to append selected goods to an existing order. The order's remark
     * replaces any remark already set, and desk and pack fields are left as they were.
     */
    public ShoppingCar getAppendOrderParam(OrderInfo orderInfo, List<SelectedGoods> goodsArray, int peoples) {
        ShoppingCar orderParam = this;
        orderParam.orderId = String.valueOf(orderInfo.getOrderId());
        orderParam.peoples = String.valueOf(peoples);
        orderParam.remark = orderInfo.getRemark();
        orderParam.merchantMemberId = String.valueOf(orderInfo.getMerchantMemberId());
        List<ShoppingCarItem> itemParams = new ArrayList<>();
        // A null or empty goodsArray sends an empty item list while still updating the order
        // fields.
        if (goodsArray != null && !goodsArray.isEmpty()) {
            ShoppingCarItem itemParam;
            for (SelectedGoods goods : goodsArray) {
                itemParam = new ShoppingCarItem();
                itemParam.setData(goods);
                // Set after setData, so the append flag wins over whatever setData wrote to it.
                itemParam.appendDishStatus = true;
                itemParams.add(itemParam);
            }
        }
        orderParam.itemParamList = itemParams;
        return orderParam;
    }

    /**
     * Builds the same fields, the same way, as getAppendOrderParam: order id, head count, order
     * remark, member id, and selected goods flagged as appended.
     */
    public ShoppingCar getHDAppendOrderParam(OrderInfo orderInfo, List<SelectedGoods> goodsArray, int peoples) {
        ShoppingCar orderParam = this;
        orderParam.orderId = String.valueOf(orderInfo.getOrderId());
        orderParam.peoples = String.valueOf(peoples);
        orderParam.remark = orderInfo.getRemark();
        orderParam.merchantMemberId = String.valueOf(orderInfo.getMerchantMemberId());
        List<ShoppingCarItem> itemParams = new ArrayList<>();
        if (goodsArray != null && !goodsArray.isEmpty()) {
            ShoppingCarItem itemParam;
            for (SelectedGoods goods : goodsArray) {
                itemParam = new ShoppingCarItem();
                itemParam.setData(goods);
                // Placed after setData so every appended item is marked true whatever setData
                // wrote.
                itemParam.appendDishStatus = true;
                itemParams.add(itemParam);
            }
        }
        // Replaces the item list from any earlier use of this object.
        orderParam.itemParamList = itemParams;
        return orderParam;
    }
}
