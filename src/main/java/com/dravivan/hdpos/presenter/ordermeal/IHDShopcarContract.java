/*
 * Contract for the shop-car screen: the presenter exposes selected goods as a flat list, as the
 * list for one goods id, or as a map keyed by string, and the view is told which goods changed at
 * which index.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IHDShopcarContract {

    interface View extends IBaseView {

        void notifySelectedGoodsChange(Goods goods, int index);

    }

    interface Presenter extends IBasePresenter {

        void setSelectedGoodsMap(HashMap<String, List<SelectedGoods>> mSelectedPhoneGoods);

        ArrayList<SelectedGoods> getSelectedGoods();

        /**
         * HDShopcarPresenter returns the list stored under this id, or null if there is none.
         */
        List<SelectedGoods> getSelectedGoods(String goodsID);

        ArrayList<SelectedGoods> getSelectedGoods(HashMap<String, List<SelectedGoods>> selectedGoodsMap);

        HashMap<String, List<SelectedGoods>> getSelectedGoodsMap();

    }
}
