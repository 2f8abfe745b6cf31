/*
 * Backs the order-taking screen. It filters cached goods into category lists and keeps the cart in
 * memory as a map from goods id to one SelectedGoods per added unit. It builds SelectedGoods with
 * display text for plain, weighed, spec and package goods, and totals the cart's count and price.
 * Goods and category lists are built on an RxJava io thread and delivered on the main thread
 * through an optional CallbackSuccess. Cart edits go through the addToCar, removeFromCar and
 * addCustomToCar overloads, which change selectedGoodsMap; getSelectedGoods(map) groups equal
 * units into rows whose sameGoodsList the SelectedGoods-based edits keep in step. Member lookup
 * and appending dishes to an order go over HTTP, and shop settings read at construction fix the
 * desk and custom-number flags.
 */
package com.telvotra.app.presenter.ordermeal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TimberUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuProperty;
import com.telvotra.httpservice.model.response.goods.SkuValue;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter for IOrderMealContract. Toasts in addToCar(Goods, int) cast the view to Context, so
 * the view passed in must also be a Context whenever that path shows a toast.
 */
public class OrderMealPresenter extends BasePresenter<IOrderMealContract.View> implements IOrderMealContract.Presenter {
    /**
     * The cart. The key is Goods.id, or the dish name for custom dishes. Each list element is one
     * added unit, so list size is the count for that key. getSelectedGoods(map) and
     * setSelectedGoodsMap replace the field with the map they are given; they do not copy it.
     */
    private HashMap<String, List<SelectedGoods>> selectedGoodsMap = new HashMap<>(); // 选择的商品ID,以及商品
    private String orderMark;
    /**
     * True only when the table setting exists and is closed and the custom-number setting exists
     * and is open. It is set once in the constructor.
     */
    private boolean isNeedCustomSign = false;
    /**
     * Null means no desk was given, which isPayedBeforeEat reads as paying before eating. It can
     * be replaced through setShopDesk.
     */
    private ShopDesk shopDesk;
    /**
     * True only when the table setting exists and is open.
     */
    private boolean isOpenDeskManager = false;

    public OrderMealPresenter(IOrderMealContract.View view) {
        super(view);
        // Either setting may be missing from ShopSettingCache. A null setting makes both flags
        // below false rather than failing.
        ShopSettingInfo tableSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.TABLE.getSettingCode());
        ShopSettingInfo customSignSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.CUSTOM_NUMBER.getSettingCode());
        this.isNeedCustomSign = tableSetting != null && TextUtils.equals(tableSetting.getOpenStatus(), ShopEnum.OpenStatus.CLOSE.getStatus())
                && customSignSetting != null && TextUtils.equals(customSignSetting.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus());
        isOpenDeskManager = tableSetting != null && TextUtils.equals(tableSetting.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus());
    }

    /**
     * Runs the settings logic of the one-argument constructor first, then records the desk, which
     * makes isPayedBeforeEat return false.
     */
    public OrderMealPresenter(IOrderMealContract.View view, ShopDesk shopDesk) {
        this(view);
        this.shopDesk = shopDesk;
    }

    /**
     * Builds the goods list for a category off the main thread and delivers it on the main thread
     * as the data of a new Response. callbackSuccess may be null; the work still runs, but nothing
     * is reported.
     */
    @Override
    public void getGoodsData(final Category category, @Nullable final CallbackSuccess<Response<List<Goods>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<Goods>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Goods>> e) throws Exception {
                List<Goods> currentGoodArray = new ArrayList<Goods>();
                List<Goods> originGoodsArray = GoodsCache.getInstance().getGoods();
                // A null category and the id "-1" both take the all-goods path, which keeps only
                // active goods that carry a custom menu category.
                if (category == null) {
                    currentGoodArray = getGoodsData(originGoodsArray);
                } else {
                    if (TextUtils.equals(category.id, "-1")) {
                        //全部
                        currentGoodArray = getGoodsData(originGoodsArray);
                    } else {
                        // Becomes true when any active goods reaches the default branch, that is,
                        // when the id is none of the special ones and the cache holds at least one
                        // active goods. With no active goods, an ordinary category yields an empty
                        // list.
                        boolean isNormal = false;
                        if (originGoodsArray != null) {
                            for (Goods item : originGoodsArray) {
                                if (isActive(item)) {
                                    // Each special id filters the active goods by one
                                    // GoodEnum.TypePackage test, or by GoodsCache.isFlash for
                                    // "-10". Every item is tested against the same id, so only one
                                    // branch is taken per call.
                                    switch (category.id) {
                                        case "-2":
                                            //双拼任选
                                            if (GoodEnum.TypePackage.isDoubleAny(item.packageType)) {
                                                currentGoodArray.add(item);
                                            }
                                            break;
                                        case "-3":
                                            //双拼定品
                                            if (GoodEnum.TypePackage.isDoubleFixed(item.packageType)) {
                                                currentGoodArray.add(item);
                                            }
                                            break;
                                        case "-4":
                                            //组合套餐
                                            if (GoodEnum.TypePackage.isComposePackage(item.packageType)) {
                                                currentGoodArray.add(item);
                                            }
                                            break;
                                        case "-5":
                                            //主附套餐
                                            if (GoodEnum.TypePackage.isMasterSlavePackage(item.packageType)) {
                                                currentGoodArray.add(item);
                                            }
                                            break;
                                        case "-10":
                                            //闪购
                                            if (GoodsCache.getInstance().isFlash(item)) {
                                                currentGoodArray.add(item);
                                            }
                                            break;
                                        default:
                                            isNormal = true;
                                            break;
                                    }
                                }
                            }
                        }
                        // For an ordinary category the result follows category.goodsIds order,
                        // taking the first cached goods with each id. Ids missing from the cache
                        // are skipped, and no active check applies here. Example: goodsIds ["b",
                        // "a"] yields [b, a].
                        if (isNormal && category.goodsIds != null && !category.goodsIds.isEmpty()) {
                            for (String id : category.getGoodsIds()) {
                                for (Goods item : originGoodsArray) {
                                    if (TextUtils.equals(item.id, id)) {
                                        currentGoodArray.add(item);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // One list is emitted, followed by completion, so handlerSuccess runs at most once
                // before finish. The list built above is never null.
                e.onNext(currentGoodArray);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<List<Goods>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Goods> goods) {
                        if (callbackSuccess != null) {
                            TimberUtil.d("goods", GsonUtil.gson().toJson(goods));
                            Response<List<Goods>> response = new Response<List<Goods>>();
                            response.data = goods;
                            callbackSuccess.handlerSuccess(response);
                        }
                    }

                    // Errors skip handlerSuccess, but finish is still called.
                    @Override
                    public void onError(Throwable e) {
                        if (callbackSuccess != null) {
                            callbackSuccess.finish();
                        }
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
     * Loads the cached categories on the io thread and hands them to the main thread wrapped in a
     * Response. If GoodsCache returns null, RxJava 2 rejects the null item and signals onError
     * instead.
     */
    @Override
    public void getCategoriesData(@Nullable final CallbackSuccess<Response<List<Category>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<Category>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Category>> e) throws Exception {
                e.onNext(GoodsCache.getInstance().getCategory());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Category>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Category> goods) {
                        if (callbackSuccess != null) {
                            Response<List<Category>> response = new Response<List<Category>>();
                            response.data = goods;
                            callbackSuccess.handlerSuccess(response);
                        }
                    }

                    // On error nothing is reported: neither handlerSuccess nor finish is called,
                    // unlike in getGoodsData.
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
     * Keeps goods that are active and carry at least one custom menu category. A null input gives
     * an empty list, never null.
     */
    private List<Goods> getGoodsData(List<Goods> originArray) {
        List<Goods> transformArray = new ArrayList<>();
        if (originArray != null) {
            for (Goods item : originArray) {
                if (isActive(item) && isNormal(item)) {
                    transformArray.add(item);
                }
            }
        }
        return transformArray;
    }

    /**
     * Returns true as soon as one of the goods' categories has a code that
     * GoodEnum.MenuCategory.isCustom accepts. Null goods, or goods with no categories, give false.
     */
    private boolean isNormal(Goods goods) {
        if (goods != null && goods.categories != null && !goods.categories.isEmpty()) {
            for (Category category : goods.categories) {
                if (GoodEnum.MenuCategory.isCustom(category.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Active means non-null, not removed and on the shelf, as judged by the two GoodEnum status
     * checks.
     */
    private boolean isActive(Goods item) {
        return item != null
                && GoodEnum.StatusRemove.isAvailable(item.removeStatus)
                && GoodEnum.StatusAvailable.isAvailable(item.shelveState);
    }


    /**
     * Adds one unit built from the first SKU, with no snacks and no cooking method, then asks the
     * view to redraw that position.
     */
    @Override
    public void addToCar(Goods goods, int position) {
        List<SelectedGoods> selectedGoodsList = selectedGoodsMap.get(goods.id);
        if (selectedGoodsList == null) {
            selectedGoodsList = new ArrayList<>();
        }
        // A size above 998 means 999 units are already listed, so the cap is 999 per goods. At 998
        // the add still goes through and makes 999.
        if (selectedGoodsList.size() > 998) {
            Toast.makeText((Context) getView(), R.string.goods_add_limit_999, Toast.LENGTH_SHORT).show();
        } else {
            // Goods without SKUs cannot be added, because createSelectedGoodsForSpec needs a Sku.
            // The user gets a failure toast and the map is left untouched.
            if (goods.skuList != null && !goods.skuList.isEmpty()) {
                SelectedGoods selectedGoods = createSelectedGoodsForSpec(goods, null,
                        null, goods.skuList.get(0), 1);
                selectedGoodsList.add(selectedGoods); // 更新选取的商品,进行像加
                // The put is needed because a list created above is not yet in the map.
                selectedGoodsMap.put(goods.id, selectedGoodsList);
                getView().notifySelectedGoodsChange(goods, position);
            } else {
                Toast.makeText((Context) getView(), R.string.goods_create_fail, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Replaces all units for the goods with the results of clone() on each given element, or
     * removes the key when the list is null or empty. The map never holds the caller's list object
     * itself.
     */
    @Override
    public void addToCar(Goods goods, int currentPos, List<SelectedGoods> goodsArray) {
        if (goodsArray == null || goodsArray.isEmpty()) {
            // 如果参数为空，或者为空数组则,清空map里面元素
            selectedGoodsMap.remove(goods.id);
        } else {
            List<SelectedGoods> cloneGoodsArray = new ArrayList<SelectedGoods>();
            for (SelectedGoods selectedGoods : goodsArray) {
                cloneGoodsArray.add(selectedGoods.clone());
            }
            selectedGoodsMap.put(goods.id, cloneGoodsArray);
        }
        getView().notifySelectedGoodsChange(goods, currentPos);

    }

    /**
     * Appends newGoods both to the map list for originGoods' id and to originGoods.sameGoodsList,
     * so a row grouped by getSelectedGoods(map) stays in step. The view is not notified here.
     */
    @Override
    public void addToCar(SelectedGoods originGoods, SelectedGoods newGoods) {
        List<SelectedGoods> selectedGoodsList = selectedGoodsMap.get(originGoods.goodsID);
        if (selectedGoodsList == null) {
            selectedGoodsList = new ArrayList<>();
        }
        selectedGoodsList.add(newGoods); // 更新选取的商品,进行像加
        if (originGoods.sameGoodsList == null) {
            originGoods.sameGoodsList = new ArrayList<>();
        }
        originGoods.sameGoodsList.add(newGoods);
        selectedGoodsMap.put(originGoods.goodsID, selectedGoodsList);
    }

    /**
     * Custom dishes are keyed by their name. The name is rejected when GoodsCache.hadSameNameGoods
     * reports it, or when a custom dish with that name is already in the cart; each clash only
     * shows a toast.
     */
    @Override
    public void addCustomToCar(String name, int price) {
        if (GoodsCache.getInstance().hadSameNameGoods(name)) {
            BaseApp.showLongToast("不能添加与现有菜同名的临时菜");
        } else {
            // 创建临时菜
            SelectedGoods customGoods = createSelectedGoodsForCustom(name, price);
            List<SelectedGoods> selectedGoodsList = selectedGoodsMap.get(customGoods.goodsID);
            if (selectedGoodsList == null) {
                // 如果还没有,创建新菜
                selectedGoodsList = new ArrayList<>();
                selectedGoodsList.add(customGoods);
                selectedGoodsMap.put(customGoods.goodsID, selectedGoodsList);
                getView().notifyWhenAddCustomGoods(customGoods);
            } else {
                // 如果已经有相同名称的菜了,提示用户,不能添加
                BaseApp.showLongToast("请勿重复添加相同名称的临时菜");
            }
        }
    }

    /**
     * Removes one unit of normal SKU, non-weighed goods by dropping the first list entry. For
     * weighed goods or other SKU types nothing is removed, yet the map is rewritten and the view
     * is still notified.
     */
    @Override
    public void removeFromCar(Goods goods, int position) {
        List<SelectedGoods> selectedGoodsList = selectedGoodsMap.get(goods.id);
        if (selectedGoodsList != null && !selectedGoodsList.isEmpty()) {
            if (goods.calcPriceMethod == null
                    || TextUtils.isEmpty(goods.calcPriceMethod.method)
                    || !GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method)) {

                if (GoodEnum.TypeSku.isNormalGoods(goods.skuType)) {
                    selectedGoodsList.remove(0);
                } else if (GoodEnum.TypeSku.isPackageGoods(goods.skuType)) {
                    // 套餐菜暂不处理
                }
            }

            // An emptied list is dropped from the map, so after this call no key maps to an empty
            // list, and getSelectedGoodsCount returns zero for it.
            if (selectedGoodsList.isEmpty()) {
                selectedGoodsMap.remove(goods.id);
            } else {
                selectedGoodsMap.put(goods.id, selectedGoodsList);
            }
            getView().notifySelectedGoodsChange(goods, position);
        }
    }

    /**
     * Removes one unit from a cart row built by getSelectedGoods(map). The view is not notified,
     * and an emptied map list loses its key.
     */
    @Override
    public void removeFromCar(SelectedGoods removeGoods) {
        List<SelectedGoods> selectedGoodsList = selectedGoodsMap.get(removeGoods.goodsID);
        if (selectedGoodsList != null && !selectedGoodsList.isEmpty()) {
            // With two or more copies, index 1 is dropped from the group and that same entry from
            // the map list. Otherwise removeGoods itself leaves the map list (index 0 if it is not
            // there), and the group is emptied if it held exactly one.
            if (removeGoods.sameGoodsList != null && removeGoods.sameGoodsList.size() > 1) {
                //不移除第一个
                SelectedGoods removed = removeGoods.sameGoodsList.remove(1);
                // remove(Object) matches by equals, and group members are equal to each other, so
                // the first equal entry in the map list goes, which may be the row's first unit
                // rather than the same object. Example: group [A, A2, A3] becomes [A, A3], and the
                // map list shrinks by one.
                if (!selectedGoodsList.remove(removed)) {
                    selectedGoodsList.remove(1);
                }
            } else {
                if (removeGoods.sameGoodsList != null && removeGoods.sameGoodsList.size() == 1) {
                    removeGoods.sameGoodsList.remove(0);
                }
                if (!selectedGoodsList.remove(removeGoods)) {
                    selectedGoodsList.remove(0);
                }
            }
            if (selectedGoodsList.isEmpty()) {
                selectedGoodsMap.remove(removeGoods.goodsID);
            } else {
                selectedGoodsMap.put(removeGoods.goodsID, selectedGoodsList);
            }
        }
    }

    /**
     * Builds a one-unit custom dish. Its name doubles as goodsID and map key, the price goes to
     * tempPrice (which getShoppingCarPrice adds on top of price), and the SKU id is the TEMP value
     * from GoodEnum.GoodsSkuID.
     */
    @Override
    public SelectedGoods createSelectedGoodsForCustom(String name, int price) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goodsID = name;
        selectedGoods.tempName = name;
        selectedGoods.tempPrice = price;
        selectedGoods.unit = StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit);
        selectedGoods.nums = 1;
        selectedGoods.skuId = String.valueOf(GoodEnum.GoodsSkuID.TEMP.getId());
        return selectedGoods;
    }

    /**
     * Builds one unit for plain, spec or weighed goods and fills two texts, contentForGoodsDetail
     * and contentForShoppingCar. selectedSku must be non-null because its skuId and sellPrice are
     * read; snacks and cooking method may be null. For weighed goods, nums is formatted with
     * fen2YuanToString as the amount shown before the unit.
     */
    @Override
    public SelectedGoods createSelectedGoodsForSpec(Goods goods,
                                                    List<Snack> selectedSnacks,
                                                    CookingMethod selectedCookingMethod,
                                                    Sku selectedSku,
                                                    int nums) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.unit = getUnit(goods);

        // Snacks are added to the unit's own snacks list, not stored as the caller's list.
        if (selectedSnacks != null && !selectedSnacks.isEmpty()) {
            if (selectedGoods.snacks == null) {
                selectedGoods.snacks = new ArrayList<Snack>();
            }
            selectedGoods.snacks.addAll(selectedSnacks);
        }
        selectedGoods.cookingMethod = selectedCookingMethod;
        selectedGoods.nums = nums;
        selectedGoods.goodsID = goods.id;
        selectedGoods.skuId = selectedSku.skuId;
        // Weighed example: cooking method "Steamed" and one snack "Chili" give detail
        // "<amount><unit>，Steamed，Chili" and cart "Steamed". In none of the branches do snacks
        // reach the cart text.
        if (GoodsCache.getInstance().isWeightGoods(goods)) {
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            selectedGoods.contentForGoodsDetail.append(DataUtil.fen2YuanToString(nums)).append(selectedGoods.unit);

            if (selectedCookingMethod != null) {
                selectedGoods.contentForGoodsDetail.append("，").append(selectedCookingMethod.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMethod.name);
            }

            if (selectedSnacks != null) {
                for (Snack item : selectedSnacks) {
                    selectedGoods.contentForGoodsDetail.append("，").append(item.name);
                }
            }
        } else if (GoodsCache.getInstance().isSpecGoods(goods)) {
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            boolean needSeparate = false; // 控制购物车重是否需要加 “/” 符号
            if (selectedCookingMethod != null) {
                selectedGoods.contentForGoodsDetail.append(selectedCookingMethod.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMethod.name);
                needSeparate = true;
            }
            if (selectedSku.skuValues != null && !selectedSku.skuValues.isEmpty()) {
                for (SkuValue item : selectedSku.skuValues) {
                    if (needSeparate) {
                        selectedGoods.contentForGoodsDetail.append("，").append(item.value);
                        selectedGoods.contentForShoppingCar.append("/").append(item.value);
                    } else {
                        selectedGoods.contentForGoodsDetail.append(item.value);
                        selectedGoods.contentForShoppingCar.append(item.value);
                    }
                    needSeparate = true;
                }
            }
            if (selectedSnacks != null) {
                for (Snack item : selectedSnacks) {
                    selectedGoods.contentForGoodsDetail.append("，").append(item.name);
                }
            }
        } else {
            // Plain branch: the cart text holds only the cooking method. The detail joins cooking
            // method and snacks with "，", with no separator before the first part.
            selectedGoods.contentForGoodsDetail = new StringBuffer(8);
            selectedGoods.contentForShoppingCar = new StringBuffer(8);
            boolean needSeparate = false; // 控制购物车重是否需要加 “/” 符号

            if (selectedCookingMethod != null) {
                selectedGoods.contentForGoodsDetail.append(selectedCookingMethod.name);
                selectedGoods.contentForShoppingCar.append(selectedCookingMethod.name);
                needSeparate = true;
            }

            if (selectedSnacks != null) {
                for (Snack item : selectedSnacks) {
                    if (needSeparate) {
                        selectedGoods.contentForGoodsDetail.append("，").append(item.name);
                    } else {
                        selectedGoods.contentForGoodsDetail.append(item.name);
                    }
                    needSeparate = true;
                }
            }
        }
        // Price is taken only when sellPrice is all digits; otherwise price keeps the value
        // SelectedGoods starts with.
        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        selectedGoods.version = goods.version;
        // getShoppingCarPrice checks isWeight to decide whether price is scaled by nums.
        selectedGoods.isWeight = GoodsCache.getInstance().isWeightGoods(goods);
        selectedGoods.goodsName = goods.goodsName;
        return selectedGoods;
    }

    /**
     * Builds one unit of a fixed package. The detail text is the package name, and the cart text
     * lists each component on its own line. If the SKU has no values, contentForShoppingCar is not
     * set here.
     */
    @Override
    public SelectedGoods createSelectedGoodsForFixedPackage(Goods goods, Sku selectedSku) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.nums = 1;
        selectedGoods.goodsID = goods.id;
        selectedGoods.goodsName = goods.goodsName;
        selectedGoods.skuId = selectedSku.skuId;
        selectedGoods.version = goods.version;
        selectedGoods.unit = getUnit(goods);
        selectedGoods.contentForGoodsDetail = new StringBuffer(goods.goodsName);
        if (selectedSku.skuValues != null && !selectedSku.skuValues.isEmpty()) {
            selectedGoods.contentForShoppingCar = new StringBuffer(16);
            boolean needSeparate = false;

            for (SkuValue skuValue : selectedSku.skuValues) {
                if (skuValue.skuPackageValue != null) {
                    boolean isWeightGoods = false;
                    // The count defaults to 1 when the component count is not all digits.
                    long goodsCount = 1;
                    String weightGoodUnit = "";
                    if (skuValue.skuPackageValue.calculatePriceMethod != null
                            && !TextUtils.isEmpty(skuValue.skuPackageValue.calculatePriceMethod.method)
                            && GoodEnum.CalculateMethod.isWeight(skuValue.skuPackageValue.calculatePriceMethod.method)) {
                        isWeightGoods = true;
                    }
                    if (DataUtil.isDigitsOnly(skuValue.skuPackageValue.count)) {
                        goodsCount = Long.parseLong(skuValue.skuPackageValue.count);
                    }

                    if (isWeightGoods) {
                        weightGoodUnit = skuValue.skuPackageValue.calculatePriceMethod.unitName;
                    }

                    // Weighed components show "1(" + formatted count + unit + ")"; other
                    // components show the plain count.
                    String showName = isWeightGoods ? ("1" + "(" + DataUtil.fen2YuanToString(goodsCount) + weightGoodUnit + ")") : String.valueOf(goodsCount);

                    // Quantities are shown only for master-slave packages; for other fixed
                    // packages each line is just the component name. Example, master-slave with
                    // Rice count 2 and Soup count 1: "Rice x2\nSoup x1"; otherwise "Rice\nSoup".
                    boolean active = GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType);
                    if (needSeparate) {
                        selectedGoods.contentForShoppingCar
                                .append("\n")
                                .append(skuValue.skuPackageValue.goodsName)
                                .append(active ? " x" : "")
                                .append(active ? showName : "");
                    } else {
                        selectedGoods.contentForShoppingCar
                                .append(skuValue.skuPackageValue.goodsName)
                                .append(active ? " x" : "")
                                .append(active ? showName : "");
                    }
                    needSeparate = true;
                }
            }
        }

        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        return selectedGoods;
    }

    /**
     * Builds one unit of a compose package from the chosen value ids. Every SKU property adds
     * "(name)" to the cart text, selected or not. Selected components within a property are joined
     * by "，", and a newline precedes each later property once any component has been written.
     * skuValueID is read inside the loop, so it must be non-null whenever a property has values.
     */
    @Override
    public SelectedGoods createSelectedGoodsForComposePackage(Goods goods,
                                                              Sku selectedSku,
                                                              List<String> skuValueID,
                                                              List<String> showNames) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.nums = 1;
        selectedGoods.goodsID = goods.id;
        selectedGoods.skuId = selectedSku.skuId;

        selectedGoods.contentForGoodsDetail = new StringBuffer(32);
        selectedGoods.contentForShoppingCar = new StringBuffer(32);
        boolean needSeparate;
        boolean needSeparate2;
        if (goods.skuPropertyList != null) {
            needSeparate = false;
            for (SkuProperty skuProperty : goods.skuPropertyList) {
                if (needSeparate) {
                    selectedGoods.contentForShoppingCar.append("\n");
                    selectedGoods.contentForGoodsDetail.append("\n");
                }
                needSeparate2 = false;

                // The detail text never carries property names, only the components and their
                // bracketed notes.
                selectedGoods.contentForShoppingCar.append("(").append(skuProperty.name).append(")");
                if (skuProperty.values != null) {
                    for (SkuValue item : skuProperty.values) {
                        if (skuValueID.contains(item.id)) {
                            if (needSeparate2) {
                                selectedGoods.contentForShoppingCar.append("，");
                                selectedGoods.contentForGoodsDetail.append("，");
                            }
                            if (item.skuPackageValue != null) {
                                selectedGoods.contentForGoodsDetail.append(item.skuPackageValue.goodsName);
                                selectedGoods.contentForShoppingCar.append(item.skuPackageValue.goodsName);
                                // shouldAppendLeft records that "(" has been opened, so later
                                // parts use "/" and a single ")" closes the group. With no weight,
                                // cooking method or description, no brackets are written.
                                boolean shouldAppendLeft = false;
                                if (DataUtil.isDigitsOnly(item.skuPackageValue.count)
                                        && item.skuPackageValue.calculatePriceMethod != null
                                        && GoodEnum.CalculateMethod.isWeight(item.skuPackageValue.calculatePriceMethod.method)) {
                                    long count = Long.parseLong(item.skuPackageValue.count);
                                    // The unit comes from the component goods in the cache,
                                    // falling back to the package's own unit when the component is
                                    // unknown. The first "/" that getUnit adds is then stripped.
                                    String util = getUnit(item.skuPackageValue.goodsId);
                                    if (TextUtils.isEmpty(util)) {
                                        util = getUnit(goods);
                                    }
                                    if (!TextUtils.isEmpty(util)) {
                                        util = util.replaceFirst("/", "");
                                    }
                                    selectedGoods.contentForShoppingCar.append("(")
                                            .append(DataUtil.fen2YuanToString(count))
                                            .append(util);
                                    selectedGoods.contentForGoodsDetail.append("(")
                                            .append(DataUtil.fen2YuanToString(count))
                                            .append(util);
                                    shouldAppendLeft = true;
                                }
                                if (!TextUtils.isEmpty(item.skuPackageValue.cookingMethod)) {
                                    if (shouldAppendLeft) {
                                        selectedGoods.contentForShoppingCar.append("/")
                                                .append(item.skuPackageValue.cookingMethod);
                                        selectedGoods.contentForGoodsDetail.append("/")
                                                .append(item.skuPackageValue.cookingMethod);

                                    } else {
                                        selectedGoods.contentForShoppingCar.append("(")
                                                .append(item.skuPackageValue.cookingMethod);
                                        selectedGoods.contentForGoodsDetail.append("(")
                                                .append(item.skuPackageValue.cookingMethod);
                                    }
                                    shouldAppendLeft = true;
                                }
                                if (!TextUtils.isEmpty(item.skuPackageValue.activeSkuDesc)) {
                                    if (shouldAppendLeft) {
                                        selectedGoods.contentForShoppingCar.append("/")
                                                .append(item.skuPackageValue.activeSkuDesc);
                                        selectedGoods.contentForGoodsDetail.append("/")
                                                .append(item.skuPackageValue.activeSkuDesc);

                                    } else {
                                        selectedGoods.contentForShoppingCar.append("(")
                                                .append(item.skuPackageValue.activeSkuDesc);
                                        selectedGoods.contentForGoodsDetail.append("(")
                                                .append(item.skuPackageValue.activeSkuDesc);
                                    }
                                    shouldAppendLeft = true;
                                }
                                if (shouldAppendLeft) {
                                    selectedGoods.contentForShoppingCar.append(")");
                                    selectedGoods.contentForGoodsDetail.append(")");
                                }
                                // The count suffix goes to the cart text only: " x" plus the
                                // count, or " x1" for weighed components, whose count already
                                // appears in brackets. Example: property "Main" with Chicken,
                                // count 1, cooking "Fried" gives cart "(Main)Chicken(Fried) x1"
                                // and detail "Chicken(Fried)".
                                if (DataUtil.isDigitsOnly(item.skuPackageValue.count)
                                        && item.skuPackageValue.calculatePriceMethod != null) {
                                    long count = Long.parseLong(item.skuPackageValue.count);
                                    if (!GoodEnum.CalculateMethod.isWeight(item.skuPackageValue.calculatePriceMethod.method)) {
                                        selectedGoods.contentForShoppingCar.append(" x").append(count);
                                    } else {
                                        selectedGoods.contentForShoppingCar.append(" x").append(1);
                                    }
                                }
                                needSeparate = true;
                                needSeparate2 = true;
                            }
                        }
                    }
                }
            }
        }

        if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
            selectedGoods.price = Integer.parseInt(selectedSku.sellPrice);
        }
        // skuValueIds is set only for a non-empty selection.
        if (skuValueID != null && !skuValueID.isEmpty()) {
            selectedGoods.skuValueIds = skuValueID;
        }

        selectedGoods.version = goods.version;
        selectedGoods.goodsName = goods.goodsName;
        selectedGoods.unit = getUnit(goods);
        return selectedGoods;
    }

    /**
     * Builds one unit whose text lists the SKU's component goods names, one per line, skipping
     * values without a package value.
     */
    @Override
    public SelectedGoods createSelectedGoodsForAnyDouble(Goods goods, Sku selectedSku) {
        SelectedGoods selectedGoods = new SelectedGoods();
        selectedGoods.goods = goods;
        selectedGoods.nums = 1;
        selectedGoods.goodsID = goods.id;
        selectedGoods.skuId = selectedSku.skuId;
        if (selectedSku.skuValues != null && !selectedSku.skuValues.isEmpty()) {
            selectedGoods.contentForShoppingCar = new StringBuffer(16);
            boolean needSeparate = false;
            for (SkuValue skuValue : selectedSku.skuValues) {
                if (skuValue.skuPackageValue != null) {
                    if (needSeparate) {
                        selectedGoods.contentForShoppingCar.append("\n").append(skuValue.skuPackageValue.goodsName);
                    } else {
                        selectedGoods.contentForShoppingCar.append(skuValue.skuPackageValue.goodsName);
                    }
                    needSeparate = true;
                }
            }
            // Detail and cart share the same StringBuffer object, so a later append to either
            // shows in both. With no SKU values, neither text is set here.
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

    /**
     * Package goods always get the resource unit. Other goods get "/" + unitName when a pricing
     * unit name exists, and the resource unit otherwise. Example: unit name "kg" gives "/kg".
     */
    @Override
    public String getUnit(Goods goods) {
        boolean isPackageGoods = GoodEnum.TypeSku.isPackageGoods(goods.skuType);
        boolean hasUnit = goods.calcPriceMethod != null && !TextUtils.isEmpty(goods.calcPriceMethod.unitName);
        return isPackageGoods ? StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit) :
                hasUnit ? ("/" + goods.calcPriceMethod.unitName) : StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit);
    }

    /**
     * Looks the goods up in GoodsCache. A null id, or an id the cache does not hold, gives null,
     * which the compose-package builder treats as a cue to use the package's unit.
     */
    public String getUnit(String goodsID) {
        if (goodsID != null) {
            Goods goods = GoodsCache.getInstance().getGoods(goodsID);
            if (goods != null) {
                return getUnit(goods);
            }
        }
        return null;
    }

    /**
     * 获取选中的商品信息
     */
    @Override
    public List<SelectedGoods> getSelectedGoods(String goodsID) {
        // Returns the live list from the map, so changes to it change the cart. Returns null when
        // the goods has no units.
        return selectedGoodsMap.get(goodsID);
    }

    @Override
    public int getSelectedGoodsCount(String goodsID) {
        // The count is the number of units listed for that id, zero when the id is absent.
        int count = 0;
        List<SelectedGoods> goods = selectedGoodsMap.get(goodsID);
        if (goods != null && !goods.isEmpty()) {
            count = goods.size();
        }

        return count;
    }

    /**************************** 购物车相关 *********************************/
    @Override
    public ArrayList<SelectedGoods> getSelectedGoods() {
        // Regroups the current map, which also resets every unit's sameGoodsTotal and
        // sameGoodsList.
        return getSelectedGoods(selectedGoodsMap);
    }

    /**
     * Makes goodsMap the cart and flattens it into rows. Within each entry, units equal by equals
     * merge into the first one seen, whose sameGoodsTotal counts them and whose sameGoodsList
     * holds them all. Example: entry [A, A2, B] with A.equals(A2) yields rows [A, B], with
     * A.sameGoodsTotal 2 and A.sameGoodsList [A, A2].
     */
    @Override
    public ArrayList<SelectedGoods> getSelectedGoods(HashMap<String, List<SelectedGoods>> goodsMap) {
        this.selectedGoodsMap = goodsMap;

        List<String> goodsID = new ArrayList<>();
        ArrayList<SelectedGoods> transferGoods = new ArrayList<>();
        if (goodsMap != null) {
            String myGoodsID;
            for (Map.Entry<String, List<SelectedGoods>> entry : goodsMap.entrySet()) {
                List<SelectedGoods> selectedGoods = entry.getValue();
                List<SelectedGoods> goods = new ArrayList<>();
                if (selectedGoods != null && !selectedGoods.isEmpty()) {
                    for (SelectedGoods item : selectedGoods) {
                        item.sameGoodsTotal = 1;
                        item.sameGoodsList = new ArrayList<>();
                        item.sameGoodsList.add(item);
                        myGoodsID = item.goodsID;
                        // goodsID spans all entries, but goods is rebuilt per entry, so the merge
                        // search only sees rows from the same map entry. A unit whose id is seen
                        // for the first time is added without comparing.
                        if (goodsID.contains(myGoodsID)) {
                            boolean isSame = false;
                            for (SelectedGoods goods1 : goods) {

                                if (item.equals(goods1)) {
                                    isSame = true;
                                    //更新内容数量
                                    goods1.sameGoodsTotal++;
                                    goods1.sameGoodsList.add(item);
                                }
                            }
                            if (!isSame) {
                                goods.add(item);
                            }
                        } else {
                            goodsID.add(myGoodsID);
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
    public int getShoppingCarCount() {
        // Counts units, not rows or weight: each SelectedGoods counts once, so a weighed dish
        // counts 1 whatever its nums.
        int count = 0;
        for (Map.Entry<String, List<SelectedGoods>> entry : selectedGoodsMap.entrySet()) {
            List<SelectedGoods> selectedGoods = entry.getValue();
            if (selectedGoods != null && !selectedGoods.isEmpty()) {
                count += selectedGoods.size();
            }
        }
        return count;
    }

    @Override
    public String getShoppingCarPrice() {
        // Sums the price fields, then formats the total through DataUtil.fen2YuanToString.
        // Example: a non-weighed unit with price 1200, tempPrice 0 and snack prices "200" and
        // "abc" adds 1400, since the non-digit snack price is skipped.
        int totalPrice = 0;
        for (Map.Entry<String, List<SelectedGoods>> entry : selectedGoodsMap.entrySet()) {
            List<SelectedGoods> selectedGoods = entry.getValue();
            if (selectedGoods != null && !selectedGoods.isEmpty()) {
                for (SelectedGoods goods : selectedGoods) {
                    // For weighed units, price is scaled by DoubleUtil.mul(nums, 0.01f) and
                    // rounded before it is added; tempPrice and snacks are added the same way for
                    // every unit.
                    if (goods.isWeight) {
                        // 称重菜,则将称重转换成元
                        totalPrice += Math.round(goods.price * DoubleUtil.mul(goods.nums, 0.01f));
                    } else {
                        totalPrice += goods.price;
                    }
                    totalPrice += goods.tempPrice;
                    // 如果有加料
                    if (goods.snacks != null && !goods.snacks.isEmpty()) {
                        for (Snack snack : goods.snacks) {
                            if (DataUtil.isDigitsOnly(snack.price)) {
                                totalPrice += Integer.parseInt(snack.price);
                            }
                        }
                    }
                }
            }
        }
        return DataUtil.fen2YuanToString(totalPrice);
    }

    /**
     * Hands out the live map itself, so callers share cart state with this presenter.
     */
    @Override
    public HashMap<String, List<SelectedGoods>> getSelectedGoodsMap() {
        return selectedGoodsMap;
    }

    /**
     * 赋值于当前内存Map中，并标记已选择的商品
     *
     * @param array 已选择的商品信息
     */
    @Override
    public void setSelectedGoodsMap(HashMap<String, List<SelectedGoods>> array) {
        // Replaces the cart with the given map and sets isSelect on each cached goods whose id is
        // a key. Flags are only ever set to true here, never cleared, and a null map skips the
        // marking.
        this.selectedGoodsMap = array;

        List<Goods> goodsList = GoodsCache.getInstance().getGoods();
        if (array != null && goodsList != null) {
            for (Goods goods : goodsList) {
                if (selectedGoodsMap.containsKey(goods.id)) {
                    goods.isSelect = true;
                }
            }
        }
    }

    /**
     * 会员登录
     */
    @Override
    public void memberLogin(String mobile) {
        // An empty or null mobile clears the member on the view without a request. Otherwise the
        // view is updated only when the lookup returns data, and a null result shows a
        // no-such-member toast.
        if (TextUtils.isEmpty(mobile)) {
            getView().notifyWhenMemberChange(null);
        } else {
            Disposable disposable = OrderMealHttp.getMerchantMember(mobile,
                    new CallbackSuccess<Response<MemberLoginInfo>>() {

                        @Override
                        public void handlerSuccess(Response<MemberLoginInfo> data) {
                            if (data.data != null) {
                                getView().notifyWhenMemberChange(data.data);
                            } else {
                                BaseApp.showLongToast(R.string.member_no_exist);
                            }
                        }
                    });
            // The request's Disposable is handed to addHttpListener from BasePresenter.
            addHttpListener(disposable);
        }
    }

    /**
     * 加菜
     */
    @Override
    public void appendOrder(OrderInfo orderInfo, List<SelectedGoods> selectedGoodsArray, int people) {
        // Builds the append request from the existing order, the chosen units and the head count
        // through ShoppingCar.getAppendOrderParam, sends it, and on success passes the returned
        // order to the view.
        ShoppingCar param = new ShoppingCar();
        param.getAppendOrderParam(orderInfo, selectedGoodsArray, people);
        Disposable disposable = OrderHttp.appendOrder(param, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> orderInfoResponse) {
                OrderMealPresenter.this.getView().appendOrderSuccess(orderInfoResponse.data);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 是否先付后吃
     */
    @Override
    public boolean isPayedBeforeEat() {
        // Returns true exactly when no desk is set, whether the one-argument constructor was used
        // or setShopDesk set it to null.
        return shopDesk == null;
    }

    @Override
    public ShopDesk getShopDesk() {
        return shopDesk;
    }

    @Override
    public Boolean getNeedCustomSign() {
        // Returns the flag computed once in the constructor, boxed as a Boolean.
        return isNeedCustomSign;
    }

    @Override
    public boolean isOpenDeskManager() {
        return isOpenDeskManager;
    }

    @Override
    public void setShopDesk(ShopDesk shopDesk) {
        // Changing the desk also changes isPayedBeforeEat, which checks only whether shopDesk is
        // null.
        this.shopDesk = shopDesk;
    }
}
