/*
 * Pairs choosing which dishes a printer handles with its presenter: the presenter updates the
 * printer, sends selectable categories to the view asynchronously, and returns a category's goods
 * directly.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public interface IPrinterFoodContract {
    public interface View extends IBaseView {

        void onUpdateSuccess();

        void getCategoriesDataSuccess(List<Category> data);
    }

    public interface Presenter extends IBasePresenter {
        void updatePrinter(Printer printer);

        void getCategoriesData();

        /**
         * Returns its result instead of calling the view. PrinterFoodPresenter treats a null
         * category like id "-1" and returns all qualifying goods.
         */
        ArrayList<Goods> getGoodsData(Category category);
    }
}
