/*
 * Drives the food list screen. It filters cached goods for a chosen category off the main thread
 * and toggles a good between sold out and available through the order-meal HTTP service. Both
 * paths hand their Disposable to addHttpListener, and results reach the view only through
 * getGoodsSuccessed and onChangeFoodSellState. After a confirmed toggle the shared GoodsCache
 * entry is updated before the view is told, so a later getGoodsData call reads the new sell state.
 */
package com.telvotra.app.presenter.food;

import android.text.TextUtils;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.request.ordermeal.OutSellRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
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
import java.util.List;

public class FoodPresenter extends BasePresentRx<IFoodContract.View> implements IFoodContract.Presenter {

    public FoodPresenter(IFoodContract.View view) {
        super(view);
    }

    /**
     * 更改沽清状态
     *
     * @param goods
     */
    @Override
    public void changeFoodSellState(final Goods goods) {
        // Exactly one branch below assigns this, so addHttpListener always receives the single
        // request that was started.
        Disposable disposable = null;
        // Only a good whose sellState equals the available status is marked sold out; any other
        // value, including null, takes the restore branch, since TextUtils.equals accepts nulls.
        if (TextUtils.equals(GoodEnum.StatusSell.AVAILABLE.getStatus(), goods.sellState)) {
            ArrayList<OutSellRequest> params = new ArrayList<>();
            OutSellRequest outSellRequest = new OutSellRequest();
            outSellRequest.goodsId = goods.id;
            params.add(outSellRequest);
            // Marking sold out sends one request entry carrying only the goods id, with no SKU.
            disposable = OrderMealHttp.onOutSell(params, new CallbackSuccess<Response<Boolean>>() {
                @Override
                public void handlerSuccess(Response<Boolean> data) {
                    // Boolean.TRUE.equals tolerates a null result, so the cache changes only on an
                    // explicit true.
                    if (Boolean.TRUE.equals(data.data)) {
                        GoodsCache.getInstance().updateGoods(goods.id, GoodEnum.StatusSell.SELL_OUT.getStatus());
                    }
                    // The view is called with the server's answer whether it is true or false,
                    // together with the same goods object that was passed in.
                    getView().onChangeFoodSellState(data.data, goods);
                }
            });
        } else {
            final ArrayList<OutSellRequest> params = new ArrayList<>();
            // Restoring sends one entry per SKU, each with the goods id and that SKU's id; for
            // example a good with three SKUs yields three entries. A null or empty skuList falls
            // back to a single goods-id entry.
            if (goods.skuList != null && !goods.skuList.isEmpty()) {
                for (Sku sku : goods.skuList) {
                    OutSellRequest outSellRequest = new OutSellRequest();
                    outSellRequest.goodsId = goods.id;
                    outSellRequest.skuId = sku.skuId;
                    params.add(outSellRequest);
                }
            } else {
                OutSellRequest outSellRequest = new OutSellRequest();
                outSellRequest.goodsId = goods.id;
                params.add(outSellRequest);
            }

            disposable = OrderMealHttp.directSellGoods(params, new CallbackSuccess<Response<Boolean>>() {
                @Override
                public void handlerSuccess(Response<Boolean> data) {
                    if (Boolean.TRUE.equals(data.data)) {
                        // The cache is updated for goods.id as a whole, not per SKU.
                        GoodsCache.getInstance().updateGoods(goods.id, GoodEnum.StatusSell.AVAILABLE.getStatus());
                    }
                    getView().onChangeFoodSellState(data.data, goods);
                }
            });
        }
        addHttpListener(disposable);
    }

    /**
     * 获取商品数据
     *
     * @param category
     */
    @Override
    public void getGoodsData(final Category category) {
        // The filtering runs inside Observable.create on the io scheduler and emits one list
        // before completing; observeOn moves the view callback onto the Android main thread.
        Observable.create(new ObservableOnSubscribe<List<Goods>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Goods>> e) throws Exception {

                ArrayList<Goods> currentGoodArray = new ArrayList<>();
                List<Goods> originGoodsArray = GoodsCache.getInstance().getGoods();
                // A null category and the id "-1" both produce the full list built by the private
                // getGoodsData helper.
                if (category == null) {
                    currentGoodArray = getGoodsData(originGoodsArray);
                } else {
                    if (TextUtils.equals(category.id, "-1")) {
                        currentGoodArray = getGoodsData(originGoodsArray);
                    } else {
                        if (originGoodsArray != null) {
                            for (Goods goods : originGoodsArray) {
                                // Goods failing isActive are dropped before the category id is
                                // even examined.
                                if (isActive(goods)) {
                                    switch (category.id) {
                                        case "-10":
                                        case "-2":
                                        case "-3":
                                        case "-4":
                                        case "-5":
                                            // For these five ids nothing is added, so such a
                                            // category always yields an empty list.
                                            break;
                                        default:
                                            // Otherwise a good is kept only if its id is in the
                                            // category's goodsIds and it lists at least one
                                            // category that is non-null and not the quick-menu
                                            // type; an empty or null goodsIds yields an empty
                                            // list.
                                            if (category.goodsIds != null && !category.goodsIds.isEmpty() && category.goodsIds.contains(goods.id) && goods.categories != null) {
                                                for (Category c : goods.categories) {
                                                    if (c == null || GoodEnum.MenuCategory.QUICK_MENU.getType().equals(c.code)) {
                                                        continue;
                                                    } else {
                                                        // Without this check a good would be added once per
                                                        // qualifying category; for example a good in two
                                                        // ordinary categories would appear twice.
                                                        if(!currentGoodArray.contains(goods)){
                                                            currentGoodArray.add(goods);
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is emitted even when empty, so the view is always given a result.
                e.onNext(currentGoodArray);
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Goods>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription's Disposable is registered as soon as the stream starts.
                addHttpListener(d);
            }

            @Override
            public void onNext(List<Goods> goods) {
                getView().getGoodsSuccessed(goods);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns every active good that has at least one non-null, non-quick-menu category, in cache
     * order and without duplicates; a null input gives an empty list, never null.
     */
    private ArrayList<Goods> getGoodsData(List<Goods> originArray) {
        ArrayList<Goods> transformArray = new ArrayList<>();
        if (originArray != null) {
            for (Goods goods : originArray) {
                if (isActive(goods)) {
                    if (goods.categories != null) {
                        for (Category c : goods.categories) {
                            if (c == null || GoodEnum.MenuCategory.QUICK_MENU.getType().equals(c.code)) {
                                continue;
                            } else {
                                if(!transformArray.contains(goods)){
                                    transformArray.add(goods);
                                }
                            }
                        }

                    }
                }
            }
        }
        return transformArray;
    }

    /**
     * Null-safe: a good counts only if both its removeStatus and its shelveState pass their enum
     * availability checks.
     */
    private boolean isActive(Goods goods) {
        return goods != null && GoodEnum.StatusRemove.isAvailable(goods.removeStatus) && GoodEnum.StatusAvailable.isAvailable(goods.shelveState);
    }
}
