/*
 * Contract for a third-party voucher screen. The presenter loads voucher details for an order and
 * settles the order with an explicit total and merchant business number. The view receives the
 * details, the payment result or the settlement error.
 */
package com.telvotra.app.presenter.pay;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.PartnerTicketDetailsResponse;

public interface IPartnerTicketDetailsContract {
    interface Presenter extends IBasePresenter {
        /**
         * 获取第三方代金券详情 如美团
         */
        void getDeductionCouponInfo(String orderNo, String todoId);

        /**
         * 第三方代金券 订单结算
         *
         * @param payModel
         */
        void orderPay(PayModel payModel, long totalAmount, String merchantBizNo, LoadingDialog loadingDialog);
    }

    interface View extends IBaseView {
        void getDeductionCouponInfoSuccess(PartnerTicketDetailsResponse response);

        void paySuccess(OrderPay response);

        /**
         * Receives the settlement error code and message as an alternative to paySuccess.
         */
        void orderPayFail(String errorCode, String errorMsg);
    }
}
