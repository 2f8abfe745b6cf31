/*
 * Cash payment screen. A custom keypad reports the entered amount, and the screen shows it beside
 * the amount still owed and the change due. On commit it hands the pay model to the presenter for
 * billing. init reads the pay model from PayOrderCache, and onPriceChange keeps mOriginPrice as
 * the latest entered amount, which both onCommit and onPayComplete read. A successful payment sets
 * RESULT_OK and finishes; failure code "3902" shows a dialog that leaves the screen when it is
 * dismissed.
 */
package com.dravivan.hdpos.view.cashier;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.LoadingDialog;
import com.dravivan.hdpos.presenter.cashier.HDCashCashierPresenter;
import com.dravivan.hdpos.presenter.cashier.IHDCashCashierContract;
import com.dravivan.hdpos.widget.HDCustomKeyboard;
import com.telvotra.app.common.utils.DialogUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.model.custom.PayModel;

public class HDCashCashierActivity extends BaseActivity<IHDCashCashierContract.Presenter, IHDCashCashierContract.View> implements IHDCashCashierContract.View, HDCustomKeyboard.OnPriceChangeListener {
    @BindView(R.id.view_cashier)
    HDCustomKeyboard viewCashier;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_amount_receivable)
    TextView tvAmountReceivable;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.tv_odd_change)
    TextView tvOddChange;
    /**
     * Current payment taken from PayOrderCache. Its remaining money is the amount owed that every
     * check compares against.
     */
    private PayModel mPayModel;
    /**
     * Last amount reported by the keypad. It starts at 0, so committing before any input is
     * refused.
     */
    private long mOriginPrice = 0;

    @Override
    @NonNull
    protected IHDCashCashierContract.Presenter setPresent() {
        return new HDCashCashierPresenter(this);
    }

    @Override
    @NonNull
    protected IHDCashCashierContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_cash_cashier;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // When shift handover is on and the cashier has not started, a dialog is shown, but init
        // still runs afterwards.
        if (UserCache.getInstance().isOpenChangeShifts() && !UserCache.getInstance().isCashierStarted()) {
            DialogUtils.showNotCashierDialog(this);
        }
        init();
    }

    private void init() {
        // The keypad listener is attached last, so onPriceChange and onCommit only run after
        // mPayModel has been read.
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        tvAmountReceivable.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mPayModel.getRemainingMoney())));
        tvOddChange.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(0L)));
        viewCashier.setOnPriceChangeListener(this);
    }

    @Override
    public void onPriceChange(long price) {
        mOriginPrice = price;
        tvMoney.setText(DataUtil.fen2YuanToString(mOriginPrice));
        // Change is the entered amount minus the amount owed, floored at zero. Example: owed 5000
        // and entered 6000 gives 1000; entered 4000 gives 0.
        if (price > mPayModel.getRemainingMoney()) {
            tvOddChange.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(price - mPayModel.getRemainingMoney())));
        } else {
            tvOddChange.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(0L)));
        }
    }

    @Override
    public void onCommit() {
       // Three outcomes. A zero or negative amount is refused. An amount at least equal to what is
       // owed is stored as cashReceivePrice and billed. A smaller amount is refused with a toast,
       // so the presenter is only called with enough cash.
       if(0 >= mOriginPrice){
           ToastUtils.showLong(R.string.payment_amount_cannot_be_0);
       }else if (mOriginPrice >= mPayModel.getRemainingMoney()) {
            mPayModel.cashReceivePrice = mOriginPrice;
            getPresenter().billOrder(mPayModel, null, new LoadingDialog(this, false));
       } else {
           ToastUtils.showLong("收款金额不可低于应收金额");
       }
    }

    @Override
    public void onCancel() {
        onBackPressed();
    }

    @Override
    public void onPayComplete(PayModel payModel) {
        // The entered amount and the current time are written onto the pay model the presenter
        // returns, before the result is reported back to the caller.
        payModel.receivePrice = mOriginPrice;
        payModel.time = OrderOperateUtils.getCurrentTime();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void orderPayFail(String code, String message) {
        // Only this code is handled; for any other code this method shows nothing.
        if(TextUtils.equals("3902",code)){
            HorizontalActionDialog dialog = new HorizontalActionDialog(this).setDialogTitle(R.string.common_tip)
                    .setDialogMessage(R.string.amount_have_change_tips).setPositive(R.string.dialog_action_confirm).setNegativeShow(false)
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
            // Leaving the screen is tied to dismissal, so any path that dismisses the dialog also
            // backs out of the screen.
            dialog.setOnDismissListener( dialog1 -> {
                onBackPressed();
            });
            dialog.show();
        }
    }
}
