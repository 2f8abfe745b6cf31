/*
 * Minimal contract for a goods SKU screen: the presenter receives a Goods through showGoods, and
 * the view is given one through setGoods.
 */
package com.telvotra.app.presenter.ordermeal;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.goods.Goods;

public interface IOrderMealGoodsSkuContract {

    interface View extends IBaseView {
        void setGoods(Goods goods);
    }

    interface Presenter extends IBasePresenter {
        void showGoods(Goods goods);
    }
}
