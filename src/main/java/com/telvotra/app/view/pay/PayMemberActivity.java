/*
 * Shows the payment-success screen for the order held in PayOrderCache. It builds label/value rows
 * (real amount, collection type, per-flow amounts, flow numbers, time) and a joined payment-type
 * summary, then hands the rows to the RecyclerView. It also asks the member discount setting
 * whether to show the grade row, and requests member statistics, which come back through
 * onGetStatistics. Receipts are printed automatically on entry. The back key and the go-home
 * button both lead to gotoHomeFragment.
 */
package com.telvotra.app.view.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.AppManager;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.IPayMemberContarct;
import com.telvotra.app.presenter.pay.PayMemberPresenter;
import com.telvotra.app.view.pay.adapter.PayMemberSucceedInfoAdapter;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PayMemberActivity extends BasePosActivity<IPayMemberContarct.Presenter, IPayMemberContarct.View> implements IPayMemberContarct.View {
    /**
     * Extra key under which getCallingIntent stores the parcelable; initView takes its data from
     * PayOrderCache instead.
     */
    private static final String KEY_DATA = "key_data";
    @BindView(R.id.sc_content)
    NestedScrollView scContent;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    @BindView(R.id.member_total_cost_tv)
    TextView memberTotalCostTv;
    @BindView(R.id.member_pay_type_desc_tv)
    TextView memberPayTypeDescTv;
    @BindView(R.id.pay_success_print)
    TextView paySuccessPrint;
    @BindView(R.id.pay_success_go_home)
    TextView paySuccessGoHome;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Current payment taken from PayOrderCache in initView. init and the print calls read it
     * without a null check, so it must be set before init runs.
     */
    private PayModel mPayModel;

    @NonNull
    @Override
    protected IPayMemberContarct.Presenter setPresent() {
        return new PayMemberPresenter(this);
    }

    @NonNull
    @Override
    protected IPayMemberContarct.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pay_member;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("交易成功");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        Timber.d("ftw2:" + DateUtil.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        // Must run before init(), which dereferences mPayModel on its first line.
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        init();
        // Filling the list can change the scroll position, so the screen is reset to its top.
        scContent.scrollTo(0, 0);
    }

    private void init() {
        // Releases the order's desk by marking it NOT_CALL. This only happens when the desk id is
        // present and nonzero; a null or 0 id means no desk is updated.
        if (mPayModel.orderInfo != null &&
                mPayModel.orderInfo.getDeskInfo() != null &&
                mPayModel.orderInfo.getDeskInfo().getAreaDeskId() != null &&
                mPayModel.orderInfo.getDeskInfo().getAreaDeskId() != 0) {
            DeskCache.getInstance().updateDesks(String.valueOf(mPayModel.orderInfo.getDeskInfo().getAreaDeskId()), true, ShopEnum.CallStatus.NOT_CALL.getStatus());
        }


        String paymentTypeText = "";
        List<PayMemberSucceedInfoAdapter.PayMemberSucceedInfo> tradeInfoList = new ArrayList<>();

        PayMemberSucceedInfoAdapter.PayMemberSucceedInfo tradeNo;
        // Single payment: three rows (real amount as remaining money, collection type, flow number
        // shown as "" when tradeNo is empty), and the summary is just one label.
        if (!mPayModel.isFusePay) {

            paymentTypeText = getPaymentTypeText(mPayModel.paymentType);
            tradeInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(
                    this, R.string.trade_real_amount),
                    getString(R.string.food_price_format, DataUtil.fen2YuanToString(mPayModel.getRemainingMoney()))
            ));

            tradeInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(
                    this, R.string.trade_gathering_type), getString(R.string.trade_detail_payment_order)
            ));

            tradeInfoList.add(tradeNo = new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num),
                    TextUtils.isEmpty(mPayModel.tradeNo) ? "" : mPayModel.tradeNo));

        } else {//使用混合支付
            // Number of successful coupon flows, used to decide whether coupon rows get an index
            // suffix.
            int voucherNum = 0;
            if (mPayModel.orderInfo.getPayInfo() != null) {
                voucherNum = getVoucherNum(mPayModel.orderInfo.getPayInfo().getPayFlowList());
            }
            // Starts at the amount paid by the final payment type and gains each successful flow.
            // Example: remaining 5000 fen plus flows of 2000 and 1000 gives 8000 fen, which is
            // shown through fen2YuanToString.
            long realAmount = mPayModel.getRemainingMoney();//加上平台券等金额


            tradeInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(
                    this, R.string.trade_gathering_type), getString(R.string.trade_detail_payment_order)
            ));


            // Flow-number rows are kept apart so that they follow all amount rows in the final
            // list.
            List<PayMemberSucceedInfoAdapter.PayMemberSucceedInfo> tradeNo1 = new ArrayList<>();
            int index = 1;
            if (mPayModel.orderInfo != null && mPayModel.orderInfo.getPayInfo() != null &&
                    mPayModel.orderInfo.getPayInfo().getPayFlowList() != null && !mPayModel.orderInfo.getPayInfo().getPayFlowList().isEmpty()) {
                for (int i = 0; i < mPayModel.orderInfo.getPayInfo().getPayFlowList().size(); i++) {
                    OrderPayFlow payFlow = mPayModel.orderInfo.getPayInfo().getPayFlowList().get(i);

                    PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.valueOf(payFlow.getPaymentTypeCode());

                    // Only flows whose status equals the PAY_SUCCESS name add to the summary, the
                    // rows and realAmount; other statuses are skipped entirely.
                    if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())) {

                        // Once the coupon label is in the summary, later coupon flows append nothing.
                        // Several coupons therefore appear only once in the summary, while other
                        // flows are still appended.
                        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode() != paymentTypeEnum.getCode()
                                || !paymentTypeText.contains(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getMessage())) {
                            // Each label is followed by "+", so the summary grows as "A+B+" and
                            // the final payment label is appended after the last "+".
                            paymentTypeText = new StringBuilder().append(paymentTypeText).append(getPaymentTypeText(paymentTypeEnum.getCode())).append("+").toString();
                        }

                        // Coupon rows carry a running index only when voucherNum > 1. With two
                        // coupons the labels end in 1 and 2; with one coupon there is no suffix.
                        // index advances only here.
                        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode() == paymentTypeEnum.getCode()) {
                            tradeInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(new StringBuilder()
                                    .append(getPaymentTypeText(paymentTypeEnum.getCode()))
                                    .append(voucherNum > 1 ? index : "")
                                    .toString(), getString(R.string.food_price_format, DataUtil.fen2YuanToString(payFlow.getAmount()))));

                            // Flow number followed, on a new line, by the payment label and the
                            // same index in full-width parentheses, so each number can be matched
                            // to its amount row.
                            tradeNo1.add(tradeNo = new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num), new StringBuilder()
                                    .append(payFlow.getInnerTradeNo())
                                    .append("\n（")
                                    .append(getPaymentTypeText(paymentTypeEnum.getCode()))
                                    .append(voucherNum > 1 ? index : "")
                                    .append("）")
                                    .toString()));
                            index++;
                        } else {
                            tradeInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getPaymentTypeText(paymentTypeEnum.getCode()),
                                    getString(R.string.food_price_format, DataUtil.fen2YuanToString(payFlow.getAmount()))));
                            tradeNo1.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num),
                                    payFlow.getInnerTradeNo() + "\n（" +
                                            getPaymentTypeText(paymentTypeEnum.getCode()) + "）"));
                        }
                        realAmount += payFlow.getAmount();
                    }
                }
            }
            // Amount row for the final payment (mPayModel.paymentType), which is the remaining
            // money. It is added after the flow rows.
            tradeInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getPaymentTypeText(mPayModel.paymentType),
                    getString(R.string.food_price_format, DataUtil.fen2YuanToString(mPayModel.getRemainingMoney()))));

            tradeNo1.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num),
                    (TextUtils.isEmpty(mPayModel.tradeNo) ? "" : mPayModel.tradeNo) + "\n（" +
                            getPaymentTypeText(mPayModel.paymentType) + "）"));
            // Flow-number rows go after every amount row; the final payment's number is last.
            tradeInfoList.addAll(tradeNo1);

            // Inserted at position 0 only now, because realAmount is known only after the loop.
            tradeInfoList.add(0, new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(
                    this, R.string.trade_real_amount),
                    getString(R.string.food_price_format, DataUtil.fen2YuanToString(realAmount))
            ));

            // Final payment is a coupon. If no coupon label is in the summary yet, its label is
            // appended. Otherwise the trailing "+" is cut, so "X+" becomes "X" and "A+X+" becomes
            // "A+X" rather than repeating the coupon label.
            if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode() == mPayModel.paymentType) {//核销
                if (!paymentTypeText.contains(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getMessage()))
                    paymentTypeText = new StringBuilder().append(paymentTypeText).append(getPaymentTypeText(mPayModel.paymentType)).toString();
                else if (paymentTypeText.contains("+")) {//一次支付混合多张美团券核销情况
                    paymentTypeText = paymentTypeText.substring(0, paymentTypeText.lastIndexOf("+"));
                }
            } else {
                // Non-coupon final payment: its label is appended after the trailing "+" left by
                // the loop.
                paymentTypeText = new StringBuilder().append(paymentTypeText).append(getPaymentTypeText(mPayModel.paymentType)).toString();
            }
        }

        Timber.d("pay time" + DateUtil.getStringTime(mPayModel.time, "yyyy-MM-dd HH:mm"));
        // A time of 0 means none was recorded, so CashierActivity2.getCurrentTime() is shown
        // instead; the format has minute precision.
        tradeInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_time), DateUtil.getStringTime(
                (0 == mPayModel.time ? CashierActivity2.getCurrentTime() : mPayModel.time), "yyyy-MM-dd HH:mm")));

        memberPayTypeDescTv.setText(paymentTypeText);

        // The adapter receives the finished list; rows are not changed after this point in the
        // shown code.
        PayMemberSucceedInfoAdapter adapter = new PayMemberSucceedInfoAdapter(tradeInfoList);
        rvContent.setAdapter(adapter);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());

        // Grade row visibility depends on the shop setting. It is hidden for the
        // member-price-benefit discount type, when there is no member or the level name is empty,
        // and when the request fails; otherwise it is shown.
        ShopSettingCache.getInstance().getMemberDiscount(new ShopSettingCache.MemberDiscountSettingListener() {
            /**
             * 接口请求成功
             */
            @Override
            public void operationSuccess(MemberDiscountSettingEntity memberDiscountSetting) {
                if (EnumMember.MEMBER_DISCOUNT_TYPE.MEMBER_PRICE_BENEFIT.getMemberDiscountType().equals(memberDiscountSetting.getMemberDiscountTypeEnum())) {
                    rlGrade.setVisibility(View.GONE);
                } else {
                    String levelName = mPayModel.member == null ? "" : mPayModel.member.levelName;
                    if (TextUtils.isEmpty(levelName)) {
                        rlGrade.setVisibility(View.GONE);
                    } else {
                        rlGrade.setVisibility(View.VISIBLE);
                    }
                }
            }

            /**
             * 接口请求失败
             */
            @Override
            public void operationFail() {
                rlGrade.setVisibility(View.GONE);
            }
        });

        // Statistics are requested only for a member payment; the answer arrives in
        // onGetStatistics, which fills the account, grade and total rows.
        if (mPayModel.member != null) {
            getPresenter().getMemberStatistics(String.valueOf(mPayModel.member.merchantMemberId));
        }

        // Automatic print uses the copy count stored in SharedPreUtil.
        int invoicePrintTimes = SharedPreUtil.getPrintNum();
        print(invoicePrintTimes);

        // When the shop is not in eat-first mode and an order exists, WifiPrinterUtils also prints
        // the order.
        if (!ShopSettingCache.getInstance().isEatFirst() && mPayModel.orderInfo != null) {
            WifiPrinterUtils.print(mPayModel.orderInfo);
        }
    }

    /**
     * Counts flows whose status is PAY_SUCCESS and whose type code equals the coupon code; a null
     * or empty list gives 0.
     */
    public static int getVoucherNum(List<OrderPayFlow> payFlowList) {
        int num = 0;

        if (payFlowList != null && !payFlowList.isEmpty()) {
            for (int i = 0; i < payFlowList.size(); i++) {
                OrderPayFlow payFlow = payFlowList.get(i);
                PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.valueOf(payFlow.getPaymentTypeCode());
                if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())) {
                    if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode() == paymentTypeEnum.getCode())
                        num++;
                }
            }
        }
        return num;
    }

    /**
     * Maps a payment type code to its enum message for eight known types; any other code returns
     * null.
     */
    public static String getPaymentTypeText(int paymentType) {
        String paymentTypeText = null;
        if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_PARTNER_MEMBER.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_PARTNER_MEMBER.getMessage();
        }
        return paymentTypeText;
    }


    /**
     * Asks the presenter to print printNum copies. On FAILURE a dialog opens on whichever activity
     * AppManager reports as showing, and "重新打印" calls this method again with the same count.
     * Repeated failures therefore each open a new dialog.
     */
    private void print(final int printNum) {
        getPresenter().print(this, mPayModel, printNum, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String message) {
                // 打印失败,显示错误提示
                if (OnPrintListener.FAILURE == code) {
                    final HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("打印失败");
                    dialog.setDialogMessage(message);
                    dialog.setNegative("忽略");
                    dialog.setPositive("重新打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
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

    @OnClick(R.id.pay_success_print)
    public void print() {
        print(1);
    }


    @Override
    public void onGetStatistics(MemberInfo member) {
        if (member != null) {
            tvAccount.setText(member.getRealName() + getSexName(member.getSex()) + "(" + member.getMobile() + ")");
            tvGrade.setText(member.getLevelName() + "(" + DataUtil.discountToString(member.getDiscount()) + "折)");
            memberTotalCostTv.setText(getString(R.string.food_price_format, DataUtil.fen2YuanToString(member.getCurrentAmount())));
        }
    }

    /**
     * Only 1 selects the Mr string; every other value, including 0, selects Ms.
     */
    public String getSexName(int sex) {
        return 1 == sex ? StringFormat.formatForRes(R.string.Mr) : CompatUtil.getString(this, R.string.Ms);
    }


    /**
     * Builds an intent for this screen with data stored under KEY_DATA.
     */
    public static Intent getCallingIntent(Context context, Parcelable data) {
        Intent intent = new Intent(context, PayMemberActivity.class);
        intent.putExtra(KEY_DATA, data);

        return intent;
    }

    @Override
    public void onBackPressed() {
        super.gotoHomeFragment();
    }

    @OnClick(R.id.pay_success_go_home)
    public void go2MainActivity() {
        onBackPressed();
    }

}
