/*
 * Pairs a lookup of a scanned order id with the view that receives the found order through
 * onVerifiedResult.
 */
package com.telvotra.app.presenter.ordercenter;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.order.OrderInfo;

public interface IOrderScanContract {
    interface View extends IBaseView {
        void onVerifiedResult(OrderInfo orderInfo);
    }

    interface Presenter extends IBasePresenter {
        void gerOrderInfoByOrderId(String orderId);
    }
}
