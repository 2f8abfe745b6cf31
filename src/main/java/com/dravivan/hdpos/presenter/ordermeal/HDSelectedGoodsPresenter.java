/*
 * Builds the goods-selection side of ordering: it filters cached goods into a list for a chosen
 * category, reads categories from the cache, turns a catalogue goods or a typed-in item into a
 * SelectedGoods for the view to insert, and sends new orders, appended orders and member lookups
 * over HTTP. The two cache reads run on the io scheduler and come back on the Android main thread,
 * where the caller's CallbackSuccess gets handlerSuccess and then finish. Each Rx subscription and
 * HTTP disposable is passed to addHttpListener. createSelectedGoodsForSpec uses getUnit and builds
 * display text whose layout depends on whether the goods is weighed, has specs, or neither.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TimberUtil;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuValue;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.OrderMealHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDSelectedGoodsPresenter extends BasePresentRx<IHDSelectedGoodsContract.View> implements IHDSelectedGoodsContract.Presenter {

    private HashMap<String, List<SelectedGoods>> selectedGoodsMap = new HashMap<>();

    public HDSelectedGoodsPresenter(IHDSelectedGoodsContract.View view) {
        super(view);
    }

    /**
     * Picks goods for a category. A null category or id "-1" gives active goods that belong to a
     * custom menu category. Ids "-2" to "-5" and "-10" give active goods by package type or flash
     * flag. Any other id gives the active goods listed in category.goodsIds. The callback is
     * optional and gets the list wrapped in a Response.
     */
    @Override
    public void getGoodsData(final Category category, @Nullable final CallbackSuccess<Response<List<Goods>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<Goods>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Goods>> e) throws Exception {
                List<Goods> currentGoodArray = new ArrayList<>();
                // When the cache returns null, the special-id and goodsIds paths both leave the
                // list empty, and the helper used for null or "-1" also returns an empty list.
                List<Goods> originGoodsArray = GoodsCache.getInstance().getGoods();
                if (category == null) {
                    currentGoodArray = getGoodsData(originGoodsArray);
                } else if (TextUtils.equals(category.id, "-1")) {
                    currentGoodArray = getGoodsData(originGoodsArray);
                } else {
                    if (originGoodsArray != null) {
                        // This is set only from the default branch, which runs only for active
                        // goods. If no cached goods is active, the goodsIds lookup below is
                        // skipped and the result stays empty even when goodsIds is filled.
                        boolean isNormal = false;
                        for (Goods goods : originGoodsArray) {
                            if (isActive(goods)) {
                                // 负数 id 为按套餐类型筛选的特殊分类
                                switch (category.id) {
                                    case "-3":
                                        if (GoodEnum.TypePackage.isDoubleFixed(goods.packageType)) {
                                            currentGoodArray.add(goods);
                                        }
                                        break;
                                    case "-2":
                                        if (GoodEnum.TypePackage.isDoubleAny(goods.packageType)) {
                                            currentGoodArray.add(goods);
                                        }
                                        break;
                                    case "-5":
                                        if (GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType)) {
                                            currentGoodArray.add(goods);
                                        }
                                        break;
                                    case "-4":
                                        if (GoodEnum.TypePackage.isComposePackage(goods.packageType)) {
                                            currentGoodArray.add(goods);
                                        }
                                        break;
                                    case "-10":
                                        if (GoodsCache.getInstance().isFlash(goods)) {
                                            currentGoodArray.add(goods);
                                        }
                                        break;
                                    // The id is the same on every pass, so for a non-special id
                                    // each active goods lands here and only sets the flag; the
                                    // goodsIds lookup then runs once after the loop.
                                    default:
                                        isNormal = true;
                                        break;
                                }
                            }
                        }
                        if (isNormal) {
                            if (category.goodsIds != null && !category.goodsIds.isEmpty()) {
                                // The output follows goodsIds order. Only the first cached goods
                                // with a matching id is taken, a repeated id adds that goods
                                // again, and ids with no cached goods are skipped. Goods that
                                // fail isActive are left out.
                                for (String id : category.getGoodsIds()) {
                                    for (Goods goods : originGoodsArray) {
                                        if (TextUtils.equals(goods.id, id)) {
                                            if (isActive(goods)) {
                                                currentGoodArray.add(goods);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A single emission and then completion, so onNext hands the list over before
                // onComplete calls finish.
                e.onNext(currentGoodArray);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<List<Goods>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addHttpListener(d);
                    }

                    @Override
                    public void onNext(List<Goods> goods) {
                        if (callbackSuccess != null) {
                            // The list is logged as JSON and then wrapped as Response.data.
                            // Nothing is logged or built when the callback is null.
                            TimberUtil.d("goods", GsonUtil.gson().toJson(goods));
                            Response<List<Goods>> response = new Response<>();
                            response.data = goods;
                            callbackSuccess.handlerSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after handlerSuccess because the emitter sends onNext before
                        // onComplete.
                        if (callbackSuccess != null) {
                            callbackSuccess.finish();
                        }
                    }
                });
    }

    /**
     * Same threading and callback pattern as getGoodsData, but the cached category list is passed
     * through with no filtering.
     */
    @Override
    public void getCategoriesData(@Nullable final CallbackSuccess<Response<List<Category>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<Category>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Category>> e) throws Exception {
                e.onNext(GoodsCache.getInstance().getCategory());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Category>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addHttpListener(d);
            }

            @Override
            public void onNext(List<Category> categories) {
                if (callbackSuccess != null) {
                    Response<List<Category>> response = new Response<>();
                    response.data = categories;
                    callbackSuccess.handlerSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (callbackSuccess != null) {
                    callbackSuccess.finish();
                }
            }
        });
    }

    /**
     * Adds one unit of the goods' first sku, with no snacks and no cooking method. goods.skuList
     * must be non-null and non-empty, or get(0) throws.
     */
    @Override
    public void addToCarForHD(Goods goods, int position) {
        SelectedGoods selectedGoods = createSelectedGoodsForSpec(goods, null, null, goods.skuList.get(0), 1);
        getView().notifySelectedGoodsInsert(selectedGoods);
    }

    /**
     * The custom item carries the typed name and price and has no Goods attached; see
     * createSelectedGoodsForCustom.
     */
    @Override
    public void addCustomToCar(String name, int price) {
        SelectedGoods customGoods = createSelectedGoodsForCustom(name, price);
        getView().notifySelectedGoodsInsert(customGoods);
    }

    /**
     * ShoppingCar.getHDAppendOrderParam fills the request from the existing order, the new goods
     * and the head count. On success the view gets the order returned by the server.
     */
    @Override
    public void appendOrder(OrderInfo orderInfo, List<SelectedGoods> goodsArray, int people) {
        ShoppingCar param = new ShoppingCar();
        param.getHDAppendOrderParam(orderInfo, goodsArray, people);
        Disposable disposable = OrderHttp.appendOrder(param, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                getView().appendOrderSuccess(response.data);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * Chooses one of four request builders. A null shopDesk uses the customSign overload, and
     * waitForCall selects getDataWithWaitService. For example, no desk with waitForCall true sends
     * getDataWithWaitService(member, customSign, shopCarGoods, remark).
     */
    @Override
    public void addOrder(MemberLoginInfo member, ShopDesk shopDesk, String customSign, List<SelectedGoods> shopCarGoods, String remark, boolean waitForCall) {
        addHttpListener(OrderHttp.addOrder(shopDesk == null ? (waitForCall ? ShoppingCar.getDataWithWaitService(member, customSign, shopCarGoods, remark) : ShoppingCar.getData(member, customSign, shopCarGoods, remark)) : (waitForCall ? ShoppingCar.getDataWithWaitService(member, shopDesk, shopCarGoods, remark) : ShoppingCar.getData(member, shopDesk, shopCarGoods, remark)), new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> data) {
                getView().placeOrderSuccess(data.data);
            }
        }));
    }

    @Override
    public void memberLogin(String mobile) {
        // A null or empty number clears the member by sending null to the view, without any
        // request.
        if (TextUtils.isEmpty(mobile)) {
            getView().notifyWhenMemberChange(null);
        } else {
            addHttpListener(OrderMealHttp.getMerchantMember(mobile, new CallbackSuccess<Response<MemberLoginInfo>>() {
                @Override
                public void handlerSuccess(Response<MemberLoginInfo> data) {
                    // A response with no member data shows a toast and leaves the view's member
                    // unchanged.
                    if (data.data != null) {
                        getView().notifyWhenMemberChange(data.data);
                    } else {
                        BaseApp.showLongToast(R.string.member_no_exist);
                    }
                }
            }));
        }
    }

    /**
     * 获取可售的自定义分类商品
     *
     * @param originArray 全部商品
     * @return 过滤后的商品
     */
    private List<Goods> getGoodsData(List<Goods> originArray) {
        List<Goods> transformArray = new ArrayList<>();
        if (originArray != null) {
            for (Goods goods : originArray) {
                // A goods is kept only when both checks pass, so inactive goods and goods with no
                // custom category are both dropped.
                if (isActive(goods) && isNormal(goods)) {
                    transformArray.add(goods);
                }
            }
        }
        return transformArray;
    }

    /**
     * 判断 商品是否属于自定义分类
     *
     * @param goods 当前商品
     * @return true 属于自定义分类
     */
    private boolean isNormal(Goods goods) {
        boolean hasCustomCategory = false;
        // Goods with null or empty categories count as not custom.
        if (goods != null && goods.categories != null && !goods.categories.isEmpty()) {
            for (Category category : goods.categories) {
                if (GoodEnum.MenuCategory.isCustom(category.code)) {
                    hasCustomCategory = true;
                    break;
                }
            }
        }
        return hasCustomCategory;
    }

    /**
     * 判断 当前商品 业务是否生效
     *
     * @param goods 当前商品
     * @return true 当前商品 正常
     */
    private boolean isActive(Goods goods) {
        // Both the removal status and the shelve state must be available; a null goods is never
        // active.
        return goods != null && GoodEnum.StatusRemove.isAvailable(goods.removeStatus) && GoodEnum.StatusAvailable.isAvailable(goods.shelveState);
    }

    /**
     * 创建已选商品
     *
     * @param goods               商品信息
     * @param selectedSnacks      小料
     * @param selectedCookingMeth 做法
     * @param selectedSku         规格
     * @param nums                总数
     * @return 已选商品
     */
    @Override
    public SelectedGoods createSelectedGoodsForSpec(Goods goods, List<Snack> selectedSnacks, CookingMethod selectedCookingMeth, Sku selectedSku, int nums) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.unit = getUnit(goods);
        // Snacks are copied into selectedGoods.snacks only when the list is non-empty. Otherwise
        // the field keeps whatever SelectedGoods starts with.
        if (selectedSnacks != null && !selectedSnacks.isEmpty()) {
            if (selectedGoods.snacks == null) {
                selectedGoods.snacks = new ArrayList<>();
            }
            selectedGoods.snacks.addAll(selectedSnacks);
        }
        selectedGoods.cookingMethod = selectedCookingMeth;
        selectedGoods.nums = nums;
        selectedGoods.goodsID = goods.id;
        // selectedSku must be non-null here; the same object is read again for skuValues and
        // sellPrice.
        selectedGoods.skuId = selectedSku.skuId;
        if (GoodsCache.getInstance().isWeightGoods(goods)) {
            // 商品详情 规则：数量 + unit + ，做法 + ，小料
            // 购物车 规则：做法
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            // 商品详情
            selectedGoods.contentForGoodsDetail.append(DataUtil.fen2YuanToString(nums)).append(selectedGoods.unit);
            if(selectedCookingMeth != null) {
                selectedGoods.contentForGoodsDetail.append("，").append(selectedCookingMeth.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMeth.name);
            }
            if(selectedSnacks != null) {
                for (Snack snack : selectedSnacks) {
                    selectedGoods.contentForGoodsDetail.append("，").append(snack.name);
                }
            }
        } else if (GoodsCache.getInstance().isSpecGoods(goods)) {
            // 商品详情 规则：做法 + ，规格 + ，小料
            // 购物车 规则：做法 + /规格
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            boolean isExist = false;
            if (selectedCookingMeth != null) {
                selectedGoods.contentForGoodsDetail.append(selectedCookingMeth.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMeth.name);
                isExist = true;
            }
            // Worked example: cooking "A" with sku values "L" and "Hot" gives detail "A，L，Hot" and
            // car "A/L/Hot". With no cooking method the first value goes in bare, giving "L，Hot"
            // and "L/Hot".
            if (selectedSku.skuValues != null && !selectedSku.skuValues.isEmpty()) {
                for (SkuValue value : selectedSku.skuValues) {
                    if (isExist) {
                        selectedGoods.contentForGoodsDetail.append("，").append(value.value);
                        selectedGoods.contentForShoppingCar.append("/").append(value.value);
                    } else {
                        selectedGoods.contentForGoodsDetail.append(value.value);
                        selectedGoods.contentForShoppingCar.append(value.value);
                    }
                    isExist = true;
                }
            }
            if (selectedSnacks != null) {
                for (Snack snack : selectedSnacks) {
                    selectedGoods.contentForGoodsDetail.append("，").append(snack.name);
                }
            }
        } else {
            // 商品详情 规则：做法 + ，小料
            // 购物车 规则：做法
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            boolean isExist = false;
            if(selectedCookingMeth != null) {
                selectedGoods.contentForGoodsDetail.append(selectedCookingMeth.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMeth.name);
                isExist = true;
            }
            // Snacks appear only in the detail text. For example, cooking "A" with snacks "x" and
            // "y" gives detail "A，x，y" and car "A"; with no cooking method the detail is "x，y" and
            // the car text is empty.
            if(selectedSnacks != null) {
                for (Snack snack : selectedSnacks) {
                    if (isExist) {
                        selectedGoods.contentForGoodsDetail.append("，").append(snack.name);
                    } else {
                        selectedGoods.contentForGoodsDetail.append(snack.name);
                    }
                    isExist = true;
                }
            }
        }
        // Price is set only when sellPrice is all digits. For example, "1200" gives 1200, while a
        // value such as "12.00" leaves price at its default.
        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        selectedGoods.version = goods.version;
        selectedGoods.isWeight = GoodsCache.getInstance().isWeightGoods(goods);
        selectedGoods.goodsName = goods.goodsName;
        return selectedGoods;
    }

    /**
     * A typed-in item has no Goods. The name serves as both goodsID and tempName, the price goes
     * to tempPrice, the quantity is 1, the unit is the package-unit string, and the sku id is the
     * TEMP enum id as text.
     */
    public SelectedGoods createSelectedGoodsForCustom(String name, int price) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goodsID = name;
        selectedGoods.tempName = name;
        selectedGoods.tempPrice = price;
        selectedGoods.unit = StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit);
        selectedGoods.nums = 1;
        selectedGoods.skuId = GoodEnum.GoodsSkuID.TEMP.getId() + "";
        return selectedGoods;
    }

    /**
     * 获取商品单位
     *
     * @param goods 商品
     * @return 商品单位
     */
    public String getUnit(Goods goods) {
        // A package sku type always gets the package-unit string. Otherwise a non-empty
        // calcPriceMethod.unitName gives "/" plus that name, so "kg" becomes "/kg", and anything
        // else falls back to the package-unit string.
        boolean isFixedPackage = GoodEnum.TypeSku.isPackageGoods(goods.skuType);
        boolean isCombination;
        if (goods.calcPriceMethod != null && !TextUtils.isEmpty(goods.calcPriceMethod.unitName)) {
            isCombination = true;
        } else {
            isCombination = false;
        }
        String unit = isFixedPackage ? StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit) : (isCombination ? "/" + goods.calcPriceMethod.unitName : StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit));
        return unit;
    }

    @Override
    public void setSelectedGoodsMap(HashMap<String, List<SelectedGoods>> mSelectedPhoneGoods) {

    }

    @Override
    public ArrayList<SelectedGoods> getSelectedGoods() {
        return null;
    }

    /**
     * Flattens the map into a list that groups equal items. The goodsID list is shared across all
     * entries, but equal items are only looked for among the items already kept for the current
     * entry. Example: one entry holding A1, A2 (equal, same id) and B gives [A1 with
     * sameGoodsTotal 2 and sameGoodsList [A1, A2], B]. Entries are visited in HashMap iteration
     * order.
     */
    @Override
    public ArrayList<SelectedGoods> getSelectedGoods(HashMap<String, List<SelectedGoods>> goodsMap) {

        List<String> goodsID = new ArrayList<>();
        ArrayList<SelectedGoods> transferGoods = new ArrayList<>();
        if (goodsMap != null) {
            for (Map.Entry<String, List<SelectedGoods>> entry : goodsMap.entrySet()) {
                List<SelectedGoods> selectedGoods = entry.getValue();
                List<SelectedGoods> goods = new ArrayList<>();
                if (selectedGoods != null && !selectedGoods.isEmpty()) {
                    for (SelectedGoods item : selectedGoods) {
                        // Each item's grouping fields are reset before it is compared, so totals
                        // from any earlier call are discarded. These are the caller's own objects,
                        // changed in place.
                        item.sameGoodsTotal = 1;
                        item.sameGoodsList = new ArrayList<>();
                        item.sameGoodsList.add(item);

                        if (goodsID.contains(item.goodsID)) {
                            boolean isOperate = false;
                            for (SelectedGoods willChangeItem : goods) {
                                // Every kept item equal to this one has its total raised, and the
                                // item is added to its list. When no kept item is equal, the item
                                // stays separate even though its id was seen before.
                                if (item.equals(willChangeItem)) {
                                    isOperate = true;
                                    willChangeItem.sameGoodsTotal++;
                                    willChangeItem.sameGoodsList.add(item);
                                }
                            }
                            if (!isOperate) {
                                goods.add(item);
                            }
                        } else {
                            goodsID.add(item.goodsID);
                            goods.add(item);
                        }
                    }
                }
                if (!goods.isEmpty()) {
                    transferGoods.addAll(goods);
                }
            }
        }
        return transferGoods;
    }

    @Override
    public HashMap<String, List<SelectedGoods>> getSelectedGoodsMap() {
        return null;
    }
}
