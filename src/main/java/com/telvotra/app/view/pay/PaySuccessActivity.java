/*
 * Shows the outcome of a finished payment and prints its receipt. initView takes the current
 * PayModel from PayOrderCache, and init then frees the order's desk, builds the detail rows and
 * the pay-type summary text, binds them to the RecyclerView and starts printing. Printing goes
 * through the presenter, and a failed print opens a dialog that can retry with the same copy
 * count. Both back and the home button leave through CommonIntent.gotoHome.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.AppManager;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.IPaySuccessContract;
import com.telvotra.app.presenter.pay.PaySuccessPresenter;
import com.telvotra.app.view.pay.adapter.PayMemberSucceedInfoAdapter;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PaySuccessActivity extends BasePosActivity<IPaySuccessContract.Presenter,IPaySuccessContract.View> implements IPaySuccessContract.View {

    @BindView(R.id.pay_success_go_home)
    TextView paySuccessGoHome;
    @BindView(R.id.pay_success_print)
    TextView paySuccessPrint;
    @BindView(R.id.pay_success_pay_type_desc_tv)
    TextView paySuccessPayTypeDescTv;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.sc_content)
    NestedScrollView scContent;

    /**
     * Current payment, read from PayOrderCache in initView; init and every print call read it, so
     * it must be set before they run.
     */
    private PayModel mPayModel;
    /**
     * Extra key written by getCallingIntent.
     */
    private static final String KEY_DATA = "key_data";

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
        return R.layout.activity_pay_success;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("交易成功");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Timber.d("ftw1:"+ DateUtil.getStringTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // init dereferences this without a null check, so the cache must hold a current model when
        // this screen opens.
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        init();
        // Puts the scroll view back at the top after the rows have been bound.
        scContent.scrollTo(0,0);
    }

    private void init() {
        // The desk is updated only when the order has desk info with a non-null, non-zero area
        // desk id; that id is then passed as a string together with the NOT_CALL status.
        if (mPayModel.orderInfo != null && mPayModel.orderInfo.getDeskInfo() != null && mPayModel.orderInfo.getDeskInfo().getAreaDeskId() != null && 0 != mPayModel.orderInfo.getDeskInfo().getAreaDeskId()) {
            DeskCache.getInstance().updateDesks(String.valueOf(mPayModel.orderInfo.getDeskInfo().getAreaDeskId()), true, ShopEnum.CallStatus.NOT_CALL.getStatus());
        }
        List<PayMemberSucceedInfoAdapter.PayMemberSucceedInfo> infoList = new ArrayList<>();
        // Summary text shown above the rows, built differently for single and fused payments.
        String payType = "";
        // Single payment: the summary is the current type's text, and the rows are the real amount
        // (getRemainingMoney), the gathering type and the trade number, which is blank when
        // tradeNo is empty; the time row is added after both branches.
        if(!mPayModel.isFusePay){
            payType = PayMemberActivity.getPaymentTypeText(mPayModel.paymentType);
            infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(this, R.string.trade_real_amount), getString(R.string.food_price_format, DataUtil.fen2YuanToString(mPayModel.getRemainingMoney()))));
            // TYPE_HAS_ORDER picks the trade_detail_payment_order text; any other type gets
            // trade_detail_payment_quick.
            if (mPayModel.type == BundleValue.TypePay.TYPE_HAS_ORDER.getType()) {
                infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(this, R.string.trade_gathering_type), getString(R.string.trade_detail_payment_order)));
            } else {
                infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(this, R.string.trade_gathering_type), getString(R.string.trade_detail_payment_quick)));
            }
            infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num), TextUtils.isEmpty(mPayModel.tradeNo) ? "" : mPayModel.tradeNo));
        }else{
            // Voucher count taken from the order's pay flows; coupon rows are numbered only when
            // it is above 1.
            int num = 0;
            if(mPayModel.orderInfo != null && mPayModel.orderInfo.getPayInfo()!=null){
                num=PayMemberActivity.getVoucherNum(mPayModel.orderInfo.getPayInfo().getPayFlowList());
            }
            // Running number for coupon rows; it starts at 1 and rises only on coupon flows.
            int pos = 1;
            // Starts at getRemainingMoney() and adds every successful flow, so a remaining 3000
            // plus successful flows of 2000 and 1000 gives a real amount of 6000.
            long realAmount = mPayModel.getRemainingMoney();
            if (mPayModel.type == BundleValue.TypePay.TYPE_HAS_ORDER.getType()) {
                infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(this, R.string.trade_gathering_type), getString(R.string.trade_detail_payment_order)));
            } else {
                infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(this, R.string.trade_gathering_type), getString(R.string.trade_detail_payment_quick)));
            }
            // Trade number rows are collected separately so that they all follow the amount rows:
            // one for each successful flow, then one for the current payment.
            List<PayMemberSucceedInfoAdapter.PayMemberSucceedInfo> innerTradeNoInfoList = new ArrayList<>();
            if(mPayModel.orderInfo != null && mPayModel.orderInfo.getPayInfo() != null && mPayModel.orderInfo.getPayInfo().getPayFlowList() != null && !mPayModel.orderInfo.getPayInfo().getPayFlowList().isEmpty()){
                for (int i = 0; i < mPayModel.orderInfo.getPayInfo().getPayFlowList().size(); i++) {
                    OrderPayFlow payFlow = mPayModel.orderInfo.getPayInfo().getPayFlowList().get(i);
                    PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.valueOf(payFlow.getPaymentTypeCode());
                    // Only flows whose status equals the PAY_SUCCESS name contribute an amount
                    // row, a trade number row, summary text and money; a flow with any other
                    // status is skipped entirely.
                    if(PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())){
                        // Once payType contains the MEI_TUAN_COUPON message, later coupon flows
                        // append nothing; other flows still do. Every name appended here ends with "+".
                        if(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode() != paymentTypeEnum.getCode() || !payType.contains(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getMessage())){
                            payType = payType + PayMemberActivity.getPaymentTypeText(paymentTypeEnum.getCode())+"+";
                        }
                        // Coupon rows get the running number appended to their label when num is
                        // above 1, in both the amount row and the trade number row, so two coupons
                        // show as label1 and label2.
                        if(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode() == paymentTypeEnum.getCode()){
                            infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(PayMemberActivity.getPaymentTypeText(paymentTypeEnum.getCode())+(num > 1 ? pos : ""), getString(R.string.food_price_format, DataUtil.fen2YuanToString(payFlow.getAmount()))));
                            innerTradeNoInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num),payFlow.getInnerTradeNo()+"\n"+"（"+PayMemberActivity.getPaymentTypeText(paymentTypeEnum.getCode()) + (num > 1 ? pos : "") +"）"));
                            pos++;
                        }else{
                            infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(PayMemberActivity.getPaymentTypeText(paymentTypeEnum.getCode()), getString(R.string.food_price_format, DataUtil.fen2YuanToString(payFlow.getAmount()))));
                            innerTradeNoInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num),payFlow.getInnerTradeNo()+"\n"+"（"+PayMemberActivity.getPaymentTypeText(paymentTypeEnum.getCode())+"）"));
                        }
                        realAmount += payFlow.getAmount();
                    }
                }
            }
            // The current payment is listed last among the amounts, with getRemainingMoney as its
            // amount and tradeNo as its trade number.
            infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(PayMemberActivity.getPaymentTypeText(mPayModel.paymentType), getString(R.string.food_price_format, DataUtil.fen2YuanToString(mPayModel.getRemainingMoney()))));
            innerTradeNoInfoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_flow_num),(TextUtils.isEmpty(mPayModel.tradeNo) ? "" : mPayModel.tradeNo)+"\n"+"（"+PayMemberActivity.getPaymentTypeText(mPayModel.paymentType)+"）"));
            infoList.addAll(innerTradeNoInfoList);
            // The real amount row is inserted at index 0 only after all flows are summed, so it
            // heads the list above the gathering type row.
            infoList.add(0,new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(CompatUtil.getString(this, R.string.trade_real_amount), getString(R.string.food_price_format, DataUtil.fen2YuanToString(realAmount))));
            // The flows left a trailing "+". If coupon text is already present, the current name
            // is not added and that trailing "+" is cut.
            if(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode() == mPayModel.paymentType){
                if(!payType.contains(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getMessage())){
                    payType += PayMemberActivity.getPaymentTypeText(mPayModel.paymentType);
                }else{
                    if(payType.contains("+")){
                        payType = payType.substring(0,payType.lastIndexOf("+"));
                    }
                }
            }else{
                // A current payment that is not a coupon is appended after the trailing "+", so
                // "A+B+" becomes "A+B+C".
                payType += PayMemberActivity.getPaymentTypeText(mPayModel.paymentType);
            }
        }
        Timber.d("pay time" + DateUtil.getStringTime(mPayModel.time, "yyyy-MM-dd HH:mm"));
        // A time of 0 falls back to CashierActivity2.getCurrentTime().
        infoList.add(new PayMemberSucceedInfoAdapter.PayMemberSucceedInfo(getString(R.string.trade_time), DateUtil.getStringTime( 0 == mPayModel.time ? CashierActivity2.getCurrentTime(): mPayModel.time, "yyyy-MM-dd HH:mm")));

        paySuccessPayTypeDescTv.setText(payType);
        PayMemberSucceedInfoAdapter infoAdapter = new PayMemberSucceedInfoAdapter(infoList);
        rvContent.setAdapter(infoAdapter);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        // The automatic print uses the copy count from SharedPreUtil, while the print button
        // always asks for one copy.
        int printNum = SharedPreUtil.getPrintNum();
        print(printNum);
        // The order itself is sent to WifiPrinterUtils only when the shop setting isEatFirst is
        // off and the model carries orderInfo.
        if (!ShopSettingCache.getInstance().isEatFirst() && mPayModel.orderInfo != null) {
            WifiPrinterUtils.print(mPayModel.orderInfo);
        }
    }

    /**
     * The listener acts only on FAILURE; any other result code is ignored.
     */
    private void print(int printNum) {
        getPresenter().print(this,mPayModel, printNum, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String message) {
                if(OnPrintListener.FAILURE == code){
                    // The dialog is attached to the activity that AppManager reports as showing,
                    // which need not be this one.
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("打印失败");
                    dialog.setDialogMessage(message);
                    dialog.setNegative("忽略");
                    dialog.setPositive("重新打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // A retry repeats the same copy count, and each new failure opens
                            // another dialog, so retries can continue without limit.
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
    public void print(){
        // Manual reprint always prints a single copy.
        print(1);
    }

    public static Intent getCallingIntent(Context context,Parcelable data){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes to home through CommonIntent instead of running the
        // default back handling.
        CommonIntent.gotoHome();
    }

    @OnClick(R.id.pay_success_go_home)
    public void go2MainActivity(){
        // The home button reuses the back behaviour.
        onBackPressed();
    }

    @Override
    public void getMemberAccountSuccess(MemberAccountEntity data) {

    }

    @Override
    public void searchMemberSuccess(PagingListResponse<MemberInfo> searchMemberSuccess) {

    }
}
