/*
 * Sends refund and cancel requests for an order and reports the result to
 * IHDOrderRefundContract.View. Each method copies the order's identifiers, the staff id from
 * SharedPreUtil, an optional authorisation code and a reason into a request object. It then hands
 * the disposable from OrderHttp to addHttpListener. A reply that does not confirm success shows a
 * toast instead of calling the view.
 */
package com.dravivan.hdpos.presenter.order;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.framework.common.BaseApplication;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.constants.Enum;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderCancelReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HDOrderRefundPresenter extends BasePresentRx<IHDOrderRefundContract.View> implements IHDOrderRefundContract.Presenter {
    private ArrayMap<STATUS_ORDER_STATISTIC, ListResponse<OrderInfo>> mResultMap;
    private String orderType = ShopSettingCache.getInstance().isEatFirst() ? "EAT_FIRST" : "PAY_FIRST";

    public HDOrderRefundPresenter(IHDOrderRefundContract.View view) {
        super(view);
    }


    @Override
    public void submitRefund(OrderInfo orderInfo, Enum.REFUND_WAY way, Enum.REFUND_AMOUNT_TYPE amountWay
            , float amount, Enum.REFUND_REASON reason, @Nullable String reasonDescription
            , @Nullable List<OrderRefundReasonItem> refundReasonItem, int authCode) {
        OrderRefundReasonInfo refundReasonInfo = new OrderRefundReasonInfo();
        refundReasonInfo.setOrderId(orderInfo.getOrderId());
        refundReasonInfo.setOrderNo(orderInfo.getOrderNo());
        // Only a positive authCode is sent; 0 or a negative value leaves the request without one.
        if (authCode > 0) {
            refundReasonInfo.setAuthorCode(String.valueOf(authCode));
        }
        refundReasonInfo.setOperatorStaffId(SharedPreUtil.getStaffId());
        // The float amount is converted with DataUtil.yuan2Fen before it is set.
        refundReasonInfo.setRefundAmount(DataUtil.yuan2Fen(amount));
        refundReasonInfo.setRefundAmountType(amountWay.getValueStr());
        refundReasonInfo.setRefundReasonType(reason.getValueStr());
        // The OTHER reason sends the caller's free text, which may be null; every other reason
        // sends the text of its own string resource.
        if (Enum.REFUND_REASON.OTHER == reason) {
            refundReasonInfo.setRefundReason(reasonDescription);
        } else {
            refundReasonInfo.setRefundReason(StringFormat.formatForRes(reason.getStringRes()));
        }
        refundReasonInfo.setRefundType(way.getValueStr());

        // Reason items are attached only for QUALITY_PROBLEM; for any other reason
        // refundReasonItem is ignored even if given.
        if (REFUND_REASON.QUALITY_PROBLEM == reason) {
            refundReasonInfo.setOrderRefundReasonItems(refundReasonItem);
        }

        Disposable disposable = OrderHttp.refundOrder(refundReasonInfo, new CallbackSuccess<Response<Integer>>() {
            @Override
            public void handlerSuccess(Response<Integer> response) {
                // Success is decided by response.code being the string "1", not by response.data.
                if ("1".equals(response.code)) {
                    getView().refundSuccess();
                } else {
                    BaseApplication.showShortToast(R.string.order_status_refund_fail);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void submitCancel(OrderInfo orderInfo, Enum.REFUND_REASON refundReason, @Nullable String reasonDescription, @Nullable List<OrderRefundReasonItem> refundReasonItem, int authCode) {
        OrderCancelReasonInfo cancelReasonInfo = new OrderCancelReasonInfo();
        cancelReasonInfo.setOrderNo(orderInfo.getOrderNo());
        if (authCode > 0) {
            cancelReasonInfo.setAuthorCode(String.valueOf(authCode));
        }
        cancelReasonInfo.setOperatorStaffId(SharedPreUtil.getStaffId());
        // Unlike submitRefund, the reason type here is the enum's getType() turned into a string,
        // not its getValueStr().
        cancelReasonInfo.setCancelReasonType(String.valueOf(refundReason.getType()));
        if (Enum.REFUND_REASON.OTHER == refundReason) {
            cancelReasonInfo.setCancelReason(reasonDescription);
        } else {
            cancelReasonInfo.setCancelReason(StringFormat.formatForRes(refundReason.getStringRes()));
        }
        if (REFUND_REASON.QUALITY_PROBLEM == refundReason) {
            cancelReasonInfo.setOrderCancelReasonItems(refundReasonItem);
        }

        // The order id is passed as a call argument while the reason object carries only the order
        // number.
        Disposable disposable = OrderHttp.cancelOrder(orderInfo.getOrderId(), cancelReasonInfo, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                // Boolean.TRUE.equals treats a null data field the same as false, so both show the
                // failure toast.
                if (Boolean.TRUE.equals(response.data)) {
                    getView().cancelSuccess();
                } else {
                    BaseApplication.showShortToast(R.string.order_cancel_fail);
                }
            }
        });
        addHttpListener(disposable);
    }
}
