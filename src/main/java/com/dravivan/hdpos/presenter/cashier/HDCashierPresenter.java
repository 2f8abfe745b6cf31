/*
 * Runs the main checkout screen's server calls and hands each result to IHDCashierContract.View:
 * member lookup, price calculation, payment for the three payment types, order cancel and sync,
 * auth-code checks and ticket printing. Payment-status polling is the one stateful flow.
 * queryPayState stores the dialog in the shared field, and delayQueryPayState re-enters it every
 * SECONDS until a final status arrives or the window measured from the static startQueryTime runs
 * out. The other calls show the dialog they are given and hide it in finish(). Every request's
 * Disposable goes to addHttpListener.
 */
package com.dravivan.hdpos.presenter.cashier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.TextViewUtil;
import com.framework.presenter.BasePresentRx;
import com.framework.view.widget.LoadingDialog;
import com.dravivan.hdpos.view.cashier.adapter.CashierWayListAdapter;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.httpservice.cache.PaymentConfigCache;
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

/**
 * des:收银台 -- 主界面
 */
public class HDCashierPresenter extends BasePresentRx<IHDCashierContract.View>
        implements IHDCashierContract.Presenter {

    /**
     * Delay in seconds between two payment-status polls in delayQueryPayState.
     */
    public static final long SECONDS = 3;

    /**
     * Dialog shared by the polling flow: queryPayState overwrites it on each call, and both the
     * retry and the instance dismissDialog() use it.
     */
    private LoadingDialog dialog;

    public void setDialog(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    public HDCashierPresenter(IHDCashierContract.View view) {
        super(view);
    }

    /**
     * 打印（结算）--- 小票
     **/
    @Override
    public void print(Context context, PayModel payModel, int num, OnPrintListener onPrintListener) {
        // printData is built before the type check, but it is used only when type is 1 or 2; any
        // other type prints nothing and syncs no flag.
        PrintData printData = PrintData.toPrintData(payModel);
        //小票 --- 两种单据都是用OnPrintListener监听打印状态
        if (payModel.type == 1) {
            // Quick-pay tickets may have no order number, so the ticket flag is synced only when
            // one exists; the order-pay branch below syncs without this check.
            if (null != payModel.orderNo) {
                OrderHttp.syncOrderPrinterTicketFlag(payModel.orderNo, 32, null);
            }
            new PrinterUtils.Builder()
                    .setOnPrintListener(onPrintListener)
                    .setPrintData(printData)
                    .printByPrintData(PrinterUtils.TYPE_QUICK_PAY_TICKET, num);
        } else if (payModel.type == 2) {
            OrderHttp.syncOrderPrinterTicketFlag(payModel.orderNo, 8, null);
            new PrinterUtils.Builder()
                    .setOnPrintListener(onPrintListener)
                    .setPrintData(printData)
                    .printByPrintData(PrinterUtils.TYPE_ORDER_PAY_TICKET, num);
        }
    }

    /**
     * 查询会员
     *
     * @param mobile 真实手机号
     */
    @Override
    public void queryVip(final String mobile) {
        // Only the payload is passed on, so the view decides what a missing member means.
        Disposable disposable = OrderMealHttp.getMerchantMember(mobile, new CallbackSuccess<Response<MemberLoginInfo>>() {
            @Override
            public void handlerSuccess(Response<MemberLoginInfo> data) {
                getView().onQueryVip(data.data);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 查询订单状态（付款状态）
     */
    @Override
    public void queryPayState(final String orderNo, final boolean state, LoadingDialog dialog) {
        this.dialog = dialog;
        // The dialog is shown only when state is true and it is not already up, so repeated polls
        // do not show it again.
        if (state && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        Disposable disposable = PaymentHttp.getPayStatus(orderNo, false, new CallbackSuccess<Response<OrderPayStatus>>() {
            @Override
            public void handlerSuccess(Response<OrderPayStatus> data) {
                // A final status is any status other than PAYING and UN_PAY. Only that ends
                // polling and reaches the view. A null payload counts as not final.
                if (data.data != null
                        && !String.valueOf(PayEnum.PayStatusEnum.PAYING.getStatus()).equals(data.data.payStatus) && !String.valueOf(PayEnum.PayStatusEnum.UN_PAY.getStatus()).equals(data.data.payStatus)) {
                    //关闭加载框
                    dismissDialog();
                    getView().onQueryPayState(data.data);
                } else {
                    //如果查询返回[支付中|未支付]或无数据,延时查询
                    delayQueryPayState(orderNo, state);
                }
            }

            // Super is not called, so the default break handling is skipped. After the dialog
            // closes, a later retry with state true shows it again.
            @Override
            @SuppressLint("MissingSuperCall")
            public void handleBreak(String code, String msg, Throwable t) {
                //关闭加载框,出现异常,延时查询
                dismissDialog();
                delayQueryPayState(orderNo, state);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * Must be set by the caller when polling starts. While it is still 0, the first retry already
     * finds the 60 s window over and reports PAYING at once.
     */
    public static long startQueryTime;

    /**
     * Ends or continues polling. If startQueryTime was 10 000 ms and the clock now reads 70 000 ms
     * or later, the view gets a made-up PAYING status for the order. Otherwise queryPayState runs
     * again on the main thread after SECONDS.
     */
    private void delayQueryPayState(final String orderNo, final boolean state) {
        //如果时间过了设置的查询时间，则告知主页面订单信息
        if (startQueryTime + 60 * 1000 <= System.currentTimeMillis()) {
            dismissDialog();
            OrderPayStatus data = new OrderPayStatus();
            data.orderNo = orderNo;
            data.payStatus = String.valueOf(PayEnum.PayStatusEnum.PAYING.getStatus());
            getView().onQueryPayState(data);
        } else {
            // The timer runs on a new thread and its result is observed on the main thread,
            // because queryPayState touches the dialog and the view.
            Disposable disposable = Flowable.timer(SECONDS, TimeUnit.SECONDS, Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            queryPayState(orderNo, state, dialog);
                        }
                    });
            // The timer is registered like a request, so it is disposed together with the HTTP
            // calls.
            addHttpListener(disposable);
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Static form used by the per-call dialogs, so those never touch the shared polling dialog
     * field.
     */
    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showDialog(LoadingDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 查询支付方式
     */
    @Override
    public void getPaymentMethod() {
        // Only a successful response fills PaymentConfigCache; fail, error and break are ignored,
        // so the cache keeps its old content.
        Disposable disposable = PaymentHttp.getPaymentConfig(true, new CallBack<Response<List<PaymentConfig>>>() {
            @Override
            public void handlerSuccess(Response<List<PaymentConfig>> data) {
                PaymentConfigCache.put(data.data);
            }

            @Override
            public void fail(String code, String msg) {

            }

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void handleBreak(String code, String msg, Throwable t) {

            }

            // The view hears of completion only here, with no result, and should read the methods
            // from the cache.
            @Override
            public void finish() {
                getView().getPaymentMethodFinish();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void calculatePrice(PayModel payModel, CashierWayListAdapter.PayMethod payMethod, int discountType) {
        // The short form always asks for the coupon list.
        calculatePrice(payModel, payMethod, discountType, true);
    }

    @Override
    public void calculatePrice(PayModel payModel, final CashierWayListAdapter.PayMethod payMethod, final int discountType, final boolean isRequestCouponList) {
        ShoppingCar car = new ShoppingCar();
        car.setOrderId(String.valueOf(payModel.orderInfo.getOrderId()));
        // The member id is sent only when coupons are requested, so with isRequestCouponList false
        // the price is calculated as if there were no member.
        if (null != payModel.member && isRequestCouponList) {
            car.setMerchantMemberId(String.valueOf(payModel.member.merchantMemberId));
        }
        if (payModel.orderInfo != null && payModel.orderInfo.getPeoples() != null) {
            car.setPeoples(String.valueOf(payModel.orderInfo.getPeoples().intValue()));
        } else {
            // "-1" is sent when the order has no party size.
            car.setPeoples("-1");
        }

        Disposable disposable = OrderHttp.calculatePrice(car, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> data) {
                getView().onCalculate(data.data, payMethod, discountType, isRequestCouponList);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void cancelOrder(long orderId, final boolean isGotoHome) {
        Disposable disposable = OrderHttp.cancelOrder(orderId, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                getView().cancelOrderSuccess(data.data, isGotoHome);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void pay(PayModel payModel, @Nullable MemberInfo memberInfo, LoadingDialog loadingDialog) {
        // Dispatches on payModel.type. memberInfo is used only for a member recharge, and any
        // other type sends no request.
        if (payModel.type == BundleValue.TypePay.TYPE_HAS_ORDER.getType()) {
            //有订单的情况下 -- 订单结算
            orderPay(payModel, loadingDialog);
        } else if (payModel.type == BundleValue.TypePay.TYPE_NO_ORDER.getType()) {
            //没有订单的情况下 -- 极速收银
            quickPay(payModel, loadingDialog);
        } else if (payModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()) {
            //会员充值
            quickBuyOfMember(memberInfo, payModel, loadingDialog);
        }
    }

    @Override
    public void quickPay(PayModel payModel, LoadingDialog loadingDialog) {
        QuickPayParamVo requestBody = new QuickPayParamVo();
        requestBody.orderNo = payModel.orderNo;
        requestBody.orderSource = PayEnum.ENUM_ORDER_SOURCE.QUICK.getOrderSource();
        // The receivable money is cast to int, which drops any fraction, and the single pay entry
        // below carries that same full amount.
        requestBody.totalAmount = (int) payModel.getReceivableMoney();
        requestBody.payParamList = new ArrayList<>();

        QuickPayParamVo.PayParamVo payParamVo = new QuickPayParamVo.PayParamVo();
        payParamVo.bizData = TextViewUtil.valueOf(payModel.bizData);
        payParamVo.paymentType = String.valueOf(payModel.paymentType);
        payParamVo.paymentScene = String.valueOf(payModel.paymentScene);
        payParamVo.payAmount = (int) payModel.getReceivableMoney();
        requestBody.payParamList.add(payParamVo);

        showDialog(loadingDialog);
        Disposable disposable = OrderHttp.quickPay(requestBody, new CallbackSuccess<Response<OrderPay>>() {
            @Override
            public void handlerSuccess(Response<OrderPay> data) {
                getView().paySuccess(data.data);
            }

            @Override
            public void finish() {
                super.finish();
                HDCashierPresenter.dismissDialog(loadingDialog);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void quickBuyOfMember(MemberInfo memberInfo, PayModel payModel, LoadingDialog loadingDialog) {
        QuickBuyParam quickBuyParam = new QuickBuyParam();
        // memberInfo is dereferenced here and must not be null. The payment code goes in bizData
        // and is sent as the auth code.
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
            public void handlerSuccess(Response<OrderPay> data) {
                getView().paySuccess(data.data);
            }

            @Override
            public void finish() {
                super.finish();
                HDCashierPresenter.dismissDialog(loadingDialog);
            }
        }));
    }

    @Override
    public void getMemberPayCode(String merchantMemberId, String mobile, String orderNo, long payAmount, LoadingDialog loadingDialog) {
        showDialog(loadingDialog);
        Disposable disposable = MemberCenterHttp.getMemberPayCode(merchantMemberId, mobile, orderNo, payAmount, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                getView().getMemberPayCodeSuccess();
            }

            @Override
            public void finish() {
                super.finish();
                HDCashierPresenter.dismissDialog(loadingDialog);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void checkPayCode(String merchantMemberId, String payCode, String orderNo, LoadingDialog loadingDialog) {
        showDialog(loadingDialog);
        Disposable disposable = MemberCenterHttp.checkPayCode(merchantMemberId, payCode, orderNo, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                getView().checkPayCodeSuccess();
            }

            @Override
            public void finish() {
                super.finish();
                HDCashierPresenter.dismissDialog(loadingDialog);
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void orderPay(final PayModel payModel, LoadingDialog loadingDialog) {
        OrderPayParam param = new OrderPayParam();
        // totalAmount is the receivable money, while the pay entry below may carry a different
        // amount depending on payment type.
        param.totalAmount = (int) payModel.getReceivableMoney();
        param.orderNo = payModel.orderInfo.getOrderNo();
        if (payModel.member != null) {
            //如果有会员
            param.merchantMemberId = String.valueOf(payModel.member.merchantMemberId);
        }
        param.discountSelected = payModel.discountSelected;
        // A selected discount becomes a one-element JSON array. Its benefit comes from a coupon if
        // one matches, else from a discount type; if neither matches, benefitAmount is left unset.
        if (!TextUtils.isEmpty(param.discountSelected)) {
            List<OrderPayParam.DsAmountEntity> dsAmountEntities = new ArrayList<OrderPayParam.DsAmountEntity>();
            OrderPayParam.DsAmountEntity dsAmountEntity = new OrderPayParam.DsAmountEntity();
            //优惠券
            OrderDiscount discount = CashierActivity2.getDiscount(payModel, param.discountSelected);
            dsAmountEntity.discountSelected = param.discountSelected;
            if (null != discount) {
                dsAmountEntity.benefitAmount = discount.getBenefitAmount();
            } else {
                //非优惠券
                DiscountType discountType = CashierActivity2.getDiscountTypeData(payModel, param.discountSelected);
                if (null != discountType) {
                    dsAmountEntity.benefitAmount = discountType.getBenefitAmount();
                }
            }
            dsAmountEntities.add(dsAmountEntity);
            param.dsAmountJsonArray = GsonUtil.gson().toJson(dsAmountEntities);
        }

        // Any positive wipe-off amount is sent as its own erase-odd discount named by benefitType.
        if (payModel.wipingZeroPrice > 0) {
            param.orderDiscountList = new ArrayList<>();
            OrderDiscount discount = new OrderDiscount();
            discount.setBenefitAmount(payModel.wipingZeroPrice);
            discount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
            discount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
            discount.setName(payModel.benefitType);
            discount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.DOING.getStatus());
            param.orderDiscountList.add(discount);
        }

        param.payParamList = new ArrayList<>();
        OrderPayParam.PayParam payParam = new OrderPayParam.PayParam();
        payParam.paymentType = String.valueOf(payModel.paymentType);
        payParam.paymentScene = String.valueOf(payModel.paymentScene);

        // A member payment pays memberPayMoney; any other method pays the remaining money, not the
        // receivable total.
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getCode() == payModel.paymentType) {
            payParam.payAmount = (int) payModel.memberPayMoney;
        } else {
            payParam.payAmount = (int) payModel.getRemainingMoney();
        }
        payParam.bizData = TextViewUtil.valueOf(payModel.bizData);
        param.payParamList.add(payParam);

        showDialog(loadingDialog);
        Disposable disposable = OrderHttp.billOrder(param, new CallbackSuccess<Response<OrderPay>>() {
            @Override
            public void handlerSuccess(Response<OrderPay> data) {
                getView().paySuccess(data.data);
            }

            @Override
            public void handleBreak(String strCode, String msg, Throwable t) {
                // Only code "3902" is handed to the view through orderPayFail; every other break
                // goes through the default handling.
                if (TextUtils.equals("3902", strCode)) {
                    getView().orderPayFail(strCode, msg);
                } else {
                    super.handleBreak(strCode, msg, t);
                }
            }

            @Override
            public void finish() {
                super.finish();
                HDCashierPresenter.dismissDialog(loadingDialog);
            }
        });

        addHttpListener(disposable);
    }

    /**
     * 同步订单
     */
    @Override
    public void syncOrder(List<OrderInfo> orderInfoList, LoadingDialog loadingDialog) {
        showDialog(loadingDialog);
        //同步订单
        final Disposable disposable = OrderHttp.syncOrder(orderInfoList, false, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                // A null payload is reported as a failed sync.
                if (data.data != null) {
                    getView().syncOrderFinish(data.data);
                } else {
                    getView().syncOrderFinish(false);
                }
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void handleBreak(String code, String msg, Throwable t) {
                getView().syncOrderFinish(false);
            }

            @Override
            public void finish() {
                super.finish();
                HDCashierPresenter.dismissDialog(loadingDialog);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void verifyAuthCode(final String code, final TextView tvTip) {
        // The code must parse as an int. Otherwise the view gets a failed check and no request is
        // made.
        int authCode;
        try {
            authCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            getView().verifyAuthCodeSuccess(false, code, tvTip);
            return;
        }
        // Only the parsed number is sent; the original string goes back to the view together with
        // tvTip.
        Disposable disposable = OrderHttp.verifyAuthCode(authCode, null, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                getView().verifyAuthCodeSuccess(response.data, code, tvTip);
            }
        });

        addHttpListener(disposable);
    }
}
