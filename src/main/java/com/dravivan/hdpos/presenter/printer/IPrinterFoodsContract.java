/*
 * Contract for a screen that edits a printer and browses goods by category. Saving and the
 * category list report back through view callbacks, while getGoodsData returns its list straight
 * to the caller.
 */
package com.dravivan.hdpos.presenter.printer;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public interface IPrinterFoodsContract {
    interface View extends IBaseView {
        void onUpdateSuccess();

        void getCategoriesDataSuccess(List<Category> data);
    }

    interface Presenter extends IBasePresenter {
        void updatePrinter(Printer printer);

        void getCategoriesData();

        ArrayList<Goods> getGoodsData(Category category);
    }
}
