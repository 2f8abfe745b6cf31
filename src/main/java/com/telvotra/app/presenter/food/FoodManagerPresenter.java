/*
 * Builds the category list for the food management screen from the cached normal categories,
 * dropping five fixed ids and any category whose code equals the quick-menu type, then hands the
 * list to the view synchronously on the calling thread with no network request.
 */
package com.telvotra.app.presenter.food;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.ArrayList;
import java.util.List;

public class FoodManagerPresenter extends BasePresentRx<IFoodManagerContract.View> implements IFoodManagerContract.Presenter {

    public FoodManagerPresenter(IFoodManagerContract.View view) {
        super(view);
    }

    @Override
    public void getCategoriesData() {
        // The for-each below dereferences this list directly, so the cache must return a non-null
        // list here.
        List<Category> categories = GoodsCache.getInstance().getNormalCategory();
        ArrayList<Category> currentGoodArray = new ArrayList<>();
        for (Category category : categories) {
            // A switch on a String compares with equals, so a null category.id throws here rather
            // than falling to default.
            switch (category.id) {
                case "-10":
                case "-2":
                case "-3":
                case "-4":
                case "-5":
                    // These five ids are skipped outright, whatever their code.
                    continue;
                default:
                    // equals is called on the enum's type string, so a category with a null code
                    // passes this check and is kept.
                    if (!GoodEnum.MenuCategory.QUICK_MENU.getType().equals(category.code)) {
                        currentGoodArray.add(category);
                    }
                    break;
            }
        }
        getView().getCategoriesDataSuccess(currentGoodArray);
    }
}
