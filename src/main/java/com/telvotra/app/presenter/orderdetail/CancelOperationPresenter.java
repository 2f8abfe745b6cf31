/*
 * Builds a cancel-order request from an order, a chosen refund reason and optional extras, sends
 * it through OrderHttp.cancelOrder, and reports the outcome to the bound view. The view's
 * cancelResult() runs only when the response data is Boolean.TRUE; any other data, including null,
 * shows a short failure toast instead. The Disposable returned for the request is handed to the
 * base presenter through addHttpListener, as every request in this document's presenters is.
 */
package com.telvotra.app.presenter.orderdetail;

import android.support.annotation.Nullable;

import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderCancelReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CancelOperationPresenter extends BasePresentRx<ICancelOperationContract.View> implements ICancelOperationContract.Presenter {

    public CancelOperationPresenter(ICancelOperationContract.View view) {
        super(view);
    }

    @Override
    public void submitCancel(OrderInfo order, REFUND_REASON reason, @Nullable String otherReason, @Nullable List<OrderRefundReasonItem> foodList, int authCode) {
        OrderCancelReasonInfo param = new OrderCancelReasonInfo();
        param.setOrderNo(order.getOrderNo());
        // A code of zero or below leaves the author code unset, so callers pass 0 when no
        // authorization was collected.
        if (authCode > 0) {
            param.setAuthorCode(String.valueOf(authCode));
        }
        param.setOperatorStaffId(SharedPreUtil.getStaffId());
        param.setCancelReasonType(String.valueOf(reason.getType()));
        // Only OTHER sends the caller's free text; every other reason sends its string resource,
        // formatted through StringFormat.formatForRes.
        if (REFUND_REASON.OTHER == reason) {
            param.setCancelReason(otherReason);
        } else {
            param.setCancelReason(StringFormat.formatForRes(reason.getStringRes()));
        }
        // The food list is attached only for QUALITY_PROBLEM, so a non-null list passed with any
        // other reason is dropped.
        if (REFUND_REASON.QUALITY_PROBLEM == reason) {
            param.setOrderCancelReasonItems(foodList);
        }
        Disposable disposable = OrderHttp.cancelOrder(order.getOrderId(), param, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                // Comparing against Boolean.TRUE treats null data as a failure without unboxing
                // it.
                if (Boolean.TRUE.equals(response.data)) {
                    getView().cancelResult();
                } else {
                    BaseApplication.showShortToast(R.string.order_cancel_fail);
                }
            }
        });
        addHttpListener(disposable);
    }
}
