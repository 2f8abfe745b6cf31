/*
 * The category screen calls getCategoriesData, and the presenter answers through
 * getCategoriesDataSuccess with the filtered list.
 */
package com.telvotra.app.presenter.food;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.List;

public interface IFoodManagerContract {

    interface View extends IBaseView {

        void getCategoriesDataSuccess(List<Category> list);
    }

    interface Presenter extends IBasePresenter {

        void getCategoriesData();

    }
}
