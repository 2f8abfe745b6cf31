/*
 * Runs the cashier screen: it takes an amount to collect, applies discounts, charges it through
 * the chosen payment method and then hands off to a result screen. In order mode the amount comes
 * from the PayModel cached in PayOrderCache. The keypad supplies it in free-amount mode, and the
 * keypad or preset radio buttons supply it in member-recharge mode. Every step reads and writes
 * the shared mPayModel and four long amounts in hundredths of a unit. Payment goes to a cash
 * screen, to a backend call through the presenter (polled, or shown as a QR dialog), or to an
 * external payment app started for a result. Each path records the order through PayOrderCache
 * before payFinish navigates away, at most once.
 */
package com.telvotra.app.view.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.ToolBarView;
import com.newland.payment.trans.bean.SerializableMap;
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
import com.telvotra.app.view.member.RechargeMemberSuccessActivity;
import com.telvotra.app.view.orderdetail.dialog.AuthCodeDialog;
import com.telvotra.app.view.orderdetail.dialog.CustomBreaksDialog;
import com.telvotra.app.view.pay.channel.NewlandPay;
import com.telvotra.app.view.pay.channel.QianBaoPay;
import com.telvotra.app.view.pay.channel.ShouFuPay;
import com.telvotra.app.view.pay.channel.StarPosPay;
import com.telvotra.app.view.pay.channel.TongLianPay;
import com.telvotra.app.view.pay.channel.YinShengPay;
import com.telvotra.app.view.pay.channel.ZhongHuiPay;
import com.telvotra.app.view.pay.dialog.ReceiptCodeDialog;
import com.telvotra.app.view.pay.dialog.VerifyVipDialog;
import com.telvotra.app.view.pay.dialog.WipingZeroPopupWindow;
import com.telvotra.app.view.pay.widget.CustomKeyboard;
import com.telvotra.app.view.pay.widget.PaymentView;
import com.telvotra.app.view.pay.widget.SelectPayMethodDialog;
import com.telvotra.app.widget.popwin.OperationBottomPopWindow;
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
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 收银台页
 */
@Deprecated
public class CashierActivity extends BasePosActivity<ICashierContract.Presenter, ICashierContract.View> implements ICashierContract.View,
        CustomKeyboard.OnPriceChangeListener, SelectPayMethodDialog.OnItemClickListener, ReceiptCodeDialog.OnCloseClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Built only when payment configs are known, either in initPayMentConfig or later in
     * getPaymentMethodFinish. While it is still null, onCommit asks the presenter for methods
     * instead of showing it.
     */
    private SelectPayMethodDialog mSelectPayMethodDialog;
    /**
     * Created anew for each QR-code payment in payToPaymentCode. onQueryPayState dismisses it once
     * a final status arrives, and onDestroy dismisses it if it is still showing.
     */
    private ReceiptCodeDialog mReceiptCodeDialog;
    /**
     * Reassigned each time wiping by yuan or a custom amount needs an authorization code. The
     * verify callbacks clear and dismiss the dialog through this field, so it must point at the
     * dialog currently showing.
     */
    private AuthCodeDialog inputAuthCodeDialog;

    /**
     * Holds the localized label of the chosen wiping-zero mode, or null when none is chosen.
     * eraseOdd matches it against the same string resources to pick the rounding rule. pay copies
     * it into PayModel.benefitType, which becomes the name of the erase-odd discount.
     */
    private String benefitType;
    /**
     * Filled from the shop's member-discount setting, and only in order mode. onQueryVip compares
     * it with NONE_DISCOUNT to decide whether changing the member needs a price recalculation.
     */
    private String memberDiscountType;
    /**
     * The single model that carries amounts, order number, trade number, channel and result
     * details through every step. In order mode it is the instance taken from PayOrderCache.
     * Otherwise it is a fresh PayModel with a generated order number.
     */
    private PayModel mPayModel;
    /**
     * Holds a scanner result from onPayScanResult until onResume, which starts the payment and
     * then sets this back to null.
     */
    ResumeData resumeData;
    /**
     * The member being recharged, read from the "key_member_info" extra. It is passed to every
     * presenter pay call and to the cash and recharge-success screens, and it is replaced when the
     * recharge screen returns RESULT_CONTINUE.
     */
    private MemberInfo memberInfo;
    private String titleName;

    /**
     * False from a member change until its onCalculate result arrives. setMemberView shows member
     * details only while this is true, so a stale price is never shown beside the new member.
     */
    private boolean isNewPrice = true;
    /**
     * Set by thirdPartyPayFinish. The next onResume clears it and sends the buffered order to the
     * presenter for syncing exactly once.
     */
    private boolean needSyncOrder = false;
    /**
     * init sets it for the automatic lookup, and the verify dialog sets it when the entered mobile
     * equals the loaded member's. onQueryVip then skips recalculation, so the order's existing
     * price is kept.
     */
    private boolean isInitGetMemberInfo = false;//　初始化是否获取到了用户信息（用于第二次验证手机号时有默认的手机号）
    /**
     * Guards payFinish so its navigation runs once, even when a push message, polling and a
     * confirm dialog all report success.
     */
    private boolean isPayFinish = false;
    /**
     * Pay mode from the "key_type" extra, compared with BundleValue.TypePay values. It defaults to
     * TYPE_NO_ORDER and decides what hasOrder returns.
     */
    private int mType;

    /**
     * The four amounts are in hundredths of a unit: the recharge preset for 100 sets 10000 here.
     * The amount still payable is mOriginPrice - mBargainPrice - mDiscountPrice -
     * mWipingZeroPrice.
     */
    private long mOriginPrice = 0;// 支付金额
    private long mBargainPrice = 0;// 议价
    private long mDiscountPrice = 0;// 会员折扣
    private long mWipingZeroPrice = 0;//抹零

    @BindView(R.id.cashier_price)
    TextView mPriceTv;
    @BindView(R.id.cashier_current_vip_tv)
    TextView mCurrentVipTv;
    @BindView(R.id.cashier_vip_verify_tv)
    TextView mVerifyTv;
    /**
     * Confirmation dialog for leaving an order that has an order id. showBlackDialog builds it on
     * first use and reuses it afterwards.
     */
    HorizontalActionDialog dialog;
    @BindView(R.id.cashier_vip_tv)
    TextView mVipTv;
    @BindView(R.id.cashier_wiping_zero_tv)
    TextView mWipingZeroTv;
    @BindView(R.id.cashier_total_discount_tv)
    TextView mTotalDiscountTv;
    @BindView(R.id.cashier_vip_discount_price_tv)
    TextView mVipDiscountPriceTv;
    @BindView(R.id.cashier_origin_price_tv)
    TextView mOriginPriceTv;
    @BindView(R.id.cashier_vip_discount_tv)
    TextView mVipDiscountTv;
    @BindView(R.id.cashier_wiping_zero_btn)
    TextView mWipingZeroBtn;
    @BindView(R.id.cashier_check_vip_ll)
    LinearLayout mVerifyVipLL;
    @BindView(R.id.cashier_custom_keyboard)
    CustomKeyboard mCustomKeyboard;
    @BindView(R.id.cashier_vip_ll)
    LinearLayout mVipLL;
    @BindView(R.id.cashier_wiping_zero_ll)
    LinearLayout mWipingZeroLL;
    @BindView(R.id.cashier_total_discount_ll)
    LinearLayout mTotalDiscountLL;
    @BindView(R.id.ll_vip_discount)
    LinearLayout llVipDiscount;
    @BindView(R.id.rl_vip_discount)
    RelativeLayout rlVipDiscount;
    @BindView(R.id.tv_pay_result_desc)
    TextView tvPayResultDesc;
    @BindView(R.id.rg_member_recharge_item)
    RadioGroup rgMemberRechargeItem;
    @BindView(R.id.ll_bargain)
    LinearLayout llBargain;
    @BindView(R.id.tv_bargain_value)
    TextView tvBargainValue;
    @BindView(R.id.tv_member_msg)
    TextView tvMemberMsg;
    @BindView(R.id.tv_cashier_vip_name)
    TextView tvCashierVipName;
    private VerifyVipDialog mVerifyVipDialog;

    /**
     * Value of the "key_cashier_type" extra that turns on recharge mode. In that mode the keypad
     * takes whole numbers only, with a maximum of 10000, preset radio buttons are shown, and the
     * order path is skipped even when the pay type says the screen has an order.
     */
    public final static int CASHIER_TYPE_MEMBER_RECHARGE = 8705;//会员充值收银
    public int typeOfCashier;

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to pick the parser for
     * each external app's reply. The thousands digit groups the codes by channel, and each
     * channel's variants differ only in the last digit.
     */
    private static final int REQUEST_CODE_SCAN = 1001;// 扫码

    /**
     * Cash payment is completed on CashActivity. Only its RESULT_OK matters here: it makes this
     * screen finish with RESULT_OK.
     */
    private static final int REQUEST_CODE_CASH_PAY = 1000;// 现金

    private static final int REQUEST_CODE_QIANBAO_CARD = 2001;// 钱宝刷卡
    private static final int REQUEST_CODE_QIANBAO_SCAN_WX = 2002;// 钱宝微信扫码
    private static final int REQUEST_CODE_QIANBAO_SCAN_ALIPAY = 2003;// 钱宝支付宝扫码

    private static final int REQUEST_CODE_YINSHENG_CARD = 3001;// 银盛刷卡
    private static final int REQUEST_CODE_YINSHENG_SCAN_WX = 3002;// 银盛微信扫码—Pos主扫
    private static final int REQUEST_CODE_YINSHENG_SCAN_ALIPAY = 3003;// 银盛支付宝扫码—Pos主扫
    private static final int REQUEST_CODE_YINSHENG_CODE_WX = 3004;// 银盛微信扫码—付款码
    private static final int REQUEST_CODE_YINSHENG_CODE_ALIPAY = 3005;// 银盛支付宝扫码—付款码

    private static final int REQUEST_CODE_TONGLIAN_CARD = 4001;// 通联刷卡
    private static final int REQUEST_CODE_TONGLIAN_SCAN_WX = 4002;// 通联微信扫码
    private static final int REQUEST_CODE_TONGLIAN_SCAN_ALIPAY = 4003;// 通联支付宝扫码
    private static final int REQUEST_CODE_TONGLIAN_YINLIANQIANBAO = 4004;// 通联银联钱包

    private static final int REQUEST_CODE_HUIYI_CARD = 5001;// 汇宜刷卡
    private static final int REQUEST_CODE_HUIYI_SCAN_WX = 5002;// 汇宜微信扫码
    private static final int REQUEST_CODE_HUIYI_SCAN_ALIPAY = 5003;// 汇宜支付宝扫码

    private static final int REQUEST_CODE_SHOUFU_CARD = 6001;// 首付刷卡
    private static final int REQUEST_CODE_SHOUFU_SCAN_WX = 6002;// 首付微信主扫
    private static final int REQUEST_CODE_SHOUFU_SCAN_ALIPAY = 6003;// 首付支付宝主扫
    private static final int REQUEST_CODE_SHOUFU_CODE_WX = 6004;// 首付微信扫码
    private static final int REQUEST_CODE_SHOUFU_CODE_ALIPAY = 6005;// 首付支付宝扫码

    private static final int REQUEST_CODE_ZHONGHUI_CARD = 7001;// 中汇刷卡
    private static final int REQUEST_CODE_ZHONGHUI_SCAN_WX = 7002;// 中汇微信主扫
    private static final int REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY = 7003;// 中汇支付宝主扫
    private static final int REQUEST_CODE_ZHONGHUI_CODE_WX = 7004;// 中汇微信扫码
    private static final int REQUEST_CODE_ZHONGHUI_CODE_ALIPAY = 7005;// 中汇支付宝扫码

    private static final int REQUEST_CODE_GUOTONG_CARD = 8001;// 国通刷卡
    private static final int REQUEST_CODE_GUOTONG_WX = 8002;// 国通微信扫码
    private static final int REQUEST_CODE_GUOTONG_ALIPAY = 8003;// 国通支付宝扫码

    @Override
    @NonNull
    protected ICashierContract.Presenter setPresent() {
        // The presenter gets this activity as its view, so its callbacks arrive in the
        // ICashierContract.View methods below.
        return new CashierPresenter(this);
    }

    @Override
    @NonNull
    protected ICashierContract.View setViewPresent() {
        return this;
    }



    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        // titleName comes from the "key_string" extra. A null or empty value falls back to the
        // default pay title.
        if (TextUtils.isEmpty(titleName)) {
            getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pay_title));
        } else {
            getToolBarView().setTitleText(titleName);
        }
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cashier;
    }

    /**
     * Reads the mode extras and prepares mPayModel. Everything later assumes mPayModel is
     * non-null, except the early-finish case below.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        typeOfCashier = intent.getIntExtra("key_cashier_type", 0);
        mType = intent.getIntExtra("key_type", BundleValue.TypePay.TYPE_NO_ORDER.getType());
        titleName = intent.getStringExtra("key_string");
        memberInfo = intent.getParcelableExtra("key_member_info");
        //　有订单
        if (hasOrder() && typeOfCashier != CASHIER_TYPE_MEMBER_RECHARGE) {

            mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
            // An order without an order number cannot be paid or buffered, so the screen shows a
            // toast and closes before any view setup runs.
            if (mPayModel == null || mPayModel.orderInfo == null || TextUtils.isEmpty(mPayModel.orderInfo.getOrderNo())) {
                BaseApp.showLongToast(R.string.abnormal_orders);
                finish();
                return;
            }
            mPayModel.orderNo = mPayModel.orderInfo.getOrderNo();
            // A null paid amount is normalized to 0 so the subtraction below does not unbox null.
            if (mPayModel.orderInfo.getPayAmount() == null) {
                mPayModel.orderInfo.setPayAmount(0L);
            }
            // Only the unpaid part is charged. For example, a total of 5000 with 2000 already paid
            // gives mOriginPrice 3000.
            mOriginPrice = mPayModel.orderInfo.getTotalAmount() - mPayModel.orderInfo.getPayAmount();
        } else {
            mPayModel = new PayModel();
            // Free-amount and recharge payments get a fresh order number from TradeNoUtil, and
            // trade numbers are derived from it later.
            mPayModel.orderNo = TradeNoUtil.genOrderNo();
        }
        // The mode is copied onto the model because createOrder, createPayFlow and payFinish read
        // payModel.type rather than mType.
        mPayModel.type = mType;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering before the base setup ensures order-change pushes reach handleData;
        // payFinish and onDestroy both unregister.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        // The keypad stays locked until init decides whether this mode accepts typed amounts.
        mCustomKeyboard.setNumberInputState(false);
        if (hasOrder()) {
            // In order mode, init waits for the shop's member-discount type because onQueryVip
            // needs it. If loading fails, the screen shows a toast and closes without init.
            ShopSettingCache.getInstance().getMemberDiscount(new ShopSettingCache.MemberDiscountSettingListener() {
                @Override
                public void operationSuccess(MemberDiscountSettingEntity memberDiscountSetting) {
                    memberDiscountType = memberDiscountSetting.getMemberDiscountTypeEnum();
                    init();
                }

                @Override
                public void operationFail() {
                    BaseApp.showLongToast(CompatUtil.getString(CashierActivity.this, R.string.get_member_discount_fail));
                    finish();
                }
            });
        } else {
            init();
        }
    }

    /**
     * Resets the discount rows, then sets the keypad, member row and toolbar for one of three
     * modes, and finally renders the price and prepares the payment-method dialog.
     */
    private void init() {
        mWipingZeroBtn.setVisibility(View.GONE);

        mVipLL.setVisibility(View.GONE);
        llBargain.setVisibility(View.GONE);
        mWipingZeroLL.setVisibility(View.GONE);
        mTotalDiscountLL.setVisibility(View.GONE);

        mCustomKeyboard.setOnPriceChangeListener(this);
        mCustomKeyboard.setNumberInputState(true);
        // Order mode: the amount comes from the order, so typing is locked again and the
        // member-verify and wiping-zero controls are shown.
        if (hasOrder() && typeOfCashier != CASHIER_TYPE_MEMBER_RECHARGE) {
            mCustomKeyboard.setNumberInputState(false);
            mVerifyVipLL.setVisibility(View.VISIBLE);
            mWipingZeroBtn.setVisibility(View.VISIBLE);
            // 主动获取会用信息
            if (mPayModel.orderInfo.getMerchantMemberId() != null
                    && 0L != mPayModel.orderInfo.getMerchantMemberId() && !TextUtils.isEmpty(mPayModel.orderInfo.getMobile())
                    && mPayModel.member == null) {
                isInitGetMemberInfo = true;
                getPresenter().queryVip(mPayModel.orderInfo.getMobile());
            }
        } else if (typeOfCashier == CASHIER_TYPE_MEMBER_RECHARGE) {  //会员充值，充值金额可自定义
            tvMemberMsg.setVisibility(View.VISIBLE);
            tvMemberMsg.setText(StringFormat.formatForRes(R.string.member_recharge_member_msg_hint, memberInfo.getMobile()));//回显充值用户手机号
            llVipDiscount.setVisibility(View.GONE);
            mWipingZeroBtn.setVisibility(View.GONE);
            rgMemberRechargeItem.setVisibility(View.VISIBLE);  //RadioButton组显示
            rgMemberRechargeItem.setOnCheckedChangeListener(this);

            tvPayResultDesc.setText(R.string.member_recharge_money);
            mCustomKeyboard.setAllowDecimal(false);
            mCustomKeyboard.setMax_price(10000);
            getToolBarView().setRightText(null);
        } else {
            // Free-amount mode keeps the member row's space with INVISIBLE, hides wiping zero, and
            // offers the payment record list from the toolbar.
            mVerifyVipLL.setVisibility(View.INVISIBLE);
            mWipingZeroBtn.setVisibility(View.GONE);
            getToolBarView().setRightText(StringFormat.formatForRes(R.string.pay_record));
            getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                @Override
                public void onRightClick(View v) {
                    startActivity(new Intent(CashierActivity.this, PayRecordActivity.class));
                }
            });
        }
        // The price is rendered before the payment-method dialog is set up, so the first screen
        // shows the amount even while methods are still loading.
        pricingSetView();
        initPayMentConfig();
    }

    /**
     * With cached payment configs the selection dialog is built immediately. Otherwise the
     * presenter loads them and getPaymentMethodFinish builds the dialog.
     */
    private void initPayMentConfig() {
        List<PaymentConfig> paymentConfigs = PaymentConfigCache.get();
        if (paymentConfigs != null && paymentConfigs.size() > 0) {
            mSelectPayMethodDialog = new SelectPayMethodDialog(this);
            mSelectPayMethodDialog.setOnItemClickListener(this);
        } else {
            getPresenter().getPaymentMethod();
        }
    }

    private boolean hasOrder() {
        return mType == BundleValue.TypePay.TYPE_HAS_ORDER.getType();
    }

    /**
     * Opens member verification. It is refused when there is nothing to pay or when the order is
     * already in PAYING state, because changing the member would change a price already sent for
     * payment.
     */
    @OnClick(R.id.cashier_vip_verify_tv)
    public void onVipVerify() {
        if (mOriginPrice <= 0) {
            BaseApp.showLongToast(R.string.pay_price_hint);
            return;
        }
        if (hasOrder() && mPayModel.orderInfo != null && PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) {
            BaseApp.showLongToast(R.string.order_state_nonsupport_verify_members);
            return;
        }
        //　如果订单是已有会员的订单,验证会员按钮只是查看会员或更换会员
        String mobile = null;
        // When the order already has a member, that member's mobile is pre-filled, so the dialog
        // works as view-or-replace.
        if (mPayModel.orderInfo.getMerchantMemberId() != null
                && 0L != mPayModel.orderInfo.getMerchantMemberId() && !TextUtils.isEmpty(mPayModel.orderInfo.getMobile())) {
            mobile = mPayModel.orderInfo.getMobile();
        }
        // The dialog and its listener are created once. Later clicks only refresh the pre-filled
        // mobile through setMobile.
        if (mVerifyVipDialog == null) {
            mVerifyVipDialog = new VerifyVipDialog(this, mobile);
            mVerifyVipDialog.setDialogListener(new VerifyVipDialog.DialogListener() {
                @Override
                public void onConfirm(String text) {
                    // 如果获取到的默认的用户手机号
                    if (PhoneFormatCheckUtils.isPhoneLegal(text)) {
                        // Re-entering the current member's mobile sets the flag, so onQueryVip
                        // does not recalculate. A different mobile clears it and triggers
                        // recalculation.
                        isInitGetMemberInfo = mPayModel.member != null && text.equals(mPayModel.member.mobile);
                        getPresenter().queryVip(text);
                    } else {
                        Toast.makeText(CashierActivity.this, StringFormat.formatForRes(R.string.pay_error_phone_format), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        mVerifyVipDialog.setMobile(mobile);
        mVerifyVipDialog.show();
    }

    /**
     * Recharge presets set the amount directly, in hundredths for mOriginPrice and whole units for
     * the keypad; for example, the 200 button gives 20000 and 200. The label is written here
     * instead of through pricingSetView.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_charge_100:
                mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(10000)));
                mOriginPrice = 10000;
                mCustomKeyboard.setmCurrentPrice(100, false, false);
                break;
            case R.id.rb_charge_200:
                mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(20000)));
                mOriginPrice = 20000;
                mCustomKeyboard.setmCurrentPrice(200, false, false);
                break;
            case R.id.rb_charge_300:
                mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(30000)));
                mOriginPrice = 30000;
                mCustomKeyboard.setmCurrentPrice(300, false, false);
                break;
            case R.id.rb_charge_500:
                mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(50000)));
                mOriginPrice = 50000;
                mCustomKeyboard.setmCurrentPrice(500, false, false);
                break;
            default:
                break;
        }
    }


    /**
     * Handles a member lookup. A null result leaves the dialog open with a not-a-member tip. A
     * found member is stored on both the model and the order before any repricing.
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
            // If the shop gives members no discount, the price cannot change, so the screen only
            // re-renders.
            if (EnumMember.MEMBER_DISCOUNT_TYPE.NONE_DISCOUNT.getMemberDiscountType().equals(memberDiscountType)) { //无会员优惠策略
                pricingSetView();
            } else {
                // A paying order keeps its price, and so does an automatic or same-member lookup.
                // Only a real member change goes on to calculatePrice.
                if ((hasOrder()//　有订单,待付款状态，不进行价格重算
                        && mPayModel.orderInfo != null
                        && PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) || isInitGetMemberInfo) {
                    return;
                }
                // isNewPrice stays false until onCalculate, so setMemberView hides member details
                // while the new price is pending.
                isNewPrice = false;
                getPresenter().calculatePrice(mPayModel, null, -1);//更换会员重新计价
            }
        }
    }

    /**
     * Result of calculatePrice. A null order keeps the previous order and amounts and only shows a
     * toast. Otherwise the recalculated order replaces the model's order and every amount is
     * re-derived from it.
     */
    @Override
    public void onCalculate(OrderInfo orderInfo, PaymentView.PayMethod payMethod, int channelId, boolean isLogin) {
        if (orderInfo == null) {
            BaseApp.showLongToast(R.string.pricing_anomalies);
        } else {
            isNewPrice = true;
            mPayModel.orderInfo = orderInfo;
            pricingSetView();
        }
    }

    /**
     * Toggles wiping zero: a second click while a mode is set removes it. Otherwise it offers fen,
     * jiao, yuan or custom rounding, and yuan or custom may need an authorization code.
     */
    @OnClick(R.id.cashier_wiping_zero_btn)
    public void doClickWipingZero() {
        // 已抹零时再次点击则撤销抹零
        if (!TextUtils.isEmpty(benefitType)) {
            mWipingZeroBtn.setText(R.string.do_not_count_the_small_change);
            benefitType = null;
            pricingSetView();
        } else {
            if (hasOrder() && mPayModel.orderInfo != null &&
                    PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) {
                BaseApp.showLongToast(R.string.order_state_nonsupport_wiping_zero);
                return;
            }
            // The popup gets the amount left after bargain and member discount. For example, 3000
            // - 200 - 300 passes 2500.
            WipingZeroPopupWindow window = new WipingZeroPopupWindow(CashierActivity.this,
                    mOriginPrice - mBargainPrice - mDiscountPrice);
            window.showAsDropDown(mWipingZeroBtn, 0, 0);
            window.setOnClickListener(new WipingZeroPopupWindow.OnClickListener() {
                @Override
                public void onWipingFen() {
                    // Rounding by fen or jiao needs no permission check; setting benefitType and
                    // re-rendering applies it through eraseOdd.
                    benefitType = StringFormat.formatForRes(R.string.erase_minute);
                    pricingSetView();
                }

                @Override
                public void onWipingJiao() {
                    benefitType = StringFormat.formatForRes(R.string.erase_angle);
                    pricingSetView();
                }

                @Override
                public void onWipingYuan() {
                    // A staff role code of "shopManager" may wipe to the yuan without an
                    // authorization code.
                    String staffRoleCode = SharedPreUtil.getStaffRoleCode();
                    //需要目前只是店长有免除验证码的权限
                    if (!TextUtils.isEmpty(staffRoleCode) && "shopManager".equals(staffRoleCode)) {
                        benefitType = StringFormat.formatForRes(R.string.erase_unit);
                        pricingSetView();
                    }else {
                        //判断店铺是否需要验证码
                        if (!UserCache.getInstance().needVerifyAuthCode()) {
                            benefitType = StringFormat.formatForRes(R.string.erase_unit);
                            pricingSetView();
                        } else {
                            inputAuthCodeDialog = new AuthCodeDialog(CashierActivity.this, new IOrderDetailContract.VerifyCallBack() {
                                @Override
                                public void verify(boolean status, int code) {
                                    if (status) {
                                        inputAuthCodeDialog.clearInputText();
                                        inputAuthCodeDialog.dismiss();
                                        benefitType = StringFormat.formatForRes(R.string.erase_unit);
                                        pricingSetView();
                                    } else {
                                        // A failed check leaves the dialog open in its failed
                                        // state, and nothing is wiped.
                                        inputAuthCodeDialog.verifyStatus(false);
                                    }
                                }
                            });
                            // The dialog gets its own OrderDetailPresenter to verify the code,
                            // which is separate from this screen's presenter.
                            inputAuthCodeDialog.setPresenter(new OrderDetailPresenter());
                            inputAuthCodeDialog.show();
                        }

                    }

                }

                @Override
                public void onWipingCustom() {
                    // Custom wiping follows the same permission rules as yuan. Its dialog returns
                    // the amount to wipe and caps it against the amount after discounts.
                    String staffRoleCode = SharedPreUtil.getStaffRoleCode();
                    //需要目前只是店长有免除验证码的权限
                    if (!TextUtils.isEmpty(staffRoleCode) && "shopManager".equals(staffRoleCode)) {
                        CustomBreaksDialog dialog = new CustomBreaksDialog(CashierActivity.this,
                                mOriginPrice - mBargainPrice - mDiscountPrice);
                        dialog.setOnCommitListener(new CustomBreaksDialog.OnCommitListener() {
                            @Override
                            public void onCommit(long price) {
                                // The committed amount is stored before re-rendering because
                                // eraseOdd's custom branch subtracts mWipingZeroPrice.
                                // pricingSetView then computes the same value back.
                                mWipingZeroPrice = price;
                                benefitType = StringFormat.formatForRes(R.string.erase_custom);
                                pricingSetView();
                            }
                        });
                        dialog.show();
                    } else {
                        //判断店铺是否需要验证码
                        if (!UserCache.getInstance().needVerifyAuthCode()) {
                            CustomBreaksDialog dialog = new CustomBreaksDialog(CashierActivity.this,
                                    mOriginPrice - mBargainPrice - mDiscountPrice);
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
                            inputAuthCodeDialog = new AuthCodeDialog(CashierActivity.this, new IOrderDetailContract.VerifyCallBack() {
                                @Override
                                public void verify(boolean status, int code) {
                                    if (status) {
                                        inputAuthCodeDialog.clearInputText();
                                        inputAuthCodeDialog.dismiss();
                                        CustomBreaksDialog dialog = new CustomBreaksDialog(CashierActivity.this,
                                                mOriginPrice - mBargainPrice - mDiscountPrice);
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
            });
        }
    }

    /**
     * Applies a wiping mode to an amount in hundredths and returns the rounded amount. For 12345
     * (123.45): erase_minute keeps one decimal (12340), erase_angle drops the decimals (12300),
     * erase_unit drops the ones digit (12000), and custom subtracts mWipingZeroPrice.
     */
    private long eraseOdd(long price, String eraseOddType) {
        double money = DataUtil.fen2Yuan(price);
        if (StringFormat.formatForRes(R.string.erase_custom).equals(eraseOddType)) {
            money = DoubleUtil.sub(money, DataUtil.fen2Yuan(mWipingZeroPrice));
        } else if (StringFormat.formatForRes(R.string.erase_minute).equals(eraseOddType)) {
            // Multiply by 10, floor, then divide by 10. For 123.45 this gives 1234.5, then 1234,
            // then 123.4.
            money = DoubleUtil.div(Math.floor(DoubleUtil.mul(money, 10)), 10, 2);
        } else if (StringFormat.formatForRes(R.string.erase_angle).equals(eraseOddType)) {
            money = Math.floor(money);
        } else if (StringFormat.formatForRes(R.string.erase_unit).equals(eraseOddType)) {
            // Multiplying by 0.1 and dividing back drops everything below ten. For 123.45 this
            // gives 12.345, then 12, then 120.
            money = (DoubleUtil.div(Math.floor(DoubleUtil.mul(money, 0.1)), 0.1, 2));
        }
        // The button switches to its undo label whenever this runs, and pricingSetView sets it
        // back if the wiping is rejected.
        mWipingZeroBtn.setText(R.string.undo_erase);
        return DataUtil.yuan2Fen(money);
    }

    /**
     * Re-derives all amounts and discount rows from the current order in order mode, or shows the
     * keypad amount otherwise. Every change to the member, the price or the wiping mode ends here,
     * so it must stay free of side effects other than the fields and views it sets.
     */
    private void pricingSetView() {
        if (hasOrder()) {
            if (mPayModel.orderInfo == null) {
                BaseApp.showLongToast(R.string.order_data_is_exception);
                finish();
                return;
            }
            // Only the first MEMBER_DIS and the first BARGAIN entry in the order's discount list
            // count. A missing entry means 0.
            OrderDiscount memberDiscount = getDiscount(OrderConstant.ENUM_DISCOUNT_TYPE.MEMBER_DIS.getType()); // 会员优惠和等级
            OrderDiscount bargainDiscount = getDiscount(OrderConstant.ENUM_DISCOUNT_TYPE.BARGAIN.getType()); // 议价

            mDiscountPrice = memberDiscount == null ? 0 : memberDiscount.getBenefitAmount();
            mBargainPrice = bargainDiscount == null ? 0 : bargainDiscount.getBenefitAmount();
            // The payable base is recomputed from the order on every render, because onCalculate
            // may have replaced the order.
            mOriginPrice = mPayModel.orderInfo.getTotalAmount() - mPayModel.orderInfo.getPayAmount();
            setMemberView(memberDiscount);
            if (memberDiscount != null) {
                mVipLL.setVisibility(View.VISIBLE);
            } else {
                mVipLL.setVisibility(View.GONE);
            }
            if (bargainDiscount != null) {
                llBargain.setVisibility(View.VISIBLE);
            } else {
                llBargain.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(benefitType)) {
                mWipingZeroLL.setVisibility(View.VISIBLE);
                // The wiping amount is the difference made by rounding. For example, a base of
                // 12345 rounded by erase_angle to 12300 gives 45.
                mWipingZeroPrice = mOriginPrice - mBargainPrice - mDiscountPrice -
                        eraseOdd(mOriginPrice - mBargainPrice - mDiscountPrice, benefitType);
            } else {
                mWipingZeroPrice = 0;
                mWipingZeroLL.setVisibility(View.GONE);
            }
            //判断抹零和折扣之后是否还有钱
            if (mWipingZeroPrice < 0 || mWipingZeroPrice > 0 &&
                    mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice <= 0) {
                mWipingZeroPrice = 0;
                mWipingZeroBtn.setText(R.string.do_not_count_the_small_change);
                benefitType = null;
                mWipingZeroLL.setVisibility(View.GONE);
            }
            //如果没有折扣，隐藏优惠明细
            if (mVipLL.getVisibility() != View.VISIBLE && mWipingZeroLL.getVisibility() != View.VISIBLE
                    && llBargain.getVisibility() != View.VISIBLE) {
                mTotalDiscountLL.setVisibility(View.GONE);
                mOriginPriceTv.setVisibility(View.GONE);
                mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format,
                        DataUtil.fen2YuanToString(mOriginPrice)));
            } else {
                mTotalDiscountLL.setVisibility(View.VISIBLE);
                mOriginPriceTv.setVisibility(View.VISIBLE);
                mOriginPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format,
                        DataUtil.fen2YuanToString(mOriginPrice)));
                mOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format
                        , DataUtil.fen2YuanToString(mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice)));
            }
            tvBargainValue.setText(StringFormat.formatForRes(R.string.pay_negative_format,
                    DataUtil.fen2YuanToString(mBargainPrice)));
            mVipTv.setText(StringFormat.formatForRes(R.string.pay_negative_format,
                    DataUtil.fen2YuanToString(mDiscountPrice)));
            mWipingZeroTv.setText(StringFormat.formatForRes(R.string.pay_negative_format,
                    DataUtil.fen2YuanToString(mWipingZeroPrice)));
            // The total discount row adds member, bargain and wiping amounts, all in hundredths
            // like the rows above it.
            mTotalDiscountTv.setText(StringFormat.formatForRes(R.string.pay_negative_format,
                    DataUtil.fen2YuanToString(mDiscountPrice + mBargainPrice +mWipingZeroPrice)));
        } else {
            // Without an order only the keypad or preset amount is shown, because the discount
            // fields are never set in this mode.
            mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format,
                    DataUtil.fen2YuanToString(mOriginPrice)));
        }
    }

    /**
     * Draws the member row. A nonzero member id with a current price shows the member and the kind
     * of discount. Otherwise it shows the verify prompt and enables rlVipDiscount again.
     */
    private void setMemberView(OrderDiscount discount) {
        if (mPayModel.orderInfo.getMerchantMemberId() != null
                && 0L != mPayModel.orderInfo.getMerchantMemberId() && isNewPrice) {
            rlVipDiscount.setEnabled(false);
            mCurrentVipTv.setVisibility(View.VISIBLE);
            mVerifyTv.setVisibility(View.GONE);
            mVipDiscountPriceTv.setVisibility(View.VISIBLE);
            mVipDiscountTv.setVisibility(View.VISIBLE);
            mVipDiscountPriceTv.setText(StringFormat.formatForRes(R.string.pay_negative_format,
                    discount == null ? "" : DataUtil.fen2YuanToString(discount.getBenefitAmount())));
            // Before a lookup fills mPayModel.member, only the order's mobile is known, so a
            // generic discount label is used.
            if (mPayModel.member == null) {
                mCurrentVipTv.setText(StringFormat.formatForRes(R.string.pay_current_vip_format,
                        TextViewUtil.valueOf(mPayModel.orderInfo.getMobile())));
                mVipDiscountTv.setText(R.string.pay_vip_discount);
            } else {
                mCurrentVipTv.setText(StringFormat.formatForRes(R.string.pay_current_vip_format,
                        mPayModel.member.realName + getSexName(mPayModel.member.sex) + "\r" + mPayModel.member.mobile));
                mVipDiscountTv.setText(StringFormat.formatForRes(R.string.pay_vip_discount_format,
                        DataUtil.discountToString(mPayModel.member.discount)));
            }
            // The discount's typeNode picks the wording: member price, member level, or no
            // discount when the member gets no discount entry.
            if (discount != null && OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_PRICE.getTypeNode().equals(discount.getTypeNode())) {
                // 会员价
                tvCashierVipName.setText(R.string.member_price);//　会员
                mVipDiscountTv.setText(R.string.member_preferential_price);//会员优惠价
            } else if (discount != null && OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(discount.getTypeNode())) {
                // 会员等级
                tvCashierVipName.setText(R.string.pay_vip_discount);//　会员等级
            } else {
                mVerifyTv.setVisibility(View.VISIBLE);
                mVerifyTv.setCompoundDrawables(null, null, null, null);
                mVerifyTv.setText(R.string.pay_vip_no_discount);//　无折扣
                mVipDiscountTv.setVisibility(View.GONE);
                mVipDiscountPriceTv.setVisibility(View.GONE);
            }
        } else {
            rlVipDiscount.setEnabled(true);
            mCurrentVipTv.setVisibility(View.GONE);
            mVerifyTv.setVisibility(View.VISIBLE);
            mVipDiscountTv.setVisibility(View.GONE);//会员优惠价
            mVipDiscountPriceTv.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the first discount of the given type, or null when there is no order, no discount
     * list, or no match.
     */
    private OrderDiscount getDiscount(String type) {
        OrderDiscount orderDiscount = null;
        if (mPayModel != null && mPayModel.orderInfo != null && mPayModel.orderInfo.getOrderDiscounts() != null
                && !mPayModel.orderInfo.getOrderDiscounts().isEmpty()) {
            for (OrderDiscount row : mPayModel.orderInfo.getOrderDiscounts()) {
                if (type.equals(row.getType())) {
                    orderDiscount = row;
                    break;
                }
            }
        }
        return orderDiscount;
    }

    public String getSexName(int sex) {
        // Only 1 maps to the Mr string; every other value, including 0, maps to Ms.
        return 1 == sex ? StringFormat.formatForRes(R.string.Mr) : CompatUtil.getString(this, R.string.Ms);
    }

    /**
     * Keypad changes only matter without an order; in order mode the amount comes from the order.
     * Recharge typing also lands here and clears nothing but the amount.
     */
    @Override
    public void onPriceChange(long price) {
        if (!hasOrder()) {
            mOriginPrice = price; // 不改变会员折扣
            pricingSetView();
        }
    }

    /**
     * Confirms the amount. A zero amount in order mode is settled as cash, for example when
     * discounts cover everything left. A zero amount in other modes is refused. If the payment
     * methods have not loaded yet, this press only fetches them.
     */
    @Override
    public void onCommit() {
        if (mOriginPrice == 0) {
            if (hasOrder()) {
                pay(PayEnum.PayMethod.Cash, 0);
            } else {
                BaseApp.showLongToast(R.string.payment_amount_cannot_be_0);
            }
        } else if (mSelectPayMethodDialog == null) {
            getPresenter().getPaymentMethod();
        } else {
            mSelectPayMethodDialog.show();
        }
    }


    @Override
    public void onDelete() {
        // Editing on the keypad clears the preset selection, so the highlighted preset never
        // disagrees with the typed amount.
        rgMemberRechargeItem.clearCheck();
    }

    /**
     * Polling result for backend scan or QR payments. Status strings are compared with the numeric
     * status turned into text, unlike the push in handleData, which uses enum names.
     */
    @Override
    public void onQueryPayState(OrderPayStatus data) {
        if (data != null) {
            Timber.v("支付状态：" + data.payStatus);
            if (String.valueOf(PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus()).equals(data.payStatus)) {
                if (mReceiptCodeDialog != null && mReceiptCodeDialog.isShowing()) {
                    mReceiptCodeDialog.dismiss();
                }
                // On success the buffered order record is removed before payFinish, and the
                // receipt dialog is closed first.
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                payFinish();
            } else if (String.valueOf(PayEnum.PayStatusEnum.CANCEL_PAY.getStatus()).equals(data.payStatus)) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showShortToast(R.string.pay_cancel);
                if (mReceiptCodeDialog != null && mReceiptCodeDialog.isShowing()) {
                    mReceiptCodeDialog.dismiss();
                }
            } else if (String.valueOf(PayEnum.PayStatusEnum.PAY_FAIL.getStatus()).equals(data.payStatus)) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showShortToast(R.string.pay_failure);
                if (mReceiptCodeDialog != null && mReceiptCodeDialog.isShowing()) {
                    mReceiptCodeDialog.dismiss();
                }
            } else if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                new HorizontalActionDialog(this).setDialogTitle(R.string.common_tip)
                        .setDialogMessage(R.string.pay_overtime_tips)
                        .setNegative(R.string.to_credit)
                        .setPositive(R.string.confirm_receipt)
                        .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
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

    // 订单状态变化推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(PushOrderChangedContext event) {
        if (event != null) {
            Timber.d("ftw:" + event.toString());
            if (!TextUtils.isEmpty(mPayModel.orderNo)
                    && mPayModel.orderNo.equals(event.getOrderNo())
                    && PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(event.getPayStatus())) {
                if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() != mPayModel.paymentScene) {
                    getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                    payFinish();
                }
            }
        }
    }

    /**
     * Handles a method chosen in the selection dialog. The channel comes from the payment config
     * for that type, and stays 0 when there is none. Plain Alipay and WeChat choices mean the
     * terminal scans the customer; the payment-code variants go through the sub-popup.
     */
    @Override
    public void onClick(int position, SelectPayMethodDialog.PayMethod method) {
        // 选择支付方式
        if (mOriginPrice == 0) {
            Toast.makeText(this, "收款金额不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled methods are ignored silently, so the dialog stays open.
        if (!method.isEnable()) {
            return;
        }
        int channelId = 0;
        PayEnum.PaymentTypeEnum type = method.getType();
        PaymentConfig config = PaymentConfigCache.getPaymentConfigByPaymentType(type.getCode());
        if (config != null) {
            channelId = config.channelId;
        }
        switch (type) {
            case PAYMENT_TYPE_UNKNOWN:// 扫码
                showSelectPaymentCodePopuwindow(method);
                break;
            case PAYMENT_TYPE_SWIPECARD:// 刷卡
                pay(PayEnum.PayMethod.BankCard, channelId);
                break;
            case PAYMENT_TYPE_CASH:// 现金
                pay(PayEnum.PayMethod.Cash, channelId);
                break;
            case PAYMENT_TYPE_ALIPAY:// 支付宝
                pay(PayEnum.PayMethod.Alipay_Scanning, channelId);
                break;
            case PAYMENT_TYPE_WECHAT:// 微信
                pay(PayEnum.PayMethod.WeChat_Scanning, channelId);
                break;
            default:
                break;
        }
    }

    /**
     * Lets the cashier pick between two payment-code methods. It reads positions 0 and 1 of
     * getPayMethods, so the method must carry at least two entries. Each popup view's tag holds
     * the index of its entry.
     */
    private void showSelectPaymentCodePopuwindow(final SelectPayMethodDialog.PayMethod method) {
        mSelectPayMethodDialog.dismiss();
        OperationBottomPopWindow dialog = new OperationBottomPopWindow(CashierActivity.this);
        dialog.show(method.getPayMethods().get(0).getTitle(),
                method.getPayMethods().get(1).getTitle(), "",
                method.getPayMethods().get(0).isEnable(),
                method.getPayMethods().get(1).isEnable(),
                false);
        dialog.setClickListener(new OperationBottomPopWindow.OnOperationClickListener() {
            @Override
            public void onClick(View view, int type) {
                int index = (Integer) view.getTag();
                SelectPayMethodDialog.PayMethod payMethod = method.getPayMethods().get(index);
                PaymentConfig config = PaymentConfigCache.getPaymentConfigByPaymentType(payMethod.getType().getCode());
                // A method without a payment config has no channel to route to, so nothing is
                // charged.
                if (config == null) {
                    Toast.makeText(CashierActivity.this, "没有通道支持该扫码方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payMethod.getType() == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY) {// 支付宝
                    pay(PayEnum.PayMethod.Alipay_QR_Code, config.channelId);
                } else {// 微信
                    pay(PayEnum.PayMethod.WeChat_QR_Code, config.channelId);
                }
            }
        });
    }


    /**
     * Copies the current amounts and wiping label into the model, then starts the flow for the
     * chosen method. It runs after onCommit or the method dialog, so the amounts must already be
     * final.
     */
    private void pay(PayEnum.PayMethod payMethod, int channelId) {
        if (mSelectPayMethodDialog != null) {
            mSelectPayMethodDialog.dismiss();
        }
        mPayModel.price = mOriginPrice;
        mPayModel.bargainMoney = mBargainPrice;
        mPayModel.disCountPrice = mDiscountPrice;
        mPayModel.wipingZeroPrice = mWipingZeroPrice;
        mPayModel.type = mType;
        mPayModel.benefitType = benefitType;
        mPayModel.channelId = channelId;
        // getReceivableMoney works from the fields set just above, so they must be assigned first.
        // The result is cast to int for the checks and for external apps.
        int realPrice = (int) mPayModel.getReceivableMoney();

        if (realPrice < 0) {
            BaseApp.showLongToast(R.string.abnormal_payment_amount);
        } else if (realPrice == 0) {// 收款只抵用优惠
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.CASH.getCode();
            getPresenter().pay(mPayModel, memberInfo, null);
        } else if (PayEnum.PayMethod.Cash == payMethod) {
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.CASH.getCode();
            // Cash is taken on CashActivity, which reads the model from PayOrderCache, so the
            // model is cached before the start.
            PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
            // 现金支付
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_member_info", memberInfo);
            IntentUtil.startActivityWithBundleForResult(this, CashActivity.class, bundle, REQUEST_CODE_CASH_PAY, false);
        } else if (PayEnum.PayMethod.BankCard == payMethod) { // 刷卡
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.SWIPECARD_CARD.getCode();
            // Card payments are external for every channel, since isThirdPartyApkPay returns true
            // for swipe cards.
            mPayModel.isThirdPartyApkPay = isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);

            // External payments need a trade number and an order before launch. The buffered
            // record is written first so the result handler can find it by order number.
            mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
            if (!hasOrder()) {
                mPayModel.orderInfo = createOrder(mPayModel);
            }
            getIPayOrderDbContract().buffOrder(createDbOrder(mPayModel));
            payToCard();
        } else if (PayEnum.PayMethod.WeChat_QR_Code == payMethod) {// 微信付款码
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode();
            mPayModel.isThirdPartyApkPay = isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene,
                    mPayModel.channelId);
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                if (!hasOrder()) {
                    mPayModel.orderInfo = createOrder(mPayModel);
                }
                getIPayOrderDbContract().buffOrder(createDbOrder(mPayModel));
                payToPaymentCode();
            } else {
                // Payment codes through the backend first call the presenter. paySuccess then
                // receives the QR data in bizData and opens the QR dialog.
                getPresenter().pay(mPayModel, memberInfo, null);
            }
        } else if (PayEnum.PayMethod.Alipay_QR_Code == payMethod) {// 支付宝付款码
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode();
            mPayModel.isThirdPartyApkPay = isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene,
                    mPayModel.channelId);
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                if (!hasOrder()) {
                    mPayModel.orderInfo = createOrder(mPayModel);
                }
                getIPayOrderDbContract().buffOrder(createDbOrder(mPayModel));
                payToPaymentCode();
            } else {
                getPresenter().pay(mPayModel, memberInfo, null);
            }
        } else if (PayEnum.PayMethod.WeChat_Scanning == payMethod) {// 微信主扫
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.POS_SCAN.getCode();
            mPayModel.isThirdPartyApkPay = isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);

                if (!hasOrder()) {
                    mPayModel.orderInfo = createOrder(mPayModel);
                }
                getIPayOrderDbContract().buffOrder(createDbOrder(mPayModel));
                payToScan();
            } else {
                // Scans through the backend capture the customer's code with the scanner. The
                // result is kept until onResume, which sends it to the presenter.
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
            }
        } else if (PayEnum.PayMethod.Alipay_Scanning == payMethod) { // 支付宝主扫
            mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
            mPayModel.paymentScene = PayEnum.PaymentSceneEnum.POS_SCAN.getCode();
            mPayModel.isThirdPartyApkPay = isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
                if (!hasOrder()) {
                    mPayModel.orderInfo = createOrder(mPayModel);
                }
                getIPayOrderDbContract().buffOrder(createDbOrder(mPayModel));
                payToScan();
            } else {
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
            }
        }
    }

    private void payToCard() {
        // Card payments are always external, so this only launches the channel's app.
        startThirdPartyApk();

    }

    private void payToScan() {
        if (mPayModel.isThirdPartyApkPay) {
            startThirdPartyApk();
        } else {
            // startQueryTime is set on the presenter class before polling begins, for the
            // presenter's use while polling.
            CashierPresenter.startQueryTime = System.currentTimeMillis();
            getPresenter().queryPayState(mPayModel.orderNo, true, null);
        }
    }

    private void payToPaymentCode() {
        if (mPayModel.isThirdPartyApkPay) {
            startThirdPartyApk();
        } else {
            // The QR dialog shows the amount, the payment method (Alipay or otherwise WeChat) and
            // a 380 by 380 code from the backend's bizData. Polling starts as soon as it is shown.
            mReceiptCodeDialog = new ReceiptCodeDialog(this);
            mReceiptCodeDialog.setOnCloseClickListener(this);
            mReceiptCodeDialog.setPrice(StringFormat.formatForRes(R.string.pay_positive_format,
                    DataUtil.fen2YuanToString(mPayModel.getReceivableMoney())));
            mReceiptCodeDialog.setPayMethod(StringFormat.formatForRes(PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType
                    ? R.string.pay_method_alipay : R.string.pay_method_wx));

            Bitmap bitmap = ImageUtils.createQRImage(mPayModel.bizData, 380, 380);
            if (bitmap != null) {
                mReceiptCodeDialog.setQrcode(bitmap);
            }
            mReceiptCodeDialog.show();
            CashierPresenter.startQueryTime = System.currentTimeMillis();
            getPresenter().queryPayState(mPayModel.orderNo, false, null);
        }
    }

    /**
     * Picks the external app by channel id. Any other id, including 0 when no config was found,
     * shows a toast and launches nothing.
     */
    private void startThirdPartyApk() {
        if (1 == mPayModel.channelId) {// 钱宝
            startQianBaoPay();
        } else if (2 == mPayModel.channelId) {// 通联
            startTongLianPay();
        } else if (4 == mPayModel.channelId) {// 银盛
            startYinShengPay();
        } else if (7 == mPayModel.channelId) {// 汇宜
            startNewlandPay();
        } else if (8 == mPayModel.channelId) {// 中汇
            startZhongHuiPay();
        } else if (9 == mPayModel.channelId) {// 国通
            startGuoTongPay();
        } else {
            BaseApp.showLongToast("无此通道！");
        }
    }

    // 通联支付
    private void startTongLianPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起通联支付数据异常");
            return;
        }
        Intent intent = null;
        int money = (int) mPayModel.getReceivableMoney();
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) { // 刷卡
            requestCode = REQUEST_CODE_TONGLIAN_CARD;
            intent = TongLianPay.getCardConsumeIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {    //微信
            requestCode = REQUEST_CODE_TONGLIAN_SCAN_WX;
            intent = TongLianPay.getWeChatPayIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) { // 支付宝
            requestCode = REQUEST_CODE_TONGLIAN_SCAN_ALIPAY;
            intent = TongLianPay.getAlipayPayIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getCode() == mPayModel.paymentType) { // 银联钱包
            requestCode = REQUEST_CODE_TONGLIAN_YINLIANQIANBAO;
            intent = TongLianPay.getUnionpayWalletPayIntent(money);
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装通联收银台且能正常使用！");
            }
        } else {
            // A payment type this channel does not support produces no intent; the buffered order
            // is dropped without a message.
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
        }
    }

    // 钱宝支付
    private void startQianBaoPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起钱宝支付数据异常");
            return;
        }
        Intent intent = null;
        int money = (int) mPayModel.getReceivableMoney();
        int requestCode = 0;
        String action = "";
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) { // 刷卡
            requestCode = REQUEST_CODE_QIANBAO_CARD;
            action = QianBaoPay.getActionPackageName(this, "android.intent.action.NEWLAND.PAYMENT");
            intent = QianBaoPay.getCardConsumeIntent(money, mPayModel.tradeNo, action);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {    // 微信扫码
            requestCode = REQUEST_CODE_QIANBAO_SCAN_WX;
            action = QianBaoPay.getActionPackageName(this, "android.intent.action.NEWLAND.PAYMENT.SCAN");
            intent = QianBaoPay.getScanPayIntent("53", money, mPayModel.tradeNo, action);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) { // 支付宝扫码
            requestCode = REQUEST_CODE_QIANBAO_SCAN_ALIPAY;
            action = QianBaoPay.getActionPackageName(this, "android.intent.action.NEWLAND.PAYMENT.SCAN");
            intent = QianBaoPay.getScanPayIntent("52", money, mPayModel.tradeNo, action);
        }
        // An empty action is checked first, so the missing-app case deletes the order and explains
        // why instead of trying to launch.
        if (TextUtils.isEmpty(action)) {
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
            BaseApp.showLongToast("唤起支付功能失败，请确认已安装钱宝收银台且能正常使用！");
        } else if (intent != null) {
            startActivityForResult(intent, requestCode);
        } else {
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
        }
    }

    // 汇宜支付
    private void startNewlandPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起汇宜支付数据异常");
            return;
        }
        Intent intent = null;
        int money = (int) mPayModel.getReceivableMoney();
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) { // 刷卡
            requestCode = REQUEST_CODE_HUIYI_CARD;
            intent = NewlandPay.getCardConsumeIntent(money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {    // 微信扫码
            requestCode = REQUEST_CODE_HUIYI_SCAN_WX;
            intent = NewlandPay.getConsumeIntent("wxpay", "scan_code", money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) { // 支付宝扫码
            requestCode = REQUEST_CODE_HUIYI_SCAN_ALIPAY;
            intent = NewlandPay.getConsumeIntent("alipay", "scan_code", money, mPayModel.tradeNo);
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装收银台且能正常使用！");
            }
        } else {
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
        }
    }

    // 中汇支付
    private void startZhongHuiPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起中汇支付数据异常");
            return;
        }
        Intent intent = null;
        String money = DataUtil.fen2YuanToString(mPayModel.getReceivableMoney());
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) { // 刷卡
            requestCode = REQUEST_CODE_ZHONGHUI_CARD;
            intent = ZhongHuiPay.getCardConsumeIntent(money, getPackageName(), mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {    // 微信
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {    // 微信主扫
                requestCode = REQUEST_CODE_ZHONGHUI_SCAN_WX;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.SCAN, money, getPackageName(), mPayModel.tradeNo);
            } else { // 微信扫码
                requestCode = REQUEST_CODE_ZHONGHUI_CODE_WX;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.CODE_WECHAT, money, getPackageName(), mPayModel.tradeNo);
            }
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) { // 支付宝
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {    // 支付宝主扫
                requestCode = REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.SCAN, money, getPackageName(), mPayModel.tradeNo);
            } else { // 支付宝扫码
                requestCode = REQUEST_CODE_ZHONGHUI_CODE_ALIPAY;
                intent = ZhongHuiPay.getPayIntent(ZhongHuiPay.TRANS_TP.CODE_ALIPAY, money, getPackageName(), mPayModel.tradeNo);
            }
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装收银台且能正常使用！");
            }
        } else {
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
        }
    }

    // 国通支付
    private void startGuoTongPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起国通支付数据异常");
            return;
        }
        Intent intent = null;
        String money = DataUtil.fen2YuanToString(mPayModel.getReceivableMoney());
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) { // 刷卡
            requestCode = REQUEST_CODE_GUOTONG_CARD;
            intent = StarPosPay.getCardConsumeIntent(money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {    // 微信
            requestCode = REQUEST_CODE_GUOTONG_WX;
            intent = StarPosPay.getWechatScanIntent(money, mPayModel.tradeNo);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) { // 支付宝
            requestCode = REQUEST_CODE_GUOTONG_ALIPAY;
            intent = StarPosPay.getAlipayScanIntent(money, mPayModel.tradeNo);
        }

        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装收银台且能正常使用！");
            }
        } else {
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
        }
    }

    // 银盛支付
    private void startYinShengPay() {
        if (mPayModel == null) {
            BaseApp.showLongToast("调起银盛支付数据异常");
            return;
        }
        Intent intent = null;
        int money = (int) mPayModel.getReceivableMoney();
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) { // 刷卡
            requestCode = REQUEST_CODE_YINSHENG_CARD;
            intent = YinShengPay.getCardConsumeIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) {    //微信
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) { // 主扫
                requestCode = REQUEST_CODE_YINSHENG_SCAN_WX;
                intent = YinShengPay.getWeChatPayIntent(money);
            } else { // 扫码
                requestCode = REQUEST_CODE_YINSHENG_CODE_WX;
                intent = YinShengPay.getWeChatPayCodeIntent(money);
            }
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) { // 支付宝
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) { // 主扫
                requestCode = REQUEST_CODE_YINSHENG_SCAN_ALIPAY;
                intent = YinShengPay.getAlipayPayIntent(money);
            } else { // 扫码
                requestCode = REQUEST_CODE_YINSHENG_CODE_ALIPAY;
                intent = YinShengPay.getAlipayPayCodeIntent(money);
            }
        }
        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装银盛支付软件且能正常使用！");
            }
        } else {
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
        }
    }

    // 首付支付
    private void startShouFuPay() {
        Intent intent = null;
        int money = (int) mPayModel.getReceivableMoney();
        int requestCode = 0;

        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == mPayModel.paymentType) { // 刷卡
            requestCode = REQUEST_CODE_SHOUFU_CARD;
            intent = ShouFuPay.getShuaKaPayCodeIntent(money);
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType) { //微信
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) { // 主扫
                requestCode = REQUEST_CODE_SHOUFU_SCAN_WX;
                intent = ShouFuPay.getWeChatPayIntent(money);
            } else { // 扫码
                requestCode = REQUEST_CODE_SHOUFU_CODE_WX;
                intent = ShouFuPay.getWeChatPayCodeIntent(money);
            }
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType) {  // 支付宝
            if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) { // 主扫
                requestCode = REQUEST_CODE_SHOUFU_SCAN_ALIPAY;
                intent = ShouFuPay.getAlipayPayIntent(money);
            } else { // 扫码
                requestCode = REQUEST_CODE_SHOUFU_CODE_ALIPAY;
                intent = ShouFuPay.getAlipayPayCodeIntent(money);
            }
        }
        if (intent != null) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
                BaseApp.showLongToast("唤起支付功能失败，请确认已安装首赋银行卡且能正常使用！");
            }
        } else {
            getIPayOrderDbContract().delOrderToOrderNo(mPayModel.orderNo);
        }
    }


    /**
     * Backend reply to presenter pay. It adopts the server's order number and bizData, then
     * finishes cash at once, settles card payments of channels 3 and 6 from bizData, or buffers
     * the order and continues by scene.
     */
    @Override
    public void paySuccess(OrderPay data) {
        if (data == null) {
            BaseApp.showLongToast(R.string.common_no_data);
        } else if (mPayModel == null) {
            BaseApp.showLongToast(R.string.order_generation_fails);
        } else {
            mPayModel.orderNo = data.orderNo;
            mPayModel.bizData = data.bizData;
            // External payments build their trade number from the server's order number. Backend
            // payments use the server's innerTradeNo, which polling and the pay flow record refer
            // to.
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);
            } else {
                mPayModel.tradeNo = data.innerTradeNo;
            }
            // In order mode, cash was already confirmed on the cash screen. The transaction time
            // falls back to the corrected current time because the reply carries none.
            if (hasOrder() && PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode() == mPayModel.paymentType) {
                // 已有订单并且时现金支付, 现金支付在界面已经验证完成必然是成功状态
                mPayModel.receivePrice = 0; // 现金支付没有账单需要支付
                mPayModel.time = getCurrentTime(); // 现金支付没有返回的交易时间，取当前时间
                payFinish();
            } else {
                switch (mPayModel.channelId) {
                    case 3:// 银盛聚宝
                    case 6:// 首富金融
                        // For channels 3 and 6, a card reply whose bizData parses to PAY_SUCCESS
                        // is final. Its trade number and time are used and no buffering happens.
                        // Any other reply falls through to the normal path.
                        if ((PayEnum.PaymentSceneEnum.SWIPECARD_CARD.getCode() == mPayModel.paymentScene)
                                && !TextUtils.isEmpty(data.bizData)) {
                            // 刷卡
                            OrderPay.ScanPayResult result = GsonUtil.gson().fromJson(data.bizData, OrderPay.ScanPayResult.class);
                            if (result != null && PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus() == result.payStatus) {
                                mPayModel.tradeNo = result.innerTradeNo;
                                mPayModel.time = result.tradeTime;
                                payFinish();
                                return;
                            }
                        }
                        break;
                    default:
                        break;
                }

                // An existing order only takes the server's order number, while a free amount gets
                // a new OrderInfo. Either way a buffered record is written before the next step
                // reads it.
                if (hasOrder()) {
                    mPayModel.orderInfo.setOrderNo(data.orderNo);
                    // 生成收款单
                    getIPayOrderDbContract().buffOrder(createDbOrder(mPayModel));
                } else {
                    // 订单生成
                    mPayModel.orderInfo = createOrder(mPayModel);
                    // 生成收款单
                    getIPayOrderDbContract().buffOrder(createDbOrder(mPayModel));
                }

                // The scene set in pay decides the next step: POS scan polls, payment code shows
                // the QR dialog, and card launches the external app.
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

    @Override
    public void orderPayFail(String code, String message) {

    }

    /**
     * Result of syncing an externally paid order. On failure a notice is shown and the screen
     * still finishes when it is dismissed. On success the sync time is stamped on the buffered
     * record.
     */
    @Override
    public void syncOrderFinish(boolean syncState) {
        if (!syncState) {
            HorizontalActionDialog dialog = new HorizontalActionDialog(this).setDialogTitle(R.string.common_tip)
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
                getIPayOrderDbContract().buffOrder(dbOrder);
            }
            payFinish();
        }
    }

    @Override
    public void getPaymentMethodFinish() {
        // Builds the method dialog once methods have loaded. The cashier has to press confirm
        // again to see it.
        mSelectPayMethodDialog = new SelectPayMethodDialog(this);
        mSelectPayMethodDialog.setOnItemClickListener(this);
    }

    @Override
    public void getMemberPayCodeSuccess() {

    }

    @Override
    public void checkPayCodeSuccess() {

    }

    /**
     * Makes the order's discounts contain at most one ERASE_ODD entry, matching the current
     * wiping. Existing erase-odd entries are removed first, so buffering the same order again does
     * not add a second one.
     */
    private void setEraseOddDiscount(PayModel payModel) {
        if (payModel != null && payModel.orderInfo != null) {
            List<OrderDiscount> orderDiscounts = payModel.orderInfo.getOrderDiscounts();
            if (orderDiscounts == null) {
                orderDiscounts = new ArrayList<>();
            }

            if (!orderDiscounts.isEmpty()) {
                Iterator<OrderDiscount> it = orderDiscounts.iterator();
                while (it.hasNext()) {
                    if (OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType().equals(it.next().getType())) {
                        it.remove();
                    }
                }
            }


            // Only a positive wiping amount adds an entry, with the wiping label as its name, the
            // ZERO node and DOING status.
            if (payModel.wipingZeroPrice > 0) { // 抹零金额
                OrderDiscount discount = new OrderDiscount();
                discount.setBenefitAmount(payModel.wipingZeroPrice);
                discount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
                discount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
                discount.setName(payModel.benefitType);
                discount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.DOING.getStatus());
                orderDiscounts.add(discount);
            }
        } else {
            Timber.e("setEraseOddDiscount payModel or payModel.orderInfo is null");
        }
    }

    /**
     * Builds the record buffered in PayOrderCache for this payment. In order mode it adds the
     * wiping discount and either creates the pay info or appends a pay flow. The order is stored
     * as Gson JSON under its order number.
     */
    private DBOrder createDbOrder(PayModel payModel) {
        DBOrder dbOrder = null;
        if (payModel != null) {
            if (payModel.orderInfo == null) {
                payModel.orderInfo = createOrder(payModel);
            }
            if (hasOrder()) {
                // 设置抹零金额
                setEraseOddDiscount(payModel);
                // The first payment on an order creates pay info with one flow, while later
                // payments append to the flow list. A trade number is made first when missing,
                // because the flow records it.
                if (payModel.orderInfo.getPayInfo() == null) { // 首次支付
                    if (TextUtils.isEmpty(payModel.tradeNo)) {
                        payModel.tradeNo = TradeNoUtil.genPayTradeNo(payModel.orderNo);
                    }
                    payModel.orderInfo.setPayInfo(createPayInfo(payModel));
                } else { // 非首次支付
                    if (payModel.orderInfo.getPayInfo().getPayFlowList() == null) {
                        payModel.orderInfo.getPayInfo().setPayFlowList(new ArrayList<OrderPayFlow>());
                    }
                    payModel.orderInfo.getPayInfo().getPayFlowList().add(createPayFlow(payModel));
                }
            } else {
                // Without an order, the stored total is overwritten with the receivable amount,
                // after discounts.
                payModel.orderInfo.setTotalAmount(payModel.getReceivableMoney());
            }

            dbOrder = new DBOrder();
            dbOrder.setOrderNo(payModel.orderInfo.getOrderNo());
            dbOrder.setContent(GsonUtil.gson().toJson(payModel.orderInfo));
            try {
                // createTime is stored as epoch text by createOrder. When it cannot be parsed as a
                // long, the record uses the corrected current time instead.
                dbOrder.setCreateDate(Long.parseLong(TextViewUtil.valueOf(payModel.orderInfo.getCreateTime())));
            } catch (Exception e) {
                dbOrder.setCreateDate(getCurrentTime());
            }
            // New records start as being paid and never synced (sync date 0). syncOrderFinish
            // stamps the sync date and onDestroy clears the pay flag.
            dbOrder.setIsPay(true);
            dbOrder.setIsThirdPartyApkPay(payModel.isThirdPartyApkPay);
            dbOrder.setNewPayDate(System.currentTimeMillis());
            dbOrder.setSyncDate(0L);
            Timber.d("ftw:" + dbOrder.toString());
        }
        return dbOrder;
    }

    /**
     * Builds a local OrderInfo for a payment without a backend order. Shop and merchant ids from
     * preferences must be numeric text, because Long.parseLong throws otherwise.
     */
    private OrderInfo createOrder(PayModel payModel) {
        OrderInfo orderInfo = null;
        if (payModel != null) {
            orderInfo = new OrderInfo();
            orderInfo.setShopId(Long.parseLong(TextViewUtil.valueOf(SharedPreUtil.getShopId())));
            orderInfo.setMerchantId(Long.parseLong(TextViewUtil.valueOf(SharedPreUtil.getMerchantId())));
            // 设置生成的订单号
            orderInfo.setOrderNo(payModel.orderNo);
            // 收款单总金额
            orderInfo.setTotalAmount(payModel.price);
            orderInfo.setNeedAmount(payModel.getReceivableMoney());
            orderInfo.setPeoples(-1);
            // The business type follows the pay mode: has-order gives MERCHANDISE, no-order gives
            // MONEY and member recharge gives MEMBER_RECHARGE. Any other mode leaves it unset.
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == payModel.type) {
                orderInfo.setOrderBizType(PayEnum.OrderBizTypeEnum.MERCHANDISE.name());
            } else if (BundleValue.TypePay.TYPE_NO_ORDER.getType() == payModel.type) {
                orderInfo.setOrderBizType(PayEnum.OrderBizTypeEnum.MONEY.name());
            }else if (BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType() == payModel.type){
                orderInfo.setOrderBizType(PayEnum.OrderBizTypeEnum.MEMBER_RECHARGE.name());
            }
            orderInfo.setOrderSource(PayEnum.ENUM_ORDER_SOURCE.QUICK.getOrderSource());
            orderInfo.setOrderStatus("WAIT_PAY");
            orderInfo.setOrderType(PayEnum.OrderTypeEnum.NORMAL.name());
            orderInfo.setPayInfo(createPayInfo(payModel));
            orderInfo.setPayStatus(PayEnum.PayStatusEnum.PAYING.name());
            orderInfo.setCreateTime(String.valueOf(getCurrentTime()));
            orderInfo.setOrderTime(String.valueOf(getCurrentTime()));
        }
        return orderInfo;
    }

    /**
     * Pay info with a single flow. Pay and total amounts are both the receivable amount cast to
     * int.
     */
    private OrderPayInfo createPayInfo(PayModel payModel) {
        OrderPayInfo payInfo = null;
        if (payModel != null) {
            payInfo = new OrderPayInfo();
            payInfo.setPayAmount((int) payModel.getReceivableMoney());
            payInfo.setTotalAmount((int) payModel.getReceivableMoney());
            List<OrderPayFlow> payFlowList = new ArrayList<>();
            payFlowList.add(createPayFlow(payModel));
            payInfo.setPayFlowList(payFlowList);
        }
        return payInfo;

    }

    /**
     * One payment attempt as a flow record, keyed by innerTradeNo, which getPayFlow later matches.
     * Only has-order payments are ORDER_CALL with MERCHANDISE; every other mode, recharge
     * included, is POS_CALL with MONEY.
     */
    private OrderPayFlow createPayFlow(PayModel payModel) {
        OrderPayFlow payFlow = null;
        if (payModel != null) {
            payFlow = new OrderPayFlow();
            payFlow.setOrderNo(payModel.orderNo);
            payFlow.setInnerTradeNo(payModel.tradeNo);
            payFlow.setChannelCode(String.valueOf(payModel.channelId));
            payFlow.setAmount((int) payModel.getReceivableMoney());
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == payModel.type) {
                payFlow.setBizType(PayEnum.OrderBizTypeEnum.MERCHANDISE.name());
                payFlow.setPayFlowType(PayEnum.PayFlowTypeEnum.ORDER_CALL.name());
            } else {
                payFlow.setBizType(PayEnum.OrderBizTypeEnum.MONEY.name());
                payFlow.setPayFlowType(PayEnum.PayFlowTypeEnum.POS_CALL.name());
            }
            payFlow.setPayStatus(PayEnum.PayStatusEnum.PAYING.name());
            PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.get(payModel.paymentType);
            // An unknown payment type code gives an empty type name rather than null.
            payFlow.setPaymentTypeCode(paymentTypeEnum == null ? "" : paymentTypeEnum.name());
            payFlow.setSceneCode(String.valueOf(payModel.paymentScene));
            payFlow.setTradeTime(String.valueOf(getCurrentTime()));
            // Trade time and pay version both hold the corrected current time in milliseconds.
            payFlow.setPayVersion(String.valueOf(getCurrentTime()));
        }
        return payFlow;
    }


    /**
     * Account details attached to a successful external pay flow: shop, merchant, cashier and
     * device from preferences, and card account and raw reply from the model.
     */
    private OrderPayFlowAccountDetail createFlowAccount(PayModel payModel) {
        OrderPayFlowAccountDetail account = null;
        if (payModel != null) {
            account = new OrderPayFlowAccountDetail();
            account.setShopId(Long.parseLong(TextViewUtil.valueOf(SharedPreUtil.getShopId())));
            account.setMerchantId(TextViewUtil.valueOf(SharedPreUtil.getMerchantId()));
            account.setCashierId(TextViewUtil.valueOf(SharedPreUtil.getStaffId()));
            account.setAccount(TextViewUtil.valueOf(payModel.account));
            account.setSnNum(TextViewUtil.valueOf(SharedPreUtil.getSN()));
            // 没有会员会为null——
            if (payModel.member != null) {
                account.setMerchantMemberId(String.valueOf(payModel.member.merchantMemberId));
            }
            account.setPayInfo(TextViewUtil.valueOf(payModel.payInfo));
        }
        return account;
    }

    /**
     * Decides whether a payment runs in an external app or through the backend. Swipe card and
     * union wallet always do. WeChat and Alipay are backend on channels 3 and 6 and external on 1,
     * 4, 7, 8 and 9. On channel 2 they are external only for POS scan, and on any other channel
     * they go through the backend. For example, WeChat payment code on channel 2 returns false,
     * which leads to the QR dialog.
     */
    public static boolean isThirdPartyApkPay(int paymentType, int paymentScene, int channelId) {
        boolean state = false;
        if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType) {
            state = true;
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == paymentType) {
            if (6/* 首富金融 */ == channelId || 3/* 银盛聚宝 */ == channelId) {
                state = false;
            } else if (1/*钱宝*/ == channelId || 4/*银盛*/ == channelId || 7/*汇宜结算器*/ == channelId || 8/*中汇*/ == channelId
                    || 9/*国通*/ == channelId) {
                state = true;
            } else if (2 /*通联-微信*/ == channelId) {
                if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == paymentScene) {
                    state = true;
                } else if (PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode() == paymentScene) {
                    state = false;
                }
            }
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == paymentType) {
            if (6/* 首富金融 */ == channelId || 3/* 银盛聚宝 */ == channelId) {
                state = false;
            } else if (1/* 钱宝 */ == channelId || 4/* 银盛 */ == channelId || 7/*汇宜结算器*/ == channelId || 8/*中汇*/ == channelId
                    || 9/*国通*/ == channelId) {
                state = true;
            } else if (2 /* 通联-支付宝*/ == channelId) {
                if (PayEnum.PaymentSceneEnum.POS_SCAN.getCode() == paymentScene) {
                    state = true;
                } else if (PayEnum.PaymentSceneEnum.DESK_PAY_CODE.getCode() == paymentScene) {
                    state = false;
                }
            }
        } else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getCode() == paymentType) {//通联-银联钱包
            state = true;
        }
        return state;
    }


    /**
     * Ends a successful payment, guarded by synchronized and isPayFinish so navigation happens
     * once. It caches the final model for the next screen, which the member, recharge or success
     * screen reads from PayOrderCache.
     */
    private synchronized void payFinish() {
        EventBus.getDefault().unregister(this);
        if (!isPayFinish) {
            isPayFinish = true;
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == mPayModel.type) {
                // Order payments add a success entry with a timestamp to the cache's pay-state
                // list, so other screens can see the order was paid.
                PayOrderCache.getInstance().getOrderPayStateList().add(new OrderPayStateEntity(mPayModel.orderNo,
                        PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus(), System.currentTimeMillis()));
            }
            mPayModel.receivePrice = mPayModel.getReceivableMoney();

            PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
            getPresenter().dismissDialog();
            // A nonzero member id leads to the member screen, recharge leads to the recharge
            // result, and everything else leads to the plain success screen.
            if (mPayModel.orderInfo != null && mPayModel.orderInfo.getMerchantMemberId() != null
                    && 0L != mPayModel.orderInfo.getMerchantMemberId()) {//　有会员信息跳会员界面
                IntentUtil.startActivity(this, PayMemberActivity.class, true);
            }else if (mPayModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()){
                Timber.e("Member Recharge Success,Please Check Member Details");
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_member_info", memberInfo);
                IntentUtil.startActivityWithBundle(this, RechargeMemberSuccessActivity.class, bundle, false);
            }else {
                IntentUtil.startActivity(this, PaySuccessActivity.class, true);
            }
        }
    }

    @Override
    //取消订单
    public void cancelOrderSuccess(Boolean success, boolean isGotoHome) {
        if (Boolean.TRUE.equals(success)) {
            super.gotoHomeFragment();
        } else {
            BaseApp.showLongToast("取消订单失败，请重试");
        }
    }

    /**
     * Replies from the cash screen, scanner, recharge result and external payment apps. Recharge
     * result codes are checked before the request code, because they can come back on any request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RechargeMemberSuccessActivity.RESULT_FINISH) {
            setResult(RechargeMemberSuccessActivity.RESULT_FINISH);
            finish();
            return;
        }
        // Continue after a recharge: the new member comes from the reply, and the amount resets to
        // 0 on both the label and the keypad.
        if (resultCode == RechargeMemberSuccessActivity.RESULT_CONTINUE){
            memberInfo = data.getParcelableExtra("key_member_info");
            tvMemberMsg.setText(StringFormat.formatForRes(R.string.member_recharge_member_msg_hint, memberInfo.getMobile()));//回显充值用户手机号
            mPriceTv.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(0)));
            mOriginPrice = 0;
            mCustomKeyboard.setmCurrentPrice(0, false, false);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CASH_PAY:// 现金支付
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case REQUEST_CODE_SCAN:// 扫码
                if (resultCode == RESULT_OK) {
                    onPayScanResult(data, mPayModel);
                }
                break;
            // Most channel parsers run whatever the result code, and treat null data or a non-"00"
            // code as failure. The last two channels call their parser only on RESULT_OK.
            case REQUEST_CODE_QIANBAO_CARD:// 钱宝刷卡
                onQianbaoResult(data, requestCode);
                break;
            case REQUEST_CODE_QIANBAO_SCAN_WX:// 钱宝微信扫码
                onQianbaoResult(data, requestCode);
                break;
            case REQUEST_CODE_QIANBAO_SCAN_ALIPAY:// 钱宝支付宝扫码
                onQianbaoResult(data, requestCode);
                break;

            case REQUEST_CODE_YINSHENG_CARD:// 银盛刷卡
                onYinShengResult(data, requestCode);
                break;
            case REQUEST_CODE_YINSHENG_SCAN_WX:// 银盛微信扫码—Pos主扫
                onYinShengResult(data, requestCode);
                break;
            case REQUEST_CODE_YINSHENG_SCAN_ALIPAY:// 银盛支付宝扫码—Pos主扫
                onYinShengResult(data, requestCode);
                break;
            case REQUEST_CODE_YINSHENG_CODE_WX:// 银盛微信扫码—付款码
                onYinShengResult(data, requestCode);
                break;
            case REQUEST_CODE_YINSHENG_CODE_ALIPAY:// 银盛支付宝扫码—付款码
                onYinShengResult(data, requestCode);
                break;

            case REQUEST_CODE_TONGLIAN_CARD:// 通联刷卡
                onTongLianResult(data, requestCode);
                break;
            case REQUEST_CODE_TONGLIAN_SCAN_WX:// 通联微信扫码
                onTongLianResult(data, requestCode);
                break;
            case REQUEST_CODE_TONGLIAN_SCAN_ALIPAY:// 通联支付宝扫码
                onTongLianResult(data, requestCode);
                break;
            case REQUEST_CODE_TONGLIAN_YINLIANQIANBAO:// 通联银联钱包
                onTongLianResult(data, requestCode);
                break;

            case REQUEST_CODE_HUIYI_CARD:// 汇宜刷卡
                onHuiYiResult(data, REQUEST_CODE_HUIYI_CARD);
                break;
            case REQUEST_CODE_HUIYI_SCAN_WX:// 汇宜微信扫码
                onHuiYiResult(data, REQUEST_CODE_HUIYI_SCAN_WX);
                break;
            case REQUEST_CODE_HUIYI_SCAN_ALIPAY:// 汇宜支付宝扫码
                onHuiYiResult(data, REQUEST_CODE_HUIYI_SCAN_ALIPAY);
                break;

            case REQUEST_CODE_SHOUFU_CARD:// 首付刷卡
                onShouFuResult(data, requestCode);
                break;
            case REQUEST_CODE_SHOUFU_SCAN_WX:// 首付微信主扫
                onShouFuResult(data, requestCode);
                break;
            case REQUEST_CODE_SHOUFU_SCAN_ALIPAY:// 首付支付宝主扫
                onShouFuResult(data, requestCode);
                break;
            case REQUEST_CODE_SHOUFU_CODE_WX:// 首付微信扫码
                onShouFuResult(data, requestCode);
                break;
            case REQUEST_CODE_SHOUFU_CODE_ALIPAY:// 首付支付宝扫码
                onShouFuResult(data, requestCode);
                break;


            case REQUEST_CODE_ZHONGHUI_CARD:// 中汇刷卡
                if (RESULT_OK == resultCode) {
                    onZhongHuiResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }
                break;
            case REQUEST_CODE_ZHONGHUI_SCAN_WX:// 中汇微信主扫
                if (RESULT_OK == resultCode) {
                    onZhongHuiResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }

                break;
            case REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY:// 中汇支付宝主扫
                if (RESULT_OK == resultCode) {
                    onZhongHuiResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }

                break;
            case REQUEST_CODE_ZHONGHUI_CODE_WX:// 中汇微信扫码
                if (RESULT_OK == resultCode) {
                    onZhongHuiResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }
                break;
            case REQUEST_CODE_ZHONGHUI_CODE_ALIPAY:// 中汇支付宝扫码
                if (RESULT_OK == resultCode) {
                    onZhongHuiResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }
                break;


            case REQUEST_CODE_GUOTONG_CARD:// 国通刷卡
                if (RESULT_OK == resultCode) {
                    onGuoTongResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }
                break;
            case REQUEST_CODE_GUOTONG_WX:// 国通微信扫码
                if (RESULT_OK == resultCode) {
                    onGuoTongResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }
                break;
            case REQUEST_CODE_GUOTONG_ALIPAY:// 国通支付宝扫码
                if (RESULT_OK == resultCode) {
                    onGuoTongResult(data, requestCode);
                } else {
                    BaseApp.showLongToast("支付失败！");
                    thirdPartyPayFinish(mPayModel, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The scanner result is only stored here; onResume starts the backend payment once the screen
     * is in front again.
     */
    private void onPayScanResult(Intent intent, PayModel payModel) {
        //　扫码结果先保存，界面回到前台时再发起支付
        resumeData = new ResumeData(intent, payModel);
    }


    // 第三方拉起APK完成支付响应
    private void thirdPartyPayFinish(PayModel payModel, boolean payState) {
        if (payModel == null) {
            BaseApp.showLongToast("支付信息异常");
            return;
        }
        if (payState) {
            DBOrder dbOrder = getIPayOrderDbContract().getOrderToOrderNo(payModel.orderNo);
            if (dbOrder != null && !TextUtils.isEmpty(dbOrder.getContent())) {
                OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                if (orderInfo != null) {
                    orderInfo.setPayStatus(PayEnum.PayStatusEnum.PAY_SUCCESS.name());
                    OrderPayInfo payInfo = orderInfo.getPayInfo();
                    if (payInfo == null) {
                        payInfo = createPayInfo(payModel);
                        orderInfo.setPayInfo(payInfo);
                    }
                    if (payInfo.getPayFlowList() == null) {
                        payInfo.setPayFlowList(new ArrayList<OrderPayFlow>());
                    }
                    // An empty flow list gets a flow for this trade number, so the lookup below
                    // always finds one.
                    if (payInfo.getPayFlowList().isEmpty()) {
                        payInfo.getPayFlowList().add(createPayFlow(payModel));
                    }
                    OrderPayFlow payFlow = getPayFlow(payInfo.getPayFlowList(), payModel.tradeNo);
                    if (payFlow == null) {
                        payFlow = createPayFlow(payModel);
                        payInfo.getPayFlowList().add(payFlow);
                    }
                    payFlow.setPayStatus(PayEnum.PayStatusEnum.PAY_SUCCESS.name());
                    payFlow.setTradeTime(String.valueOf(payModel.time));
                    OrderPayFlowAccountDetail account = createFlowAccount(payModel);
                    payFlow.setAccountDetail(account);
                    payFlow.setOutTradeNo(TextViewUtil.valueOf(payModel.outTradeNo));
                    PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.get(payModel.paymentType);
                    payFlow.setPaymentTypeCode(paymentTypeEnum == null ? "" : paymentTypeEnum.name());
                    // The updated order replaces the model's order, so the screens after payFinish
                    // see the success data.
                    payModel.orderInfo = orderInfo;
                    dbOrder.setContent(GsonUtil.gson().toJson(orderInfo));
                    getIPayOrderDbContract().buffOrder(dbOrder);
                }
            }
            needSyncOrder = true;
        } else {
            getIPayOrderDbContract().delOrderToOrderNo(payModel.orderNo);
        }
    }

    /**
     * Finds the flow whose innerTradeNo equals the trade number. It returns null for an empty
     * list, an empty trade number or no match.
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
     * Local clock corrected by the stored network difference. For example, a local time of 1000500
     * with a difference of 500 gives 1000000.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() - SharedPreUtil.getNetDifferTime();
    }

    // 钱宝支付 返回
    private void onQianbaoResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            if ("00".equals(data.getStringExtra("responseCode"))) {
                payState = true;
                String oldTraceNumber = data.getStringExtra("referenceNo");// 支付流水号
                String payDate = data.getStringExtra("date");
                String appid = data.getStringExtra("cardNo");
                String trxId = data.getStringExtra("voucherNo");
                QianBaoPay.PaySuccessEntity row = new QianBaoPay.PaySuccessEntity();
                row.referenceNo = oldTraceNumber;
                row.date = payDate;
                row.cardNo = appid;
                row.voucherNo = trxId;
                switch (requestCode) {
                    case REQUEST_CODE_QIANBAO_CARD: // 钱宝刷卡
                        mPayModel.account = appid;
                        mPayModel.outTradeNo = oldTraceNumber;
                        break;
                    case REQUEST_CODE_QIANBAO_SCAN_WX: // 钱宝微信扫码
                        mPayModel.outTradeNo = oldTraceNumber;
                        break;
                    case REQUEST_CODE_QIANBAO_SCAN_ALIPAY:// 钱宝支付宝扫码
                        mPayModel.outTradeNo = oldTraceNumber;
                        break;
                    default:
                        break;
                }
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, QianBaoPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
        } else {
            BaseApp.showLongToast("支付失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    // 银盛支付 返回
    private void onYinShengResult(Intent data, int requestCode) {
        if (data == null) {
            BaseApp.showLongToast("支付失败！");
            thirdPartyPayFinish(mPayModel, false);
        } else {
            boolean payState = false;
            if (data.getIntExtra("transResult", -1) == 0) {
                payState = true;
                String appid = data.getStringExtra("pan");
                String traceNo = data.getStringExtra("traceNo"); // 支付流水号
                String payDate = data.getStringExtra("date");
                // 只有月日时补上当前年份
                if (payDate != null && payDate.length() == 4) {
                    payDate = new SimpleDateFormat("yyyy").format(new Date()) + payDate;
                }
                String payTime = data.getStringExtra("time");
                String referNum = data.getStringExtra("referNum"); // 系统参考号
                String iisCode = data.getStringExtra("iisCode");  // 通道标识码
                String merchantNo = data.getStringExtra("merchantNo");  // 商户号
                String terminalNo = data.getStringExtra("terminalNo");  // 终端号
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
                switch (requestCode) {
                    case REQUEST_CODE_YINSHENG_CARD:// 银盛刷卡
                        mPayModel.account = appid;
                        mPayModel.outTradeNo = traceNo;
                        break;
                    case REQUEST_CODE_YINSHENG_SCAN_WX:// 银盛微信扫码—Pos主扫
                        mPayModel.outTradeNo = referNum;
                        break;
                    case REQUEST_CODE_YINSHENG_SCAN_ALIPAY:// 银盛支付宝扫码—Pos主扫
                        mPayModel.outTradeNo = referNum;
                        break;
                    case REQUEST_CODE_YINSHENG_CODE_WX:// 银盛微信扫码—付款码
                        mPayModel.outTradeNo = referNum;
                        break;
                    case REQUEST_CODE_YINSHENG_CODE_ALIPAY:// 银盛支付宝扫码—付款码
                        mPayModel.outTradeNo = referNum;
                        break;
                    default:
                        break;
                }
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, YinShengPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
            thirdPartyPayFinish(mPayModel, payState);
        }
    }

    // 通联支付 返回
    private void onTongLianResult(Intent data, int requestCode) {
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            boolean payState = false;
            SerializableMap myMap = (SerializableMap) bundle.get("map");
            if (myMap != null) {
                Map<String, String> map = myMap.getMap();
                if ("00".equals(map.get("RejCode"))) {
                    payState = true;
                    String cardNumber = map.get("CardNumber");    // 交易卡卡号
                    String oldTraceNumber = map.get("OldTraceNumber"); // 交易流水
                    String merchantNumber = map.get("MerchantNumber");// 商户号
                    String terminalNumber = map.get("TerminalNumber"); // 终端号
                    String hostserialNumber = map.get("HostserialNumber"); // 交易参考号
                    String posTraceNumber = map.get("PosTraceNumber"); // 交易流水号
                    String transId = map.get("TransId");
                    TongLianPay.PaySuccessEntity row = new TongLianPay.PaySuccessEntity();
                    row.cardNumber = cardNumber;
                    row.oldTraceNumber = oldTraceNumber;
                    row.merchantNumber = merchantNumber;
                    row.terminalNumber = terminalNumber;
                    row.hostserialNumber = hostserialNumber;
                    row.posTraceNumber = posTraceNumber;
                    row.transId = transId;

                    switch (requestCode) {
                        case REQUEST_CODE_TONGLIAN_CARD:// 通联刷卡
                            mPayModel.account = cardNumber;
                            mPayModel.outTradeNo = oldTraceNumber;
                            break;
                        case REQUEST_CODE_TONGLIAN_SCAN_WX:// 通联微信扫码
                            mPayModel.outTradeNo = transId;
                            break;
                        case REQUEST_CODE_TONGLIAN_SCAN_ALIPAY:// 通联支付宝扫码
                            mPayModel.outTradeNo = transId;
                            break;
                        case REQUEST_CODE_TONGLIAN_YINLIANQIANBAO:// 通联银联钱包
                            mPayModel.account = cardNumber;
                            mPayModel.outTradeNo = posTraceNumber;
                            break;
                        default:
                            break;
                    }
                    mPayModel.time = getCurrentTime();
                    mPayModel.payInfo = GsonUtil.gson().toJson(row, TongLianPay.PaySuccessEntity.class);
                } else {
                    BaseApp.showLongToast("支付失败！");
                }
            } else {
                BaseApp.showLongToast("支付失败！");
            }
            thirdPartyPayFinish(mPayModel, payState);
        } else {
            BaseApp.showLongToast("支付失败！");
            thirdPartyPayFinish(mPayModel, false);
        }
    }

    //汇宜结算器支付平台
    private void onHuiYiResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            if ("00".equals(data.getStringExtra("responseCode"))) {
                payState = true;
                String cardNo = data.getStringExtra("cardNo"); // 卡号
                String voucherNo = data.getStringExtra("voucherNo"); // 平台交易流水号
                String referenceNo = data.getStringExtra("referenceNo"); // 参考号
                NewlandPay.PaySuccessEntity row = new NewlandPay.PaySuccessEntity();
                row.cardNo = cardNo;
                row.voucherNo = voucherNo;
                row.referenceNo = referenceNo;
                mPayModel.account = cardNo;
                mPayModel.outTradeNo = referenceNo;
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, NewlandPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
        } else {
            BaseApp.showLongToast("唤起刷卡功能失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    //中汇支付平台
    private void onZhongHuiResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            if ("00".equals(data.getStringExtra("resp_code"))) {
                payState = true;
                String cardNo = data.getStringExtra("card_no"); // 卡号
                String trans_time = data.getStringExtra("trans_time"); // 交易时间
                String retri_ref_no = data.getStringExtra("retri_ref_no"); // 检索参考号
                String plat_trans_no = data.getStringExtra("plat_trans_no"); // 交易流水号
                ZhongHuiPay.PaySuccessEntity row = new ZhongHuiPay.PaySuccessEntity();
                row.cardNo = cardNo;
                row.trans_time = trans_time;
                row.retri_ref_no = retri_ref_no;
                row.plat_trans_no = plat_trans_no;
                if (REQUEST_CODE_ZHONGHUI_SCAN_ALIPAY == requestCode || REQUEST_CODE_ZHONGHUI_SCAN_WX == requestCode) {
                    row.scan_tp = data.getIntExtra("scan_tp", 0);//微信=2，支付宝=1
                    if (2 == row.scan_tp) {
                        mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                    } else if (1 == row.scan_tp) {
                        mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                    }
                }
                mPayModel.account = cardNo;
                mPayModel.outTradeNo = retri_ref_no;
                mPayModel.time = getCurrentTime();
                mPayModel.payInfo = GsonUtil.gson().toJson(row, ZhongHuiPay.PaySuccessEntity.class);
            } else {
                BaseApp.showLongToast(data.getStringExtra("message"));
            }
        } else {
            BaseApp.showLongToast("唤起刷卡功能失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    //国通支付平台
    private void onGuoTongResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            payState = true;
            String detailStr = data.getStringExtra("txndetail");
            if (!TextUtils.isEmpty(detailStr)) {
                StarPosPay.TradeDetails detail = GsonUtil.gson().fromJson(detailStr, StarPosPay.TradeDetails.class);
                if (detail != null) {
                    mPayModel.account = detail.getPriaccount();// 卡号
                    mPayModel.outTradeNo = detail.getSystraceno();// 流水号(系统跟踪号)
                    mPayModel.time = getCurrentTime();
                    mPayModel.payInfo = detailStr;
                }
            }
        } else {
            BaseApp.showLongToast("唤起刷卡功能失败！");
        }
        thirdPartyPayFinish(mPayModel, payState);
    }

    //首富支付平台
    private void onShouFuResult(Intent data, int requestCode) {
        boolean payState = false;
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                SerializableMap map = (SerializableMap) bundle.getSerializable("map");
                Map<String, String> responseMap = map.getMap();
                if ("00".equals(responseMap.get("RejCode"))) {
                    payState = true;
                    String cardNumber = responseMap.get("CardNumber"); // 交易卡卡号
                    String oldTraceNumber = responseMap.get("OldTraceNumber"); // 交易流水
                    String merchantNumber = responseMap.get("MerchantNumber"); // 商户号
                    String terminalNumber = responseMap.get("TerminalNumber"); // 终端号
                    String transDate = responseMap.get("TransDate"); // 交易日期
                    String transTime = responseMap.get("TransTime"); // 交易时间

                    ShouFuPay.PaySuccessEntity row = new ShouFuPay.PaySuccessEntity();
                    row.cardNumber = cardNumber;
                    row.oldTraceNumber = oldTraceNumber;
                    row.merchantNumber = merchantNumber;
                    row.terminalNumber = terminalNumber;
                    row.transDate = transDate;
                    row.transTime = transTime;
                    mPayModel.account = cardNumber;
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

    @Override
    public void onClose() {

    }

    /**
     * Teardown: stops push delivery, closes the QR dialog, and on an io thread clears the isPay
     * flag of this order's buffered record.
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
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        super.onDestroy();
    }

    /**
     * Completes two deferred steps once the screen is visible again: a stored scanner result is
     * sent for payment, and an externally paid order is queued for syncing.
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
            // A result_type of 1 carries the scanned text. An 18-digit number starting with 11 to
            // 15 is taken as WeChat and anything else as Alipay; for example, an 18-digit code
            // starting "13" goes to WeChat.
            if (bundle.getInt("result_type") == 1) {
                mPayModel.bizData = bundle.getString("result_string");
                if ((mPayModel.bizData.startsWith("11") || mPayModel.bizData.startsWith("12")
                        || mPayModel.bizData.startsWith("13") || mPayModel.bizData.startsWith("14")
                        || mPayModel.bizData.startsWith("15")) && mPayModel.bizData.length() == 18
                        && DataUtil.isNumber(mPayModel.bizData)) {
                    // 微信
                    mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                } else {
                    mPayModel.paymentType = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                }
                getPresenter().pay(mPayModel, memberInfo, null);
            }
            resumeData = null;
        }

        // The flag is cleared before reading, so a later resume does not sync the same order
        // again. Only a readable buffered order is sent, and syncOrderFinish reports the result.
        if (needSyncOrder) { // 同步中
            needSyncOrder = false;
            DBOrder dbOrder = getIPayOrderDbContract().getOrderToOrderNo(mPayModel.orderNo);
            if (dbOrder != null && !TextUtils.isEmpty(dbOrder.getContent())) {
                OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                if (orderInfo != null) {
                    List<OrderInfo> orderInfoList = new ArrayList<>();
                    orderInfoList.add(orderInfo);
                    getPresenter().syncOrder(orderInfoList, null);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is free when the shop's eat-first setting is on or when there is no order or no
        // order id. Recharge mode then just goes back and other modes go home. Otherwise the
        // cashier has to confirm.
        if (ShopSettingCache.getInstance().isEatFirst() || mPayModel.orderInfo == null || mPayModel.orderInfo.getOrderId() == null) {
            if (typeOfCashier == CASHIER_TYPE_MEMBER_RECHARGE){
                super.onBackPressed();
            }else {
                super.gotoHomeFragment();
            }
        } else {
            showBlackDialog(false);
        }
    }

    @Override
    protected void gotoHomeFragment() {
        // The toolbar home action uses the same rule as back, but after cancelling the order it
        // goes home.
        if (ShopSettingCache.getInstance().isEatFirst() || mPayModel.orderInfo == null || mPayModel.orderInfo.getOrderId() == null) {
            super.gotoHomeFragment();
        } else {
            showBlackDialog(true);
        }
    }

    /**
     * Asks whether to keep paying or cancel the order. Continuing just closes the dialog, while
     * cancelling asks the presenter to cancel by order id and cancelOrderSuccess handles the
     * result.
     */
    private void showBlackDialog(final boolean isGotoHome) {
        if (dialog == null) {
            dialog = new HorizontalActionDialog(CashierActivity.this);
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
     * Scanner reply kept between onActivityResult and onResume, together with the model it belongs
     * to.
     */
    private class ResumeData {
        Intent intent;
        PayModel payModel;

        public ResumeData(Intent intent, PayModel payModel) {
            this.intent = intent;
            this.payModel = payModel;
        }
    }

    public PayOrderCache getIPayOrderDbContract() {
        // All buffered-order reads and writes go through the shared PayOrderCache instance, the
        // same one that holds the current pay model.
        return PayOrderCache.getInstance();
    }

}
