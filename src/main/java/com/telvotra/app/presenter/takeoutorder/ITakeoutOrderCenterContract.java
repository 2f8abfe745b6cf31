/*
 * Pairs the takeout order center's presenter requests with its view callbacks. These cover order
 * counts per status, paged order lists per status, order detail, confirming and cancelling,
 * delivery staff, and dispatching orders. In TakeoutOrderCenterPresenter, each request that
 * succeeds is answered by the matching View callback, and list loads also end in loadFinish.
 */
package com.telvotra.app.presenter.takeoutorder;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_TYPE;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderStatusCount;

import java.util.List;

public interface ITakeoutOrderCenterContract {
    interface Presenter extends IBasePresenter {
        void getOrderStatusList();
        /**
         * When isLoadMore is false, page 1 is requested and the stored paging state for that
         * status is replaced; when it is true, the next page recorded for that status is
         * requested.
         */
        void getTakeoutOrderList(TAKEOUT_ORDER_TYPE status, boolean isLoadMore);
        void getTakeoutOrderDetail(TAKEOUT_ORDER_TYPE status, String orderId);
        void batchConfirmOrder(List<TakeoutOrderInfo> batchOrder);
        void confirmOrder(TakeoutOrderInfo orderInfo);
        void cancelOrder(String orderId, String reason, String reasonCode);

        void getDeliveryMenList();
        void saveDeliveryMan(String name, String mobile);
        void delivering(String deliveryType,String courierName, String
                courierPhone, String orderId, String orderIds);
    }

    interface View extends IBaseView {
        /**
         * Besides the full count list, this also receives a one-entry list holding the fresh total
         * each time page 1 of a status is loaded.
         */
        void onOrderStatusListResult(List<TakeoutOrderStatusCount> statusList);
        /**
         * canLoadMore is the new page's hasNextPage; isloadMore echoes the flag that was passed to
         * getTakeoutOrderList.
         */
        void loadTakeoutOrderListFinish(TAKEOUT_ORDER_TYPE status, List<TakeoutOrderInfo>
                takeoutOrderInfos, boolean canLoadMore, boolean isloadMore);
        void loadTakeoutOrderDetailResult(TAKEOUT_ORDER_TYPE status, TakeoutOrderInfo takeoutOrderInfo);
        void confirmOrderResult(TakeoutOrderInfo takeoutOrderInfo);
        void cancelOrderResult(String orderId);
        void batchConfirmOrderResult();
        /**
         * Called from the list request's finish hook, keyed by the status that was loaded.
         */
        void loadFinish(TAKEOUT_ORDER_TYPE status);

        void onDeliveryMenListResult(List<DeliveryMan> deliveryMen);
        void onSaveDeliveryManResult(String name, String mobile);
        void onDeliveringResult(String orderId);
    }

}
