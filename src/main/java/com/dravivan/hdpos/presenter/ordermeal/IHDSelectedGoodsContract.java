/*
 * Contract between the goods-selection screen and HDSelectedGoodsPresenter. The presenter reads
 * goods and categories through optional callbacks, builds SelectedGoods from catalogue goods or
 * typed-in items, places or appends orders, and looks up members. The view is told when an item is
 * inserted, when the member changes, and when an order is placed or appended. The map and list
 * methods at the end exchange selected goods keyed by string.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IHDSelectedGoodsContract {

    interface View extends IBaseView {

        /**
         * HDSelectedGoodsPresenter calls this for both catalogue goods and typed-in custom items.
         */
        void notifySelectedGoodsInsert(SelectedGoods selectedGoods);

        void notifyWhenAddCustomGoods(SelectedGoods selectedGoods);

        /**
         * Receives null to clear the member, which HDSelectedGoodsPresenter sends for an empty
         * number.
         */
        void notifyWhenMemberChange(MemberLoginInfo response);

        void placeOrderSuccess(OrderInfo orderInfo);

        void appendOrderSuccess(OrderInfo orderInfo);

    }

    interface Presenter extends IBasePresenter {

        /**
         * A null category or id "-1" means the custom-category listing, and negative ids pick
         * package or flash goods. The callback may be null.
         */
        void getGoodsData(final Category category, @Nullable final CallbackSuccess<Response<List<Goods>>> callbackSuccess);

        void getCategoriesData(@Nullable final CallbackSuccess<Response<List<Category>>> callbackSuccess);

        void addToCarForHD(Goods goods, int position);

        void addCustomToCar(String name, int price);

        void appendOrder(OrderInfo orderInfo, List<SelectedGoods> goodsArray, int people);

        /**
         * In HDSelectedGoodsPresenter a null shopDesk makes customSign identify the order, and
         * true for the last flag uses the wait-service request builder.
         */
        void addOrder(MemberLoginInfo member, ShopDesk shopDesk, String customSign, List<SelectedGoods> shopCarGoods, String remark, boolean isCallKitchen);

        void memberLogin(String cellphone);

        SelectedGoods createSelectedGoodsForSpec(Goods goods, List<Snack> selectedSnacks, CookingMethod selectedCookingMeth, Sku selectedSku, int nums);

        void setSelectedGoodsMap(HashMap<String, List<SelectedGoods>> mSelectedPhoneGoods);

        ArrayList<SelectedGoods> getSelectedGoods();

        /**
         * HDSelectedGoodsPresenter resets and fills each item's sameGoodsTotal and sameGoodsList
         * while grouping.
         */
        ArrayList<SelectedGoods> getSelectedGoods(HashMap<String, List<SelectedGoods>> selectedGoodsMap);

        HashMap<String, List<SelectedGoods>> getSelectedGoodsMap();
    }
}
