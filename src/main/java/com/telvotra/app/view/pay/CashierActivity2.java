/*
 * Runs the checkout screen for three modes chosen by the "key_type" extra: paying an existing
 * order, a free-amount sale typed on the keyboard, and a member recharge. In order mode it
 * rebuilds the payable amount from the order total minus the bargain, one selected discount and an
 * optional wiping-zero amount, and tracks any earlier successful pay flows. Each chosen payment
 * method then takes one of four routes: a server payment through the presenter, an in-app screen
 * (cash, voucher, partner ticket), a QR-code dialog that polls for status, or an external cashier
 * app chosen by channel id. Results come back through presenter callbacks, EventBus pushes and
 * onActivityResult. External-app results are written to the local order table and uploaded in
 * onResume. All routes end in payFinish, which shares the single mPayModel with the next screen
 * through PayOrderCache.
 */
package com.telvotra.app.view.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.LoadingDialog;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.newland.payment.trans.bean.SerializableMap;
import com.newland.pospp.openapi.manager.INewlandTransactionCallback;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentStatus;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.model.Transaction;
import com.newland.pospp.openapi.model.TransactionStatus;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.utils.ImageUtils;
import com.telvotra.app.common.utils.PhoneFormatCheckUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.IOrderDetailContract;
import com.telvotra.app.presenter.orderdetail.OrderDetailPresenter;
import com.telvotra.app.presenter.pay.CashierPresenter;
import com.telvotra.app.presenter.pay.ICashierContract;
import com.telvotra.app.view.main.dialog.HandoverWorkDialog;
import com.telvotra.app.view.member.RechargeMemberSuccessActivity;
import com.telvotra.app.view.orderdetail.dialog.AuthCodeDialog;
import com.telvotra.app.view.orderdetail.dialog.CustomBreaksDialog;
import com.telvotra.app.view.pay.adapter.PayDiscountAdapter;
import com.telvotra.app.view.pay.adapter.ReceivedListAdapter;
import com.telvotra.app.view.pay.channel.FuiouPay;
import com.telvotra.app.view.pay.channel.NewlandOpenApiPay;
import com.telvotra.app.view.pay.channel.NewlandPay;
import com.telvotra.app.view.pay.channel.QianBaoPay;
import com.telvotra.app.view.pay.channel.ShouFuPay;
import com.telvotra.app.view.pay.channel.StarPosPay;
import com.telvotra.app.view.pay.channel.TongLianPay;
import com.telvotra.app.view.pay.channel.YinShengPay;
import com.telvotra.app.view.pay.channel.ZhongHuiPay;
import com.telvotra.app.view.pay.dialog.ReceiptCodeDialog;
import com.telvotra.app.view.pay.dialog.SelectMemberDiscountDialog;
import com.telvotra.app.view.pay.dialog.VerifyPayCodeDialog;
import com.telvotra.app.view.pay.dialog.VerifyVipDialog;
import com.telvotra.app.view.pay.dialog.WipingZeroDialog;
import com.telvotra.app.view.pay.fragment.PayCashierFragment;
import com.telvotra.app.view.pay.fragment.PayDiscountFragment;
import com.telvotra.app.view.pay.widget.CustomKeyboard;
import com.telvotra.app.view.pay.widget.PaymentView;
import com.telvotra.app.widget.popwin.OperationBottomPopWindow;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.TradeNoUtil;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.OrderPayStateEntity;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.DiscountType;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderPayFlowAccountDetail;
import com.telvotra.httpservice.model.response.order.OrderPayInfo;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as listener for the keyboard, payment grid, receipt dialog,
 * discount fragment, member-discount dialog and discount list, so most user and network events
 * arrive as overridden callbacks on this one activity.
 */
public class CashierActivity2 extends BasePosActivity<ICashierContract.Presenter, ICashierContract.View> implements ICashierContract.View, CustomKeyboard.OnPriceChangeListener, PaymentView.OnItemClickListener, ReceiptCodeDialog.OnCloseClickListener, ExpandableLayout.OnExpansionUpdateListener, PayDiscountFragment.PayDiscountClickListener, SelectMemberDiscountDialog.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Grid of payment methods; init is called with the current pay type once payment configs
     * exist, and its selected method is read in onCommit.
     */
    @BindView(R.id.view_payment)
    PaymentView viewPayment;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.el_discounts)
    ExpandableLayout elDiscounts;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.rl_discounts)
    RelativeLayout rlDiscounts;
    @BindView(R.id.tv_prepaid_phone_number)
    TextView tvPrepaidPhoneNumber;
    @BindView(R.id.ll_prepaid_phone_number)
    LinearLayout llPrepaidPhoneNumber;
    @BindView(R.id.fl_operation)
    FrameLayout flOperation;
    @BindView(R.id.rl_receivable)
    RelativeLayout rlReceivable;
    @BindView(R.id.rv_receivable)
    RecyclerView rvReceivable;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.el_receivable)
    ExpandableLayout elReceivable;
    @BindView(R.id.tv_gap)
    TextView tvGap;
    @BindView(R.id.ll_gap)
    LinearLayout llGap;
    @BindView(R.id.tv_operation_discounts)
    TextView tvOperationDiscounts;
    @BindView(R.id.iv_discounts)
    ImageView ivDiscounts;
    @BindView(R.id.tv_operation_cashier)
    TextView tvOperationCashier;
    @BindView(R.id.rl_operation)
    RelativeLayout rlOperation;
    /**
     * Reports typed amounts through onPriceChange; the quick-amount buttons push yuan values into
     * it while the activity keeps fen.
     */
    @BindView(R.id.cashier_custom_keyboard)
    CustomKeyboard cashierCustomKeyboard;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.tv_100_yuan)
    TextView tv100Yuan;
    @BindView(R.id.tv_200_yuan)
    TextView tv200Yuan;
    @BindView(R.id.tv_300_yuan)
    TextView tv300Yuan;
    @BindView(R.id.tv_500_yuan)
    TextView tv500Yuan;
    @BindView(R.id.ll_keyboard)
    LinearLayout llKeyboard;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.tv_receivable_name)
    TextView tvReceivableName;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    /**
     * Public request or result type value exposed to other screens.
     */
    public static final int CASHIER_TYPE_MEMBER_RECHARGE = 0x2201;
    private PayCashierFragment cashierFragment;
    private PayDiscountFragment discountFragment;
    /**
     * Pay mode read from the "key_type" extra, defaulting to no-order; it picks the layout, the
     * payment grid type and whether an order must exist.
     */
    private int mType;
    /**
     * Value of operationType for the cashier tab; 0 stands for the discounts tab.
     */
    private static final int CASHIER = 1;       //默认收营台
    /*收款模块*/
    private ReceiptCodeDialog mReceiptCodeDialog;
    /**
     * Kept so onQueryVip can show a not-a-member tip on the open dialog or close it after a
     * successful lookup.
     */
    private VerifyVipDialog mVerifyVipDialog;
    /**
     * The one payment state object for the screen: loaded from PayOrderCache in order mode or
     * created empty, filled by pay() and the result handlers, and put back into the cache by
     * payFinish.
     */
    private PayModel mPayModel;
    /**
     * False while a member-driven price recalculation is pending, so the member label and the
     * member-discount dialog wait for fresh prices; onCalculate sets it back to true.
     */
    private boolean isNewPrice = true;

    // 是否需要进行订单同步，用于第三方支付返回成功时
    private boolean needSyncOrder = false;
    /**
     * True when the member lookup was started automatically from the order's stored member;
     * onQueryVip then only refreshes the view instead of asking the server to recalculate.
     */
    private boolean isInitGetMemberInfo = false;

    // 防止平台推送与同步返回重复调用支付完成方法
    private boolean isPayFinish = false;

    /**
     * Optional title prefix from the "key_string" extra; it is also forwarded to the voucher
     * screen.
     */
    private String titleName;
    /**
     * Member passed in by the caller; required in recharge mode for the phone label, and forwarded
     * to presenter.pay and to the cash and recharge-result screens.
     */
    private MemberInfo memberInfo;
    /*获取数据库订单内价格*/
    private long mOriginPrice;
    /**
     * Label of the chosen wiping-zero kind, matched against resource strings in eraseOdd; null or
     * empty means no wiping zero is applied.
     */
    private String benefitType;
    /**
     * In custom mode this holds the amount the user typed; for the other kinds pricingSetView
     * recomputes it from the rounded price.
     */
    private long mWipingZeroPrice; //抹零
    /**
     * Benefit of the single selected discount (full-cut, member or time), rebuilt on every
     * pricingSetView call.
     */
    private long mDiscountPrice;
    private long mBargainPrice;
    /**
     * Sum of PAY_SUCCESS pay flows on a part-paid order; subtracted when showing the remaining gap
     * and copied into the model by pay().
     */
    private long mReceivedPrice;

    /* 已收款订单数据*/
    private List<ReceivedListAdapter.ReceivedModel> receivedList;

    /* 优惠数据*/
    private List<OrderDiscount> discountList;
    /**
     * Scanner result parked by onPayScanResult and consumed in the next onResume.
     */
    ResumeData resumeData;
    private static final int REQUEST_CODE_SCAN = 1001;

    /**
     * Request codes are grouped by channel (1000s in-app screens, then one thousand-block per
     * external cashier), and onActivityResult dispatches on them to the matching result parser.
     */
    private static final int REQUEST_CODE_CASH_PAY = 1000;
    private static final int REQUEST_CODE_VOUCHER_PAY = 1002;
    private static final int REQUEST_CODE_PARTNER_TICKET = 1003;

    private static final int REQUEST_CODE_QIANBAO_CARD = 2001;
    private static final int REQUEST_CODE_QIANBAO_SCAN_WX = 2002;
    private static final int REQUEST_CODE_QIANBAO_SCAN_ALIPAY = 2003;

    private static final int REQUEST_CODE_YINSHENG_CARD = 3001;
    private static final int REQUEST_CODE_YINSHENG_SCAN_WX = 3002;
    private static final int REQUEST_CODE_YINSHENG_SCAN_ALIPAY = 3003;
    private static final int REQUEST_CODE_YINSHENG_CODE_WX = 3004;
    private static final int REQUEST_CODE_YINSHENG_CODE_ALIPAY = 3005;

    private static final int REQUEST_CODE_TONGLIAN_CARD = 4001;
    private static final int REQUEST_CODE_TONGLIAN_SCAN_WX = 4002;
    private static final int REQUEST_CODE_TONGLIAN_SCAN_ALIPAY = 4003;
    private static final int REQUEST_CODE_TONGLIAN_YINLIANQIANBAO = 4004;

    private static final int REQUEST_CODE_HUIYI_CARD = 5001;
    private static final int REQUEST_CODE_HUIYI_SCAN_WX = 5002;
    private static final int REQUEST_CODE_HUIYI_SCAN_ALIPAY = 5003;

    private static final int REQUEST_CODE_SHOUFU_CARD = 6001;
    private static final int REQUEST_CODE_SHOUFU_SCAN_WX = 6002;
    private static final int REQUEST_CODE_SHOUFU_SCAN_ALIPAY = 6003;
    private static final int REQUEST_CODE_SHOUFU_CODE_WX = 6004;
    private static final int REQUEST_CODE_SHOUFU_CODE_ALIPAY = 6005;

    private static final int REQUEST_CODE_ZHONGHUI_CARD = 7001;
    private static final int REQUEST_CODE_ZHONGHUI_SCAN_WX = 7002;
    private static final int REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY = 7003;
    private static final int REQUEST_CODE_ZHONGHUI_CODE_WX = 7004;
    private static final int REQUEST_CODE_ZHONGHUI_CODE_ALIPAY = 7005;

    private static final int REQUEST_CODE_GUOTONG_CARD = 8001;
    private static final int REQUEST_CODE_GUOTONG_WX = 8002;
    private static final int REQUEST_CODE_GUOTONG_ALIPAY = 8003;
    private static final int REQUEST_CODE_FUIOU_CARD = 9001;

    /**
     * Payment type names of successful flows on the order; onClick uses it to refuse a second
     * member-balance payment.
     */
    private List<String> paySuccessTypeList = new ArrayList<>();

    //权限验证
    private AuthCodeDialog inputAuthCodeDialog;

    /**
     * Local order table used to buffer orders before handing off to an external cashier and to
     * mark them after sync.
     */
    public PayOrderCache getIPayOrderDbContract() {
        return PayOrderCache.getInstance();
    }

    /**
     * Creates the open-API payment helper on first use; initOpenApi and startNewlandOpenApiPay
     * both go through here so they share one instance.
     */
    public NewlandOpenApiPay getOpenApiPay() {
        if (openApiPay == null) {
            openApiPay = new NewlandOpenApiPay();
        }
        return openApiPay;
    }

    private NewlandOpenApiPay openApiPay;

    /**
     * Price before wiping zero, for example 10000 - 500 - 1000 = 8500 fen; pricingSetView and the
     * wiping dialogs spell out the same expression inline.
     */
    private long getBeforeWipingZeroPrice() {
        return mOriginPrice - mBargainPrice - mDiscountPrice;
    }

    @Override
    @NonNull
    protected ICashierContract.Presenter setPresent() {
        return new CashierPresenter(this);
    }

    @Override
    @NonNull
    protected ICashierContract.View setViewPresent() {
        return this;
    }

    /**
     * Uses the default pay title unless a prefix was passed, in which case the prefix is joined
     * with the cashier label.
     */
    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        if(TextUtils.isEmpty(titleName)){
            getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pay_title));
        }else {
            getToolBarView().setTitleText(titleName + CompatUtil.getString(this,R.string.cashier));
        }
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cashier2;
    }

    /**
     * Reads mode, title and member from the intent; in order mode the current pay model must carry
     * an order with an order number, otherwise the screen closes with a toast.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // 跳转类型
        mType = intent.getIntExtra("key_type", BundleValue.TypePay.TYPE_NO_ORDER.getType());
        titleName = intent.getStringExtra("key_string");
        memberInfo = intent.getParcelableExtra("key_member_info");
        if (hasOrder()) {
            mPayModel = PayOrderCache.getInstance().getCurrentPayModel();

            // Returning right after finish skips the type assignment below, so nothing later
            // should rely on mPayModel in that case.
            if(mPayModel == null || mPayModel.orderInfo == null || TextUtils.isEmpty(mPayModel.orderInfo.getOrderNo())){
                BaseApp.showLongToast(R.string.abnormal_orders);
                finish();
                return;
            }

            mPayModel.orderNo = mPayModel.orderInfo.getOrderNo();
            // Seeds the price with the order total; pricingSetView reads it again from the order
            // each time.
            mOriginPrice = mPayModel.orderInfo.getTotalAmount();
        } else {
            mPayModel = new PayModel();
        }

        mPayModel.type = mType;
    }

    /**
     * Registers for push events before building views, prices the screen, then blocks the cashier
     * with a non-cancelable dialog when shift handover is on but no shift has been opened.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        init();
        pricingSetView();
        //已经开启交接班 但是没有开班 提示开班
        if(UserCache.getInstance().isOpenChangeShifts() && !UserCache.getInstance().isCashierStarted()){
            HorizontalActionDialog dialog = new HorizontalActionDialog(this)
                    .setDialogTitle(CompatUtil.getString(this,R.string.common_tip))
                    .setDialogMessage(CompatUtil.getString(this,R.string.label_no_cash_permission))
                    .setNegative(CompatUtil.getString(this,R.string.cancel))
                    .setPositive(CompatUtil.getString(this,R.string.btn_open_cash))
                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            new HandoverWorkDialog(CashierActivity2.this).setOnHandoverListener(new HandoverWorkDialog.OnHandoverListener() {
                                @Override
                                public void onResult() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                        dialog.dismiss();
                                    CashierActivity2.this.finish();
                                }
                            }).showByAction(0);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                        dialog.dismiss();
                            CashierActivity2.this.finish();
                            return false;
                        }
                    });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /*初始化*/
    private void init() {
        this.initView();
        initPayMentConfig();
    }

    /**
     * Initialises the SDK helper once if any configured channel has id 12, the same id
     * startThirdPartyApk routes to the open-API path.
     */
    private void initOpenApi(List<PaymentConfig> paymentConfigs){
        if(paymentConfigs != null){
            for(int i = 0;i<paymentConfigs.size();i++){
                if(12 == paymentConfigs.get(i).channelId){
                    getOpenApiPay().initSdkHelper(this);
                    break;
                }
            }
        }
    }

    /**
     * With cached configs, sets up the payment area right away; with none, asks the presenter, and
     * getPaymentMethodFinish repeats the same branching afterwards.
     */
    private void initPayMentConfig() {
        List<PaymentConfig> paymentConfigs = PaymentConfigCache.get();
        if (paymentConfigs == null || paymentConfigs.size()<=0) {
            getPresenter().getPaymentMethod();
        } else {
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == mType) {
                initOperationView();
            } else if (BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType() == mType) {
                viewPayment.init(BundleValue.TypePay.TYPE_MEMBER_RECHARGE);
            } else {
                viewPayment.init(BundleValue.TypePay.TYPE_NO_ORDER);
            }
            initOpenApi(paymentConfigs);
        }
    }

    /**
     * Switches visibility for the three modes; order mode shows totals, discounts and the
     * operation tabs, while the other two show the keyboard.
     */
    private void initView() {
        //初始化键盘监听
        cashierCustomKeyboard.setOnPriceChangeListener(this);


        if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == mType) {
            rlTotal.setVisibility(View.VISIBLE);
            rlDiscounts.setVisibility(View.VISIBLE);
            elDiscounts.setVisibility(View.VISIBLE);
            llPrepaidPhoneNumber.setVisibility(View.GONE);
            llGap.setVisibility(View.GONE);
            rlOperation.setVisibility(View.VISIBLE);
            llKeyboard.setVisibility(View.GONE);

            elDiscounts.setOnExpansionUpdateListener(this);
            /*RecyclerView*/
            rvGroup.setHasFixedSize(true);
            rvGroup.setLayoutManager(new LinearLayoutManager(this));
            rvGroup.setItemAnimator(new DefaultItemAnimator());
            rvGroup.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .color(Color.TRANSPARENT).sizeResId(R.dimen.px40).build());

            rvReceivable.setHasFixedSize(true);
            rvReceivable.setLayoutManager(new LinearLayoutManager(this));
            rvReceivable.setItemAnimator(new DefaultItemAnimator());
            rvReceivable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .color(Color.TRANSPARENT).sizeResId(R.dimen.px40).build());
            //数据回填
            mPayModel.discountSelected = mPayModel.orderInfo.getDiscountSelected();
            if (mPayModel.orderInfo.getDiscountTypes() != null && mPayModel.orderInfo.getDiscountTypes().size() == 1) {
                mPayModel.discountSelected = mPayModel.orderInfo.getDiscountTypes().get(0).getDiscountSelected();
            }
            // For orders already paying or part paid, a stored ERASE_ODD amount is restored as a
            // custom wiping zero so pricingSetView subtracts the same amount again.
            if ((mPayModel.orderInfo.getOrderDiscounts() != null && !mPayModel.orderInfo.getOrderDiscounts().isEmpty())
                    && (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) ||
                    PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus()))) {
                for(OrderDiscount orderDiscount : mPayModel.orderInfo.getOrderDiscounts()){
                    if(TextUtils.equals("ERASE_ODD", orderDiscount.getType())){
                        benefitType = StringFormat.formatForRes(R.string.erase_custom);
                        mWipingZeroPrice = orderDiscount.getBenefitAmount();
                    }
                }
            }

            // When the order already names a member with a phone and no member is loaded, the
            // member is fetched automatically; the flag makes onQueryVip skip recalculation.
            if(mPayModel.orderInfo.getMerchantMemberId() != null && 0 != mPayModel.orderInfo.getMerchantMemberId() && !TextUtils.isEmpty(mPayModel.orderInfo.getMobile()) && mPayModel.member == null){
                isInitGetMemberInfo = true;
                getPresenter().queryVip(mPayModel.orderInfo.getMobile());
            }
        } else if (BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType() == mType) {
            rlTotal.setVisibility(View.GONE);
            rlDiscounts.setVisibility(View.GONE);
            elDiscounts.setVisibility(View.GONE);
            elReceivable.setVisibility(View.GONE);
            llPrepaidPhoneNumber.setVisibility(View.VISIBLE);
            llGap.setVisibility(View.GONE);
            rlOperation.setVisibility(View.GONE);
            llKeyboard.setVisibility(View.VISIBLE);
            viewPayment.init(BundleValue.TypePay.TYPE_MEMBER_RECHARGE);

            tvReceivableName.setText(R.string.recharge_amount2);
            //充值预付款号码
            tvPrepaidPhoneNumber.setText(getString(R.string.prepaid_phone_number, memberInfo.getMobile()));
            //充值金额最大值
            cashierCustomKeyboard.setMax_price(10000);
            //充值默认都不能使用小数，格式化成整数
            cashierCustomKeyboard.setAllowDecimal(false);

        } else {
            rlTotal.setVisibility(View.GONE);
            rlDiscounts.setVisibility(View.GONE);
            elDiscounts.setVisibility(View.GONE);
            elReceivable.setVisibility(View.GONE);
            llPrepaidPhoneNumber.setVisibility(View.GONE);
            llGap.setVisibility(View.GONE);
            rlOperation.setVisibility(View.GONE);
            llKeyboard.setVisibility(View.VISIBLE);
            viewPayment.init(BundleValue.TypePay.TYPE_NO_ORDER);
            // Free-amount mode adds a toolbar link to the payment record list.
            getToolBarView().setRightText(StringFormat.formatForRes(R.string.pay_record));
            getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                @Override
                public void onRightClick(View v) {
                    startActivity(new Intent(CashierActivity2.this, PayRecordActivity.class));
                }
            });
        }
    }

    /**
     * Creates the discount and cashier fragments; their existence is what lets pricingSetView run
     * in order mode.
     */
    private void initOperationView() {
        discountFragment = new PayDiscountFragment();
        discountFragment.setClickListener(this);
        cashierFragment = new PayCashierFragment();
        cashierFragment.setOnItemClickListener(this);
    }

    //切换fragment
    private synchronized void changeFragment(Fragment from, Fragment to) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!from.isAdded()) {
            ft.add(R.id.fl_operation, from);
        }
        if (!to.isAdded()) {
            ft.add(R.id.fl_operation, to);
        }
        ft.hide(from).show(to).commit();
    }

    private boolean hasOrder() {
        return mType == BundleValue.TypePay.TYPE_HAS_ORDER.getType();
    }

    @OnClick({R.id.tv_operation_cashier, R.id.tv_operation_discounts,
            R.id.rl_discounts, R.id.rl_receivable, R.id.tv_100_yuan, R.id.tv_200_yuan, R.id.tv_300_yuan,
            R.id.tv_500_yuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operation_cashier:
                // The tab buttons skip reselecting the active tab, while tapping the summary rows
                // always reselects.
                if (CASHIER != operationType) {
                    selectOperationType(CASHIER);
                }
                break;
            case R.id.tv_operation_discounts:
                if (0 != operationType) {
                    selectOperationType(0);
                }
                break;
            case R.id.rl_discounts:
                selectOperationType(0);
                break;
            case R.id.rl_receivable:
                selectOperationType(CASHIER);
                break;
            case R.id.tv_100_yuan:
                // Stored in fen while the keyboard gets yuan: 10000 fen equals the 100 shown.
                mOriginPrice = 10000;
                cashierCustomKeyboard.setmCurrentPrice(100, false, false);
                pricingSetView();
                break;
            case R.id.tv_200_yuan:
                mOriginPrice = 20000;
                cashierCustomKeyboard.setmCurrentPrice(200, false, false);
                pricingSetView();
                break;
            case R.id.tv_300_yuan:
                mOriginPrice = 30000;
                cashierCustomKeyboard.setmCurrentPrice(300, false, false);
                pricingSetView();
                break;
            case R.id.tv_500_yuan:
                mOriginPrice = 50000;
                cashierCustomKeyboard.setmCurrentPrice(500, false, false);
                pricingSetView();
                break;
            default:
                break;
        }
    }

    /**
     * Active tab: CASHIER (1) or 0 for discounts.
     */
    private int operationType = 0;

    /**
     * Recolours the two tab labels, swaps fragments and expands the matching summary panel while
     * collapsing the other.
     */
    private void selectOperationType(int type) {
        operationType = type;
        if (CASHIER == type) {
            tvOperationDiscounts.setTextColor(CompatUtil.getColor(this, R.color.g2c2c2c));
            tvOperationCashier.setTextColor(CompatUtil.getColor(this, R.color.e03434));

            tvOperationDiscounts.setBackgroundColor(CompatUtil.getColor(this, R.color.ffffff));
            tvOperationCashier.setBackgroundColor(CompatUtil.getColor(this, R.color.efeff4));
            changeFragment(discountFragment, cashierFragment);
            elReceivable.expand();
            elDiscounts.collapse();
        } else {
            tvOperationDiscounts.setTextColor(CompatUtil.getColor(this, R.color.e03434));
            tvOperationCashier.setTextColor(CompatUtil.getColor(this, R.color.g2c2c2c));

            tvOperationDiscounts.setBackgroundColor(CompatUtil.getColor(this, R.color.efeff4));
            tvOperationCashier.setBackgroundColor(CompatUtil.getColor(this, R.color.ffffff));
            changeFragment(cashierFragment, discountFragment);
            elDiscounts.expand();
            elReceivable.collapse();
        }
    }

    /**
     * 金额更新
     */
    private void pricingSetView() {
        // In order mode the fragments come from initOperationView; until configs load they are
        // null, and getPaymentMethodFinish calls this again.
        if (hasOrder() && cashierFragment == null) {
            // 支付方式未获取完，getPaymentMethodFinish()中再刷新
            return;
        }
        if (hasOrder()) {
            if (mPayModel.orderInfo == null) {
                BaseApp.showLongToast(R.string.order_data_is_exception);
                finish();
            } else {
                long receivedAmount = 0;
                // Once money has been taken or is in flight, discounts are locked, the cashier tab
                // is forced, and the received total is rebuilt.
                if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) ||
                        PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) {
                    tvOperationDiscounts.setEnabled(false);
                    rlDiscounts.setEnabled(false);
                    selectOperationType(CASHIER);
                    if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus())) {
                        llGap.setVisibility(View.VISIBLE);
                        // A part-paid order is marked as split payment so later payments add to
                        // it.
                        mPayModel.isFusePay = true;
                    } else {
                        llGap.setVisibility(View.GONE);
                    }
                    //设置已收金额
                    if (receivedList == null) {
                        receivedList = new ArrayList<>();
                    }
                    receivedList.clear();
                    if (mPayModel.orderInfo.getPayInfo() != null &&
                            mPayModel.orderInfo.getPayInfo().getPayFlowList() != null &&
                            !mPayModel.orderInfo.getPayInfo().getPayFlowList().isEmpty()) {
                        paySuccessTypeList.clear();
                        // Only PAY_SUCCESS flows count: flows of 3000 success and 2000 failed give
                        // a received amount of 3000.
                        for (OrderPayFlow payFlow : mPayModel.orderInfo.getPayInfo().getPayFlowList()) {
                            if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())) {
                                paySuccessTypeList.add(payFlow.getPaymentTypeCode());
                                receivedAmount = receivedAmount + payFlow.getAmount();
                                receivedList.add(new ReceivedListAdapter.ReceivedModel(payFlow.getPaymentTypeCode(), payFlow.getAmount()));
                            }
                        }
                    }
                    mReceivedPrice = receivedAmount;
                    ReceivedListAdapter receivedListAdapter = new ReceivedListAdapter(receivedList);
                    rvReceivable.setAdapter(receivedListAdapter);
                } else {
                    llGap.setVisibility(View.GONE);
                    tvOperationDiscounts.setEnabled(true);
                    rlDiscounts.setEnabled(true);
                    selectOperationType(0);
                }

                /*获取价格相关信息*/
                mOriginPrice = mPayModel.orderInfo.getTotalAmount();

                // 初始化优惠列表
                if (discountList == null) {
                    discountList = new ArrayList<>();
                }
                discountList.clear();

                // 获取优惠信息
                OrderDiscount bargainDiscount = getDiscount(mPayModel, OrderConstant.ENUM_DISCOUNT_TYPE.BARGAIN.getType());
                OrderDiscount memberDiscount = getDiscount(mPayModel, OrderConstant.ENUM_DISCOUNT_TYPE.MEMBER_DIS.getType());
                OrderDiscount fullOrderDiscount = getDiscount(mPayModel, OrderConstant.ENUM_DISCOUNT_TYPE.FULL_ORDER.getType());
                OrderDiscount timeDiscount = getDiscount(mPayModel, OrderConstant.ENUM_DISCOUNT_TYPE.LIMIT_TIME.getType());

                // 重置优惠总额
                mDiscountPrice = 0;

                // Selecting the time discount excludes the bargain; otherwise the order's bargain
                // entry, if any, is applied.
                if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.TIME_DISCOUNT.getTypeNode().equals(mPayModel.discountSelected)) {
                    mBargainPrice = 0;
                } else if (bargainDiscount != null) {
                    mBargainPrice = bargainDiscount.getBenefitAmount();
                    discountList.add(bargainDiscount);
                } else {
                    mBargainPrice = 0;
                }

                // A selection that matches neither an order discount nor an offered discount type
                // falls back to the order's own selection.
                if (!TextUtils.isEmpty(mPayModel.discountSelected) && getDiscount(mPayModel, mPayModel.discountSelected) == null && getDiscountTypeData(mPayModel, mPayModel.discountSelected) == null) {
                    mPayModel.discountSelected = mPayModel.orderInfo.getDiscountSelected();
                }

                if (!TextUtils.isEmpty(mPayModel.discountSelected)) {
                    // Each branch prefers the discount already on the order and otherwise builds
                    // one from the offered discount type's benefit, so a newly chosen option is
                    // priced before the server stores it.
                    if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_CUT.getTypeNode().equals(mPayModel.discountSelected)) {
                        if (fullOrderDiscount == null) {
                            DiscountType discountType = getDiscountTypeData(mPayModel, mPayModel.discountSelected);
                            if (discountType != null) {
                                fullOrderDiscount = new OrderDiscount();
                                fullOrderDiscount.setBenefitAmount(discountType.getBenefitAmount());
                                fullOrderDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.FULL_ORDER.getType());
                                fullOrderDiscount.setTypeNode(mPayModel.discountSelected);
                            }
                        }
                        if (fullOrderDiscount != null) {
                            mDiscountPrice = fullOrderDiscount.getBenefitAmount();
                            discountList.add(fullOrderDiscount);
                        }

                    } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(mPayModel.discountSelected)
                            || OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_PRICE.getTypeNode().equals(mPayModel.discountSelected)) {
                        if (memberDiscount == null) {
                            DiscountType discountType = getDiscountTypeData(mPayModel, mPayModel.discountSelected);
                            if (discountType != null) {
                                memberDiscount = new OrderDiscount();
                                memberDiscount.setBenefitAmount(discountType.getBenefitAmount());
                                memberDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.MEMBER_DIS.getType());
                                memberDiscount.setTypeNode(mPayModel.discountSelected);
                            }
                        }
                        if (memberDiscount != null) {
                            mDiscountPrice = memberDiscount.getBenefitAmount();
                            // 添加携带数据
                            if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(mPayModel.discountSelected) && mPayModel.member != null) {
                                memberDiscount.setAttach(DataUtil.discountToString(mPayModel.member.discount));
                            }
                            discountList.add(memberDiscount);
                        }

                    } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.TIME_DISCOUNT.getTypeNode().equals(mPayModel.discountSelected)) {
                        if (timeDiscount == null) {
                            DiscountType discountType = getDiscountTypeData(mPayModel, mPayModel.discountSelected);
                            if (discountType != null) {
                                timeDiscount = new OrderDiscount();
                                timeDiscount.setBenefitAmount(discountType.getBenefitAmount());
                                timeDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.LIMIT_TIME.getType());
                                timeDiscount.setTypeNode(mPayModel.discountSelected);
                            }
                        }
                        if (timeDiscount != null) {
                            mDiscountPrice = timeDiscount.getBenefitAmount();
                            discountList.add(timeDiscount);
                        }
                    } else {
                        mDiscountPrice = 0;
                    }
                } else {
                    mDiscountPrice = 0;
                }

                OrderDiscount wipingZeroDiscount = null;
                // Wiping zero = price before wiping minus the rounded price; with custom mode
                // eraseOdd subtracts mWipingZeroPrice itself, so the amount is kept unchanged.
                if (!TextUtils.isEmpty(benefitType)) {
                    mWipingZeroPrice = (mOriginPrice - mBargainPrice - mDiscountPrice) - eraseOdd(mOriginPrice - mBargainPrice - mDiscountPrice, benefitType);
                    wipingZeroDiscount = new OrderDiscount();
                    wipingZeroDiscount.setBenefitAmount(mWipingZeroPrice);
                    wipingZeroDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
                    wipingZeroDiscount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
                } else {
                    mWipingZeroPrice = 0;
                }
                // 如果抹零额异常，抛弃
                if (mWipingZeroPrice < 0 || (mWipingZeroPrice > 0 && (0) >= (mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice))) {
                    mWipingZeroPrice = 0;
                    benefitType = null;
                    wipingZeroDiscount = null;
                }

                if (wipingZeroDiscount != null) {
                    discountList.add(wipingZeroDiscount);
                }

                initDiscountAdapter(discountList);

                // Amounts are fen converted to yuan text; the discount line shows the sum of
                // bargain, discount and wiping zero.
                tvTotal.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mOriginPrice)));
                tvDiscounts.setText(StringFormat.formatForRes(R.string.pay_negative_format, DataUtil.fen2YuanToString((mDiscountPrice + mBargainPrice + mWipingZeroPrice))));
                tvReceivable.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice)));
                tvGap.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice - mReceivedPrice)));
                // Members whose role is not MERCHANT_MEMBER get an extra label line after the
                // phone.
                if (mPayModel.member != null && isNewPrice) {
                    if(EnumMember.MemberRoleEnum.MERCHANT_MEMBER.name().equals(mPayModel.member.memberRoleEnum)){
                        discountFragment.setMemberText(mPayModel.member.mobile);
                    }else{
                        discountFragment.setMemberText(mPayModel.member.mobile+"\n"+ "股东");
                    }
                } else {
                    discountFragment.setMemberText(null);
                }

                // Member balance payment is only offered while a member is attached.
                if (mPayModel.member == null) {
                    cashierFragment.refreshEnable(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER, false);
                } else {
                    cashierFragment.refreshEnable(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER, true);
                }
            }
        } else {
            tvReceivable.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mOriginPrice)));
        }
    }

    /**
     * Builds the discount list adapter; the flag passed is whether the order offers more than one
     * discount type. More than three rows switch the panel to a fixed height.
     */
    private void initDiscountAdapter(List<OrderDiscount> discountList) {
        PayDiscountAdapter payDiscountAdapter = new PayDiscountAdapter(discountList, mPayModel.orderInfo.getDiscountTypes() != null && mPayModel.orderInfo.getDiscountTypes().size() > 1);
        payDiscountAdapter.setOnItemChildClickListener(this);
        // 优惠列表超过3个，则调整展示框显示高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) elDiscounts.getLayoutParams();
        if (discountList.size() <= 3) {
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = getResources().getDimensionPixelSize(R.dimen.px100);
        }
        elDiscounts.setLayoutParams(lp);
        rvGroup.setAdapter(payDiscountAdapter);
    }

    /**
     * Returns the first order discount whose type or type node equals the given key, or null; the
     * key must not be null.
     */
    public static OrderDiscount getDiscount(PayModel mPayModel, String type) {
        OrderDiscount orderDiscount = null;
        if (mPayModel != null && mPayModel.orderInfo != null && mPayModel.orderInfo.getOrderDiscounts() != null && !mPayModel.orderInfo.getOrderDiscounts().isEmpty()) {
            for (OrderDiscount row : mPayModel.orderInfo.getOrderDiscounts()) {
                if (type.equals(row.getType()) || type.equals(row.getTypeNode())) {
                    orderDiscount = row;
                    break;
                }
            }
        }
        return orderDiscount;
    }

    /**
     * Returns the first offered discount type whose selection equals the key, or null when the
     * order has none.
     */
    public static DiscountType getDiscountTypeData(PayModel mPayModel, String type) {
        DiscountType discountType = null;
        if (mPayModel != null && mPayModel.orderInfo != null && mPayModel.orderInfo.getDiscountTypes() != null && !mPayModel.orderInfo.getDiscountTypes().isEmpty()) {
            for (DiscountType row : mPayModel.orderInfo.getDiscountTypes()) {
                if (type.equals(row.getDiscountSelected())) {
                    discountType = row;
                    break;
                }
            }
        }
        return discountType;
    }

    /**
     * 抹零操作
     *
     * @param price        单位：分
     */
    private long eraseOdd(long price, String eraseOddType) {
        // 实际价格（单位元）
        double money = DataUtil.fen2Yuan(price);
        if (StringFormat.formatForRes(R.string.erase_custom).equals(eraseOddType)) { //自定义
            money = DoubleUtil.sub(money, DataUtil.fen2Yuan(mWipingZeroPrice));
        } else if (StringFormat.formatForRes(R.string.erase_minute).equals(eraseOddType)) { //抹分
            money = DoubleUtil.div(Math.floor(DoubleUtil.mul(money, 10)), 10, 2);
        } else if (StringFormat.formatForRes(R.string.erase_angle).equals(eraseOddType)) { //抹角
            money = Math.floor(money);
        } else if (StringFormat.formatForRes(R.string.erase_unit).equals(eraseOddType)) { //抹元
            money = DoubleUtil.div(Math.floor(DoubleUtil.mul(money, 0.1)), 0.1, 2);
        }
        return DataUtil.yuan2Fen(money);
    }

    /**
     * Handles the polled status of a scan or QR payment: success closes the QR dialog and
     * finishes, cancel and fail only toast, and any other status counts as a timeout.
     */
    @Override
    public void onQueryPayState(OrderPayStatus data) {
        if (data != null) {
            Timber.v("支付状态：" + data.payStatus);
            if (String.valueOf(PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus()).equals(data.payStatus)) {
                if (mReceiptCodeDialog != null && mReceiptCodeDialog.isShowing()) {
                    mReceiptCodeDialog.dismiss();
                }
                payFinish();
            } else if (String.valueOf(PayEnum.PayStatusEnum.CANCEL_PAY.getStatus()).equals(data.payStatus)) {
                BaseApp.showShortToast(R.string.pay_cancel);
                if (mReceiptCodeDialog != null && mReceiptCodeDialog.isShowing()) {
                    mReceiptCodeDialog.dismiss();
                }
            } else if (String.valueOf(PayEnum.PayStatusEnum.PAY_FAIL.getStatus()).equals(data.payStatus)) {
                BaseApp.showShortToast(R.string.pay_failure);
                if (mReceiptCodeDialog != null && mReceiptCodeDialog.isShowing()) {
                    mReceiptCodeDialog.dismiss();
                }
            } else { //超时
                // On timeout only the POS-scan scene asks the cashier; confirming receipt finishes
                // the payment, while the credit choice leaves the screen as it is.
                if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                    new HorizontalActionDialog(this)
                            .setDialogTitle(R.string.common_tip)
                            .setDialogMessage(R.string.pay_overtime_tips)
                            .setNegative(R.string.to_credit)
                            .setPositive(R.string.confirm_receipt)
                            .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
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

    /**
     * Push handler for order status changes, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(PushOrderChangedContext event) {
        if (event != null) {
            Timber.d("ftw:" + event.toString());
            // External cashier payments report back through onActivityResult, so pushes are
            // ignored for them.
            if (PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId)) {
                return;
            }
            // Only a WeChat or Alipay payment for this very order reaching PAY_SUCCESS counts; the
            // POS-scan scene relies on status polling instead, and isPayFinish in payFinish stops
            // a second completion.
            if ((PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType || PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType)
                    && !TextUtils.isEmpty(mPayModel.orderNo) && mPayModel.orderNo.equals(event.getOrderNo())
                    && PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(event.getPayStatus())) {
                if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                    return;
                }
                payFinish();
            }
        }
    }

    /**
     * Server price result. A failed login clears the member; with no pay method it is a member
     * recalculation and adopts the server's discount choice, otherwise it proceeds to the chosen
     * payment.
     */
    @Override
    public void onCalculate(OrderInfo orderInfo, PaymentView.PayMethod payMethod, int channelId, boolean isLogin) {
        if (orderInfo == null) {
            BaseApp.showLongToast(R.string.pricing_anomalies);
        } else {
            if (!isLogin) {
                mPayModel.member = null;
                if (discountDialog != null) {
                    discountDialog.dismiss();
                }
            }
            isNewPrice = true;
            mPayModel.orderInfo = orderInfo;
            if (payMethod == null) {
                mPayModel.discountSelected = orderInfo.getDiscountSelected();
            }
            pricingSetView();
            if (payMethod != null) {
                selectPayment(payMethod);
            }
        }
    }

    /**
     * Result of cancelling the order from the back dialogs; success goes straight home through the
     * base class.
     */
    @Override
    public void cancelOrderSuccess(Boolean success, boolean isGotoHome) {
        if (Boolean.TRUE.equals(success)) {
            super.gotoHomeFragment();
        } else {
            BaseApp.showLongToast("取消订单失败，请重试");
        }
    }

    /**
     * Server reply to a payment request, split into the member-balance path and all other methods.
     */
    @Override
    public void paySuccess(OrderPay data) {
        if (data == null) {
            BaseApp.showLongToast(R.string.common_no_data);
        } else if (mPayModel == null) {
            BaseApp.showLongToast(R.string.order_generation_fails);
        } else {
            if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getCode() == mPayModel.paymentType) {
                mPayModel.tradeNo = data.innerTradeNo;
                mPayModel.orderNo = data.orderNo;
                mPayModel.time = getCurrentTime();
                // A balance that covers everything finishes; otherwise the balance amount is
                // recorded locally as a successful flow and the order becomes PART_SUCCESS so the
                // gap shows what is still owed.
                if (mPayModel.isMemberFullPay) {
                    payFinish();
                } else {
                    OrderPayFlow payFlow = OrderOperateUtils.createPayFlow(mPayModel);
                    payFlow.setPayStatus(PayEnum.PayStatusEnum.PAY_SUCCESS.name());
                    payFlow.setAmount(mPayModel.member.currentAmount);
                    payFlow.setSyncScuuess(true);
                    mPayModel.orderInfo.setPayStatus(PayEnum.PayStatusEnum.PART_SUCCESS.name());
                    if (mPayModel.orderInfo.getPayInfo() == null) {
                        OrderPayInfo payInfo = new OrderPayInfo();
                        payInfo.setPayAmount(mPayModel.getReceivableMoney());
                        payInfo.setTotalAmount(mPayModel.price);
                        mPayModel.orderInfo.setPayInfo(payInfo);
                    }
                    if (mPayModel.orderInfo.getPayInfo().getPayFlowList() == null) {
                        mPayModel.orderInfo.getPayInfo().setPayFlowList(new ArrayList<>());
                    }
                    mPayModel.orderInfo.getPayInfo().getPayFlowList().add(payFlow);
                    pricingSetView();
                }
            } else {
                if(!TextUtils.isEmpty(data.orderNo)){
                    mPayModel.orderNo = data.orderNo;
                }
                mPayModel.bizData = data.bizData;
                // External cashier payments need a local trade number; server-handled ones take
                // the server's.
                if (mPayModel.isThirdPartyApkPay) {
                    mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                } else {
                    mPayModel.tradeNo = data.innerTradeNo;
                }
                // Cash against an existing order has already been settled by the server, so it
                // finishes at once.
                if (hasOrder() && PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode() == mPayModel.paymentType) {
                    mPayModel.receivePrice = 0;
                    mPayModel.time = getCurrentTime();
                    payFinish();
                } else {
                    // A POS scan may already be paid in the first reply: bizData holding a
                    // PAY_SUCCESS ScanPayResult finishes without polling.
                    if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene &&
                            !TextUtils.isEmpty(data.bizData) && !mPayModel.isThirdPartyApkPay) {
                        OrderPay.ScanPayResult result = GsonUtil.gson().fromJson(data.bizData, OrderPay.ScanPayResult.class);
                        if (result != null && PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus() == result.payStatus) {
                            mPayModel.tradeNo = result.innerTradeNo;
                            mPayModel.time = result.tradeTime;
                            payFinish();
                            return;
                        }
                    }

                    // Keeps the server order number on an existing order, or builds a local order
                    // for the free-amount sale before the scene-specific step.
                    if (hasOrder()) {
                        mPayModel.orderInfo.setOrderNo(data.orderNo);
                    } else {
                        mPayModel.orderInfo = OrderOperateUtils.createOrder(mPayModel);
                    }

                    if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                        payToScan();
                    } else if (PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode() == mPayModel.paymentScene) {
                        payToPaymentCode();
                    } else if (PayEnum.PaymentSceneEnum.SWIPECARD_CARD.getCode() == mPayModel.paymentScene) {
                        payToCard();
                    } else {
                        BaseApp.showLongToast("无法识别的支付场景");
                    }
                }
            }
        }
    }

    /**
     * Only error code "3902" is handled: a notice whose dismissal runs the back-press path.
     */
    @Override
    public void orderPayFail(String code, String message) {
        if (TextUtils.equals("3902", code)) {
            HorizontalActionDialog dialog = new HorizontalActionDialog(this)
            .setDialogTitle(R.string.common_tip)
                    .setDialogMessage(R.string.amount_have_change_tips)
                    .setPositive(R.string.dialog_action_confirm)
                    .setNegativeShow(false)
                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
            dialog.setOnDismissListener(dialog1 -> onBackPressed());
            dialog.show();
        }
    }

    /**
     * Result of uploading an externally paid order. Failure shows a notice and still finishes on
     * dismiss; success marks the local row synced before finishing.
     */
    @Override
    public void syncOrderFinish(boolean syncState) {
        if (!syncState) {
            HorizontalActionDialog dialog = new HorizontalActionDialog(this)
            .setDialogTitle(R.string.common_tip)
                    .setDialogMessage(R.string.order_sync_fail)
                    .setPositive(R.string.dialog_action_confirm)
                    .setNegativeShow(false)
                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    payFinish();
                }
            });
            dialog.show();
        } else {
            DBOrder dbOrder = getIPayOrderDbContract().getOrderToOrderNo(mPayModel.orderNo);
            if (dbOrder != null) {
                dbOrder.setSyncDate(System.currentTimeMillis());
                dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NONE.getState());
                getIPayOrderDbContract().buffOrder(dbOrder);
            }
            payFinish();
        }
    }

    /**
     * 获取支付方式接口完成后回调
     */
    @Override
    public void getPaymentMethodFinish() {
        Timber.d("ftw:getPaymentMethodFinish");
        if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == mType) {
            initOperationView();
        } else if (BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType() == mType) {
            viewPayment.init(BundleValue.TypePay.TYPE_MEMBER_RECHARGE);
        } else {
            viewPayment.init(BundleValue.TypePay.TYPE_NO_ORDER);
        }
        initOpenApi(PaymentConfigCache.get());
        pricingSetView();
    }

    /**
     * Code entry dialog for member balance payments; closed in checkPayCodeSuccess.
     */
    private VerifyPayCodeDialog payCodeDialog;
    /*会员支付-获取会员支付码成功*/
    @Override
    public void getMemberPayCodeSuccess() {
        payCodeDialog = new VerifyPayCodeDialog(this, mPayModel.memberPayMoney);
        payCodeDialog.setDialogListener(new VerifyPayCodeDialog.OnClickListener() {
            @Override
            public void confirm(String code) {
                getPresenter().checkPayCode(
                        String.valueOf(mPayModel.member.merchantMemberId),
                        code,
                        mPayModel.orderInfo.getOrderNo(),
                        new LoadingDialog(CashierActivity2.this, false));
            }
        });
        payCodeDialog.show();
    }

    @Override
    public void checkPayCodeSuccess() {
        if (payCodeDialog != null) {
            payCodeDialog.dismiss();
        }

        getPresenter().orderPay(mPayModel, new LoadingDialog(CashierActivity2.this, false));
    }

    @Override
    public void onClose() {

    }

    /**
     * The keyboard reports the typed amount; the screen is repriced at once.
     */
    @Override
    public void onPriceChange(long price) {
        mOriginPrice = price;
        pricingSetView();
    }

    private SelectMemberDiscountDialog discountDialog;

    /**
     * Keyboard confirm key. A zero amount is only allowed with an order, where it is paid as cash;
     * otherwise the selected method is used.
     */
    @Override
    public void onCommit() {
        if (mOriginPrice == 0) {
            // 支付金额为0时，有订单按现金支付
            if (hasOrder()) {
                pay(PayEnum.PayMethod.Cash, 0);
                return;
            }
            BaseApp.showLongToast(R.string.payment_amount_cannot_be_0);
            return;

        }

        PaymentView.PayMethod payMethod = viewPayment.getSelectMethod();
        if (payMethod == null) {
            ToastUtils.showLong(R.string.please_select_payment_method);
        } else {
            selectPayment(payMethod);
        }
    }

    @Override
    public void onDelete() {

    }

    /**
     * Payment grid tap. Member balance needs a member, a positive balance and no earlier balance
     * payment on the order.
     */
    @Override
    public void onClick(int position, PaymentView.PayMethod method) {
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER == method.getType()) {
            if (mPayModel.member == null) {
                ToastUtils.showLong(R.string.please_verify_the_members);
                return;
            }

            if (mPayModel.member.currentAmount <= 0) {
                ToastUtils.showLong(R.string.member_of_the_balance_is_zero);
                return;
            }

            if (paySuccessTypeList != null && !paySuccessTypeList.isEmpty() && paySuccessTypeList.contains(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.name())) {
                ToastUtils.showLong(R.string.member_has_used_the_balance_payment);
                return;
            }
        }
        // Prices on a paying or part-paid order are fixed, so payment starts directly; otherwise
        // the server recalculates first and onCalculate continues with this method.
        if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) ||
                PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) {
            selectPayment(method);
        } else {
            getPresenter().calculatePrice(mPayModel, method, -1, mPayModel.member != null);
        }
    }

    /**
     * Maps a payment type to a pay method using the channel configured for that type, 0 when none
     * is configured; WeChat and Alipay here mean POS scanning.
     */
    private void selectPayment(PaymentView.PayMethod method) {
        PayEnum.PaymentTypeEnum type = method.getType();
        PaymentConfig config = PaymentConfigCache.getPaymentConfigByPaymentType(type.getCode());
        int channelId = 0;

        if (config != null) {
            channelId = config.channelId;
        }

        switch (type) {
            case PAYMENT_TYPE_MEMBER:
                pay(PayEnum.PayMethod.MEMBER_BALANCE, 0);
                break;
            // The combined QR entry lets the cashier choose which code to show.
            case PAYMENT_TYPE_UNKNOWN:
                showSelectPaymentCodePopuwindow(method);
                break;
            case PAYMENT_TYPE_SWIPECARD:
                pay(PayEnum.PayMethod.BankCard, channelId);
                break;
            case PAYMENT_TYPE_CASH:
                pay(PayEnum.PayMethod.Cash, channelId);
                break;
            case PAYMENT_TYPE_ALIPAY:
                pay(PayEnum.PayMethod.Alipay_Scanning, channelId);
                break;
            case PAYMENT_TYPE_WECHAT:
                pay(PayEnum.PayMethod.WeChat_Scanning, channelId);
                break;
            case PAYMENT_TYPE_MEI_TUAN_COUPON:
                pay(PayEnum.PayMethod.MEI_TUAN_COUPON, channelId);
                break;
            case PAYMENT_TYPE_PARTNER_MEMBER:
                // Partner tickets are refused once the order is paying or part paid.
                if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) ||
                        PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) {
                    ToastUtils.showLong("该订单状态不支持使用股东抵扣券！");
                } else {
                    pay(PayEnum.PayMethod.PAYMENT_TYPE_PARTNER_MEMBER, channelId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the first two sub-methods; the tapped view's tag is the index of the sub-method, which
     * needs its own channel config before a QR payment starts.
     */
    private void showSelectPaymentCodePopuwindow(PaymentView.PayMethod method) {
        OperationBottomPopWindow operationBottomPopWindow = new OperationBottomPopWindow(this);
        operationBottomPopWindow.show(
                CompatUtil.getString(this, method.getPayMethods().get(0).getTitleRes()),
                CompatUtil.getString(this, method.getPayMethods().get(1).getTitleRes()),
                "",
                method.getPayMethods().get(0).isEnable(),
                method.getPayMethods().get(1).isEnable(),
                false);
        operationBottomPopWindow.setClickListener(new OperationBottomPopWindow.OnOperationClickListener() {
            @Override
            public void onClick(View view, int type) {
                int index = (int) view.getTag();
                PaymentView.PayMethod payMethod = method.getPayMethods().get(index);
                PaymentConfig config = PaymentConfigCache.getPaymentConfigByPaymentType(payMethod.getType().getCode());

                if (config == null) {
                    ToastUtils.showLong("没有通道支持该扫码方式");
                } else {
                    if (payMethod.getType() == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY) {
                        pay(PayEnum.PayMethod.Alipay_QR_Code, config.channelId);
                    } else {
                        pay(PayEnum.PayMethod.WeChat_QR_Code, config.channelId);
                    }
                }
            }
        });
    }

    /**
     * Copies the current amounts into the model, then branches by method; the remaining amount
     * decides whether any money must move at all.
     */
    private void pay(PayEnum.PayMethod payMethod, int channelId) {
        mPayModel.price = mOriginPrice;
        mPayModel.bargainMoney = mBargainPrice;
        mPayModel.disCountPrice = mDiscountPrice;
        mPayModel.wipingZeroPrice = mWipingZeroPrice;
        mPayModel.receivedMoney = mReceivedPrice;
        mPayModel.type = mType;
        mPayModel.benefitType = benefitType;
        mPayModel.channelId = channelId;
        // Refreshes the order's wiping-zero entry so the request carries exactly one.
        setEraseOddDiscount(mPayModel);

        // Free-amount sales get a new order number on every attempt.
        if (!hasOrder()) {
            mPayModel.orderNo = TradeNoUtil.genOrderNo();
        }

        // 当前待收金额
        int realPrice = (int) mPayModel.getRemainingMoney();

        if (realPrice < 0) {
            BaseApp.showLongToast(R.string.abnormal_payment_amount);
        } else if (realPrice == 0) {
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.CASH.getCode();
            getPresenter().pay(mPayModel, memberInfo, new LoadingDialog(this, false));
        } else {
            // Cash is collected on a separate screen that reads the model from the cache; its OK
            // result closes this screen.
            if (PayEnum.PayMethod.Cash == payMethod) {
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.CASH.getCode();
                PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_member_info", memberInfo);
                IntentUtil.startActivityWithBundleForResult(this, CashActivity.class,
                        bundle, REQUEST_CODE_CASH_PAY, false);
            } else if (PayEnum.PayMethod.BankCard == payMethod) { // 刷卡
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.SWIPECARD_CARD.getCode();
                mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                if (!hasOrder()) {
                    mPayModel.orderInfo = OrderOperateUtils.createOrder(mPayModel);
                }
                getIPayOrderDbContract().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                payToCard();

            } else if (PayEnum.PayMethod.WeChat_QR_Code == payMethod) { // 微信收款码
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode();
                mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
                if (mPayModel.isThirdPartyApkPay) {
                    mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                    if (!hasOrder()) {
                        mPayModel.orderInfo = OrderOperateUtils.createOrder(mPayModel);
                    }
                    getIPayOrderDbContract().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                    payToPaymentCode();
                } else {
                    getPresenter().pay(mPayModel, memberInfo, new LoadingDialog(this, false));
                }
            } else if (PayEnum.PayMethod.Alipay_QR_Code == payMethod) { // 支付宝收款码
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode();
                mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
                if (mPayModel.isThirdPartyApkPay) {
                    mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                    if (!hasOrder()) {
                        mPayModel.orderInfo = OrderOperateUtils.createOrder(mPayModel);
                    }
                    getIPayOrderDbContract().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                    payToPaymentCode();
                } else {
                    getPresenter().pay(mPayModel, memberInfo, new LoadingDialog(this, false));
                }
            } else if (PayEnum.PayMethod.WeChat_Scanning == payMethod) { // 微信扫码
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.POS_SCAN.getCode();
                mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
                if (mPayModel.isThirdPartyApkPay) {
                    mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                    if (!hasOrder()) {
                        mPayModel.orderInfo = OrderOperateUtils.createOrder(mPayModel);
                    }
                    getIPayOrderDbContract().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                    payToScan();

                } else {
                    startActivityForResult(new Intent(this, CaptureActivity.class),
                            REQUEST_CODE_SCAN);
                }
            } else if (PayEnum.PayMethod.Alipay_Scanning == payMethod) { // 支付宝扫码
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.POS_SCAN.getCode();
                mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
                if (mPayModel.isThirdPartyApkPay) {
                    mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                    if (!hasOrder()) {
                        mPayModel.orderInfo = OrderOperateUtils.createOrder(mPayModel);
                    }
                    getIPayOrderDbContract().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                    payToScan();
                } else {
                    startActivityForResult(new Intent(this, CaptureActivity.class),
                            REQUEST_CODE_SCAN);
                }
            } else if (PayEnum.PayMethod.MEMBER_BALANCE == payMethod) {
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.DEFAULT.getCode();
                mPayModel.bizData = String.valueOf(mPayModel.member.merchantMemberId);
                long receivable = mPayModel.getRemainingMoney();
                long memberMoney = mPayModel.member.currentAmount;
                if (memberMoney >= receivable) {
                    mPayModel.isMemberFullPay = true;
                    mPayModel.memberPayMoney = receivable;
                } else {
                    mPayModel.isMemberFullPay = false;
                    mPayModel.memberPayMoney = memberMoney;
                }
                getPresenter().getMemberPayCode(String.valueOf(mPayModel.member.merchantMemberId),
                        mPayModel.member.mobile,
                        mPayModel.orderInfo.getOrderNo(),
                        mPayModel.memberPayMoney,
                        new LoadingDialog(CashierActivity2.this, false));
            } else if (PayEnum.PayMethod.MEI_TUAN_COUPON == payMethod) {
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.DEFAULT.getCode();
                PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
                Intent intent = new Intent(this, VoucherActivity.class);
                intent.putExtra("key_string", titleName);
                intent.putExtra("integer", mPayModel.getRemainingMoney());
                startActivityForResult(intent, REQUEST_CODE_VOUCHER_PAY);
            } else if (PayEnum.PayMethod.PAYMENT_TYPE_PARTNER_MEMBER == payMethod) {
                mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_PARTNER_MEMBER.getCode();
                mPayModel.paymentScene = PayEnum.PaymentSceneEnum.DEFAULT.getCode();
                PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
                Intent intent = new Intent(this, PartnerTicketDetailsActivity.class);
                intent.putExtra("integer", mPayModel.getRemainingMoney());
                startActivityForResult(intent, REQUEST_CODE_PARTNER_TICKET);
            }
        }
    }

    /**
     * 走第三方支付  只有刷卡地方用到
     */
    private void payToCard() {
        startThirdPartyApk();
    }

    /**
     * Server scan payments are polled from now on; the start time is shared with the presenter.
     */
    private void payToScan() {
        if (mPayModel.isThirdPartyApkPay) {
            startThirdPartyApk();
        } else {
            CashierPresenter.startQueryTime = System.currentTimeMillis();
            getPresenter().queryPayState(mPayModel.orderNo, true, new LoadingDialog(this, false));
        }
    }

    /**
     * Shows the server's bizData as a 380-pixel QR code with the remaining amount and polls until
     * a status arrives.
     */
    private void payToPaymentCode() {
        if (mPayModel.isThirdPartyApkPay) {
            startThirdPartyApk();
        } else {
            mReceiptCodeDialog = new ReceiptCodeDialog(this);
            mReceiptCodeDialog.setOnCloseClickListener(this);
            mReceiptCodeDialog.setPrice(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mPayModel.getRemainingMoney())));
            mReceiptCodeDialog.setPayMethod(StringFormat.formatForRes(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType ? R.string.pay_method_alipay : R.string.pay_method_wx));
            Bitmap bitmap = ImageUtils.createQRImage(mPayModel.bizData, 380, 380);
            if (bitmap != null) {
                mReceiptCodeDialog.setQrcode(bitmap);
            }
            mReceiptCodeDialog.show();

            CashierPresenter.startQueryTime = System.currentTimeMillis();
            getPresenter().queryPayState(mPayModel.orderNo, false,new LoadingDialog(this, false));
        }
    }

    // 按通道调起对应的第三方收银
    private void startThirdPartyApk() {
        if (1 == mPayModel.channelId) {
            startQianBaoPay();
        } else if (2 == mPayModel.channelId) {
            startTongLianPay();
        } else if (4 == mPayModel.channelId) {
            startYinShengPay();
        } else if (7 == mPayModel.channelId) {
            startNewlandPay();
        } else if (8 == mPayModel.channelId) {
            startZhongHuiPay();
        } else if (9 == mPayModel.channelId) {
            startGuoTongPay();
        } else if(11 == mPayModel.channelId){
            startFuiouPay();
        }else  if(12 == mPayModel.channelId){
            startNewlandOpenApiPay();
        } else {
            BaseApp.showLongToast("无此通道！");
        }
    }

    /**
     * 通联开启收银支付
     */
    private void startTongLianPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起通联支付数据异常");
            return;
        }
        Intent intent = null;
        int money = (int) mPayModel.getRemainingMoney();
        int requestCode = 0;
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_TONGLIAN_CARD;
            intent = TongLianPay.getCardConsumeIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_TONGLIAN_SCAN_WX;
            intent = TongLianPay.getWeChatPayIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_TONGLIAN_SCAN_ALIPAY;
            intent = TongLianPay.getAlipayPayIntent(money);
        }else if(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getCode() == mPayModel.paymentType){
            requestCode = REQUEST_CODE_TONGLIAN_YINLIANQIANBAO;
            intent = TongLianPay.getUnionpayWalletPayIntent(money);
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装通联收银台且能正常使用！");
            }
        }
    }

    /**
     * 钱宝支付
     */
    private void startQianBaoPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起钱宝支付数据异常");
            return;
        }
        Intent intent = null;
        int money = (int) mPayModel.getRemainingMoney();
        int requestCode = 0;
        String action = "";

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_QIANBAO_CARD;
            action = QianBaoPay.getActionPackageName(this, "android.intent.action.NEWLAND.PAYMENT");
            intent = QianBaoPay.getCardConsumeIntent(money, mPayModel.tradeNo, action);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_QIANBAO_SCAN_WX;
            action = QianBaoPay.getActionPackageName(this, "android.intent.action.NEWLAND.PAYMENT.SCAN");
            intent = QianBaoPay.getScanPayIntent("53", money, mPayModel.tradeNo, action);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_QIANBAO_SCAN_ALIPAY;
            action = QianBaoPay.getActionPackageName(this, "android.intent.action.NEWLAND.PAYMENT.SCAN");
            intent = QianBaoPay.getScanPayIntent("52", money, mPayModel.tradeNo, action);
        }

        if (TextUtils.isEmpty(action)) {
            BaseApp.showLongToast("唤起支付功能失败，请确认已安装钱宝收银台且能正常使用！");
        } else if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 汇宜支付
     */
    private void startNewlandPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起汇宜支付数据异常");
            return;
        }

        Intent intent = null;
        int money = (int) mPayModel.getRemainingMoney();
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_HUIYI_CARD;
            intent = NewlandPay.getCardConsumeIntent(money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_HUIYI_SCAN_WX;
            intent = NewlandPay.getConsumeIntent("wxpay", "scan_code", money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_HUIYI_SCAN_ALIPAY;
            intent = NewlandPay.getConsumeIntent("alipay", "scan_code", money, mPayModel.tradeNo);
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装收银台且能正常使用！");
            }
        }
    }

    /**
     * 中汇支付
     */
    private void startZhongHuiPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起中汇支付数据异常");
            return;
        }

        Intent intent = null;
        String money = DataUtil.fen2YuanToString(mPayModel.getRemainingMoney());
        int requestCode = 0;
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_ZHONGHUI_CARD;
            intent = ZhongHuiPay.getCardConsumeIntent(money, getPackageName(), mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                requestCode = REQUEST_CODE_ZHONGHUI_SCAN_WX;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.SCAN, money, getPackageName(), mPayModel.tradeNo);
            } else {
                requestCode = REQUEST_CODE_ZHONGHUI_CODE_WX;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.CODE_WECHAT, money, getPackageName(), mPayModel.tradeNo);
            }
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                requestCode = REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.SCAN, money, getPackageName(), mPayModel.tradeNo);
            } else {
                requestCode = REQUEST_CODE_ZHONGHUI_CODE_ALIPAY;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.CODE_ALIPAY, money, getPackageName(), mPayModel.tradeNo);
            }
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装收银台且能正常使用！");
            }
        }
    }

    /**
     * 国通支付
     */
    private void startGuoTongPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起国通支付数据异常");
            return;
        }

        Intent intent = null;
        String money = DataUtil.fen2YuanToString(mPayModel.getRemainingMoney());
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_GUOTONG_CARD;
            intent = StarPosPay.getCardConsumeIntent(money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_GUOTONG_WX;
            intent = StarPosPay.getWechatScanIntent(money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_GUOTONG_ALIPAY;
            intent = StarPosPay.getAlipayScanIntent(money, mPayModel.tradeNo);
        }
        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装收银台且能正常使用！");
            }
        }
    }

    /**
     * 富友支付
     */
    private void startFuiouPay(){
        if (mPayModel == null) {
            BaseApp.showLongToast("调起富友支付数据异常");
            return;
        }

        Intent intent = null;
        String money = DataUtil.fen2YuanToString(mPayModel.getRemainingMoney());
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_FUIOU_CARD;
            intent = FuiouPay.getCardConsumeIntent(money, mPayModel.tradeNo);
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BaseApp.showLongToast("唤起富友支付功能失败，请确认已安装收银台且能正常使用！");
            }
        }

    }

    /**
     * Calls the payment SDK in-process instead of through another activity. The type defaults to
     * WECHAT, and non-scan wallet payments use PUBLIC_ACCOUNT_CODE.
     */
    private void startNewlandOpenApiPay(){
        PaymentType paymentType = PaymentType.WECHAT;
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            paymentType = PaymentType.CUPS;
        }else if(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType){
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene){
                paymentType = PaymentType.WECHAT;
            }else{
                paymentType = PaymentType.PUBLIC_ACCOUNT_CODE;
            }
        }else if(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType){
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene){
                paymentType = PaymentType.ALIPAY;
            }else{
                paymentType = PaymentType.PUBLIC_ACCOUNT_CODE;
            }

        }

        try {
            getOpenApiPay().startPay(paymentType, mPayModel.tradeNo, mPayModel.getRemainingMoney(), new INewlandTransactionCallback() {
                @Override
                public void onSuccess(Payment payment) {
                    payment.getPaymentType();
                    PaymentStatus status = payment.getStatus();
                    Timber.e("ftw:%s",payment.toString());
                    // Success needs both the payment and its transaction to be COLLECTED; the card
                    // number, reference number and full payment JSON are kept for the pay flow.
                    if(status == PaymentStatus.COLLECTED){
                        Transaction transaction = payment.getTransaction();
                        TransactionStatus transactionStatus = transaction.getTransactionStatus();
                        if(transactionStatus == TransactionStatus.COLLECTED){
                            mPayModel.account = transaction.getCardNo();
                            mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                            mPayModel.outTradeNo = transaction.getRefNo();
                            mPayModel.time = getCurrentTime();
                            mPayModel.payInfo = GsonUtil.gson().toJson(payment, Payment.class);

                            Timber.e("ftw-----onSuccess");
                            thirdPartyPayFinish(mPayModel, true);
                        }else{
                            thirdPartyPayFinish(mPayModel, false);
                        }
                    }else{
                        thirdPartyPayFinish(mPayModel, false);
                    }

                }

                // A missing reason falls back to a generic failure text.
                @Override
                public void onError(NewlandError error) {
                    String reason = error.getReason();
                    if(TextUtils.isEmpty(reason)){
                        reason = "支付失败";
                    }
                    ToastUtils.showLong(reason);
                    thirdPartyPayFinish(mPayModel, false);
                }
            });
        }catch (Exception e){
            ToastUtils.showLong("未发现支付服务！");
            e.printStackTrace();
        }
    }

    /**
     * 银盛支付
     */
    private void startYinShengPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起银盛支付数据异常");
            return;
        }

        Intent intent = null;
        int money = (int) mPayModel.getRemainingMoney();
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_YINSHENG_CARD;
            intent = YinShengPay.getCardConsumeIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                requestCode = REQUEST_CODE_YINSHENG_SCAN_WX;
                intent = YinShengPay.getWeChatPayIntent(money);
            } else {
                requestCode = REQUEST_CODE_YINSHENG_CODE_WX;
                intent = YinShengPay.getWeChatPayCodeIntent(money);
            }

        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                requestCode = REQUEST_CODE_YINSHENG_SCAN_ALIPAY;
                intent = YinShengPay.getAlipayPayIntent(money);
            } else {
                requestCode = REQUEST_CODE_YINSHENG_CODE_ALIPAY;
                intent = YinShengPay.getAlipayPayCodeIntent(money);
            }
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装银盛支付软件且能正常使用！");
            }
        }
    }

    /**
     * 首赋支付
     */
    private void startShouFuPay() {
        Intent intent = null;
        int money = (int) mPayModel.getRemainingMoney();
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) {
            requestCode = REQUEST_CODE_SHOUFU_CARD;
            intent = ShouFuPay.getShuaKaPayCodeIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                requestCode = REQUEST_CODE_SHOUFU_SCAN_WX;
                intent = ShouFuPay.getWeChatPayIntent(money);
            } else {
                requestCode = REQUEST_CODE_SHOUFU_CODE_WX;
                intent = ShouFuPay.getWeChatPayCodeIntent(money);
            }
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                requestCode = REQUEST_CODE_SHOUFU_SCAN_ALIPAY;
                intent = ShouFuPay.getAlipayPayIntent(money);
            } else {
                requestCode = REQUEST_CODE_SHOUFU_CODE_ALIPAY;
                intent = ShouFuPay.getAlipayPayCodeIntent(money);
            }
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装首赋银行卡且能正常使用！");
            }
        }
    }

    /*自营抹零优惠*/
    private void setEraseOddDiscount(PayModel payModel) {
        if (payModel != null && payModel.orderInfo != null) {
            List<OrderDiscount> orderDiscounts = payModel.orderInfo.getOrderDiscounts();

            if (orderDiscounts == null) {
                orderDiscounts = new ArrayList<>();
                payModel.orderInfo.setOrderDiscounts(orderDiscounts);
            }

            /*处理orderDiscount数据*/
            if (!orderDiscounts.isEmpty()) {
                // 清除原有抹零优惠
                Iterator<OrderDiscount> iterator = orderDiscounts.iterator();
                while (iterator.hasNext()) {
                    OrderDiscount orderDiscount = iterator.next();
                    if (OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType().equals(orderDiscount.getType())) {
                        iterator.remove();
                    }
                }
            }

            if (payModel.wipingZeroPrice > 0) {
                OrderDiscount discount = new OrderDiscount();
                discount.setBenefitAmount(payModel.wipingZeroPrice);
                discount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
                discount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
                discount.setName(payModel.benefitType);
                discount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.VALID.getStatus());
                orderDiscounts.add(discount);
            }
        } else {
            Timber.e("setEraseOddDiscount payModel or payModel.orderInfo is null");
        }
    }

    /**
     * Final step of every successful path. Cash with money still owed is skipped; otherwise it
     * runs once, guarded by isPayFinish against push and poll both reporting.
     */
    private synchronized void payFinish() {
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode() != mPayModel.paymentType || 0 >= mPayModel.getRemainingMoney()) {
            EventBus.getDefault().unregister(this);
            if (!isPayFinish) {
                isPayFinish = true;

                // 放入订单临时表中
                Flowable.fromCallable(() -> {
                    DBOrder dbOrder;
                    if (PayOrderCache.getInstance().isExist(mPayModel.orderNo)) {
                        dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(mPayModel.orderNo);
                    } else {
                        dbOrder = OrderOperateUtils.createDbOrder(mPayModel);
                    }

                    if (!mPayModel.isThirdPartyApkPay) {
                        dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_UPDATE.getState());
                        dbOrder.setIsThirdPartyApkPay(false);
                    }
                    PayOrderCache.getInstance().buffOrder(dbOrder);

                    return new ArrayList<String>();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(orderInfoList -> {
                        });
                // Order payments record a PAY_SUCCESS entry in the shared pay-state list.
                if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == mPayModel.type) {
                    PayOrderCache.getInstance().getOrderPayStateList().add(new OrderPayStateEntity(mPayModel.orderNo, PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus(), System.currentTimeMillis()));
                }

                // The next screen reads the final model from the cache; the order's member,
                // recharge mode, or neither picks which screen opens.
                mPayModel.receivePrice = mPayModel.getReceivableMoney();
                PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
                getPresenter().dismissDialog();
                if( mPayModel.orderInfo != null && mPayModel.orderInfo.getMerchantMemberId() != null && 0 != mPayModel.orderInfo.getMerchantMemberId()){
                    IntentUtil.startActivity(this, PayMemberActivity.class, true);
                } else if (mPayModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()) {
                    Timber.e("Member Recharge Success,Please Check Member Details");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_member_info", memberInfo);
                    IntentUtil.startActivityWithBundle(this, RechargeMemberSuccessActivity.class, bundle, false);
                } else {
                    IntentUtil.startActivity(this, PaySuccessActivity.class, true);
                }
            }
        }
    }

    /**
     * A full voucher payment finishes; a partial one appends the returned amount as a successful
     * flow and marks the order part paid.
     */
    private void onVoucherPayResult(Intent data) {
        if (mPayModel.isVoucherFullPay) {
            payFinish();
        } else {
            // The amount comes from "key_obj_1"; zero or missing adds no flow but still reprices.
            if (data.getLongExtra("key_obj_1", 0) > 0) {
                OrderPayFlow payFlow = OrderOperateUtils.createPayFlow(mPayModel);
                payFlow.setPayStatus(PayEnum.PayStatusEnum.PAY_SUCCESS.name());
                payFlow.setAmount(data.getLongExtra("key_obj_1", 0));
                payFlow.setSyncScuuess(true);
                mPayModel.orderInfo.setPayStatus(PayEnum.PayStatusEnum.PART_SUCCESS.name());
                if (mPayModel.orderInfo.getPayInfo() == null) {
                    OrderPayInfo payInfo = new OrderPayInfo();
                    payInfo.setPayAmount(mPayModel.getReceivableMoney());
                    payInfo.setTotalAmount(mPayModel.price);
                    mPayModel.orderInfo.setPayInfo(payInfo);
                }

                if (mPayModel.orderInfo.getPayInfo().getPayFlowList() == null) {
                    mPayModel.orderInfo.getPayInfo().setPayFlowList(new ArrayList<>());
                }
                mPayModel.orderInfo.getPayInfo().getPayFlowList().add(payFlow);
            }

            pricingSetView();
        }
    }
    /**
     * Partner ticket results always add a flow, carrying the returned amount and trade number.
     */
    private void onPartnerTicketPayResult(Intent data) {
        OrderPayFlow payFlow = OrderOperateUtils.createPayFlow(mPayModel);
        payFlow.setPayStatus(PayEnum.PayStatusEnum.PAY_SUCCESS.name());
        payFlow.setAmount(data.getLongExtra("key_obj_1", 0));
        payFlow.setInnerTradeNo(data.getStringExtra("key_obj_2"));
        payFlow.setSyncScuuess(true);
        mPayModel.orderInfo.setPayStatus(PayEnum.PayStatusEnum.PART_SUCCESS.name());
        if (mPayModel.orderInfo.getPayInfo() == null) {
            OrderPayInfo payInfo = new OrderPayInfo();
            payInfo.setPayAmount(mPayModel.getReceivableMoney());
            payInfo.setTotalAmount(mPayModel.price);
            mPayModel.orderInfo.setPayInfo(payInfo);
        }

        if (mPayModel.orderInfo.getPayInfo().getPayFlowList() == null) {
            mPayModel.orderInfo.getPayInfo().setPayFlowList(new ArrayList<>());
        }
        mPayModel.orderInfo.getPayInfo().getPayFlowList().add(payFlow);

        pricingSetView();
    }

    /**
     * Result codes from the recharge result screen are checked before request codes, so they apply
     * to any request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RechargeMemberSuccessActivity.RESULT_FINISH) {//结账成功直接关闭
            setResult(RechargeMemberSuccessActivity.RESULT_FINISH);
            finish();
        } else if (resultCode == RechargeMemberSuccessActivity.RESULT_CONTINUE) {
            memberInfo = data.getParcelableExtra("key_member_info");
            tvPrepaidPhoneNumber.setText(StringFormat.formatForRes(R.string.member_recharge_member_msg_hint, memberInfo.getMobile()));
            mOriginPrice = 0;
            cashierCustomKeyboard.setmCurrentPrice(0, false, false);
            viewPayment.setSelectMethod(null);
            pricingSetView();
        } else {
            switch (requestCode) {
                case REQUEST_CODE_CASH_PAY:
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                case REQUEST_CODE_SCAN:
                    if (resultCode == RESULT_OK) {
                        onPayScanResult(data, mPayModel);
                    }
                    break;
                case REQUEST_CODE_VOUCHER_PAY:
                    if (resultCode == RESULT_OK) {
                        onVoucherPayResult(data);
                    }
                    break;
                case REQUEST_CODE_PARTNER_TICKET:
                    if (resultCode == RESULT_OK) {
                        onPartnerTicketPayResult(data);
                    }
                    break;
                // These parsers inspect the returned data themselves and run whatever the result
                // code is.
                case REQUEST_CODE_QIANBAO_CARD:
                    onQianbaoResult(data, requestCode);
                    break;
                case REQUEST_CODE_QIANBAO_SCAN_WX:
                    onQianbaoResult(data, requestCode);
                    break;
                case REQUEST_CODE_QIANBAO_SCAN_ALIPAY:
                    onQianbaoResult(data, requestCode);
                    break;
                case REQUEST_CODE_YINSHENG_CARD:
                    onYinShengResult(data, requestCode);
                    break;
                case REQUEST_CODE_YINSHENG_SCAN_WX:
                    onYinShengResult(data, requestCode);
                    break;
                case REQUEST_CODE_YINSHENG_SCAN_ALIPAY:
                    onYinShengResult(data, requestCode);
                    break;
                case REQUEST_CODE_YINSHENG_CODE_WX:
                    onYinShengResult(data, requestCode);
                    break;
                case REQUEST_CODE_YINSHENG_CODE_ALIPAY:
                    onYinShengResult(data, requestCode);
                    break;
                case REQUEST_CODE_TONGLIAN_CARD:
                    onTongLianResult(data, requestCode);
                    break;
                case REQUEST_CODE_TONGLIAN_SCAN_WX:
                    onTongLianResult(data, requestCode);
                    break;
                case REQUEST_CODE_TONGLIAN_SCAN_ALIPAY:
                    onTongLianResult(data, requestCode);
                    break;
                case REQUEST_CODE_TONGLIAN_YINLIANQIANBAO:
                    onTongLianResult(data, requestCode);
                    break;
                case REQUEST_CODE_HUIYI_CARD:
                    onHuiYiResult(data, REQUEST_CODE_HUIYI_CARD);
                    break;
                case REQUEST_CODE_HUIYI_SCAN_WX:
                    onHuiYiResult(data, REQUEST_CODE_HUIYI_SCAN_WX);
                    break;
                case REQUEST_CODE_HUIYI_SCAN_ALIPAY:
                    onHuiYiResult(data, REQUEST_CODE_HUIYI_SCAN_ALIPAY);
                    break;
                case REQUEST_CODE_SHOUFU_CARD:
                    onShouFuResult(data, requestCode);
                    break;
                case REQUEST_CODE_SHOUFU_SCAN_WX:
                    onShouFuResult(data, requestCode);
                    break;
                case REQUEST_CODE_SHOUFU_SCAN_ALIPAY:
                    onShouFuResult(data, requestCode);
                    break;
                case REQUEST_CODE_SHOUFU_CODE_WX:
                    onShouFuResult(data, requestCode);
                    break;
                case REQUEST_CODE_SHOUFU_CODE_ALIPAY:
                    onShouFuResult(data, requestCode);
                    break;
                // These channels need RESULT_OK; anything else is a plain failure toast.
                case REQUEST_CODE_ZHONGHUI_CARD:
                    if (RESULT_OK == resultCode) {
                        onZhongHuiResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                case REQUEST_CODE_ZHONGHUI_SCAN_WX:
                    if (RESULT_OK == resultCode) {
                        onZhongHuiResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                case REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY:
                    if (RESULT_OK == resultCode) {
                        onZhongHuiResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                case REQUEST_CODE_ZHONGHUI_CODE_WX:
                    if (RESULT_OK == resultCode) {
                        onZhongHuiResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                case REQUEST_CODE_ZHONGHUI_CODE_ALIPAY:
                    if (RESULT_OK == resultCode) {
                        onZhongHuiResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                case REQUEST_CODE_GUOTONG_CARD:
                    if (RESULT_OK == resultCode) {
                        onGuoTongResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                case REQUEST_CODE_GUOTONG_WX:
                    if (RESULT_OK == resultCode) {
                        onGuoTongResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                case REQUEST_CODE_GUOTONG_ALIPAY:
                    if (RESULT_OK == resultCode) {
                        onGuoTongResult(data, requestCode);
                    } else {
                        BaseApp.showLongToast("支付失败！");
                    }
                    break;
                // The Fuiou parser receives the result code to tell a cancel apart from a failure.
                case REQUEST_CODE_FUIOU_CARD:
                    onFuiouResult(data, resultCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pairs the scanner intent with the model it belongs to until onResume.
     */
    private class ResumeData {
        Intent intent;
        PayModel payModel;

        public ResumeData(Intent intent, PayModel payModel) {
            this.intent = intent;
            this.payModel = payModel;
        }
    }

    private void onPayScanResult(Intent intent, PayModel payModel) {
        resumeData = new ResumeData(intent, payModel);
    }

    /**
     * On success, rewrites the buffered local order as paid and finished, fills in the matching
     * pay flow, and flags it NEED_SYNC for upload in onResume; failure changes nothing.
     */
    private void thirdPartyPayFinish(PayModel payModel, boolean payState) {
        if (payModel == null) {
            BaseApp.showLongToast("支付信息异常");
        } else {
            if (payState) {/*支付成功*/
                DBOrder dbOrder = getIPayOrderDbContract().getOrderToOrderNo(payModel.orderNo);
                if (dbOrder != null && !TextUtils.isEmpty(dbOrder.getContent())) {
                    OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                    if (orderInfo != null) {
                        orderInfo.setPayStatus(PayEnum.PayStatusEnum.PAY_SUCCESS.name());
                        orderInfo.setOrderStatus("FINISHED");
                        OrderPayInfo payInfo = orderInfo.getPayInfo();
                        if (payInfo == null) {
                            payInfo = OrderOperateUtils.createPayInfo(payModel);
                            orderInfo.setPayInfo(payInfo);
                        }

                        if (payInfo.getPayFlowList() == null) {
                            payInfo.setPayFlowList(new ArrayList<>());
                        }

                        // Guarantees at least one flow, then looks up the flow carrying this trade
                        // number, adding a fresh one when none matches.
                        if (payInfo.getPayFlowList().isEmpty()) {
                            payInfo.getPayFlowList().add(OrderOperateUtils.createPayFlow(payModel));
                        }

                        OrderPayFlow payFlow = getPayFlow(payInfo.getPayFlowList(), payModel.tradeNo);
                        if (payFlow == null) {
                            payFlow = OrderOperateUtils.createPayFlow(payModel);
                            payInfo.getPayFlowList().add(payFlow);
                        }

                        payFlow.setPayStatus(PayEnum.PayStatusEnum.PAY_SUCCESS.name());
                        payFlow.setTradeTime(String.valueOf(payModel.time));
                        OrderPayFlowAccountDetail account = payFlow.getAccountDetail();
                        // Builds the account detail from the model when missing, otherwise updates
                        // card number and card type in place.
                        if (account == null) {
                            account = OrderOperateUtils.createFlowAccount(payModel);
                        } else {
                            account.setAccount(TextViewUtil.valueOf(payModel.account));
                            account.setBankCardType(payModel.bankCardType);
                        }
                        if (payModel.member != null) {
                            account.setMerchantMemberId(String.valueOf(payModel.member.merchantMemberId));
                        }
                        account.setPayInfo(TextViewUtil.valueOf(payModel.payInfo));
                        payFlow.setAccountDetail(account);
                        payFlow.setOutTradeNo(TextViewUtil.valueOf(payModel.outTradeNo));
                        PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.get(payModel.paymentType);
                        payFlow.setPaymentTypeCode(paymentTypeEnum == null ? "" : paymentTypeEnum.name());

                        payModel.orderInfo = orderInfo;
                        dbOrder.setContent(GsonUtil.gson().toJson(orderInfo));
                        dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_SYNC.getState());
                        // 更新为支付成功，等待onResume中上传到后台
                        getIPayOrderDbContract().buffOrder(dbOrder);
                    }
                }
                // Set even when no local row was found; onResume then finds nothing to upload.
                needSyncOrder = true;
                Timber.e("ftw-----thirdPartyPayFinish");
            }
        }
    }

    /**
     * Finds the flow whose inner trade number equals tradeNo; null for an empty list or empty
     * trade number.
     */
    private OrderPayFlow getPayFlow(List<OrderPayFlow> flowList, String tradeNo) {
        if (flowList != null && !flowList.isEmpty() && !TextUtils.isEmpty(tradeNo)) {
            for (OrderPayFlow row : flowList) {
                if (tradeNo.equals(row.getInnerTradeNo())) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Local time corrected by the stored offset to server time: local 1000 with an offset of 200
     * gives 800.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() - SharedPreUtil.getNetDifferTime();
    }

    /**
     * 钱宝返回结果
     */
    private void onQianbaoResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            String responseCode = data.getStringExtra("responseCode");
            if ("00".equals(responseCode)) {
                payState = true;

                String oldTraceNumber = data.getStringExtra("referenceNo");
                String payDate = data.getStringExtra("date");
                String appid = data.getStringExtra("cardNo");
                String trxId = data.getStringExtra("voucherNo");

                QianBaoPay.PaySuccessEntity row = new QianBaoPay.PaySuccessEntity();
                row.referenceNo = oldTraceNumber;
                row.date = payDate;
                row.cardNo = appid;
                row.voucherNo = trxId;

                switch (requestCode) {
                    case REQUEST_CODE_QIANBAO_CARD:
                        mPayModel.account = appid;
                        mPayModel.outTradeNo = oldTraceNumber;
                        break;
                    case REQUEST_CODE_QIANBAO_SCAN_WX:
                        mPayModel.outTradeNo = oldTraceNumber;
                        break;
                    case REQUEST_CODE_QIANBAO_SCAN_ALIPAY:
                        mPayModel.outTradeNo = oldTraceNumber;
                        break;
                }

                mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, QianBaoPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
        } else {
            BaseApp.showLongToast("钱宝收银失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    /**
     * 银盛返回结果
     */
    private void onYinShengResult(Intent data, int requestCode) {
        if (data == null) {
            BaseApp.showLongToast("银盛收银失败！");
            thirdPartyPayFinish(mPayModel, false);
        } else {
            boolean payState = false;
            int tansResult = data.getIntExtra("transResult", -1);
            if (tansResult == 0) {
                payState = true;

                String appid = data.getStringExtra("pan");
                String traceNo = data.getStringExtra("traceNo");
                String payDate = data.getStringExtra("date");
                // A four-character date gets the current four-digit year prepended.
                if (payDate != null && payDate.length() == 4) {
                    payDate = new SimpleDateFormat("yyyy").format(new Date()) + payDate;
                }
                String payTime = data.getStringExtra("time");
                String referNum = data.getStringExtra("referNum");
                String iisCode = data.getStringExtra("iisCode");
                String merchantNo = data.getStringExtra("merchantNo");
                String terminalNo = data.getStringExtra("terminalNo");
                if (payDate != null && payDate.length() == 4) {
                    payDate = new SimpleDateFormat("yyyy").format(new Date()) + payDate;
                }

                YinShengPay.PaySuccessEntity row = new YinShengPay.PaySuccessEntity();
                row.pan = appid;
                row.traceNo = traceNo;
                row.date = payDate;
                row.time = payTime;
                row.referNum = referNum;
                row.iisCode = iisCode;
                row.merchantNo = merchantNo;
                row.terminalNo = terminalNo;

                // 刷卡取traceNo，扫码和收款码取referNum
                switch (requestCode) {
                    case REQUEST_CODE_YINSHENG_CARD:
                        mPayModel.account = appid;
                        mPayModel.outTradeNo = traceNo;
                        break;
                    case REQUEST_CODE_YINSHENG_SCAN_WX:
                        mPayModel.outTradeNo = referNum;
                        break;
                    case REQUEST_CODE_YINSHENG_SCAN_ALIPAY:
                        mPayModel.outTradeNo = referNum;
                        break;
                    case REQUEST_CODE_YINSHENG_CODE_WX:
                        mPayModel.outTradeNo = referNum;
                        break;
                    case REQUEST_CODE_YINSHENG_CODE_ALIPAY:
                        mPayModel.outTradeNo = referNum;
                        break;
                }

                mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, YinShengPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
            thirdPartyPayFinish(mPayModel, payState);
        }
    }

    /**
     * 通联返回结果
     */
    private void onTongLianResult(Intent data, int requestCode) {
        if (data == null || data.getExtras() == null) {
            BaseApp.showLongToast("收银宝收银失败！");
            thirdPartyPayFinish(mPayModel, false);
        } else {
            boolean payState = false;
            Bundle bundle = data.getExtras();
            SerializableMap myMap = (SerializableMap) bundle.get("map");
            if (myMap != null) {
                Map<String, String> map = myMap.getMap();
                String tansResult = map.get("RejCode");
                if ("00".equals(tansResult)) {
                    payState = true;
                    String cardNumber = map.get("CardNumber");
                    String oldTraceNumber = map.get("OldTraceNumber");
                    String merchantNumber = map.get("MerchantNumber");
                    String terminalNumber = map.get("TerminalNumber");
                    String hostserialNumber = map.get("HostserialNumber");
                    String posTraceNumber = map.get("PosTraceNumber");
                    String transId = map.get("TransId");

                    TongLianPay.PaySuccessEntity row = new TongLianPay.PaySuccessEntity();
                    row.cardNumber = cardNumber;
                    row.oldTraceNumber = oldTraceNumber;
                    row.merchantNumber = merchantNumber;
                    row.terminalNumber = terminalNumber;
                    row.hostserialNumber = hostserialNumber;
                    row.posTraceNumber = posTraceNumber;
                    row.transId = transId;


                    // The external trade number source depends on the kind: old trace number for
                    // cards, TransId for scans, POS trace number for the wallet.
                    switch (requestCode) {
                        case REQUEST_CODE_TONGLIAN_CARD:
                            mPayModel.account = cardNumber;
                            mPayModel.outTradeNo = oldTraceNumber;
                            break;
                        case REQUEST_CODE_TONGLIAN_SCAN_WX:
                            mPayModel.outTradeNo = transId;
                            break;
                        case REQUEST_CODE_TONGLIAN_SCAN_ALIPAY:
                            mPayModel.outTradeNo = transId;
                            break;
                        case REQUEST_CODE_TONGLIAN_YINLIANQIANBAO:
                            mPayModel.account = cardNumber;
                            mPayModel.outTradeNo = posTraceNumber;
                            break;
                    }

                    mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                    mPayModel.time = getCurrentTime();
                    mPayModel.payInfo = GsonUtil.gson().toJson(row, TongLianPay.PaySuccessEntity.class);
                } else {
                    BaseApp.showLongToast("收银宝收银失败！");
                }
            } else {
                BaseApp.showLongToast("收银宝收银失败！");
            }
            thirdPartyPayFinish(mPayModel, payState);
        }
    }

    /**
     * 汇宜返回结果
     */
    private void onHuiYiResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            String responseCode = data.getStringExtra("responseCode");
            if ("00".equals(responseCode)) {
                payState = true;
                String cardNo = data.getStringExtra("cardNo");
                String voucherNo = data.getStringExtra("voucherNo");
                String referenceNo = data.getStringExtra("referenceNo");

                NewlandPay.PaySuccessEntity row = new NewlandPay.PaySuccessEntity();
                row.cardNo = cardNo;
                row.voucherNo = voucherNo;
                row.referenceNo = referenceNo;
                mPayModel.account = cardNo;
                mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                mPayModel.outTradeNo = referenceNo;
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, NewlandPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
        } else {
            BaseApp.showLongToast("汇宜收银失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    /**
     * 中汇收银
     */
    private void onZhongHuiResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            String responseCode = data.getStringExtra("resp_code");
            if ("00".equals(responseCode)) {
                payState = true;
                String cardNo = data.getStringExtra("card_no");
                String trans_time = data.getStringExtra("trans_time");
                String retri_ref_no = data.getStringExtra("retri_ref_no");
                String plat_trans_no = data.getStringExtra("plat_trans_no");

                ZhongHuiPay.PaySuccessEntity row = new ZhongHuiPay.PaySuccessEntity();
                row.cardNo = cardNo;
                row.trans_time = trans_time;
                row.retri_ref_no = retri_ref_no;
                row.plat_trans_no = plat_trans_no;

                if (REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY == requestCode || REQUEST_CODE_ZHONGHUI_SCAN_WX == requestCode) {
                    row.scan_tp = data.getIntExtra("scan_tp", 0);
                    if (2 == row.scan_tp) { // 微信
                        mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                    } else if (1 == row.scan_tp) {
                        mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                    }
                }
                mPayModel.account = cardNo;
                mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                mPayModel.outTradeNo = retri_ref_no;
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, ZhongHuiPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
        } else {
            BaseApp.showLongToast("中汇收银失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    /**
     * 国通收银
     */
    private void onGuoTongResult(Intent data, int requestCode) {
        boolean payState = false;

        if (data != null) {
            payState = true;
            String detailStr = data.getStringExtra("txndetail");

            if (!TextUtils.isEmpty(detailStr)) {
                StarPosPay.TradeDetails detail = GsonUtil.gson().fromJson(detailStr, StarPosPay.TradeDetails.class);
                if (detail != null) {
                    mPayModel.account = detail.getPriaccount();

                    if (!TextUtils.isEmpty(detail.getCardtype())) {
                        if ("00".equals(detail.getCardtype())) { // 借记
                            mPayModel.bankCardType = PayEnum.BankCardTypeEnum.DEPOSIT_CARD.getCode();
                        } else if ("01".equals(detail.getCardtype())) { // 贷记
                            mPayModel.bankCardType = PayEnum.BankCardTypeEnum.CREDIT_CARD.getCode();
                        } else {
                            mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                        }
                    } else {
                        mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                    }

                    mPayModel.outTradeNo = detail.getSystraceno();
                    mPayModel.time = getCurrentTime();
                    mPayModel.payInfo = detailStr;
                }
            }
        } else {
            BaseApp.showLongToast("国通收银失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    /**
     * 富友收银返回结果
     */
    private void onFuiouResult(Intent data, int resultCode) {
        boolean payState = false;

        if (RESULT_OK == resultCode) {
            if (data != null) {
                payState = true;
                FuiouPay.TradeDetails tradeDetails = new FuiouPay.TradeDetails();
                // 交易流水号
                tradeDetails.setTraceNo(data.getStringExtra("traceNo"));
                // 交易金额
                tradeDetails.setAmount(data.getStringExtra("amount"));
                // 批次号
                tradeDetails.setBatchNo(data.getStringExtra("batchNo"));
                // 系统参考号
                tradeDetails.setReferenceNo(data.getStringExtra("referenceNo"));
                // 卡号
                tradeDetails.setCardNo(data.getStringExtra("cardNo"));
                // 借贷类型
                tradeDetails.setType(data.getStringExtra("type"));
                // 发卡机构ID
                tradeDetails.setIssue(data.getStringExtra("issue"));
                // 交易日期
                tradeDetails.setDate(data.getStringExtra("date"));
                // 交易时间
                tradeDetails.setTime(data.getStringExtra("time"));
                // 订单号
                tradeDetails.setOrderNumber(data.getStringExtra("orderNumber"));
                // 商户号
                tradeDetails.setMerchantld(data.getStringExtra("merchantld"));
                // 终端号
                tradeDetails.setTerminalld(data.getStringExtra("terminalld"));
                // 商户名称
                tradeDetails.setMerchantName(data.getStringExtra("merchantName"));
                // 交易类型
                tradeDetails.setTransactionType(data.getStringExtra("transactionType"));

                mPayModel.account = tradeDetails.getCardNo();

                if (!TextUtils.isEmpty(tradeDetails.getType())) {
                    if ("01".equals(tradeDetails.getType())) { // 借记
                        mPayModel.bankCardType = PayEnum.BankCardTypeEnum.DEPOSIT_CARD.getCode();
                    } else if ("02".equals(tradeDetails.getType())) { // 贷记
                        mPayModel.bankCardType = PayEnum.BankCardTypeEnum.CREDIT_CARD.getCode();
                    } else {
                        mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                    }
                } else {
                    mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                }

                mPayModel.outTradeNo = tradeDetails.getReferenceNo();
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(tradeDetails, FuiouPay.TradeDetails.class);
            } else {
                BaseApp.showLongToast("富友收银失败！");
            }
        } else if (RESULT_CANCELED == resultCode) {
            String message = "富友收银失败！";
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null)
                    message = (String) bundle.get("reason");
            }
            BaseApp.showLongToast(message);
        } else {
            BaseApp.showLongToast("富友收银失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    /**
     * 首赋收银返回
     */
    private void onShouFuResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                SerializableMap map = (SerializableMap) bundle.getSerializable("map");
                Map<String, String> responseMap = map.getMap();
                String responseCode = responseMap.get("RejCode");
                if ("00".equals(responseCode)) {
                    payState = true;
                    String cardNumber = responseMap.get("CardNumber");
                    String oldTraceNumber = responseMap.get("OldTraceNumber");
                    String merchantNumber = responseMap.get("MerchantNumber");
                    String terminalNumber = responseMap.get("TerminalNumber");
                    String transDate = responseMap.get("TransDate");
                    String transTime = responseMap.get("TransTime");

                    ShouFuPay.PaySuccessEntity row = new ShouFuPay.PaySuccessEntity();
                    row.cardNumber = cardNumber;
                    row.oldTraceNumber = oldTraceNumber;
                    row.merchantNumber = merchantNumber;
                    row.terminalNumber = terminalNumber;
                    row.transDate = transDate;
                    row.transTime = transTime;

                    mPayModel.account = cardNumber;
                    mPayModel.bankCardType = PayEnum.BankCardTypeEnum.UNKNOWN.getCode();
                    mPayModel.outTradeNo = oldTraceNumber;
                    mPayModel.time = getCurrentTime();
                    mPayModel.payInfo = GsonUtil.gson().toJson(row, ShouFuPay.PaySuccessEntity.class);

                } else {
                    BaseApp.showLongToast("支付失败！");
                }
            } else {
                BaseApp.showLongToast("支付失败！");
            }
        } else {
            BaseApp.showLongToast("支付失败！");
        }

        thirdPartyPayFinish(mPayModel, payState);
    }

    /**
     * Stops push events, closes the QR dialog, clears the local order's paying flag on an IO
     * thread and releases the SDK helper.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mReceiptCodeDialog != null && mReceiptCodeDialog.isShowing()) {
            mReceiptCodeDialog.dismiss();
        }
        Flowable.just(1).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                DBOrder dbOrder = getIPayOrderDbContract().getOrderToOrderNo(TextViewUtil.valueOf(mPayModel.orderNo));
                if (dbOrder != null) {
                    dbOrder.setIsPay(false);
                    getIPayOrderDbContract().buffOrder(dbOrder);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        if(openApiPay != null){
            openApiPay.destroySdkHelper();
        }

        super.onDestroy();
    }

    /**
     * Handles work parked while another screen was on top: a scanned code to pay, then an
     * externally paid order to upload.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (resumeData != null) {
            Bundle bundle = resumeData.intent.getExtras();
            if (bundle == null) {
                BaseApp.showShortToast("支付失败");
                return;
            }
            int tag = bundle.getInt("result_type");
            // Result type 1 carries the scanned text, used as the payment code.
            if (tag == 1) {
                mPayModel.bizData = bundle.getString("result_string");

                // An 18-digit numeric code starting 11 to 15 is paid as WeChat; anything else as
                // Alipay.
                if ((mPayModel.bizData.startsWith("11") || mPayModel.bizData.startsWith("12")
                        || mPayModel.bizData.startsWith("13") || mPayModel.bizData.startsWith("14")
                        || mPayModel.bizData.startsWith("15")) && mPayModel.bizData.length() == 18 && DataUtil.isNumber(mPayModel.bizData)) {
                    mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                } else {
                    mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                }

                getPresenter().pay(mPayModel, memberInfo, new LoadingDialog(CashierActivity2.this, false));
            }

            resumeData = null;
        }

        Timber.e("ftw-----onResume");
        // Uploads the order saved by thirdPartyPayFinish; syncOrderFinish completes the flow.
        if (needSyncOrder) {
            needSyncOrder = false;

            DBOrder dbOrder = getIPayOrderDbContract().getOrderToOrderNo(mPayModel.orderNo);
            if (dbOrder != null && !TextUtils.isEmpty(dbOrder.getContent())) {
                OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                if (orderInfo != null) {
                    List<OrderInfo> orderInfoList = new ArrayList<>();
                    orderInfoList.add(orderInfo);
                    Timber.e("ftw支付成功订单上传同步：%s", GsonUtil.gson().toJson(dbOrder));
                    getPresenter().syncOrder(orderInfoList, new LoadingDialog(this, false));
                }
            }
        }
    }

    @Override
    public void onExpansionUpdate(float expansionFraction, int state) {

    }

    /**
     * Result of a member lookup. A miss shows a tip on the open dialog; a hit stores the member on
     * the model and order.
     */
    @Override
    public void onQueryVip(MemberLoginInfo data) {
        if (data == null) {
            if (mVerifyVipDialog != null) {
                mVerifyVipDialog.setTip(StringFormat.formatForRes(R.string.pay_error_not_vip));
            }
        } else {
            mPayModel.member = data;
            mPayModel.orderInfo.setMerchantMemberId((long) data.merchantMemberId);
            mPayModel.orderInfo.setMobile(data.mobile);

            if (mVerifyVipDialog != null) {
                mVerifyVipDialog.dismiss();
            }
            // Paying or part-paid orders only refresh; a lookup made by the user triggers a member
            // price recalculation, while the startup lookup just refreshes.
            if ((hasOrder() && mPayModel.orderInfo != null && PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus()))
                    || PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus())) {
                pricingSetView();
            } else if (!isInitGetMemberInfo) {
                isNewPrice = false;
                getPresenter().calculatePrice(mPayModel, null, -1, true);
            } else {
                pricingSetView();
            }
        }
    }

    /**
     * Discount-panel member action: needs a price, is refused on paying or part-paid orders, and
     * otherwise opens discount selection or a member lookup.
     */
    @Override
    public void clickMember() {
        if (mOriginPrice <= 0) {
            BaseApp.showLongToast(R.string.pay_price_hint);
        } else if (hasOrder() && mPayModel.orderInfo != null && (PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus()) || PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()))) {
            BaseApp.showLongToast(R.string.order_state_nonsupport_verify_members);
        } else if (mPayModel.member != null && isNewPrice) {
            // Merchant members choose a discount; other roles may only leave the partner account,
            // which recalculates without the member.
            if(EnumMember.MemberRoleEnum.MERCHANT_MEMBER.name().equals(mPayModel.member.memberRoleEnum)) {
                getMemberDiscountDialog().show();
            }else{
                HorizontalActionDialog dialog = new HorizontalActionDialog(this);
                dialog.setDialogTitle(R.string.common_tips);
                dialog.setDialogMessage(R.string.partner_member_tips);
                dialog.setNegative(R.string.cancel);
                dialog.setPositive(R.string.exit_partner_account);
                dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onNegative(HorizontalActionDialog dialog) {
                        return false;
                    }

                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        isNewPrice = false;
                        getPresenter().calculatePrice(mPayModel, null, -1, false);
                        return false;
                    }
                });
                dialog.show();
            }
        } else {
            String mobile = null;
            // An order that already names a member is looked up directly without asking for the
            // phone.
            if(mPayModel.orderInfo.getMerchantMemberId() != null && 0 != mPayModel.orderInfo.getMerchantMemberId() && !TextUtils.isEmpty(mPayModel.orderInfo.getMobile())){
                mobile = mPayModel.orderInfo.getMobile();
                getPresenter().queryVip(mobile);
            }else{
                mVerifyVipDialog = new VerifyVipDialog(this, mobile);
                mVerifyVipDialog.setDialogListener(new VerifyVipDialog.DialogListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (PhoneFormatCheckUtils.isPhoneLegal(text)) {
                            getPresenter().queryVip(text);
                        } else {
                            ToastUtils.showLong(StringFormat.formatForRes(R.string.pay_error_phone_format));
                        }
                    }
                });
                mVerifyVipDialog.setMobile(mobile);
                mVerifyVipDialog.show();
            }
        }
    }

    /**
     * Offers the order's discount types, or builds entries from its member and full-order
     * discounts when none are offered.
     */
    private SelectMemberDiscountDialog getMemberDiscountDialog() {
        List<DiscountType> discountTypes = new ArrayList<>();

        if (mPayModel.orderInfo.getDiscountTypes() != null && !mPayModel.orderInfo.getDiscountTypes().isEmpty()) {
            discountTypes.addAll(mPayModel.orderInfo.getDiscountTypes());
        } else {
            OrderDiscount memberDiscount = getDiscount(mPayModel, OrderConstant.ENUM_DISCOUNT_TYPE.MEMBER_DIS.getType());
            if (memberDiscount != null) {
                DiscountType discountType = new DiscountType();
                discountType.setBenefitAmount(memberDiscount.getBenefitAmount());
                discountType.setDiscountSelected(memberDiscount.getTypeNode());
                discountTypes.add(discountType);
            }

            OrderDiscount fullOrderDiscount = getDiscount(mPayModel, OrderConstant.ENUM_DISCOUNT_TYPE.FULL_ORDER.getType());
            if (fullOrderDiscount != null) {
                DiscountType discountType = new DiscountType();
                discountType.setBenefitAmount(fullOrderDiscount.getBenefitAmount());
                discountType.setDiscountSelected(fullOrderDiscount.getTypeNode());
                discountTypes.add(discountType);
            }
        }

        discountDialog = new SelectMemberDiscountDialog(this, mPayModel.member, mPayModel.discountSelected, discountTypes);
        discountDialog.setDialogListener(this);
        return discountDialog;
    }

    /**
     * Wiping zero is refused on paying or part-paid orders; its base is total - bargain -
     * discount.
     */
    @Override
    public void clickWipingZero() {
        if (hasOrder() && mPayModel.orderInfo != null && (PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus()) || PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()))) {
            BaseApp.showLongToast(R.string.order_state_nonsupport_wiping_zero);
        } else {
            WipingZeroDialog wipingZeroDialog = new WipingZeroDialog(this, mOriginPrice - mBargainPrice - mDiscountPrice);
            wipingZeroDialog.setDialogListener(new WipingZeroDialog.OnClickListener() {
                @Override
                public void onWipingFen() {
                    benefitType = StringFormat.formatForRes(R.string.erase_minute);
                    pricingSetView();
                }

                @Override
                public void onWipingJiao() {
                    benefitType = StringFormat.formatForRes(R.string.erase_angle);
                    pricingSetView();
                }

                // Rounding to whole yuan needs the shopManager role, no auth-code requirement, or
                // a verified auth code.
                @Override
                public void onWipingYuan() {
                    String roles = SharedPreUtil.getStaffRoleCode();
                    if (!TextUtils.isEmpty(roles) && "shopManager".equals(roles)) {
                        benefitType = StringFormat.formatForRes(R.string.erase_unit);
                        pricingSetView();
                    } else {
                        if (!UserCache.getInstance().needVerifyAuthCode()) {
                            benefitType = StringFormat.formatForRes(R.string.erase_unit);
                            pricingSetView();
                        } else {
                            inputAuthCodeDialog = new AuthCodeDialog(CashierActivity2.this, new IOrderDetailContract.VerifyCallBack() {
                                @Override
                                public void verify(boolean status, int state) {
                                    if (status) {
                                        inputAuthCodeDialog.clearInputText();
                                        inputAuthCodeDialog.dismiss();
                                        benefitType = StringFormat.formatForRes(R.string.erase_unit);
                                        pricingSetView();
                                    } else {
                                        inputAuthCodeDialog.verifyStatus(false);
                                    }
                                }
                            });
                            inputAuthCodeDialog.setPresenter(new OrderDetailPresenter());
                            inputAuthCodeDialog.show();
                        }
                    }
                }
            });
            wipingZeroDialog.show();
        }
    }

    /**
     * Custom wiping zero follows the same state check and permission rules as rounding to yuan,
     * then stores the entered amount.
     */
    @Override
    public void clickCustomRemission() {
        if (hasOrder() && mPayModel.orderInfo != null && (PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus()) || PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()))) {
            BaseApp.showLongToast(R.string.order_state_nonsupport_wiping_zero);
        } else {
            String roles = SharedPreUtil.getStaffRoleCode();
            if (!TextUtils.isEmpty(roles) && "shopManager".equals(roles)) {
                CustomBreaksDialog dialog = new CustomBreaksDialog(this, mOriginPrice - mBargainPrice - mDiscountPrice);
                dialog.setOnCommitListener(new CustomBreaksDialog.OnCommitListener() {
                    @Override
                    public void onCommit(long price) {
                        mWipingZeroPrice = price;
                        benefitType = StringFormat.formatForRes(R.string.erase_custom);
                        pricingSetView();
                    }
                });
                dialog.show();
            } else {
                if (!UserCache.getInstance().needVerifyAuthCode()) {
                    CustomBreaksDialog dialog = new CustomBreaksDialog(this, mOriginPrice - mBargainPrice - mDiscountPrice);
                    dialog.setOnCommitListener(new CustomBreaksDialog.OnCommitListener() {
                        @Override
                        public void onCommit(long price) {
                            mWipingZeroPrice = price;
                            benefitType = StringFormat.formatForRes(R.string.erase_custom);
                            pricingSetView();
                        }
                    });
                    dialog.show();
                } else {
                    inputAuthCodeDialog = new AuthCodeDialog(this, new IOrderDetailContract.VerifyCallBack() {
                        @Override
                        public void verify(boolean status, int state) {
                            if (status) {
                                inputAuthCodeDialog.clearInputText();
                                inputAuthCodeDialog.dismiss();
                                CustomBreaksDialog dialog = new CustomBreaksDialog(CashierActivity2.this, mOriginPrice - mBargainPrice - mDiscountPrice);
                                dialog.setOnCommitListener(new CustomBreaksDialog.OnCommitListener() {
                                    @Override
                                    public void onCommit(long price) {
                                        mWipingZeroPrice = price;
                                        benefitType = StringFormat.formatForRes(R.string.erase_custom);
                                        pricingSetView();
                                    }
                                });
                                dialog.show();
                            } else {
                                inputAuthCodeDialog.verifyStatus(false);
                            }
                        }
                    });
                    inputAuthCodeDialog.setPresenter(new OrderDetailPresenter());
                    inputAuthCodeDialog.show();
                }
            }
        }
    }

    /**
     * The new selection is priced first and only then written to the order, since pricingSetView
     * falls back to the order's selection for unknown keys.
     */
    @Override
    public void discountChange(String currentDiscount) {
        mPayModel.discountSelected = currentDiscount;
        pricingSetView();
        mPayModel.orderInfo.setDiscountSelected(currentDiscount);
    }

    /*添加会员事件*/
    @Override
    public void toggle() {
        String mobile = null;
        if(mPayModel.orderInfo.getMerchantMemberId() != null && 0 != mPayModel.orderInfo.getMerchantMemberId() && !TextUtils.isEmpty(mPayModel.orderInfo.getMobile())){
            mobile = mPayModel.orderInfo.getMobile();
        }
        isInitGetMemberInfo = false;
        mVerifyVipDialog = new VerifyVipDialog(this, mobile);
        mVerifyVipDialog.setDialogListener(new VerifyVipDialog.DialogListener() {
            @Override
            public void onConfirm(String text) {
                if (PhoneFormatCheckUtils.isPhoneLegal(text)) {
                    getPresenter().queryVip(text);
                } else {
                    ToastUtils.showLong(StringFormat.formatForRes(R.string.pay_error_phone_format));
                }
            }
        });
        mVerifyVipDialog.setMobile(mobile);
        mVerifyVipDialog.show();
    }

    /**
     * Tapping the wiping-zero row removes it; any other discount row opens discount selection.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String typeNode = discountList.get(position).getTypeNode();
        if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode().equals(typeNode)) {
            benefitType = null;
            pricingSetView();
        } else {
            getMemberDiscountDialog().show();
        }
    }

    /**
     * Cancel-order dialog built once and reused; its listener keeps the isGotoHome value of its
     * first showing.
     */
    HorizontalActionDialog dialog;
    /**
     * Dine-first off and a server order id present: part-paid orders ask before leaving, others
     * offer cancelling the order.
     */
    @Override
    public void onBackPressed() {
        if (!ShopSettingCache.getInstance().isEatFirst() && mPayModel.orderInfo != null && mPayModel.orderInfo.getOrderId() != null) {
            if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus())) {
                showBackDialog();
            } else {
                showBlackDialog(false);
            }
        } else {
            if (mPayModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()) {
                super.onBackPressed();
            } else {
                super.gotoHomeFragment();
            }
        }
    }

    /**
     * Same guard as onBackPressed but heading home.
     */
    @Override
    protected void gotoHomeFragment() {
        if (!ShopSettingCache.getInstance().isEatFirst() && mPayModel.orderInfo != null && mPayModel.orderInfo.getOrderId() != null) {
            if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus())) {
                showBackDialog();
            } else {
                showBlackDialog(true);
            }
        } else {
            super.gotoHomeFragment();
        }
    }

    /**
     * Negative button cancels the order through the presenter; cancelOrderSuccess handles the
     * result.
     */
    private void showBlackDialog(boolean isGotoHome) {
        if (dialog == null) {
            dialog = new HorizontalActionDialog(this);
            dialog.setDialogTitle(R.string.common_tips);
            dialog.setDialogMessage(R.string.cashier_cancel_first_pay_tips);
            dialog.setPositive(R.string.cashier_cancel_first_pay_continue);
            dialog.setNegative(R.string.cashier_cancel_first_pay_cancel);
            dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                @Override
                public boolean onPositive(HorizontalActionDialog dialog) {
                    return false;
                }

                @Override
                public boolean onNegative(HorizontalActionDialog dialog) {
                    getPresenter().cancelOrder(mPayModel.orderInfo.getOrderId(), isGotoHome);
                    return false;
                }
            });
        }
        dialog.show();
    }

    /**
     * Part-paid orders cannot be cancelled here; the cashier may only stay or leave for home.
     */
    private void showBackDialog() {
        HorizontalActionDialog dialog =  new HorizontalActionDialog(this);
        dialog.setDialogTitle(R.string.common_tips);
        dialog.setDialogMessage(R.string.part_success_exit_tips);
        dialog.setPositive(R.string.cashier_cancel_first_pay_continue);
        dialog.setNegative(R.string.exit_the_cashier);
        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                return false;
            }

            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {
                CashierActivity2.super.gotoHomeFragment();
                return false;
            }
        });
        dialog.show();
    }
}
