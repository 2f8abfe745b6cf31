/*
 * Pairs the requests and callbacks of a single takeout order's detail screen, all keyed by order
 * id: loading, confirming, cancelling with a reason, delivery staff, and dispatch.
 * TakeoutOrderDetailPresenter answers each successful request with the matching View callback,
 * echoing the id, or the name and mobile, it was given.
 */
package com.telvotra.app.presenter.takeoutorder;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.List;

public interface ITakeoutOrderDetailContract {
    interface Presenter extends IBasePresenter {
        void getTakeoutOrderDetail(String orderId);

        void confirmOrder(String orderId);

        void cancelOrder(String orderId, String reason, String reasonCode);

        void getDeliveryMenList();

        void saveDeliveryMan(String name, String mobile);

        void delivering(String deliveryType, String courierName, String
                courierPhone, String orderId,String orderIds);
    }

    interface View extends IBaseView {
        void onOrderDetailResult(TakeoutOrderInfo orderInfo);

        /**
         * Receives the confirmed order's id rather than an order object, unlike the center
         * contract.
         */
        void confirmOrderResult(String orderId);

        void cancelOrderResult(String orderId);

        void onDeliveryMenListResult(List<DeliveryMan> deliveryMen);

        void onSaveDeliveryManResult(String name, String mobile);

        void onDeliveringResult(String orderId);
    }
}
