/*
 * Saves a printer through PrinterHttp and copies it into PrinterCache, and filters the category
 * and goods lists held in GoodsCache for display. getCategoriesData hands its result to the view
 * callback, whereas getGoodsData returns its list directly. Both list paths drop anything coded as
 * the quick-menu type. The category path also drops a fixed set of negative category ids. Every
 * goods entry must pass isActive before it is considered.
 */
package com.dravivan.hdpos.presenter.printer;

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

public class PrinterFoodsPresent extends BasePresentRx<IPrinterFoodsContract.View> implements IPrinterFoodsContract.Presenter {
    public PrinterFoodsPresent(IPrinterFoodsContract.View view) {
        super(view);
    }

    @Override
    public void updatePrinter(final Printer entity) {
        Disposable disposable = PrinterHttp.updatePrinter(entity, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                PrinterCache.getInstance().update(entity);
                PrinterFoodsPresent.this.getView().onUpdateSuccess();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getCategoriesData() {
        // A category is passed on only when its id is outside the listed negative ids and its code
        // is not the quick-menu type; the cache order is kept. Every id must be non-null, because
        // a switch on a null String throws NullPointerException.
        List<Category> categories = GoodsCache.getInstance().getNormalCategory();
        ArrayList<Category> currentCategoryArray = new ArrayList<>();
        for (Category category : categories) {
            switch (category.id) {
                case "-10":
                case "-2":
                case "-3":
                case "-4":
                case "-5":
                    break;
                default:
                    if (!GoodEnum.MenuCategory.QUICK_MENU.getType().equals(category.code)) {
                        currentCategoryArray.add(category);
                    }
                    break;
            }
        }
        getView().getCategoriesDataSuccess(currentCategoryArray);
    }

    @Override
    public ArrayList<Goods> getGoodsData(Category category) {
        //获取当前商品列表
        ArrayList<Goods> currentGoodArray = new ArrayList<>();
        // A null category and the id "-1" both mean all goods and go to the private overload. Any
        // other id filters by the category's goodsIds.
        List<Goods> originGoodsArray = GoodsCache.getInstance().getGoods();
        if (category == null) {
            currentGoodArray = getGoodsData(originGoodsArray);
        } else if (TextUtils.equals(category.id, "-1")) {
            currentGoodArray = getGoodsData(originGoodsArray);
        } else if (originGoodsArray != null) {
            for (Goods goods : originGoodsArray) {
                if (!isActive(goods)) continue;
                // The switch sits inside the goods loop but depends only on the category. For the
                // excluded ids every goods entry is skipped and the result is empty.
                switch (category.id) {
                    case "-10":
                    case "-2":
                    case "-3":
                    case "-4":
                    case "-5":
                        break;
                    default:
                        // A null or empty goodsIds list also yields an empty result. A goods entry
                        // is kept when it is in goodsIds and at least one of its own categories is
                        // non-null and not the quick menu. The contains check stops it being added
                        // once per matching category. Example: goods with categories [quick menu,
                        // drinks] is added once via drinks; goods with only [quick menu] is
                        // dropped.
                        if (category.goodsIds != null
                                && !category.goodsIds.isEmpty()) {
                            if (category.goodsIds.contains(goods.id)) {
                                if (goods.categories != null) {
                                    for (Category c : goods.categories
                                            ) {
                                        if (c != null && !GoodEnum.MenuCategory.QUICK_MENU.getType().equals(c.code)) {
                                            if (!currentGoodArray.contains(goods)) {
                                                currentGoodArray.add(goods);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        break;
                }

            }
        }
        return currentGoodArray;
    }

    /**
     * Returns every active goods entry that has at least one non-null, non-quick-menu category, in
     * cache order. A null list gives an empty result, and goods whose categories list is null are
     * never included.
     */
    private ArrayList<Goods> getGoodsData(List<Goods> originArray) {
        ArrayList<Goods> transformArray = new ArrayList<>();
        if (originArray != null) {
            for (Goods goods : originArray) {
                if (!isActive(goods)) continue;
                if (goods.categories != null) {
                    for (Category c : goods.categories
                            ) {
                        if (c != null && !GoodEnum.MenuCategory.QUICK_MENU.getType().equals(c.code)) {
                            if (!transformArray.contains(goods)) {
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
     * 检查当前商品是否有效(非删除非下架)
     *
     * @param goods 商品数据实体
     * @return false：无效 ，true：有效
     */
    private boolean isActive(Goods goods) {
        // A null entry counts as inactive, so callers need no null check of their own.
        return goods != null && GoodEnum.StatusRemove.isAvailable(goods.removeStatus) && GoodEnum.StatusAvailable.isAvailable(goods.shelveState);
    }
}
