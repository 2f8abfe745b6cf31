/*
 * Defines the order search screen's contract. The presenter queries and pages orders by type and
 * condition, accepts an order, fetches one order (optionally for printing) and prints it. The view
 * receives the list with paging flags, a loading-finished signal and single-order results.
 */
package com.telvotra.app.presenter.ordercenter;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

public interface IOrderSearchContract {
    interface View extends IBaseView {
        /**
         * isRefresh tells the view whether to replace its list or add to it, and count is the
         * number of orders in this load.
         */
        void setOrderList(List<OrderInfo> orderList,boolean hasNextPage,boolean isRefresh,int count);

        void loadingFinish();

        void getOrderInfoSuccess(OrderInfo data, boolean isPrint);
    }

    interface Presenter extends IBasePresenter {
        void queryOrders(String orderType, String condition);

        void loadMoreOrders(String orderType, String condition);

        void acceptOrder(long orderId);

        void getOrderInfo(long orderId, boolean isPrint);
        /** 打印逻辑处理 */
        void print(OrderInfo orderInfo, OnPrintListener onPrintListener);
    }
}
