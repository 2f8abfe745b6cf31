/*
 * Pairs the refund screen's view and presenter: the presenter receives the order identity and
 * total, submits a refund with way, amount type, amount, reason and optional extras, and can
 * resync an order. The view builds reason info from an order and receives the total, multi-payment
 * state, refund result and selected problem foods.
 */
package com.telvotra.app.presenter.orderdetail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.List;

public interface IRefundOperationContract {
    interface View extends IBaseView {
        /**
         * The view, not the presenter, assembles the reason info from an order.
         */
        OrderRefundReasonInfo createRefundReasonInfo(@NonNull OrderInfo orderInfo);
        void setTotalAmount(float amount);
        void setIsMultiPayment(boolean isMultiPayment);
        void setRefundResult();
        void setSelectedProblemFoodList(List<OrderRefundReasonItem> orderItemList);
        void syncOrderFinish(boolean success);
    }
    interface Presenter extends IBasePresenter {
        /**
         * The presenter takes a long here, but the view's setTotalAmount gets a float;
         * RefundOperationPresenter multiplies by 0.01 in between.
         */
        void setTotalAmount(long amount);
        void setRefundOrderIdAndOrderNo(long orderId,String orderNo);
        /**
         * 提交退款请求
         */
        void submitRefund(REFUND_WAY refundWay, REFUND_AMOUNT_TYPE refundAmountType, float amount, REFUND_REASON refundReason, @Nullable String otherReason, @Nullable List<OrderRefundReasonItem> foodList, int authCode);
        void syncOrder(OrderInfo order);
    }
}
