/*
 * Declares the contract between the order center screen and its presenter. The presenter loads
 * table areas and the waiting-order count, and loads, refreshes (with or without a loading
 * indicator) and pages order lists for a statistic status and desk. It also processes single
 * orders, looks orders up by number and prints them. The view adds area and count setters to the
 * order-list callbacks it inherits from IOrderCenterFragmentView.
 */
package com.telvotra.app.presenter.ordercenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.framework.presenter.IBasePresenter;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.common.constants.Enum.STATUS_PROCESS_ORDER;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

public interface IOrderCenterContract {
    interface Presenter extends IBasePresenter {

        void getTableAreaData();

        void onProcessOrder(@NonNull OrderInfo orderInfo, STATUS_PROCESS_ORDER mProcessOrderType);

        void requestRefresh(STATUS_ORDER_STATISTIC undone, ShopDesk shopDesk);

        void requestRefreshNoLoading(STATUS_ORDER_STATISTIC refunding, ShopDesk mShopDesk);

        void requestLoadMore(STATUS_ORDER_STATISTIC undone, ShopDesk shopDesk);

        void refreshOrderList(String orderNo, STATUS_ORDER_STATISTIC statisticStatus, ShopDesk shopDesk);

        /**
         * isPrint travels with the lookup so that getOrderInfoSuccess(data, isPrint) can tell a
         * print request from a display one.
         */
        void getOrderInfoByOrderNo(String orderNo, boolean isPrint);

        void getWaitingOrderCount();

        void getOrderListToBuff(STATUS_ORDER_STATISTIC orderType, ShopDesk mShopDesk, int currentPage);

        void print(Context context, OrderInfo orderInfo, OnPrintListener onPrintListener);
    }

    interface View extends IOrderCenterFragmentView {
        void setAreaDesk(List<ShopAreaSummary> datas);

        void setWaitingOrderCount(int waitingOrderCount);

    }
}
