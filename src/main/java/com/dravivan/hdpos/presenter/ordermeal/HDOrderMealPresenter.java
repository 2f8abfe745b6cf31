/*
 * Builds the cart entry (SelectedGoods) for a tapped dish, with one builder for each dish kind:
 * spec/weight/plain dishes, fixed packages, compose packages and any-choice packages. Every
 * builder copies the ids, version, name, unit and price from the Goods and the chosen Sku. It then
 * assembles two display strings from cooking method, sku values, snacks or package items.
 * contentForGoodsDetail joins parts with a full-width comma. contentForShoppingCar uses "/" or
 * newlines. getUnit, looked up through GoodsCache, supplies the unit suffix for both the entry and
 * the package sub-items.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBaseView;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.httpservice.R;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuProperty;
import com.telvotra.httpservice.model.response.goods.SkuValue;
import com.telvotra.httpservice.model.response.goods.Snack;

import java.util.ArrayList;
import java.util.List;

public class HDOrderMealPresenter extends BasePresenter<IBaseView> implements IHDOrderMealContract.Presenter {



    //用于购物车显示
    private final static String CHAR_FOR_SHOPPING_CAR = "/";
    @Override
    public SelectedGoods createSelectedGoodsForSpec(Goods goods, List<Snack> selectedSnacks, CookingMethod selectedCookingMethod, Sku selectedSku, int num) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.unit = getUnit(goods);
        // Snacks are copied into the entry's own list only when at least one is selected, so
        // snacks stays as created when none are.
        if (selectedSnacks != null && !selectedSnacks.isEmpty()) {
            if (selectedGoods.snacks == null) {
                selectedGoods.snacks = new ArrayList<>();
            }
            selectedGoods.snacks.addAll(selectedSnacks);
        }
        selectedGoods.cookingMethod = selectedCookingMethod;
        selectedGoods.nums = num;
        selectedGoods.goodsID = goods.id;
        selectedGoods.skuId = selectedSku.skuId;
        // Weighed dish: detail is the formatted num plus the unit (e.g. "/kg"), then cooking
        // method and snacks, each after a full-width comma. The cart text holds only the cooking
        // method.
        if (GoodsCache.getInstance().isWeightGoods(goods)) {//是称
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            selectedGoods.contentForGoodsDetail.append(DataUtil.fen2YuanToString(num)).append(selectedGoods.unit);
            if (selectedCookingMethod != null) {
                selectedGoods.contentForGoodsDetail.append("，").append(selectedCookingMethod.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMethod.name);
            }
            if (selectedSnacks != null) {
                for (Snack sc : selectedSnacks) {
                    selectedGoods.contentForGoodsDetail.append("，").append(sc.name);
                }
            }

        } else if (GoodsCache.getInstance().isSpecGoods(goods)) {//则是多规格类型
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            // Becomes true once anything is written, so only the first part is appended without a
            // leading separator.
            boolean hasAppendForTasteCache = false;
            //加工方式
            if (selectedCookingMethod != null) {
                selectedGoods.contentForGoodsDetail.append(selectedCookingMethod.name);
                hasAppendForTasteCache = true;
                selectedGoods.contentForShoppingCar.append(selectedCookingMethod.name);
            }
            // Example: cooking "Steamed" with values "Large","Spicy" gives detail
            // "Steamed，Large，Spicy" and cart "Steamed/Large/Spicy". Without a cooking method the
            // first value starts both texts.
            if (selectedSku.skuValues != null && !selectedSku.skuValues.isEmpty()) {
                for (SkuValue sv : selectedSku.skuValues) {
                    if (hasAppendForTasteCache) {
                        selectedGoods.contentForGoodsDetail.append("，").append(sv.value);
                        selectedGoods.contentForShoppingCar.append(CHAR_FOR_SHOPPING_CAR).append(sv.value);
                    } else {
                        selectedGoods.contentForGoodsDetail.append(sv.value);
                        selectedGoods.contentForShoppingCar.append(sv.value);
                    }
                    hasAppendForTasteCache = true;
                }
            }
            // Snacks always follow a full-width comma here, even when nothing was appended before
            // them.
            if (selectedSnacks != null) {//配菜
                for (Snack sc : selectedSnacks) {
                    selectedGoods.contentForGoodsDetail.append("，").append(sc.name);
                }
            }
        } else {
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            boolean hasAppendForTasteCache = false;
            if (selectedCookingMethod != null) {
                selectedGoods.contentForGoodsDetail.append(selectedCookingMethod.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMethod.name);
                hasAppendForTasteCache = true;
            }
            if (selectedSnacks != null) {
                for (Snack sc : selectedSnacks) {
                    if (hasAppendForTasteCache) {
                        selectedGoods.contentForGoodsDetail.append("，").append(sc.name);
                    } else {
                        selectedGoods.contentForGoodsDetail.append(sc.name);
                    }
                    hasAppendForTasteCache = true;
                }
            }
        }
        // The price is parsed only when sellPrice is all digits; otherwise the price keeps the
        // value SelectedGoods starts with.
        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        selectedGoods.version = goods.version;
        // Computed again from the cache rather than from the branch taken above, so it matches the
        // first branch's test.
        selectedGoods.isWeight = GoodsCache.getInstance().isWeightGoods(goods);
        selectedGoods.goodsName = goods.goodsName;
        return selectedGoods;
    }

    /**
     * 点击固定套餐菜品，创建点单对象
     * @param goods
     * @param selectedSku
     * @return
     */
    @Override
    public SelectedGoods createSelectedGoodsForFixedPackage(Goods goods, Sku selectedSku) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        // A package is always added as one unit; nums is fixed at 1.
        selectedGoods.nums = 1;
        selectedGoods.goodsID = goods.id;
        selectedGoods.goodsName = goods.goodsName;
        selectedGoods.skuId = selectedSku.skuId;
        selectedGoods.version = goods.version;
        selectedGoods.unit = getUnit(goods);
        // The detail text is just the package's goods name; the item list goes to the cart text
        // only.
        selectedGoods.contentForGoodsDetail = new StringBuffer(goods.goodsName);
        // When the sku has no values, contentForShoppingCar is never created and stays as
        // SelectedGoods starts it.
        if (selectedSku.skuValues != null && !selectedSku.skuValues.isEmpty()) {
            boolean hasAppendSkuValue = false;
            //拼接购物车内容
            selectedGoods.contentForShoppingCar = new StringBuffer(16);
            for (SkuValue skuValue : selectedSku.skuValues) {
                if (skuValue.skuPackageValue != null) {
                    boolean isWeight = false;
                    // An item counts as weighed only when its price method exists and names a
                    // non-empty method that GoodEnum recognises as weight.
                    if(skuValue.skuPackageValue.calculatePriceMethod != null && !TextUtils.isEmpty(skuValue.skuPackageValue.calculatePriceMethod.method)){
                        isWeight = GoodEnum.CalculateMethod.isWeight(skuValue.skuPackageValue.calculatePriceMethod.method);
                    }
                    // The quantity defaults to 1 when count is missing or not all digits.
                    long count = 1;
                    if(DataUtil.isDigitsOnly(skuValue.skuPackageValue.count)){
                        count = Long.parseLong(skuValue.skuPackageValue.count);
                    }
                    String unit = "";
                    if(isWeight){
                        unit = skuValue.skuPackageValue.calculatePriceMethod.unitName;
                    }
                    // For weighed items the value reads "1(" + formatted count + unit + ")";
                    // otherwise it is the plain count, e.g. count "2" gives "2".
                    String value = isWeight ? ("1(" + DataUtil.fen2YuanToString(count) + unit + ")") : String.valueOf(count);
                    // Quantities are shown only for master-slave packages. With count "2", other
                    // package types print just "Rice", while master-slave prints "Rice x2".
                    boolean isMasterSlave = GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType);
                    // Items are separated by newlines, with no newline before the first item that
                    // has a package value.
                    if (hasAppendSkuValue) {
                        selectedGoods.contentForShoppingCar.append("\n")
                                .append(skuValue.skuPackageValue.goodsName)
                                .append(isMasterSlave?" x":"")
                                .append(isMasterSlave ? value : "");
                    } else {
                        selectedGoods.contentForShoppingCar.append(skuValue.skuPackageValue.goodsName)
                                .append(isMasterSlave?" x":"")
                                .append(isMasterSlave ? value : "");
                    }
                    hasAppendSkuValue = true;
                }
            }
        }
        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        return selectedGoods;
    }

    /**
     * 点击组合套餐菜品，创建点单对象
     * @param goods
     * @param selectedSku
     * @param skuValueIds
     * @param showNames
     * @return
     */
    @Override
    public SelectedGoods createSelectedGoodsForComposePackage(Goods goods, Sku selectedSku, List<String> skuValueIds, List<String> showNames) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.nums = 1;
        selectedGoods.goodsID = goods.id;
        selectedGoods.skuId = selectedSku.skuId;
        // Both texts are built up together below, with the cart text carrying extra property
        // headers and quantities.
        selectedGoods.contentForGoodsDetail = new StringBuffer(32);
        selectedGoods.contentForShoppingCar = new StringBuffer(32);
        if (goods.skuPropertyList != null) {
            boolean hasAppendAttrsWrap = false;
            // Properties are visited in goods order, and each one always writes its "(name)"
            // header into the cart text.
            for (SkuProperty sp : goods.skuPropertyList) {
                // A newline comes before a property only once an earlier property has had a
                // selected value appended.
                if (hasAppendAttrsWrap) {
                    selectedGoods.contentForShoppingCar.append("\n");
                    selectedGoods.contentForGoodsDetail.append("\n");
                }
                boolean hasAppend = false;
                selectedGoods.contentForShoppingCar.append("(").append(sp.name).append(")");
                if (sp.values != null) {
                    for (SkuValue skuValue : sp.values) {
                        // A value is included only when its id appears in skuValueIds, so that
                        // list must be non-null whenever goods has properties with values.
                        if (skuValueIds.contains(skuValue.id)) {
                            if (hasAppend) {
                                selectedGoods.contentForShoppingCar.append("，");
                                selectedGoods.contentForGoodsDetail.append("，");
                            }
                            if(skuValue.skuPackageValue != null){
                                selectedGoods.contentForGoodsDetail.append(skuValue.skuPackageValue.goodsName);
                                selectedGoods.contentForShoppingCar.append(skuValue.skuPackageValue.goodsName);
                                boolean hasPropertyAppend = false;
                                // The weight part is shown only for weighed items with an
                                // all-digit count: the formatted count plus the unit opens the
                                // "(...)" suffix.
                                if(DataUtil.isDigitsOnly(skuValue.skuPackageValue.count) && skuValue.skuPackageValue.calculatePriceMethod != null && GoodEnum.CalculateMethod.isWeight(skuValue.skuPackageValue.calculatePriceMethod.method)){
                                    long count = Long.parseLong(skuValue.skuPackageValue.count);
                                    // The unit comes from the item's own cached goods, or from the
                                    // package's unit when the item has none.
                                    String unit = getUnit(skuValue.skuPackageValue.goodsId);
                                    if(TextUtils.isEmpty(unit)){
                                        unit = getUnit(goods);
                                    }
                                    if(!TextUtils.isEmpty(unit)){
                                        // Strips the leading "/" that getUnit adds, so "/kg"
                                        // becomes "kg" inside the parentheses.
                                        unit = unit.replaceFirst("/","");
                                    }
                                    selectedGoods.contentForShoppingCar.append("(")
                                            .append(DataUtil.fen2YuanToString(count))
                                            .append(unit);
                                    selectedGoods.contentForGoodsDetail.append("(")
                                            .append(DataUtil.fen2YuanToString(count))
                                            .append(unit);
                                    hasPropertyAppend = true;
                                }
                                // Cooking method and active sku description each follow the weight
                                // part, separated by "/", or they open the "(" themselves if
                                // nothing came before them.
                                if(!TextUtils.isEmpty(skuValue.skuPackageValue.cookingMethod)){
                                    if(hasPropertyAppend){
                                        selectedGoods.contentForShoppingCar.append("/")
                                                .append(skuValue.skuPackageValue.cookingMethod);
                                        selectedGoods.contentForGoodsDetail.append("/")
                                                .append(skuValue.skuPackageValue.cookingMethod);
                                    }else{
                                        selectedGoods.contentForShoppingCar.append("(")
                                                .append(skuValue.skuPackageValue.cookingMethod);
                                        selectedGoods.contentForGoodsDetail.append("(")
                                                .append(skuValue.skuPackageValue.cookingMethod);
                                    }
                                    hasPropertyAppend = true;
                                }
                                if(!TextUtils.isEmpty(skuValue.skuPackageValue.activeSkuDesc)){
                                    if(hasPropertyAppend){
                                        selectedGoods.contentForShoppingCar.append("/")
                                                .append(skuValue.skuPackageValue.activeSkuDesc);
                                        selectedGoods.contentForGoodsDetail.append("/")
                                                .append(skuValue.skuPackageValue.activeSkuDesc);
                                    }else{
                                        selectedGoods.contentForShoppingCar.append("(")
                                                .append(skuValue.skuPackageValue.activeSkuDesc);
                                        selectedGoods.contentForGoodsDetail.append("(")
                                                .append(skuValue.skuPackageValue.activeSkuDesc);
                                    }
                                    hasPropertyAppend = true;
                                }
                                // Closes the parenthesis only if one was opened. Example: item
                                // "Burger" with cooking "Grilled" gives "Burger(Grilled)".
                                if(hasPropertyAppend){
                                    selectedGoods.contentForShoppingCar.append(")");
                                    selectedGoods.contentForGoodsDetail.append(")");
                                }
                                //数量
                                if(DataUtil.isDigitsOnly(skuValue.skuPackageValue.count)  && skuValue.skuPackageValue.calculatePriceMethod != null){
                                    long count = Long.parseLong(skuValue.skuPackageValue.count);
                                    if(!GoodEnum.CalculateMethod.isWeight(skuValue.skuPackageValue.calculatePriceMethod.method)){//不是称重类商品
                                        selectedGoods.contentForShoppingCar.append(" x")
                                                .append(count);
                                    }else{//是称重类商品
                                        selectedGoods.contentForShoppingCar.append(" x")
                                                .append(1);
                                    }
                                }
                                // Set only for values that have a package value, so selected
                                // values without one add neither text nor a later newline.
                                hasAppendAttrsWrap = true;
                                hasAppend = true;
                            }
                        }

                    }
                }
            }
        }
        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        // skuValueIds is stored only when it has entries, and it is the same list the caller
        // passed.
        if (skuValueIds != null && !skuValueIds.isEmpty()) {
            selectedGoods.skuValueIds = skuValueIds;
        }
        selectedGoods.version = goods.version;
        selectedGoods.goodsName = goods.goodsName;
        selectedGoods.unit = getUnit(goods);
        return selectedGoods;
    }

    /**
     * 点击任选套餐菜品，创建点单对象
     * @param goods
     * @param selectedSku
     * @return
     */
    @Override
    public SelectedGoods createSelectedGoodsForAnyDouble(Goods goods, Sku selectedSku) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.nums = 1;
        selectedGoods.goodsID = goods.id;
        selectedGoods.skuId = selectedSku.skuId;
        if (selectedSku.skuValues != null && !selectedSku.skuValues.isEmpty()) {
            boolean hasAppendSkuValue = false;
            //拼接购物车内容
            selectedGoods.contentForShoppingCar = new StringBuffer(16);
            for (SkuValue skuValue : selectedSku.skuValues) {
                if (skuValue.skuPackageValue != null) {
                    if (hasAppendSkuValue) {
                        selectedGoods.contentForShoppingCar.append("\n")
                                .append(skuValue.skuPackageValue.goodsName);
                    } else {
                        selectedGoods.contentForShoppingCar.append(skuValue.skuPackageValue.goodsName);
                    }
                    hasAppendSkuValue = true;
                }
            }
            // Both fields now point to the same StringBuffer, so appending to either one changes
            // both texts.
            selectedGoods.contentForGoodsDetail = selectedGoods.contentForShoppingCar;
        }
        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        selectedGoods.version = goods.version;
        selectedGoods.goodsName = goods.goodsName;
        selectedGoods.unit = getUnit(goods);
        return selectedGoods;
    }

    @Override
    public String getUnit(Goods goods){
        boolean isPackage = GoodEnum.TypeSku.isPackageGoods(goods.skuType);
        boolean hasUnit = false;
        if(goods.calcPriceMethod != null && !TextUtils.isEmpty(goods.calcPriceMethod.unitName)){
            hasUnit = true;
        }
        return isPackage ? StringFormat.formatForRes(R.string.goods_package_unit) : hasUnit ? "/" + goods.calcPriceMethod.unitName : StringFormat.formatForRes(R.string.goods_package_unit);
    }

    /**
     * Returns null when goodsId is null or GoodsCache has no goods for it; the compose-package
     * builder then falls back to the package's own unit.
     */
    public String getUnit(String goodsId){
        String unit = null;
        if(goodsId != null){
            Goods goods = GoodsCache.getInstance().getGoods(goodsId);
            if(goods != null){
                unit = getUnit(goods);
            }
        }
        return unit;
    }
}
