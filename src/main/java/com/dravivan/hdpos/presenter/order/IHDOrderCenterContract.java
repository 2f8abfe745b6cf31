/*
 * Declares the view and presenter for the order center. The presenter fetches status counts and
 * order lists by STATUS_ORDER_STATISTIC, looks up single orders and accepts orders. The view
 * receives counts, list updates for a given status, loading completion, and requests to print or
 * open the cashier.
 */
package com.dravivan.hdpos.presenter.order;

import android.support.annotation.NonNull;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;

import java.util.List;

public interface IHDOrderCenterContract {


    interface View extends IBaseView {
        void getOrderCountSuccess(List<OrderInfoStatusCount> count);
        void onOrdersListChanged(STATUS_ORDER_STATISTIC status, List<OrderInfo> orderInfoList, boolean refresh,boolean canSync);
        void loadingFinish(STATUS_ORDER_STATISTIC type);
        void gotoPrint(OrderInfo response);
        void recOrderSuccess(OrderInfo order);
        void gotoCashier(OrderInfo orderInfo);
    }

    interface Presenter extends IBasePresenter {
        void getOrderCount();
        void getOrderListToBuff(STATUS_ORDER_STATISTIC orderStatus, int showOrderType);
        void getOrderInfoByOrderNo(String orderNo, String type);
        void requestOrderData(STATUS_ORDER_STATISTIC tabIndex, boolean showLoading,boolean print);
        void recOrder(@NonNull OrderInfo order);
    }

}
