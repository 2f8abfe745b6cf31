/*
 * Declares the presenter and view pair for the desk management screen: the presenter takes actions
 * on a desk, and the view receives loaded lists, fetched orders and navigation requests.
 */
package com.dravivan.hdpos.presenter.desk;

import android.app.Dialog;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.dravivan.hdpos.view.desk.dialog.DeskOperationDialog;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

public interface IDeskManageContract {

    interface Presenter extends IBasePresenter {

        void getAllShopDesks();

        void getAllShopAreas();

        /**
         * The dialog is passed in so it can be dismissed before the order is accepted.
         */
        void takeOrder(Dialog dialog, ShopDesk shopDesk);

        void print(OrderInfo orderInfo, OnPrintListener listener);

        void payOrder(ShopDesk shopDesk);

        void cleanDeskCache();

        void updatePayedShopDesk();

        /**
         * Must be called before updatePayedShopDesk, which does nothing without a stored desk.
         */
        void setPayingShopDesk(ShopDesk shopDesk);

        void getFoodHD(DeskOperationDialog dialog, ShopDesk shopDesk);

        void switchDesk(ShopDesk shopDesk);

        void answer(DeskOperationDialog dialog, ShopDesk shopDesk);

        void addFood(ShopDesk shopDesk);

        void jumpOrderDetail(String orderId);

        void closeDesk(ShopDesk shopDesk);

        void mergeDesk(ShopDesk shopDesk);

    }

    interface View extends IBaseView {

        void getAllShopDesksSuccess(List<ShopDesk> data);

        /**
         * isOpen is the area-management flag that decided which areas were kept.
         */
        void getAllShopAreasSuccess(List<ShopArea> data,boolean isOpen);

        void jumpCashier(ShopDesk shopDesk, OrderInfo orderInfo);

        void deleteDeskAndAreaSuccess();

        void refreshData();

        void dismissSwitchDeskFragment(ShopDesk originalShopDesk, ShopDesk selectedShopDesk);

        void showSwitchDeskFragment(ShopDesk shopDesk);

        /**
         * Receives the accepted order after takeOrder, alongside the Wi-Fi print.
         */
        void print(OrderInfo orderInfo);

        void jumpOrderDetail(String orderId);

        void closeDesk(ShopDesk shopDesk);

        void gotoOrderMealActivity(ShopDesk shopDesk);

        /**
         * Receives the order fetched by addFood; it is not called when the response body is null.
         */
        void requestOrderDataSuccess(OrderInfo orderInfo);

    }
}
