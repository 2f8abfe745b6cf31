/*
 * Pairs the refund and cancel screen with HDOrderRefundPresenter, which implements Presenter and
 * calls refundSuccess or cancelSuccess only when the server confirms.
 */
package com.dravivan.hdpos.presenter.order;

import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.List;

public interface IHDOrderRefundContract {
    interface Presenter extends IBasePresenter {
        /**
         * In both methods reasonDescription is used only for the OTHER reason and refundReasonItem
         * only for QUALITY_PROBLEM, and an authCode of 0 or less is not sent.
         */
        void submitRefund(final OrderInfo orderInfo
                , Enum.REFUND_WAY way
                , Enum.REFUND_AMOUNT_TYPE amountWay
                , float amount
                , Enum.REFUND_REASON reason
                , @Nullable String reasonDescription
                , @Nullable List<OrderRefundReasonItem>refundReasonItem
                , int authCode);
        void submitCancel(final OrderInfo orderInfo
                , Enum.REFUND_REASON reason
                , @Nullable String reasonDescription
                , @Nullable List<OrderRefundReasonItem> refundReasonItem
                , int authCode);
    }

    interface View extends IBaseView {
        void refundSuccess();
        void cancelSuccess();
    }

}
