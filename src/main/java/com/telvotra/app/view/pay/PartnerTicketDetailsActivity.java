/*
 * Screen that opens a scanner (CaptureActivity) the first time it starts, sends the scanned text
 * with the current order number to the presenter for a deduction lookup, shows the amounts, and on
 * confirmation asks the presenter to pay that deduction. The pay model comes from PayOrderCache
 * and the receivable total from the launching intent. The presenter answers through
 * getDeductionCouponInfoSuccess, paySuccess and orderPayFail. Steps must run as scan, lookup, pay:
 * only a lookup that returns data sets deductibleAmount, and the pay button checks both it and
 * response. On success the deducted amount and trade number go back to the caller as the activity
 * result.
 */
package com.telvotra.app.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.LoadingDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.IPartnerTicketDetailsContract;
import com.telvotra.app.presenter.pay.PartnerTicketDetailsPresenter;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.PartnerTicketDetailsResponse;

import timber.log.Timber;

/**
 * 查看股东返利信息并执行抵扣
 */

public class PartnerTicketDetailsActivity
        extends BasePosActivity<IPartnerTicketDetailsContract.Presenter, IPartnerTicketDetailsContract.View>
        implements IPartnerTicketDetailsContract.View {

    /**
     * Links the scan started in onStart to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 1001;

    @BindView(R.id.tv_shareholder_info)
    TextView tvShareholderInfo;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_deductible_amount)
    TextView tvDeductibleAmount;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Last lookup result; null until getDeductionCouponInfoSuccess runs, and it supplies the
     * tender member id when paying.
     */
    private PartnerTicketDetailsResponse response;
    /**
     * Read from the intent's "integer" extra, 0 if absent; it feeds only the receivable figure on
     * screen, while the deduction is computed from mPayModel.
     */
    private long receivableAmount;
    /**
     * Stops onStart from opening the scanner again, since onStart also runs when the scanner
     * returns to this screen.
     */
    private boolean isFirstOpen = true;
    /**
     * Amount to deduct, set only by setViewData; it stays 0 until a lookup delivers data.
     */
    private long deductibleAmount;
    private PayModel mPayModel;

    /**
     * The presenter is built with this activity, and setViewPresent hands the same instance back
     * as its view.
     */
    @NonNull
    @Override
    protected IPartnerTicketDetailsContract.Presenter setPresent() {
        return new PartnerTicketDetailsPresenter(this);
    }

    @NonNull
    @Override
    protected IPartnerTicketDetailsContract.View setViewPresent() {
        return this;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.partner_ticket_details));
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Taken from the shared PayOrderCache instance, not the intent; setViewData, the lookup
        // and the pay call all dereference it.
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        receivableAmount = intent.getLongExtra("integer", 0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_partner_ticket_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirstOpen) {
            isFirstOpen = false;
            startActivityForResult(new Intent(PartnerTicketDetailsActivity.this, CaptureActivity.class),
                    REQUEST_CODE_SCAN);
        }
    }

    /**
     * Caps the deduction by both the rate and the balance. Example: maxRate 0.1 and receivable
     * money 2500 give 250; a balance of 400 shows 150 left, while a balance of 200 lowers the
     * deduction to 200 and shows 0. The receivable line then shows receivableAmount minus the
     * deduction.
     */
    private void setViewData(PartnerTicketDetailsResponse data) {
        // With null data nothing on screen changes and deductibleAmount keeps its previous value.
        if (data == null) {
            Timber.e("setViewData data is null");
        } else {
            tvShareholderInfo.setText(getString(R.string.shareholder_info_value, data.getRealName(),
                    data.getLevel()));
            tvOrderAmount.setText(getString(R.string.unit_money, DataUtil.fen2YuanToString(mPayModel.getReceivableMoney
                    ())));
            // The cast drops any fraction, so a product of 299.85 becomes 299.
            deductibleAmount = (long) DoubleUtil.mul(data.getMaxRate(), mPayModel.getReceivableMoney());
            if (data.getBalanceAmount() >= deductibleAmount) {
                tvBalance.setText(getString(R.string.unit_money, DataUtil.fen2YuanToString
                        (data.getBalanceAmount() - deductibleAmount)));
            } else {
                deductibleAmount = data.getBalanceAmount();
                tvBalance.setText(getString(R.string.unit_money, DataUtil.fen2YuanToString(0L)));
            }
            tvDeductibleAmount.setText(getString(R.string.unit_money, DataUtil.fen2YuanToString(deductibleAmount)));
            tvReceivable.setText(getString(R.string.unit_money,
                    DataUtil.fen2YuanToString((receivableAmount - deductibleAmount))));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or another request code leaves the screen as it was.
        if (REQUEST_CODE_SCAN == requestCode && RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            // A missing bundle, or a result_type other than 1, counts as a failed scan; getInt
            // gives 0 when the key is absent.
            if (bundle != null && bundle.getInt("result_type") == 1) {
                String bizData = bundle.getString("result_string");
                if (TextUtils.isEmpty(bizData)) {
                    ToastUtils.showLong(R.string.scan_fail);
                } else {
                    // Empty text is rejected just above, so only non-empty scanned text reaches
                    // the presenter together with the order number.
                    getPresenter().getDeductionCouponInfo(mPayModel.orderNo, bizData);
                }
            } else {
                ToastUtils.showLong(R.string.scan_fail);
            }
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_deduction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_deduction:
                // The amount check runs first, so this toast is the one shown before any lookup
                // has delivered data; the response check below catches a later lookup that
                // returned null after an earlier one succeeded.
                if (deductibleAmount <= 0) {
                    ToastUtils.showLong(R.string.abnormal_deductible_amount);
                    return;
                }
                if (response == null) {
                    ToastUtils.showLong(R.string.did_not_get_rebate_details_to_the_shareholders);
                    return;
                }
                // Pays deductibleAmount on the order for the member id from the lookup; the
                // presenter reports back through paySuccess or orderPayFail.
                getPresenter().orderPay(mPayModel, deductibleAmount, response.getTenderMemberId(), new LoadingDialog
                        (this, false));
                break;
        }
    }

    @Override
    public void getDeductionCouponInfoSuccess(PartnerTicketDetailsResponse data) {
        // Stored even when null, which blocks paying until a later lookup returns data.
        this.response = data;
        setViewData(data);
    }

    @Override
    public void paySuccess(OrderPay data) {
        // Returns the deducted amount under key_obj_1 and the trade number under key_obj_2, null
        // when data is null, with RESULT_OK, then closes.
        Intent intent = new Intent();
        intent.putExtra("key_obj_1", deductibleAmount);
        intent.putExtra("key_obj_2", data != null ? data.innerTradeNo : null);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void orderPayFail(String code, String message) {
        // Only the code "3902" gets a response here: a notice with a single confirm button, since
        // the negative button is hidden.
        if (TextUtils.equals("3902", code)) {
            HorizontalActionDialog dialog = new HorizontalActionDialog(this)
                    .setDialogTitle(R.string.common_tip)
                    .setDialogMessage(R.string.amount_have_change_tips)
                    .setPositive(R.string.dialog_action_confirm)
                    .setNegativeShow(false)
                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            //do-nothing
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            //do-nothing
                            return false;
                        }
                    });
            // However the dialog is closed, its dismiss listener calls gotoHomeFragment.
            dialog.setOnDismissListener(dialog1 -> gotoHomeFragment());
            dialog.show();
        }
    }
}
