/*
 * Runs a quick checkout with no order behind it: the cashier types an amount on a popup keyboard,
 * picks a payment way from a second popup, and the fragment builds a PayModel and either hands it
 * to the cash activity or starts a scan payment through the presenter. The cash activity result,
 * presenter callbacks (paySuccess, onQueryPayState), the pay-overtime dialog and EventBus
 * order-change pushes can each lead to payFinish, which stores the order, prints, shows the
 * success dialog and resets the amount. The typed amount and the current PayModel are the state
 * shared by these paths, and pay() must run before any callback, since the callbacks read
 * mPayModel.
 */
package com.dravivan.hdpos.view.cashier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.LoadingDialog;
import com.dravivan.hdpos.presenter.cashier.HDCashierPresenter;
import com.dravivan.hdpos.presenter.cashier.IHDCashierContract;
import com.dravivan.hdpos.view.cashier.HDCashCashierActivity;
import com.dravivan.hdpos.view.cashier.HDQuickCashierRecordActivity;
import com.dravivan.hdpos.view.cashier.adapter.CashierWayListAdapter;
import com.dravivan.hdpos.view.cashier.dialog.CashierKeyboardPopupWindow;
import com.dravivan.hdpos.view.cashier.dialog.CashierWayPopupWindow;
import com.dravivan.hdpos.view.cashier.dialog.PaySuccessDialog;
import com.dravivan.hdpos.view.cashier.dialog.ScanLoadingDialog;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.widget.HDCustomKeyboard;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.utils.DialogUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.TradeNoUtil;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as its own presenter view, keyboard listener, payment-way listener and scan callback, so
 * every popup and dialog reports back into this one instance and its mPayModel.
 */
public class HDQuickCashierFragment extends BaseFragment<IHDCashierContract.Presenter, IHDCashierContract.View> implements IHDCashierContract.View, HDCustomKeyboard.OnPriceChangeListener, CashierWayListAdapter.OnItemClickListener, ScanLoadingDialog.ScanResultCallBack {
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cashier_record)
    TextView tvCashierRecord;
    /**
     * Amount as reported by the keyboard and passed to DataUtil.fen2YuanToString for display; zero
     * means nothing entered, and cleanData sets it back to zero after each finished payment.
     */
    private long mOriginPrice = 0;
    /**
     * Payment in progress; each pay() call replaces it with a new object, and payFinish keeps it,
     * so later callbacks and reprints read the payment started most recently.
     */
    private PayModel mPayModel;
    /**
     * Both popups are created on first use and then reused; each one is dismissed before the other
     * is shown, so only one sits at the bottom of the screen.
     */
    private CashierKeyboardPopupWindow keyboardPW;
    private CashierWayPopupWindow cashierWayPW;

    public static HDQuickCashierFragment newInstance() {
        Bundle args = new Bundle();

        HDQuickCashierFragment fragment = new HDQuickCashierFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IHDCashierContract.Presenter getPresent() {
        // Each call returns a new HDCashierPresenter, so the getPresent() calls in getResult,
        // payToScan and print each work with their own presenter instance.
        return new HDCashierPresenter(this);
    }

    @Override
    public IHDCashierContract.View getViewPresent() {
        return this;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_quick_cashier;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Registration happens before the base setup so handleData can receive pushes; the
        // matching unregister in onDestroyView ties it to the view's lifetime, so a recreated view
        // registers again without a duplicate.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    private void init() {
    }

    @OnClick({R.id.rl_money, R.id.tv_cashier_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cashier_record:
                startActivity(new Intent(getActivity(), HDQuickCashierRecordActivity.class));
                break;
            case R.id.rl_money:
                // The keyboard reports back through onPriceChange, onCommit and onCancel, which is
                // why the listener is set only once, when the popup is created.
                if (keyboardPW == null) {
                    keyboardPW = new CashierKeyboardPopupWindow(getActivity());
                    keyboardPW.setOnPriceChangeListener(this);
                }
                if (cashierWayPW != null) {
                    cashierWayPW.dismiss();
                }
                keyboardPW.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // The warning only appears when shift handover is enabled and no cashier shift has
        // started; the refresh flag is set in either case.
        if (UserCache.getInstance().isOpenChangeShifts() && !UserCache.getInstance().isCashierStarted()) {
            DialogUtils.showNotCashierDialog(getActivity());
        }
        setRefreshData(true);
    }


    @Override
    public void onPriceChange(long price) {
        // Called on each keyboard change, so the label always shows the latest amount.
        mOriginPrice = price;
        tvMoney.setText(DataUtil.fen2YuanToString(mOriginPrice));
    }

    @Override
    public void onCommit() {
        // Zero and negative amounts are rejected here, so the payment-way popup only opens for a
        // positive amount.
        if (0L >= mOriginPrice) {
            ToastUtils.showLong(R.string.payment_amount_cannot_be_0);
        } else {
            if (cashierWayPW == null) {
                cashierWayPW = new CashierWayPopupWindow(getActivity());
                cashierWayPW.setOnItemClickListener(this);
            }
            if (keyboardPW != null) {
                keyboardPW.dismiss();
            }
            cashierWayPW.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClick(int position, CashierWayListAdapter.PayMethod method) {
        // Guards the case where the payment-way popup is still on screen after the amount was
        // cleared. Only cash, WeChat and Alipay types lead to pay(); any other type is ignored
        // without a message.
        if (mOriginPrice == 0) {
            BaseApp.showLongToast(R.string.payment_amount_cannot_be_0);
        } else {
            PayEnum.PaymentTypeEnum type = method.getType();
            PaymentConfig config = PaymentConfigCache.getPaymentConfigByPaymentType(type.getCode());
            // Stays 0 when no PaymentConfig is cached for the type, and that 0 is what
            // PayModel.isThirdPartyApkPay later receives.
            int channelId = 0;
            if (config != null) {
                channelId = config.channelId;
            }
            switch (type) {
                case PAYMENT_TYPE_CASH:
                    pay(PayEnum.PayMethod.Cash, channelId);
                    break;
                case PAYMENT_TYPE_WECHAT:
                    pay(PayEnum.PayMethod.WeChat_Scanning, channelId);
                    break;
                case PAYMENT_TYPE_ALIPAY:
                    pay(PayEnum.PayMethod.Alipay_Scanning, channelId);
                    break;
                default:
                    break;
            }
        }
    }

    private void pay(PayEnum.PayMethod payMethod, int channelId) {
        // Each payment gets a fresh model and order number of type TYPE_NO_ORDER, so a retry after
        // a failure starts a new order rather than reusing the last one.
        mPayModel = new PayModel();
        mPayModel.orderNo = TradeNoUtil.genOrderNo();
        mPayModel.price = mOriginPrice;
        mPayModel.type = BundleValue.TypePay.TYPE_NO_ORDER.getType();
        mPayModel.channelId = channelId;
        // The remaining money is truncated to int; a negative value stops the flow with a toast
        // before any payment type is set.
        int realPrice = (int) mPayModel.getRemainingMoney();
        if (realPrice < 0) {
            BaseApp.showLongToast(R.string.abnormal_payment_amount);
        } else if (PayEnum.PayMethod.Cash == payMethod) {
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.CASH.getCode();
            PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
            // Cash stores the model as the current payment first, because HDCashCashierActivity is
            // given no extras and returns only a result code, handled in onActivityResult.
            startActivityForResult(new Intent(getActivity(), HDCashCashierActivity.class), HDMainActivity.REQUEST_CODE_CASH_PAY);
        } else if (PayEnum.PayMethod.WeChat_Scanning == payMethod) {
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.POS_SCAN.getCode();
            mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
            // When a third-party app handles the payment, the trade number is generated locally
            // and the order is buffered in PayOrderCache before payToScan; otherwise the scan
            // dialog collects the customer's code.
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                PayOrderCache.getInstance().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                payToScan();
            } else {
                showScanDialog();
            }
        } else if (PayEnum.PayMethod.Alipay_Scanning == payMethod) {
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.POS_SCAN.getCode();
            mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                PayOrderCache.getInstance().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                payToScan();
            } else {
                showScanDialog();
            }
        } else {
            ToastUtils.showLong(R.string.unable_to_identify_the_payment_scenarios);
        }

    }

    private void showScanDialog() {
        ScanLoadingDialog dialog = new ScanLoadingDialog(getActivity());
        // The scanned code comes back through getResult on this fragment.
        dialog.setCallBack(this);
        dialog.show();
    }

    @Override
    public void getResult(String data) {
        // Only POS_SCAN payments use the scanned code; results arriving with no model or another
        // scene are dropped.
        if (mPayModel != null) {
            int paymentScene = mPayModel.paymentScene;
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == paymentScene) {
                mPayModel.bizData = data;
                // The payment type is picked again from the scanned code itself, so it can
                // override the way chosen in the popup: an 18-character numeric code beginning 11
                // to 15, such as 134567890123456789, gives WeChat, while 284567890123456789 or any
                // non-numeric code gives Alipay.
                if ((mPayModel.bizData.startsWith("11") || mPayModel.bizData.startsWith("12") || mPayModel.bizData.startsWith("13") || mPayModel.bizData.startsWith("14") || mPayModel.bizData.startsWith("15")) && mPayModel.bizData.length() == 18 && DataUtil.isNumber(mPayModel.bizData)) {
                    mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                } else {
                    //默认支付宝
                    mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                }
                // The presenter's answer arrives in paySuccess, or in orderPayFail, which does
                // nothing here.
                getPresent().pay(mPayModel, null, new LoadingDialog(getActivity(), false));
            }
        }
    }

    private void payToScan() {
        // Polls the payment state only for payments not handled by a third-party app; the start
        // time is written to a static field of HDCashierPresenter before the query, and the answer
        // arrives in onQueryPayState.
        if (!mPayModel.isThirdPartyApkPay) {
            HDCashierPresenter.startQueryTime = System.currentTimeMillis();
            getPresent().queryPayState(mPayModel.orderNo, true, new LoadingDialog(getActivity(), false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case HDMainActivity.REQUEST_CODE_CASH_PAY://现金收银回调
                // Cancelled or failed cash payments return another result code and leave the
                // amount and model untouched, so the cashier can retry.
                if (Activity.RESULT_OK == resultCode) {
                    payFinish();
                }
                break;
            default:
                break;
        }
    }

    private void cleanData() {
        // Resets only the amount and the popups; mPayModel is kept for reprinting and is replaced
        // on the next pay().
        mOriginPrice = 0L;
        tvMoney.setText(DataUtil.fen2YuanToString(mOriginPrice));
        if (keyboardPW != null) {
            keyboardPW.clear();
            keyboardPW.dismiss();
        }
        if (cashierWayPW != null) {
            cashierWayPW.dismiss();
        }
    }


    private void payFinish() {
        // The order is written to PayOrderCache on an IO thread while the rest of this method goes
        // on at once on the main thread; the returned empty list is not used.
        Flowable.fromCallable(() -> {
            DBOrder dbOrder;
            // An order buffered earlier for this order number, as in the third-party branch of
            // pay(), is reused instead of creating a second one.
            if (PayOrderCache.getInstance().isExist(mPayModel.orderNo)) {
                dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(mPayModel.orderNo);
            } else {
                dbOrder = OrderOperateUtils.createDbOrder(mPayModel);
            }

            // Payments not handled by a third-party app are flagged NEED_UPDATE and have the
            // third-party flag cleared on the stored order.
            if (!mPayModel.isThirdPartyApkPay) {
                dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_UPDATE.getState());
                dbOrder.setIsThirdPartyApkPay(false);
            }
            PayOrderCache.getInstance().buffOrder(dbOrder);
            return new ArrayList<OrderInfo>();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {

        });


        //设置当前支付数据到缓存
        PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
        //打印
        int printNum = SharedPreUtil.getPrintNum();
        // Printing runs before cleanData, while mPayModel still describes this payment; the copy
        // count comes from shared preferences.
        print(printNum);
        PaySuccessDialog dialog = new PaySuccessDialog(getActivity());
        dialog.setClickListener(new PaySuccessDialog.PaySuccessClickListener() {
            @Override
            public void printAgain() {
                // Reprint from the success dialog always prints a single copy.
                print(1);
            }
        });
        dialog.show();
        // Runs last, so the amount and popups reset only after the print and dialog have been
        // started.
        cleanData();
    }

    @Override
    public void cancelOrderSuccess(Boolean aBoolean, boolean isGotoHome) {
    }

    @Override
    public void onQueryVip(MemberLoginInfo data) {

    }

    @Override
    public void paySuccess(OrderPay orderPay) {
        // A missing response and a missing local model are reported separately; either one stops
        // the flow.
        if (orderPay == null) {
            BaseApp.showLongToast(R.string.common_no_data);
        } else if (mPayModel == null) {
            BaseApp.showLongToast(R.string.order_generation_fails);
        } else {
            // The server's order number replaces the local one only when present, and the polling
            // in payToScan and the prints read that number.
            if (!TextUtils.isEmpty(orderPay.orderNo)) {
                mPayModel.orderNo = orderPay.orderNo;
            }
            mPayModel.bizData = orderPay.bizData;

            // Third-party payments derive the trade number from the possibly updated order number;
            // others take the server's inner trade number.
            if (mPayModel.isThirdPartyApkPay) {//第三方APK生成自己的流水号
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
            } else {
                mPayModel.tradeNo = orderPay.innerTradeNo;
            }

            // For a POS scan the response bizData may already hold a final result; example: a
            // payStatus equal to PAY_SUCCESS sets tradeNo and time from that result and finishes
            // at once, with no polling. Any other status falls through to payToScan below.
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene && !TextUtils.isEmpty(orderPay.bizData) && !mPayModel.isThirdPartyApkPay) {
                OrderPay.ScanPayResult result = GsonUtil.gson().fromJson(orderPay.bizData, OrderPay.ScanPayResult.class);
                if (result != null) {
                    int status = result.payStatus;
                    if (PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus() == status) {
                        //若已经支付成功无需轮询查询支付状态
                        mPayModel.tradeNo = result.innerTradeNo;
                        mPayModel.time = result.tradeTime;
                        payFinish();
                        return;
                    }
                }
            }
            // Only POS_SCAN has a follow-up here; desk pay code and card swipe do nothing, and any
            // other scene gets a toast.
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                payToScan();
            } else if (PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode() == mPayModel.paymentScene) {

            } else if (PayEnum.PaymentSceneEnum.SWIPECARD_CARD.getCode() == mPayModel.paymentScene) {

            } else {
                BaseApp.showLongToast("无法识别的支付场景");
            }

        }
    }


    @Override
    public void orderPayFail(String code, String message) {

    }


    @Override
    public void syncOrderFinish(boolean syncState) {

    }

    @Override
    public void getPaymentMethodFinish() {
    }

    @Override
    public void getMemberPayCodeSuccess() {

    }

    @Override
    public void checkPayCodeSuccess() {

    }

    @Override
    public void verifyAuthCodeSuccess(boolean status, String result, TextView tvTip) {

    }


    @Override
    public void onQueryPayState(OrderPayStatus data) {
        if (data != null) {
            Timber.v("支付状态：" + data.payStatus);
            // payStatus arrives as a string, so each enum status is turned into a string before
            // comparing; a null response is ignored.
            if (String.valueOf(PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus()).equals(data.payStatus)) {
                payFinish();
            } else if (String.valueOf(PayEnum.PayStatusEnum.CANCEL_PAY.getStatus()).equals(data.payStatus)) {
                BaseApp.showShortToast(R.string.pay_cancel);
            } else if (String.valueOf(PayEnum.PayStatusEnum.PAY_FAIL.getStatus()).equals(data.payStatus)) {
                BaseApp.showShortToast(R.string.pay_failure);
            } else {
                // Any other status counts as an overtime: for POS scans the cashier can confirm
                // receipt, which finishes the payment without server confirmation, or pick the
                // other button, which only closes the dialog.
                if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                    new HorizontalActionDialog(getActivity()).setDialogTitle(R.string.common_tip).setDialogMessage(R.string.pay_overtime_tips).setNegative(R.string.to_credit).setPositive(R.string.confirm_receipt).setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            payFinish();
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {

                            return false;
                        }
                    }).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(PushOrderChangedContext event) {
        if (event != null) {
            Timber.d("ftw:" + event.toString());
            if (mPayModel != null) {
                if (!PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId)) {
                    if ((PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType
                            || PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType)
                            && !TextUtils.isEmpty(mPayModel.orderNo)
                            && mPayModel.orderNo.equals(event.getOrderNo())
                            && PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(event.getPayStatus())) {
                        // POS_SCAN payments are skipped here, since their result is handled by
                        // paySuccess and the polling in onQueryPayState.
                        if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() != mPayModel.paymentScene)
                            payFinish();
                    }
                }
            }
        }
    }

    @Override
    public void onCalculate(OrderInfo data, CashierWayListAdapter.PayMethod method, int type, boolean isLogin) {

    }

    private void print(int printNum) {
        // Only failures are handled; success needs no further step here.
        getPresent().print(getActivity(), mPayModel, printNum, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                if (OnPrintListener.FAILURE == code) {
                    // The dialog uses the activity AppManager reports as showing, not
                    // getActivity().
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("打印失败");
                    dialog.setDialogMessage(msg);
                    dialog.setNegative("忽略");
                    dialog.setPositive("重新打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // Retry prints the same copy count again, and each further failure
                            // opens a new dialog, so the cashier can retry until printing succeeds
                            // or choose to ignore.
                            print(printNum);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        });

    }
}
