/*
 * Shows the outcome of a finished member top-up and lets the cashier print a receipt, close the
 * screen or start another top-up. The member comes from the intent in handleIntent, and the
 * payment comes from the shared PayOrderCache in initView. delayLoadData asks the presenter for
 * the member's account; when getMemberAccountSuccess answers, it shows the balance, builds the
 * receipt entity and prints it. The go-home button asks for a mobile number, the presenter
 * searches for it, and searchMemberSuccess offers the first match, ending with RESULT_CONTINUE;
 * closing or Back ends with RESULT_FINISH. initView and delayLoadData both read memberInfo without
 * checks, so they rely on handleIntent having set it.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.RechargeMemberPrintEntity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.IPaySuccessContract;
import com.telvotra.app.presenter.pay.PaySuccessPresenter;
import com.telvotra.app.view.member.dialog.MemberRechargeMsgDialog;
import com.telvotra.app.view.member.dialog.NormalCustomInputDialog;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves as its own View for PaySuccessPresenter, which reports back through
 * getMemberAccountSuccess and searchMemberSuccess.
 */
public class RechargeMemberSuccessActivity extends BasePosActivity<IPaySuccessContract.Presenter, IPaySuccessContract.View> implements IPaySuccessContract.View {

    @BindView(R.id.pay_success_pay_type_desc_tv)
    TextView paySuccessPayTypeDescTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.pay_success_business_id)
    TextView paySuccessBusinessId;
    @BindView(R.id.ll_pay_success_business)
    LinearLayout llPaySuccessBusiness;
    @BindView(R.id.pay_success_order_time_tv)
    TextView paySuccessOrderTimeTv;
    @BindView(R.id.pay_success_print)
    TextView paySuccessPrint;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.pay_success_go_home)
    TextView paySuccessGoHome;


    /**
     * Result codes for the calling activity: RESULT_CONTINUE carries an intent describing the next
     * member to top up, and RESULT_FINISH carries no data.
     */
    public static final int RESULT_CONTINUE = 17408;
    public static final int RESULT_FINISH = 17305;

    /**
     * The member whose top-up succeeded. searchMemberSuccess only uses a local variable of the
     * same name, so this field is never replaced by a search result.
     */
    private MemberInfo memberInfo;


    /**
     * The completed payment, which supplies the trade number, order number, time and amount for
     * both the screen and the receipt.
     */
    private PayModel mPayModel;
    /**
     * Stays null until the account lookup succeeds, so the print button does nothing before that.
     */
    private RechargeMemberPrintEntity rechargeMemberPrintEntity;
    /**
     * Created on the first successful search and reused afterwards; its confirm listener is
     * attached only once, at creation.
     */
    private MemberRechargeMsgDialog memberRechargeMsgDialog;


    @NonNull
    @Override
    protected IPaySuccessContract.Presenter setPresent() {
        return new PaySuccessPresenter(this);
    }

    @NonNull
    @Override
    protected IPaySuccessContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_recharge_member_success;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("交易成功");
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Requires extras on the intent with the member stored under "key_member_info", because
        // getExtras() is dereferenced directly.
        memberInfo = intent.getExtras().getParcelable("key_member_info");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The cache must still hold the finished payment at this point; gotoRechargeMember later
        // replaces it with a new, empty one.
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        paySuccessBusinessId.setText(mPayModel.tradeNo);
        // A time of 0 means no time was recorded, so the current clock is used instead. The
        // receipt applies the same rule.
        paySuccessOrderTimeTv.setText(DateUtil.getStringTime((0 == mPayModel.time) ? System.currentTimeMillis() : mPayModel.time, "yyyy-MM-dd HH:mm"));
        tvRechargeMoney.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mPayModel.getReceivableMoney())));
        // Only these four payment codes get a label. Any other code leaves the text as the layout
        // sets it.
        if (mPayModel.paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode()) {//现金
            paySuccessPayTypeDescTv.setText(R.string.pay_method_cash);
        } else if (mPayModel.paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode()) {//支付宝
            paySuccessPayTypeDescTv.setText(R.string.pay_method_alipay);
        } else if (mPayModel.paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode()) {//微信
            paySuccessPayTypeDescTv.setText(R.string.pay_method_wx);
        }  else if (mPayModel.paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode()) {//刷卡
            paySuccessPayTypeDescTv.setText(R.string.pay_method_card);
        }

        tvName.setText(memberInfo.getRealName());
        tvMobile.setText(memberInfo.getMobile());


     }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // The id is sent as a string. The reply arrives in getMemberAccountSuccess, which also
        // starts the automatic receipt print.
        getPresenter().getMemberAccount(String.valueOf(memberInfo.getMerchantMemberId()));

    }

    /**
     * 执行打印，失败时提示重新打印
     *
     * @param printNum 打印份数
     */
    private void print(final int printNum) {
        // If printing fails, a dialog offers a retry that calls this method again with the same
        // copy count, so every failure can open another dialog. Success shows nothing.
        OnPrintListener onPrintListener = new OnPrintListener() {
            @Override
            public void onPrintResult(final int printResult, String errorMessage) {
                if (OnPrintListener.FAILURE == printResult) {
                    final HorizontalActionDialog horizontalActionDialog = new HorizontalActionDialog(RechargeMemberSuccessActivity.this);
                    horizontalActionDialog.setDialogTitle("打印失败");
                    horizontalActionDialog.setDialogMessage(errorMessage);
                    horizontalActionDialog.setNegative("忽略");
                    horizontalActionDialog.setPositive("重新打印");
                    horizontalActionDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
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

                    horizontalActionDialog.show();
                }

            }
        };
        // Sends the cached payment to the presenter, not the receipt entity that printTicket uses.
        getPresenter().print(this, mPayModel, printNum, onPrintListener);

    }

    @OnClick(R.id.pay_success_print)
    public void print() {
        // A manual reprint always asks for one copy, and it prints only after the receipt entity
        // exists.
        printTicket(1);

    }


    /**
     * Prints count copies of the member receipt through a PrinterUtils builder. When the entity is
     * still null, the call does nothing. On failure, a dialog lets the user retry with the same
     * builder and count.
     */
    private void printTicket(final int count) {
        if (rechargeMemberPrintEntity != null) {
            final PrinterUtils.Builder builder = PrinterUtils.Builder.getRechargeMemberTicketBuilder(rechargeMemberPrintEntity);
            builder.setOnPrintListener(new OnPrintListener() {
                @Override
                public void onPrintResult(int state, String errorMessage) {
                    if(state==OnPrintListener.FAILURE){
                        final HorizontalActionDialog horizontalActionDialog=new HorizontalActionDialog(RechargeMemberSuccessActivity.this);
                        horizontalActionDialog.setDialogTitle("提示");
                        horizontalActionDialog.setDialogMessage(errorMessage);
                        horizontalActionDialog.setNegative("取消");
                        horizontalActionDialog.setPositive("打印");
                        horizontalActionDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                // Because of observeOn(Schedulers.io()), the retry's print call in
                                // accept runs on an io thread rather than inside the click
                                // handler.
                                Observable.just(true)
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                builder.printByPrinterModels(10, count);
                                            }
                                        });
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog dialog) {
                                return false;
                            }
                        });
                        horizontalActionDialog.show();

                    }
                }
            });
            // The first attempt runs on the caller's thread, unlike the retry.
            builder.printByPrinterModels(10, count);
        }
    }



    @Override
    public void onBackPressed() {
        // Back and the close button both end the screen with RESULT_FINISH and no intent.
        setResult(RESULT_FINISH);
        finish();
    }

    /**
     * Built on the first tap and reused on later taps.
     */
    private NormalCustomInputDialog rechargeDialog;//充值会员对话框

    @OnClick(R.id.pay_success_go_home)
    public void go2MainActivity() {
        // Set up only when first created: numeric input, with the title asking for a mobile number
        // and a max length of 11.
        if (rechargeDialog == null) {
            rechargeDialog = new NormalCustomInputDialog(this, true);
            rechargeDialog.setHint("");
            rechargeDialog.setTitle(getString(R.string.member_input_mobile));
            rechargeDialog.setMaxLenth(11);
            rechargeDialog.setAboutLabel(false);
            rechargeDialog.setType(InputType.TYPE_CLASS_NUMBER);
        }
        // A new listener is set on every tap and replaces the previous one.
        rechargeDialog.setDialogListener(new NormalCustomInputDialog.DialogListener() {
            @Override
            public void onConfirm(String strFields) {
                // An empty entry shows one toast, and fewer than 11 characters shows another. For
                // example, "1380013" is rejected as too short; an input of 11 or more characters
                // goes on to the search.
                if (TextUtils.isEmpty(strFields)) {
                    BaseApplication.showLongToast(R.string.member_please_input_mobile);
                } else if (strFields.length() < 11) {
                    BaseApplication.showLongToast(R.string.member_please_input_current_mobile);
                } else {
                    // The dialog is dismissed before the search starts; the result comes back in
                    // searchMemberSuccess.
                    rechargeDialog.dismiss();
                    getPresenter().searchMember(strFields);
                }

            }
        });
        rechargeDialog.show();
        // The dialog is reused, so any number typed last time is cleared here.
        rechargeDialog.getEtLabel().setText(null);
        rechargeDialog.setConfirmText(getString(R.string.member_continue_next));

    }

    @OnClick(R.id.tv_close)
    public void finishActivity() {
        onBackPressed();
    }


    @Override
    public void getMemberAccountSuccess(MemberAccountEntity data) {
        // The balance comes from the account response, not from the payment, so it reflects the
        // server's current amount.
        tvBalance.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(data.getCurrentAmount())));
        rechargeMemberPrintEntity = new RechargeMemberPrintEntity();
        // The receipt name is the real name followed by a title chosen from the sex code.
        rechargeMemberPrintEntity.setMemberName(memberInfo.getRealName() + getSexName(memberInfo.getSex()));
        rechargeMemberPrintEntity.setMemberPhone(memberInfo.getMobile());
        rechargeMemberPrintEntity.setShopName(SharedPreUtil.getShopName());
        rechargeMemberPrintEntity.setRechargeNo(mPayModel.tradeNo);
        rechargeMemberPrintEntity.setOrderNo(mPayModel.orderNo);
        rechargeMemberPrintEntity.setRecharge(mPayModel.getReceivableMoney());
        rechargeMemberPrintEntity.setAfterRecharge(data.getCurrentAmount());
        // The balance before the top-up is current balance minus this top-up, floored at 0. For
        // example, 5000 and 2000 give 3000, while 1000 and 2000 give 0 instead of -1000.
        long lasstMoney = data.getCurrentAmount() - mPayModel.getReceivableMoney();
        rechargeMemberPrintEntity.setBeforeRecharge(lasstMoney < 0 ? 0 : lasstMoney);
        rechargeMemberPrintEntity.setRechargeTime((0 == mPayModel.time) ? System.currentTimeMillis() : mPayModel.time);
        // Prints the configured number of copies automatically, now that the entity exists.
        printTicket(SharedPreUtil.getPrintNum());

    }


    /**
     * Only code 1 maps to R.string.Mr; every other value, including 0 and unknown codes, maps to
     * R.string.Ms.
     */
    private String getSexName(int sexCode) {
        if (1 == sexCode) {
            return CompatUtil.getString(this, R.string.Mr);
        } else {
            return CompatUtil.getString(this, R.string.Ms);
        }
    }

    @Override
    public void searchMemberSuccess(PagingListResponse<MemberInfo> data) {
        // A null response, a null list and an empty list are all treated as not found and show a
        // toast.
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {

            // Only the first match is used, and any further matches are ignored.
            final MemberInfo memberInfo = data.getList().get(0);
            if (memberRechargeMsgDialog == null) {
                memberRechargeMsgDialog = new MemberRechargeMsgDialog(this);
                // Tops up the member that the dialog hands back, not the local variable captured
                // here.
                memberRechargeMsgDialog.setOnClickConfirmListener(new MemberRechargeMsgDialog.OnClickConfirmListener() {
                    @Override
                    public void onConfirm(MemberInfo memberInfo) {
                        gotoRechargeMember(memberInfo);
                        memberRechargeMsgDialog.dismiss();
                    }
                });
            }
            memberRechargeMsgDialog.show();
            // setData runs on every search, so the reused dialog shows the latest match.
            memberRechargeMsgDialog.setData(memberInfo);
        } else {
            BaseApplication.showLongToast(R.string.member_not_search_mobile);
        }
    }


    /**
     * A fresh PayModel is put in the cache before finishing, so the next pay screen starts clean
     * and not with the finished payment. The extras go back to the caller as given, and
     * CASHIER_TYPE_MEMBER_RECHARGE is passed through unchanged.
     */
    public void gotoRechargeMember(MemberInfo memberInfo) {
        PayModel payModel = new PayModel();
        payModel.type = BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType();
        payModel.orderInfo = null;
        PayOrderCache.getInstance().setCurrentPayModel(payModel);
        Intent intent = new Intent();
        intent.putExtra("key_type", BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType());
        intent.putExtra("key_string", StringFormat.formatForRes(R.string.member_center_recharge));
        intent.putExtra("key_cashier_type", CashierActivity2.CASHIER_TYPE_MEMBER_RECHARGE);
        // Uses the same "key_member_info" key that handleIntent reads.
        intent.putExtra("key_member_info", memberInfo);
        setResult(RESULT_CONTINUE, intent);
        finish();
    }
}
