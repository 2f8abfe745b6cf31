/*
 * Builds the category and goods lists used to pick which dishes a printer prints, reading from
 * GoodsCache, and saves the printer. getCategoriesData filters the cached categories and hands
 * them to the view. getGoodsData returns, for one category, the active goods listed by it that
 * also belong to at least one non-quick-menu category. updatePrinter writes to the server first
 * and updates PrinterCache only on success.
 */
package com.telvotra.app.presenter.device;

import android.text.TextUtils;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.service.PrinterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PrinterFoodPresenter extends BasePresentRx<IPrinterFoodContract.View> implements IPrinterFoodContract.Presenter {

    public PrinterFoodPresenter(IPrinterFoodContract.View view) {
        super(view);
    }

    @Override
    public void updatePrinter(final Printer entity) {
        Disposable disposable = PrinterHttp.updatePrinter(entity, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // PrinterCache is changed only after the server accepts, so a failed request
                // leaves the cache as it was.
                PrinterCache.getInstance().update(entity);
                getView().onUpdateSuccess();
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void getCategoriesData() {
        // Categories are read from the cache on each call, and the output keeps their cache order.
        List<Category> categories = GoodsCache.getInstance().getNormalCategory();
        ArrayList<Category> currentGoodArray = new ArrayList<>();
        for (Category category : categories) {
            // special category ids are skipped
            switch (category.id) {
                case "-10":
                case "-2":
                case "-3":
                case "-4":
                case "-5":
                    continue;
            }
            // Quick menu categories are dropped by code, not by id. A category with a null code
            // passes, because equals is called on the enum's type value.
            if (GoodEnum.MenuCategory.QUICK_MENU.getType().equals(category.code)) {
                continue;
            }
            currentGoodArray.add(category);
        }

        getView().getCategoriesDataSuccess(currentGoodArray);
    }

    @Override
    public ArrayList<Goods> getGoodsData(Category category) {
        ArrayList<Goods> currentGoodArray=new ArrayList<>();
        List<Goods> originGoodsArray= GoodsCache.getInstance().getGoods();

        // A null category and id "-1" take the same path: every active goods with a non-quick-menu
        // category, whatever the category.
        if (category == null) {
            currentGoodArray = getGoodsData(originGoodsArray);
        } else if (TextUtils.equals(category.id, "-1")) {
            currentGoodArray = getGoodsData(originGoodsArray);
        } else {
            // A null cache list yields an empty result instead of an exception.
            if (originGoodsArray != null) {
                for (Goods goods : originGoodsArray) {
                    if (isActive(goods)) {
                        // For these special ids the continue fires for every active goods, so such
                        // a category always returns an empty list.
                        switch (category.id) {
                            case "-10":
                            case "-2":
                            case "-3":
                            case "-4":
                            case "-5":
                                continue;
                        }
                        // Membership comes from the category's goodsIds, not from
                        // goods.categories. A null or empty goodsIds list yields no goods.
                        if (category.goodsIds!=null &&
                                !category.goodsIds.isEmpty()&&
                                category.goodsIds.contains(goods.id)) {
                            // A listed goods is still left out if its categories are null or only
                            // quick menu. Example: a goods in [quick menu, drinks] is kept once,
                            // but a goods in [quick menu] alone is dropped.
                            if (goods.categories != null) {
                                for (Category c : goods.categories) {
                                    if (c != null) {
                                        if (!GoodEnum.MenuCategory.QUICK_MENU.getType().equals(c.code) &&
                                                !currentGoodArray.contains(goods)) {
                                            currentGoodArray.add(goods);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return currentGoodArray;
    }

    /**
     * Handles the "all goods" case with the same filters as the category path, minus the goodsIds
     * test.
     */
    private ArrayList<Goods> getGoodsData(List<Goods> originArray) {
        ArrayList<Goods> transformArray = new ArrayList<>();
        if (originArray != null) {
            for (Goods goods : originArray) {
                if (isActive(goods) && goods.categories != null) {
                    for (Category c : goods.categories) {
                        if (c != null) {
                            if (!GoodEnum.MenuCategory.QUICK_MENU.getType().equals(c.code) &&
                                    !transformArray.contains(goods)) {
                                transformArray.add(goods);
                            }
                        }
                    }
                }
            }
        }
        return transformArray;
    }

    /**
     * A goods is active only when it is non-null and both GoodEnum.StatusRemove and
     * GoodEnum.StatusAvailable accept its removeStatus and shelveState.
     */
    private boolean isActive(Goods goods) {
        return goods != null && GoodEnum.StatusRemove.isAvailable(goods.removeStatus) && GoodEnum.StatusAvailable.isAvailable(goods
                .shelveState);
    }
}
