/*
 * Pairs a view and presenter for cancelling an order: the view passes the order, reason, optional
 * text, optional food items and an authorization code to submitCancel, and hears back through
 * cancelResult.
 */
package com.telvotra.app.presenter.orderdetail;

import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.List;

public interface ICancelOperationContract {
    interface View extends IBaseView {
        void cancelResult();
    }

    interface Presenter extends IBasePresenter {
        /**
         * Same argument shape as IRefundOperationContract.submitRefund, minus the refund way and
         * amount.
         */
        void submitCancel(OrderInfo order, REFUND_REASON reason, @Nullable String otherReason, @Nullable List<OrderRefundReasonItem> foodList, int authCode);
    }
}
