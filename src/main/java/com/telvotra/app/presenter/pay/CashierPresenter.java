/*
 * Presenter for the cashier screen. Its request methods build a request from a PayModel or plain
 * arguments, send it through the order, payment or member HTTP services, hand the result to the
 * ICashierContract view, and register the returned Disposable with addHttpListener. Payment starts
 * in pay, which picks orderPay, quickPay or quickBuyOfMember by payModel.type; each of these shows
 * the caller's LoadingDialog before the request and hides it in finish. Payment status is polled
 * by queryPayState and delayQueryPayState, which call each other through a 3-second timer until
 * the status is final or a one-minute window from the static startQueryTime runs out. The dialog
 * field is the only per-instance state, and the polling loop and dismissDialog() share it.
 */
package com.telvotra.app.presenter.pay;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.presenter.BasePresentRx;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.app.view.pay.widget.PaymentView;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.request.order.QuickBuyParam;
import com.telvotra.httpservice.model.request.order.QuickPayParamVo;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.DiscountType;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.OrderMealHttp;
import com.telvotra.httpservice.service.PaymentHttp;
import com.telvotra.httpservice.service.core.CallBack;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CashierPresenter extends BasePresentRx<ICashierContract.View> implements ICashierContract.Presenter {
    public CashierPresenter(ICashierContract.View view) {
        super(view);
    }

    /**
     * Looks up a merchant member by mobile number and passes response.data to onQueryVip without
     * checking it.
     */
    @Override
    public void queryVip(String mobile) {
        Disposable disposable = OrderMealHttp.getMerchantMember(mobile, new CallbackSuccess<Response<MemberLoginInfo>>() {
            @Override
            public void handlerSuccess(Response<MemberLoginInfo> response) {
                getView().onQueryVip(response.data);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * Delay in seconds between two payment-status polls. With the one-minute window in
     * delayQueryPayState this allows about 20 polls, and fewer once each request's own time is
     * added.
     */
    public static final long SECONDS = 3;

    /**
     * Dialog used while polling. setDialog or each queryPayState call sets it, and the delayed
     * retry and dismissDialog() read it.
     */
    private LoadingDialog dialog;

    /**
     * Start of the polling window, in System.currentTimeMillis milliseconds. This class only reads
     * it, so a caller must set it before the first queryPayState; left at 0 or an old value, the
     * first delayed retry finds the window over and reports PAYING at once.
     */
    public static long startQueryTime;

    public void setDialog(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 查询支付状态，轮询时间1分钟，每3秒一次
     *
     * @param orderNo
     * @param showLoading
     */
    @Override
    public void queryPayState(final String orderNo, final boolean showLoading, LoadingDialog dialog) {
        // Storing the dialog lets the timer-driven retry pass the same dialog back in. It is shown
        // only when asked and not already visible, so repeated polls do not stack show calls.
        this.dialog = dialog;
        if (showLoading && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        Disposable disposable = PaymentHttp.getPayStatus(orderNo, false, new CallbackSuccess<Response<OrderPayStatus>>() {
            @Override
            public void handlerSuccess(final Response<OrderPayStatus> response) {
                // A missing body, PAYING or UN_PAY all mean the result is not final, so another
                // poll is scheduled. Any other status ends the loop, hides the dialog and goes to
                // the view. Statuses are compared as strings: a payStatus equal to
                // String.valueOf(PAYING.getStatus()) keeps polling.
                if (response.data == null ||
                        String.valueOf(PayEnum.PayStatusEnum.PAYING.getStatus()).equals(response.data.payStatus)
                                || String.valueOf(PayEnum.PayStatusEnum.UN_PAY.getStatus()).equals(response.data.payStatus)) {
                    delayQueryPayState(orderNo, showLoading);
                } else {
                    dismissDialog();
                    getView().onQueryPayState(response.data);
                }
            }

            @Override
            public void handleBreak(String errorCode, String errorMsg, Throwable error) {
                // A failed request hides the dialog but polling goes on; the next queryPayState
                // shows the dialog again if showLoading is true.
                dismissDialog();
                delayQueryPayState(orderNo, showLoading);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * Either schedules the next poll or, once the window is over, ends polling with a locally
     * built status.
     */
    private void delayQueryPayState(final String orderNo, final boolean showLoading) {
        // Example: with startQueryTime at 10000 and the clock at 69999, 70000 > 69999, so another
        // poll is scheduled. At 70000 or later the comparison fails and the loop stops.
        if (startQueryTime + (1000 * 60) > System.currentTimeMillis()) {
            // The timer fires on a new thread and is observed on the Android main thread, so
            // queryPayState and its view calls run on the main thread. The timer's Disposable goes
            // through addHttpListener like the HTTP calls.
            Disposable disposable = Flowable.timer(SECONDS, TimeUnit.SECONDS, Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            // Passes the dialog field, which holds the dialog given to the
                            // previous queryPayState call.
                            queryPayState(orderNo, showLoading, dialog);
                        }
                    });
            addHttpListener(disposable);
        } else {
            // A server-side PAYING always schedules another poll, so a PAYING status reaches the
            // view only from here. For the view it means one minute passed without a final status;
            // the object carries only the order number and that status.
            dismissDialog();
            OrderPayStatus orderPayStatus = new OrderPayStatus();
            orderPayStatus.orderNo = orderNo;
            orderPayStatus.payStatus = String.valueOf(PayEnum.PayStatusEnum.PAYING.getStatus());
            getView().onQueryPayState(orderPayStatus);
        }
    }

    @Override
    public void dismissDialog() {
        // Hides the polling dialog held in the field. Does nothing when no dialog is set or it is
        // already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Static null-safe helper the payment calls use to hide the caller's dialog. Does nothing if
     * it is already hidden.
     */
    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Static counterpart that shows the dialog only when it exists and is not already showing.
     */
    public static void showDialog(LoadingDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 获取支付方式
     */
    @Override
    public void getPaymentMethod() {
        // Only success touches the cache, and PaymentConfigCache.put receives the whole list. The
        // empty fail, error and handleBreak overrides drop errors silently, and the view hears
        // about completion only from finish.
        Disposable disposable = PaymentHttp.getPaymentConfig(true, new CallBack<Response<List<PaymentConfig>>>() {
            @Override
            public void handlerSuccess(Response<List<PaymentConfig>> response) {
                PaymentConfigCache.put(response.data);
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void handleBreak(String errorCode, String errorMsg, Throwable error) {
            }

            @Override
            public void finish() {
                getView().getPaymentMethodFinish();
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 计算应收金额
     *
     * @param payModel
     * @param payMethod
     */
    @Override
    public void calculatePrice(final PayModel payModel, final PaymentView.PayMethod payMethod, final int channelId) {
        // Same as the four-argument form with isLogin true, so a member on the PayModel is
        // included in the price request.
        calculatePrice(payModel, payMethod, channelId, true);
    }

    /**
     * 计算应收金额
     *
     * @param payModel
     * @param payMethod
     */
    @Override
    public void calculatePrice(final PayModel payModel, final PaymentView.PayMethod payMethod, final int channelId, final boolean isLogin) {
        // Only the order id, member id and head count are sent; the callback receives the
        // recalculated OrderInfo.
        ShoppingCar shoppingCar = new ShoppingCar();
        shoppingCar.setOrderId(String.valueOf(payModel.orderInfo.getOrderId()));

        // Member ids are attached only when isLogin is true. Merchant members send
        // merchantMemberId, and any other role sends tenderMemberId as the partner member id.
        if (payModel.member != null && isLogin) {
            if (EnumMember.MemberRoleEnum.MERCHANT_MEMBER.name().equals(payModel.member.memberRoleEnum)) {
                shoppingCar.setMerchantMemberId(String.valueOf(payModel.member.merchantMemberId));
            } else {
                shoppingCar.setPartnerMemberId(payModel.member.tenderMemberId);
            }
        }
        // Head count is sent as a string, e.g. peoples 4 becomes "4". With no order info or no
        // count, "-1" is sent instead.
        if (payModel.orderInfo != null && payModel.orderInfo.getPeoples() != null) {
            shoppingCar.setPeoples(String.valueOf(payModel.orderInfo.getPeoples().intValue()));
        } else {
            shoppingCar.setPeoples("-1");
        }
        Disposable disposable = OrderHttp.calculatePrice(shoppingCar, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                // payMethod, channelId and isLogin are passed back unchanged, so the view can tie
                // the result to the choice that started the calculation.
                getView().onCalculate(response.data, payMethod, channelId, isLogin);
            }
        });
        addHttpListener(disposable);

    }

    @Override
    public void cancelOrder(long orderId, final boolean isGotoHome) {
        // Cancels by order id; isGotoHome is not used here and only travels back to the view.
        Disposable disposable = OrderHttp.cancelOrder(orderId, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                getView().cancelOrderSuccess(response.data, isGotoHome);
            }

            @Override
            public void handleBreak(String errorCode, String errorMsg, Throwable error) {
                // Default break handling runs first. Error code 3901 is then also treated as
                // success: a toast says the order is already paid, and the view receives
                // cancelOrderSuccess with true.
                super.handleBreak(errorCode, errorMsg, error);
                if (TextUtils.equals("3901", errorCode)) {
                    BaseApp.showLongToast("订单已支付成功");
                    getView().cancelOrderSuccess(true, isGotoHome);
                }
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 交易
     *
     * @param payModel
     */
    @Override
    public void pay(PayModel payModel, @Nullable MemberInfo memberInfo, LoadingDialog loadingDialog) {
        // Picks the branch by payModel.type: existing order goes to orderPay, no order to
        // quickPay, and member recharge to quickBuyOfMember. Any other type sends nothing.
        // memberInfo is used only by the recharge branch, which reads it without a null check, so
        // it must be non-null there.
        if (payModel.type == BundleValue.TypePay.TYPE_HAS_ORDER.getType()) {
            orderPay(payModel, loadingDialog);
        } else if (payModel.type == BundleValue.TypePay.TYPE_NO_ORDER.getType()) {
            quickPay(payModel, loadingDialog);
        } else if (payModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()) {
            quickBuyOfMember(memberInfo, payModel, loadingDialog);
        }
    }

    /**
     * 快速支付
     *
     * @param payModel
     */
    @Override
    public void quickPay(final PayModel payModel, final LoadingDialog loadingDialog) {
        // Builds a quick-pay request with one payment entry. totalAmount and that entry's
        // payAmount both take the receivable amount, so the whole sum goes through the single
        // payment method.
        QuickPayParamVo quickPayParamVo = new QuickPayParamVo();
        quickPayParamVo.orderNo = payModel.orderNo;
        quickPayParamVo.orderSource = PayEnum.ENUM_ORDER_SOURCE.QUICK.getOrderSource();
        quickPayParamVo.totalAmount = (int) payModel.getReceivableMoney();
        quickPayParamVo.payParamList = new ArrayList<>();
        QuickPayParamVo.PayParamVo payParamVo = new QuickPayParamVo.PayParamVo();
        payParamVo.bizData = TextViewUtil.valueOf(payModel.bizData);
        payParamVo.paymentType = String.valueOf(payModel.paymentType);
        payParamVo.paymentScene = String.valueOf(payModel.paymentScene);
        payParamVo.payAmount = (int) payModel.getReceivableMoney();
        quickPayParamVo.payParamList.add(payParamVo);

        // The dialog is shown just before the request and hidden in the callback's finish.
        showDialog(loadingDialog);
        Disposable disposable = OrderHttp.quickPay(quickPayParamVo, new CallbackSuccess<Response<OrderPay>>() {
            @Override
            public void handlerSuccess(Response<OrderPay> response) {
                getView().paySuccess(response.data);
            }

            @Override
            public void finish() {
                super.finish();
                dismissDialog(loadingDialog);
            }
        });
        addHttpListener(disposable);

    }

    @Override
    public void quickBuyOfMember(MemberInfo memberInfo, PayModel payModel, LoadingDialog loadingDialog) {
        // Recharge request. The receivable amount goes as the amount, bizData as the auth code,
        // the member's merchantMemberId as the data field, and the shop id comes from
        // SharedPreUtil.
        QuickBuyParam quickBuyParam = new QuickBuyParam();
        quickBuyParam.setAmount((int) payModel.getReceivableMoney());
        quickBuyParam.setBizType("2");
        quickBuyParam.setAuthCode(payModel.bizData);
        quickBuyParam.setData(String.valueOf(memberInfo.getMerchantMemberId()));
        quickBuyParam.setMerchantId(String.valueOf(memberInfo.getMerchantId()));
        quickBuyParam.setPaymentScene(String.valueOf(payModel.paymentScene));
        quickBuyParam.setPaymentType(String.valueOf(payModel.paymentType));
        quickBuyParam.setShopId(SharedPreUtil.getShopId());

        showDialog(loadingDialog);
        addHttpListener(OrderHttp.quickBuy(quickBuyParam, new CallbackSuccess<Response<OrderPay>>() {
            @Override
            public void handlerSuccess(Response<OrderPay> response) {
                getView().paySuccess(response.data);
            }

            @Override
            public void finish() {
                super.finish();
                dismissDialog(loadingDialog);
            }
        }));
    }

    @Override
    public void getMemberPayCode(String merchantMemberId, String mobile, String orderNo, long payAmount, LoadingDialog loadingDialog) {
        // Requests a member pay code for this order and amount. The view is told only on success,
        // and the dialog is hidden in finish.
        showDialog(loadingDialog);
        Disposable disposable = MemberCenterHttp.getMemberPayCode(merchantMemberId, mobile,
                orderNo, payAmount, new CallbackSuccess<Response<Boolean>>() {
                    @Override
                    public void handlerSuccess(Response<Boolean> response) {
                        getView().getMemberPayCodeSuccess();
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        dismissDialog(loadingDialog);
                    }
                });

        addHttpListener(disposable);
    }

    @Override
    public void checkPayCode(String merchantMemberId, String payCode, String orderNo, LoadingDialog loadingDialog) {
        // Checks the pay code given for this member and order. As with getMemberPayCode, only
        // success reaches the view.
        showDialog(loadingDialog);
        Disposable disposable = MemberCenterHttp.checkPayCode(merchantMemberId, payCode, orderNo,
                new CallbackSuccess<Response<Boolean>>() {
                    @Override
                    public void handlerSuccess(Response<Boolean> response) {
                        getView().checkPayCodeSuccess();
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        dismissDialog(loadingDialog);
                    }
                });

        addHttpListener(disposable);
    }

    /**
     * 订单结算
     *
     * @param payModel
     */
    @Override
    public void orderPay(final PayModel payModel, LoadingDialog loadingDialog) {
        // Settles an existing order. Total, member, selected discount, rounding-off discount and
        // one payment entry all go into a single billOrder request.
        OrderPayParam orderPayParam = new OrderPayParam();
        orderPayParam.totalAmount = (int) payModel.getReceivableMoney();
        orderPayParam.orderNo = payModel.orderInfo.getOrderNo();

        if (payModel.member != null) {
            orderPayParam.merchantMemberId = String.valueOf(payModel.member.merchantMemberId);
        }

        // A selected discount is sent twice: as discountSelected, and inside a one-element JSON
        // array with its benefit amount. The amount comes from the matching OrderDiscount,
        // otherwise from the matching DiscountType; if neither matches, the entry goes out without
        // a benefit amount.
        orderPayParam.discountSelected = payModel.discountSelected;
        if (!TextUtils.isEmpty(orderPayParam.discountSelected)) {
            List<OrderPayParam.DsAmountEntity> list = new ArrayList<>();
            OrderPayParam.DsAmountEntity entity = new OrderPayParam.DsAmountEntity();
            OrderDiscount discount = CashierActivity2.getDiscount(payModel, orderPayParam.discountSelected);
            entity.discountSelected = orderPayParam.discountSelected;
            if (discount != null) {
                entity.benefitAmount = discount.getBenefitAmount();
            } else {
                DiscountType discountType = CashierActivity2.getDiscountTypeData(payModel, orderPayParam.discountSelected);
                if (discountType != null) {
                    entity.benefitAmount = discountType.getBenefitAmount();
                }
            }
            list.add(entity);
            orderPayParam.dsAmountJsonArray = GsonUtil.gson().toJson(list);
        }

        // A positive wipingZeroPrice adds one ERASE_ODD discount for the wiped amount, named by
        // payModel.benefitType. Zero or less sends no rounding discount.
        if (payModel.wipingZeroPrice > 0) {//抹零优惠
            orderPayParam.orderDiscountList = new ArrayList<>();
            OrderDiscount discount = new OrderDiscount();
            discount.setBenefitAmount(payModel.wipingZeroPrice);
            discount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
            discount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
            discount.setName(payModel.benefitType);
            discount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.DOING.getStatus());
            orderPayParam.orderDiscountList.add(discount);
        }

        orderPayParam.payParamList = new ArrayList<>();
        OrderPayParam.PayParam payParam = new OrderPayParam.PayParam();
        payParam.paymentType = String.valueOf(payModel.paymentType);
        payParam.paymentScene = String.valueOf(payModel.paymentScene);
        // Member payments pay memberPayMoney, while every other payment type pays
        // getRemainingMoney().
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getCode() == payModel.paymentType) {
            payParam.payAmount = (int) payModel.memberPayMoney;
        } else {
            payParam.payAmount = (int) payModel.getRemainingMoney();
        }
        payParam.bizData = TextViewUtil.valueOf(payModel.bizData);
        orderPayParam.payParamList.add(payParam);

        showDialog(loadingDialog);
        Disposable disposable = OrderHttp.billOrder(orderPayParam, new CallbackSuccess<Response<OrderPay>>() {
            @Override
            public void handlerSuccess(Response<OrderPay> response) {
                getView().paySuccess(response.data);
            }

            @Override
            public void handleBreak(String errorCode, String errorMsg, Throwable error) {
                // Error 3902 goes to the view's orderPayFail instead of the default handling; all
                // other errors take the default path.
                if (TextUtils.equals("3902", errorCode)) {
                    getView().orderPayFail(errorCode, errorMsg);
                } else {
                    super.handleBreak(errorCode, errorMsg, error);
                }
            }

            @Override
            public void finish() {
                super.finish();
                dismissDialog(loadingDialog);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void syncOrder(final List<OrderInfo> orderInfoList, LoadingDialog loadingDialog) {
        showDialog(loadingDialog);
        Disposable disposable = OrderHttp.syncOrder(orderInfoList, false, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                // A null result is reported as not synced.
                if (response.data != null) {
                    getView().syncOrderFinish(response.data);
                } else {
                    getView().syncOrderFinish(false);
                }
            }

            @Override
            public void handleBreak(String errorCode, String errorMsg, Throwable error) {
                // Errors report false and skip the default handling, so failures still end in
                // syncOrderFinish(false).
                getView().syncOrderFinish(false);
            }

            @Override
            public void finish() {
                super.finish();
                dismissDialog(loadingDialog);
            }
        });
        addHttpListener(disposable);
    }
}
