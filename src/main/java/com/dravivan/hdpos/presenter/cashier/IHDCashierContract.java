/*
 * Contract between the main checkout screen and HDCashierPresenter. Each Presenter call starts a
 * request, and the matching View callback gets its result on the main thread. Payment-status
 * polling ends in onQueryPayState, with either a final status or a made-up PAYING one once the
 * poll window ends.
 */
package com.dravivan.hdpos.presenter.cashier;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.LoadingDialog;
import com.dravivan.hdpos.view.cashier.adapter.CashierWayListAdapter;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;

import java.util.List;

/**
 * des:收银台 -- 主界面
 */

public interface IHDCashierContract {

    interface View extends IBaseView {

        // 获取结算信息
        void onCalculate(OrderInfo orderInfo, CashierWayListAdapter.PayMethod payMethod, int discountType, boolean isRequestCouponList);

        /**
         * 查询会员
         */
        void onQueryVip(MemberLoginInfo member);

        /**
         * 查询订单状态
         */
        void onQueryPayState(OrderPayStatus orderPayStatus);

        /**
         * result is the server's payload and may be null. isGotoHome is passed back unchanged from
         * cancelOrder.
         */
        void cancelOrderSuccess(Boolean result, boolean isGotoHome);

        /**
         * 获取会员支付码
         */
        void getMemberPayCodeSuccess();

        /**
         * 验证会员支付码
         */
        void checkPayCodeSuccess();

        /**
         * Shared by order pay, quick pay and member recharge; the argument is the server's payment
         * result, not a PayModel.
         */
        void paySuccess(OrderPay payModel);

        /**
         * Called with no data; the payment methods are read from PaymentConfigCache.
         */
        void getPaymentMethodFinish();

        /**
         * false covers a failed request and a null payload alike.
         */
        void syncOrderFinish(boolean isSuccess);

        void orderPayFail(String code, String msg);

        /**
         * result is false without a request when the code is not a number; code and the TextView
         * are passed back unchanged.
         */
        void verifyAuthCodeSuccess(boolean result, String code, TextView tvAuthCode);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Only PayModel types 1 and 2 print; times is the number of copies.
         */
        void print(Context context, PayModel payModel, int times, OnPrintListener onPrintListener);

        // 获取结算信息

        void calculatePrice(PayModel payModel, CashierWayListAdapter.PayMethod payMethod, int discountType);

        // 获取结算信息

        void calculatePrice(PayModel payModel, CashierWayListAdapter.PayMethod payMethod, int discountType, boolean isRequestCouponList);

        /**
         * 查询会员
         */
        void queryVip(String mobile);

        /**
         * 查询订单状态
         */
        void queryPayState(String orderNo, boolean isShow, LoadingDialog dialog);

        /**
         * 查询支付方式
         */
        void getPaymentMethod();

        /**
         * isGotoHome is not sent to the server; it only comes back in cancelOrderSuccess.
         */
        void cancelOrder(long id, boolean isGotoHome);

        /**
         * Dispatches to orderPay, quickPay or quickBuyOfMember by payModel.type; memberInfo is
         * needed only for a recharge.
         */
        void pay(PayModel payModel, @Nullable MemberInfo memberInfo, LoadingDialog loadingDialog);


        void quickPay(PayModel payModel, LoadingDialog loadingDialog);

        void quickBuyOfMember(MemberInfo memberInfo, PayModel payModel, LoadingDialog loadingDialog);

        /**
         * 获取支付码
         */
        void getMemberPayCode(String merchantMemberId, String mobile, String orderNo, long payAmount, LoadingDialog loadingDialog);

        /**
         * 验证支付码
         */
        void checkPayCode(String merchantMemberId, String payCode, String orderNo, LoadingDialog loadingDialog);


        /**
         * 订单结算
         */
        void orderPay(PayModel payModel, LoadingDialog loadingDialog);

        /**
         * Shows the dialog and hides it when the request finishes.
         */
        void syncOrder(List<OrderInfo> entities, LoadingDialog loadingDialog);

        /**
         * Hides only the dialog stored by queryPayState.
         */
        void dismissDialog();

        void verifyAuthCode(String code, TextView tvAuthCode);
    }
}
