/*
 * Cash payment screen: the operator types the amount received on a custom keyboard, the screen
 * shows the change, and submitting hands the cached pay model to the presenter for billing. The
 * pay model comes from PayOrderCache in initView, and the member info comes from the launching
 * intent. The presenter then calls back onPayComplete or orderPayFail. On success the order is
 * buffered into PayOrderCache on a background thread while the screen moves on to a member,
 * recharge-success or pay-success screen. Results from the recharge screen are passed back to this
 * screen's caller.
 */
package com.telvotra.app.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.CashPresenter;
import com.telvotra.app.presenter.pay.ICashContract;
import com.telvotra.app.view.member.RechargeMemberSuccessActivity;
import com.telvotra.app.view.pay.widget.CustomKeyboard;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.model.custom.OrderPayStateEntity;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.member.MemberInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class CashActivity extends BasePosActivity<ICashContract.Presenter, ICashContract.View>
        implements CustomKeyboard.OnPriceChangeListener, ICashContract.View {
    private static final String KEY_DATA = "key_data";

    @BindView(R.id.cash_custom_keyboard)
    CustomKeyboard mCustomKeyboard;
    @BindView(R.id.cash_remain_tv)
    TextView mRemainTv;
    @BindView(R.id.cash_price_tv)
    TextView mPriceTv;
    @BindView(R.id.cash_receive_tv)
    TextView mReceivePriceTv;
    @BindView(R.id.tv_member_msg)
    TextView tvMemberMsg;

    private MemberInfo memberInfo;
    private PayModel mPayModel;
    /**
     * Amount last reported by the keyboard. It stays 0 until the first change, so committing
     * without input passes only when the remaining money is 0 or less.
     */
    private long mCurrentPrice = 0;

    @Override
    @NonNull
    protected ICashContract.Presenter setPresent() {
        // The activity serves as its own view, so presenter callbacks land on the methods below.
        return new CashPresenter(this);
    }

    @Override
    @NonNull
    protected ICashContract.View setViewPresent() {
        return this;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pay_cash_title));
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Read before initView, which relies on it. It is null when the extra is absent, and
        // initView then leaves the member message hidden.
        memberInfo = intent.getExtras().getParcelable("key_member_info");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Every amount check on this screen compares against this model's remaining money, so the
        // model must already be in the cache when the screen opens.
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        mCustomKeyboard.setOnPriceChangeListener(this);
        mPriceTv.setText(StringFormat.formatForRes(
                R.string.pay_positive_format,
                DataUtil.fen2YuanToString(mPayModel.getRemainingMoney())));
        // Change starts at zero because nothing has been received yet.
        mRemainTv.setText(StringFormat.formatForRes(
                R.string.pay_positive_format,
                DataUtil.fen2YuanToString(0)));
        if (null != memberInfo) {
            tvMemberMsg.setVisibility(View.VISIBLE);
            tvMemberMsg.setText(StringFormat.formatForRes(R.string.member_recharge_member_msg_hint,
                    memberInfo.getMobile()));
        }
    }

    @Override
    public void onPriceChange(long price) {
        mCurrentPrice = price;
        mReceivePriceTv.setText(StringFormat.formatForRes(
                R.string.pay_positive_format,
                DataUtil.fen2YuanToString(mCurrentPrice)));
        // Change shown is the excess over the remaining money, floored at zero: with remaining
        // 5000 and price 6000 it shows the formatted 1000, and with price 4000 it shows 0.
        if (price > mPayModel.getRemainingMoney()) {
            mRemainTv.setText(StringFormat.formatForRes(
                    R.string.pay_positive_format,
                    DataUtil.fen2YuanToString(price - mPayModel.getRemainingMoney())));
        } else {
            mRemainTv.setText(StringFormat.formatForRes(
                    R.string.pay_positive_format,
                    DataUtil.fen2YuanToString(0)));
        }
    }

    @Override
    public void onCommit() {//点击提交
        // An equal amount is accepted. The received amount is stored on the pay model before
        // billing so the presenter gets it with the model.
        if (mCurrentPrice >= mPayModel.getRemainingMoney()) {
            mPayModel.cashReceivePrice = mCurrentPrice;
            //支付处理
            getPresenter().billOrder(mPayModel, memberInfo, new LoadingDialog(this,false));
        } else {
            Toast.makeText(this, "收款金额不可低于应收金额", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDelete() {
    }

    /**
     * 支付成功
     *
     * @param payModel 实体
     */
    @Override
    public void onPayComplete(PayModel payModel) {
        // Stamps the received amount and time on the model returned by the presenter, which then
        // becomes the cache's current pay model.
        payModel.receivePrice = mCurrentPrice;
        payModel.time = CashierActivity2.getCurrentTime();

        // Only orders of type TYPE_HAS_ORDER get a PAY_SUCCESS entry in the cache's pay-state
        // list.
        if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == payModel.type) {//支付成功.
            PayOrderCache.getInstance().getOrderPayStateList()
                    .add(new OrderPayStateEntity(payModel.orderNo, PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus(), System.currentTimeMillis()));
        }

        // Looks up the order by this screen's own pay model number. It reuses the cached DB order
        // if one exists, otherwise it builds one from the pay model, and buffers it on an io
        // thread. The empty list result is discarded, and the navigation below does not wait for
        // this work.
        Flowable.fromCallable(() -> {
            DBOrder dbOrder;
            if (PayOrderCache.getInstance().isExist(mPayModel.orderNo)) {
                dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(mPayModel.orderNo);
            } else {
                dbOrder = OrderOperateUtils.createDbOrder(mPayModel);
            }

            // For payments other than third-party APK ones, the order is flagged NEED_UPDATE and
            // its third-party flag cleared. Third-party APK payments keep the order's existing
            // state.
            if (!mPayModel.isThirdPartyApkPay) {//第三方APK支付无需更新同步状态,直接更新即可
                dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_UPDATE.getState());
                dbOrder.setIsThirdPartyApkPay(false);
            }
            PayOrderCache.getInstance().buffOrder(dbOrder);
            return new ArrayList<>();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfoList -> {
                });

        PayOrderCache.getInstance().setCurrentPayModel(payModel);
        // A nonzero merchant member id marks a member order, and this branch is checked before the
        // recharge check.
        if (null != payModel.orderInfo && null != payModel.orderInfo.getMerchantMemberId() && 0 != payModel.orderInfo.getMerchantMemberId()) {
            //如果该订单是会员订单，则要修改其会员积分
            IntentUtil.startActivity(this, PayMemberActivity.class, false);
        } else if (mPayModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()) {
            Timber.e("Member Recharge Success,Please Check Member Details");
            //如果是会员充值，则直接跳转会员充值成功界面，并传递当前会员充值消息之类去更新会员信息
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_member_info", memberInfo);
            // Started for a result with request code 1 so that onActivityResult can relay the
            // recharge screen's outcome.
            IntentUtil.startActivityWithBundleForResult(this, RechargeMemberSuccessActivity.class, bundle, 1, false);
        } else {
            IntentUtil.startActivity(this, PaySuccessActivity.class, true);
        }
    }

    @Override
    public void orderPayFail(String resultCode, String resultMsg) {
        // Only the result code "3902" shows a dialog; any other failure code leaves the screen
        // unchanged.
        if (TextUtils.equals("3902", resultCode)) {
            HorizontalActionDialog dialog = new HorizontalActionDialog(this);
            dialog.setDialogTitle(R.string.common_tip)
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
            // The dialog shows only a confirm button. However it is closed, dismissal returns to
            // the home fragment.
            dialog.setOnDismissListener(dialog1 -> gotoHomeFragment());
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the recharge success screen's choice to this screen's caller and closes.
        // RESULT_CONTINUE also passes its data along, and any other result code keeps this screen
        // open.
        if (resultCode == RechargeMemberSuccessActivity.RESULT_FINISH) {
            setResult(RechargeMemberSuccessActivity.RESULT_FINISH);
            finish();
        } else if (resultCode == RechargeMemberSuccessActivity.RESULT_CONTINUE) {
            setResult(RechargeMemberSuccessActivity.RESULT_CONTINUE, data);
            finish();
        }
    }
}
