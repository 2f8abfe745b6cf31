/*
 * Pairs each food-list presenter request with the view callback that answers it: getGoodsData with
 * getGoodsSuccessed, and changeFoodSellState with onChangeFoodSellState.
 */
package com.telvotra.app.presenter.food;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.List;

public interface IFoodContract {

    interface View extends IBaseView {

        void getGoodsSuccessed(List<Goods> goodsArray);

        /**
         * isSuccess is the server's boolean result, and goods is the object that was passed to
         * changeFoodSellState.
         */
        void onChangeFoodSellState(boolean isSuccess, Goods goods);
    }

    interface Presenter extends IBasePresenter {

        void getGoodsData(Category category);

        void changeFoodSellState(Goods goods);
    }
}
