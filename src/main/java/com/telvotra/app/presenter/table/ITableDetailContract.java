/*
 * Defines the desk-detail contract: View and LocateView take navigation and refresh calls, while
 * Presenter has one method per desk action. Most actions receive the open Dialog and the ShopDesk,
 * so an implementation can dismiss the dialog once the action is handled. View and Presenter build
 * on the shared table base interfaces, while LocateView needs only the route to the order-meal
 * screen.
 */
package com.telvotra.app.presenter.table;

import android.app.Dialog;

import com.framework.presenter.IBaseView;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.presenter.table.base.IBaseTablePresent;
import com.telvotra.app.presenter.table.base.IBaseTableViewPresent;
import com.telvotra.app.widget.desk.DeskActionDialog;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

public interface ITableDetailContract {

    interface View extends IBaseTableViewPresent {

        void gotoOrderDetailActivity(ShopDesk deskDetail);

        void gotoOrderMealActivity(ShopDesk deskDetail);

        /**
         * Overload taking an OrderInfo instead of a desk; TableDetailPresenter.changeOrder calls
         * it with the order fetched from the server.
         */
        void gotoOrderMealActivity(OrderInfo orderInfo);

        void gotoSelectDeskActivity(ShopDesk deskDetail, BundleValue.TypeForSelectDesk type);

        /**
         * The status is the filter the list was loaded with, passed back unchanged, including the
         * merge-desk value.
         */
        void updateTable(List<ShopDesk> shopDeskList, String status);

        void print(OrderInfo orderInfo);
    }

    /**
     * View of LocatePresenter, which routes every non-empty action to the order-meal screen.
     */
    interface LocateView extends IBaseView {

        void gotoOrderMealActivity(ShopDesk deskDetail);
    }

    interface Presenter extends IBaseTablePresent {

        void getShopDeskListByStatus(String currentAreaID, String status);

        void closeDesk(Dialog dialog, ShopDesk deskDetail);

        void showOrder(Dialog dialog, ShopDesk deskDetail);

        void openDesk(Dialog dialog, ShopDesk deskDetail);

        void takeOrder(Dialog dialog, ShopDesk deskDetail);

        void placeOrder(Dialog dialog, ShopDesk deskDetail);

        void payOrder(Dialog dialog, ShopDesk deskDetail);

        void cleanDesk(Dialog dialog, ShopDesk deskDetail);

        void unlockDesk(Dialog dialog, ShopDesk deskDetail);

        void callServer(Dialog dialog, ShopDesk deskDetail);

        void getFood(Dialog dialog, ShopDesk deskDetail);

        void changeDesk(Dialog dialog, ShopDesk deskDetail);

        void changeOrder(Dialog dialog, ShopDesk deskDetail);

        void print(OrderInfo orderInfo, OnPrintListener listener);

        /**
         * Takes a DeskActionDialog rather than a plain Dialog, unlike the other desk actions.
         */
        void mergeDesk(DeskActionDialog deskActionDialog, ShopDesk deskDetail);
    }
}
