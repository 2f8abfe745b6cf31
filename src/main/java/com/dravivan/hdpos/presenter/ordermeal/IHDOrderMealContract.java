/*
 * Contract for an order-meal presenter that builds SelectedGoods for each kind of goods:
 * any-double packages, fixed packages, compose packages with chosen staple and soup food ids, and
 * spec goods with snacks, cooking method and quantity. It also returns a goods' unit text.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.Snack;

import java.util.List;

public interface IHDOrderMealContract {

    interface Presenter extends IBasePresenter {

        SelectedGoods createSelectedGoodsForAnyDouble(Goods goods, Sku selectedSku);

        SelectedGoods createSelectedGoodsForFixedPackage(Goods goods, Sku selectedSku);

        SelectedGoods createSelectedGoodsForComposePackage(Goods goods, Sku selectedSku, List<String> foodsStapleID, List<String> foodsSoupID);

        /**
         * HDSelectedGoodsPresenter has public methods with this signature and with getUnit's
         * signature.
         */
        SelectedGoods createSelectedGoodsForSpec(Goods goods, List<Snack> selectedSnacks, CookingMethod selectedCookingMeth, Sku selectedSku, int nums);

        String getUnit(Goods goods);
    }
}
