/*
 * Contract for the cashier screen, implemented by CashierPresenter. The presenter methods start
 * network calls, and the view methods receive their results later, not on return of the call. Most
 * view methods are named after the request whose result they carry.
 */
package com.telvotra.app.presenter.pay;

import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.app.view.pay.widget.PaymentView;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;

import java.util.List;

/**
 * 收银台
 */

public interface ICashierContract {
    interface Presenter extends IBasePresenter {
        /**
         * isGotoHome is not used by the presenter; it is passed back in cancelOrderSuccess.
         */
        void cancelOrder(long orderId, boolean isGotoHome);

        /**
         * Hides the dialog used by payment-status polling.
         */
        void dismissDialog();

        /**
         * memberInfo must be non-null, because CashierPresenter reads its ids directly.
         */
        void quickBuyOfMember(MemberInfo memberInfo, PayModel payModel, LoadingDialog loadingDialog);

        /**
         * 获取支付方式
         */
        void getPaymentMethod();

        /**
         * 查询vip是否存在，并获取vip信息
         *
         * @param mobile
         */
        void queryVip(String mobile);

        void getMemberPayCode(String merchantMemberId, String mobile, String orderNo, long payAmount, LoadingDialog loadingDialog);

        void checkPayCode(String merchantMemberId, String payCode, String orderNo, LoadingDialog loadingDialog);

        /**
         * 计算应收金额
         *
         * @param payModel
         * @param payMethod
         */
        void calculatePrice(PayModel payModel, PaymentView.PayMethod payMethod, int channelId);

        /**
         * With isLogin false, member ids are left out of the price request; the value is echoed
         * back in onCalculate.
         */
        void calculatePrice(PayModel payModel, PaymentView.PayMethod payMethod, int channelId, boolean isLogin);

        /**
         * 交易
         *
         * @param payModel
         * @param memberInfo
         */
        void pay(PayModel payModel, @Nullable MemberInfo memberInfo, LoadingDialog loadingDialog);

        /**
         * 查询支付状态，轮询时间1分钟，每3秒一次
         *
         * @param orderNo
         * @param showLoading
         */
        void queryPayState(final String orderNo, final boolean showLoading, LoadingDialog dialog);

        /**
         * 订单结算接口
         *
         * @param payModel
         */
        void orderPay(PayModel payModel, LoadingDialog loadingDialog);

        /**
         * 同步订单
         */
        void syncOrder(List<OrderInfo> orderInfoList, LoadingDialog loadingDialog);

        /**
         * 快速支付
         *
         * @param payModel
         */
        void quickPay(PayModel payModel, LoadingDialog loadingDialog);
    }

    interface View extends IBaseView {
        /**
         * Receives the recalculated order along with the payMethod, channelId and isLogin of the
         * matching calculatePrice call.
         */
        void onCalculate(OrderInfo orderInfo, PaymentView.PayMethod payMethod, int channelId, boolean isLogin);

        /**
         * 是否成功
         *
         * @param flag
         * @param isGotoHome
         */
        void cancelOrderSuccess(Boolean flag, boolean isGotoHome);

        void checkPayCodeSuccess();

        void getMemberPayCodeSuccess();

        void getPaymentMethodFinish();

        /**
         * Receives a final status, or PAYING when polling ran for a minute without one.
         */
        void onQueryPayState(OrderPayStatus response);

        void onQueryVip(MemberLoginInfo response);

        void paySuccess(OrderPay response);

        /**
         * false when the sync failed or returned no result.
         */
        void syncOrderFinish(boolean isCommit);

        /**
         * Receives error code 3902 from order settlement in place of the default error handling.
         */
        void orderPayFail(String errorCode, String errorMsg);
    }
}
