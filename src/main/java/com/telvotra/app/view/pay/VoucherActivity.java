/*
 * Collects voucher codes for the current order, checks each one through the presenter, works out
 * how much of the receivable amount they cover, and submits that deduction as an order payment.
 * Codes come in two ways: typed into the entry dialog, which calls confirm, or scanned through
 * scan and onActivityResult. Both paths reject codes already in voucherInfoList before asking the
 * presenter, and the check callback adds the vouchers it accepts. Any change to the list, a use
 * count, the deduction mode or the typed amount goes through setView, which recomputes the face
 * total, the deduction and the difference, all in fen. The confirm button sends the deduction and
 * the vouchers with the cached PayModel to orderPay. paySuccess then reads the outcome, updates
 * the PayModel, and either returns a result to the caller or shows the per-code results first.
 */
package com.telvotra.app.view.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.LoadingDialog;
import com.framework.view.widget.ToolBarView;
import com.google.gson.JsonSyntaxException;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.pay.IVoucherContract;
import com.telvotra.app.presenter.pay.VoucherPresenter;
import com.telvotra.app.view.pay.adapter.VoucherListAdapter;
import com.telvotra.app.view.pay.dialog.InputVoucherNoDialog;
import com.telvotra.app.view.pay.dialog.VerificationResultsDialog;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.response.marketing.VoucherInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Describe: 美团验卷
 **/
public class VoucherActivity extends BasePosActivity<IVoucherContract.Presenter, IVoucherContract.View> implements IVoucherContract.View, InputVoucherNoDialog.OnClickListener, VoucherListAdapter.VoucherNumChangeListener {
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    @BindView(R.id.rb_part)
    RadioButton rbPart;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rg_deduction_method)
    RadioGroup rgDeductionMethod;
    @BindView(R.id.ll_deduction_money)
    LinearLayout llDeductionMoney;
    @BindView(R.id.tv_total_value)
    TextView tvTotalValue;
    @BindView(R.id.et_deduction_money)
    EditText etDeductionMoney;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_receivable_value)
    TextView tvReceivableValue;
    @BindView(R.id.tv_difference)
    TextView tvDifference;


    /**
     * Tags the scanner launch so that onActivityResult handles only that result.
     */
    private static final int REQUEST_CODE_SCAN = 1001;

    //当前支付数据
    private PayModel mPayModel;
    //已添加卷数据
    private List<VoucherInfo> voucherInfoList = new ArrayList<>();

    //适配器
    private VoucherListAdapter voucherListAdapter;

    //是否全抵
    private boolean isDeductionAll = true;

    //核销结果
    private OrderPay.VerificationVoucherResult result;

    //是否初始化
    private boolean isInit = true;


    //券面总额
    private long totalParAmount;
    //实际抵扣金额
    private long deductionAmount;
    //应收
    private long receivableAmount;


    @NonNull
    @Override
    protected IVoucherContract.Presenter setPresent() {
        return new VoucherPresenter(this);
    }

    @NonNull
    @Override
    protected IVoucherContract.View setViewPresent() {
        return this;
    }

    /**
     * The toolbar's right-hand action opens the same code-entry dialog that onResume shows on the
     * first visit.
     */
    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pay_type_has_order));
        getToolBarView().setRightText(StringFormat.formatForRes(R.string.add_voucher));
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                showVoucherNoDialog();
            }
        });
    }

    /**
     * Setting this activity as the dialog listener is what routes the dialog's typed code to
     * confirm and its scan request to scan.
     */
    private void showVoucherNoDialog() {
        InputVoucherNoDialog dialog = new InputVoucherNoDialog(VoucherActivity.this);
        dialog.setDialogListener(this);
        dialog.show();
    }

    /**
     * The PayModel comes from the shared order cache, not from the intent. The receivable amount
     * is read in fen from the "integer" extra and defaults to 0. With 0, both deduction modes
     * compute 0, so the confirm button only shows the zero-deduction toast.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
        String titleName = intent.getStringExtra("key_string");
        receivableAmount = intent.getLongExtra("integer", 0L);
        getToolBarView().setTitleText(titleName);


    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_voucher;
    }

    /**
     * isInit limits the automatic entry dialog to the first resume. Coming back from the scanner
     * or another screen does not open it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isInit) {
            isInit = false;
            showVoucherNoDialog();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();
    }

    /**
     * The receivable label is set once here, because receivableAmount is assigned only in
     * handleIntent. setView keeps the total and difference labels current after that.
     */
    private void init() {

        tvReceivableValue.setText(getString(R.string.pay_positive_format, DataUtil.fen2YuanToString(receivableAmount)));

        initAdapter();

        setView();

        initListener();
    }


    /**
     * Switching mode updates isDeductionAll and shows the amount field only for partial deduction,
     * then recomputes so the shown amounts match the new mode at once.
     */
    private void initListener() {
        rgDeductionMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_all == checkedId) {
                    isDeductionAll = true;
                    llDeductionMoney.setVisibility(View.GONE);
                } else if (R.id.rb_part == checkedId) {
                    isDeductionAll = false;
                    llDeductionMoney.setVisibility(View.VISIBLE);
                }
                setView();
            }
        });

        etDeductionMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including emptying the field, recomputes the deduction.
                setView();
            }
        });

    }


    /**
     * The adapter reports use-count edits through numChange. This activity tells it about new
     * vouchers with refresh.
     */
    private void initAdapter() {
        voucherListAdapter = new VoucherListAdapter(this, voucherInfoList);
        voucherListAdapter.setNumChangeListener(this);
        rvVoucher.setAdapter(voucherListAdapter);
        rvVoucher.setHasFixedSize(true);
        rvVoucher.setLayoutManager(new LinearLayoutManager(this));
        rvVoucher.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Order matters: the total must be computed before setDeductionAmount, which reads
     * totalParAmount, and the difference is shown after. Example: receivable 5000 fen and one
     * voucher of 3000 fen used twice gives a total of 6000. Full mode deducts 5000, and the
     * difference is 0.
     */
    private void setView() {
        //设置金额相关控件数据
        //总金额
        totalParAmount = getTotalPar(voucherInfoList);

        tvTotalValue.setText(getString(R.string.pay_positive_format, DataUtil.fen2YuanToString(totalParAmount)));
        //实际扣减

        setDeductionAmount();

        //差额 :应收-实际抵扣金额
        tvDifference.setText(getString(R.string.pay_positive_format, DataUtil.fen2YuanToString(receivableAmount - deductionAmount)));
    }

    /**
     * In full mode the deduction is the smaller of total and receivable. In partial mode the typed
     * yuan value is converted to fen, and empty or unparsable text counts as 0. Example:
     * receivable 5000, total 3000, typed "40" gives 4000, which is cut to 3000, so the difference
     * is 2000.
     */
    private void setDeductionAmount() {
        if (isDeductionAll) {

            if (totalParAmount >= receivableAmount) {
                deductionAmount = receivableAmount;
            } else {
                deductionAmount = totalParAmount;
            }

        } else {
            if (!TextUtils.isEmpty(etDeductionMoney.getText())) {
                try {
                    // Input is read in yuan, such as "12.5", and stored in fen like every other
                    // amount here.
                    deductionAmount = DataUtil.yuan2Fen(Double.parseDouble(etDeductionMoney.getText().toString().trim()));
                } catch (Exception e) {
                    deductionAmount = 0;
                }
            } else {
                deductionAmount = 0;
            }
            // The value just read is limited to the same minimum. The input cap applies it in
            // yuan to later typing.
            deductionAmount = Math.min(deductionAmount, Math.min(totalParAmount, receivableAmount));
            if (totalParAmount >= receivableAmount) {
                TextViewUtil.setEditTextMaxPriceRules(etDeductionMoney, DataUtil.fen2Yuan(receivableAmount));
            } else {
                TextViewUtil.setEditTextMaxPriceRules(etDeductionMoney, DataUtil.fen2Yuan(totalParAmount));
            }
        }
    }


    /**
     * Adds face price times use count over all vouchers. A null list gives 0. Example: two
     * vouchers, 2000 fen by 3 and 1500 fen by 1, give 7500 fen.
     */
    private long getTotalPar(List<VoucherInfo> voucherInfoList) {
        long totalPay = 0;
        if (voucherInfoList != null) {
            for (VoucherInfo voucherInfo : voucherInfoList) {
                totalPay += voucherInfo.getFacePrice() * voucherInfo.getUseCount();
            }
        }
        return totalPay;
    }


    /**
     * Only an OK result from the scanner's request is handled, so a cancelled scan does nothing. A
     * result_type of 1 is taken as a successful scan, and any other type shows the scan failure
     * toast. As with typed codes, a duplicate code is rejected before any check is made.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_SCAN == requestCode) {//获取扫描结果
            if (RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                if (null != bundle && bundle.getInt("result_type") == 1) {
                    String voucher = bundle.getString("result_string");
                    if (voucherContains(voucher, voucherInfoList)) {
                        ToastUtils.showLong(R.string.voucher_already_exist);
                    } else {
                        getPresenter().checkMeituanVoucher(voucher, new LoadingDialog(this, false));
                    }
                } else {
                    ToastUtils.showLong(R.string.scan_fail);
                }
            }
        }
    }

    /**
     * Called from the entry dialog. The scanned code comes back in onActivityResult under
     * REQUEST_CODE_SCAN.
     */
    @Override
    public void scan() {
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);

    }

    /**
     * Path for typed codes. It uses the same duplicate check as the scan path, and each check
     * shows a non-cancellable loading dialog.
     */
    @Override
    public void confirm(String code) {
        if (voucherContains(code, voucherInfoList)) {
            ToastUtils.showLong(R.string.voucher_already_exist);
        } else {
            getPresenter().checkMeituanVoucher(code, new LoadingDialog(this, false));
        }
    }

    /**
     * Cancel closes the screen without setting a result. Confirm pays only when the last computed
     * deduction is above zero and the adapter holds at least one voucher. The request carries the
     * deduction in fen and each voucher's code with its chosen use count.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:

                // deductionAmount is whatever setView last computed, so it already reflects the
                // current mode, typed text and counts.
                if (deductionAmount > 0 && (voucherListAdapter.getDatas() != null && !voucherListAdapter.getDatas().isEmpty())) {


                    OrderPayParam.MeituanCouponParam data = new OrderPayParam.MeituanCouponParam();
                    data.amount = deductionAmount;
                    data.meituanCouponList = new ArrayList<>();

                    for (VoucherInfo voucherInfo : voucherListAdapter.getDatas()) {
                        OrderPayParam.MeituanCouponParam.MeituanCouponListBean bean = new OrderPayParam.MeituanCouponParam.MeituanCouponListBean();
                        bean.count = voucherInfo.getUseCount();
                        bean.couponCode = voucherInfo.getCouponCode();
                        data.meituanCouponList.add(bean);
                    }

                    getPresenter().orderPay(mPayModel, data, new LoadingDialog(this, false));
                } else {
                    ToastUtils.showLong(R.string.the_deductible_amount_not_to_0);
                }
                break;
            default:
                break;

        }
    }


    /**
     * The list passed in is not used. The totals are recomputed from voucherInfoList.
     */
    @Override
    public void numChange(List<VoucherInfo> voucherList) {
        //抵扣数量变化的回调
        setView();
    }

    /**
     * A null response is ignored. A failed check offers to re-enter a code. A voucher that passed
     * the check but cannot be used only shows a toast. The duplicate test is repeated with the
     * code the response carries before the voucher is added. Each new voucher starts at its
     * minimum use count, so it counts toward the total at once.
     */
    @Override
    public void checkMeituanVoucherFinish(VoucherInfo voucherInfo) {
        //券码校验结果回调
        if (null != voucherInfo) {
            if (!voucherInfo.isSuccess()) {
                showDialog(voucherInfo.getMessage());
            } else if (!voucherInfo.isCanUse()) {
                ToastUtils.showLong(R.string.voucher_no_use);
            } else {
                if (voucherContains(voucherInfo.getCouponCode(), voucherInfoList)) {
                    ToastUtils.showLong(R.string.voucher_already_exist);
                } else {
                    voucherInfo.setUseCount(voucherInfo.getMinCount());
                    voucherInfoList.add(voucherInfo);
                    voucherListAdapter.refresh(voucherInfoList);
                    setView();
                }

            }
        }
    }

    /**
     * The positive button reopens the code-entry dialog so the cashier can try another code. The
     * negative button only closes this dialog.
     */
    private void showDialog(String message) {
        HorizontalActionDialog dialog = new HorizontalActionDialog(this);
        dialog.setDialogTitle(R.string.common_tips);
        dialog.setDialogMessage(message);
        dialog.setPositive(R.string.for_a);
        dialog.setNegative(R.string.cancel_test_coupon);
        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                showVoucherNoDialog();
                return false;
            }

            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {

                return false;
            }
        });
        dialog.show();
    }

    /**
     * Empty bizData or malformed JSON shows a failure toast and leaves the screen open. Otherwise
     * there are three outcomes. If every code succeeded, the result is returned at once. If some
     * amount was deducted, the PayModel is updated and the results dialog is shown. If nothing was
     * deducted, the results dialog is shown with isVoucherFullPay false.
     */
    @Override
    public void paySuccess(OrderPay data) {
        if (TextUtils.isEmpty(data.bizData)) {
            ToastUtils.showLong("验券失败");
        } else {
            try {
                result = GsonUtil.gson().fromJson(data.bizData, OrderPay.VerificationVoucherResult.class);


                // Counts as full success only when there is at least one succeeded code and no
                // failed or repeated codes. A null list counts as empty.
                if (result.successedCodes != null && !result.successedCodes.isEmpty()
                        && (result.failedCodes == null || result.failedCodes.isEmpty())
                        && (result.repeatedCodes == null || result.repeatedCodes.isEmpty())) {
                    //代金券核销成功
                    mPayModel.tradeNo = data.innerTradeNo;
                    mPayModel.time = CashierActivity2.getCurrentTime();
                    // isVoucherFullPay is true only when the deducted amount reaches the
                    // receivable. Example: receivable 5000 and deducted 3000 leaves 2000 to pay in
                    // another way, so the flag is false.
                    if (receivableAmount > result.deductibleAmount) { //部组合支付
                        mPayModel.isVoucherFullPay = false;
                    } else {
                        mPayModel.isVoucherFullPay = true;

                    }
                    successGoBack(result);
                } else if (0 < result.deductibleAmount) {
                    //代金券核销部分成功
                    mPayModel.tradeNo = data.innerTradeNo;
                    mPayModel.time = CashierActivity2.getCurrentTime();
                    if (receivableAmount > result.deductibleAmount) { //部组合支付
                        mPayModel.isVoucherFullPay = false;
                    } else {
                        mPayModel.isVoucherFullPay = true;

                    }
                    showVerificationResultsDialog(result);
                } else {
                    //代金券核销全部失败
                    mPayModel.isVoucherFullPay = false;

                    showVerificationResultsDialog(result);
                }
            } catch (JsonSyntaxException e) {
                Timber.e("核销代金券json转换失败");
                ToastUtils.showLong("验券失败");
            }

        }
    }

    /**
     * Only code "3902" is handled here, and other failure codes get no reaction from this method.
     * The dialog has no negative button, and any dismissal, including the confirm button, leads to
     * gotoHomeFragment.
     */
    @Override
    public void orderPayFail(String code, String message) {
        if (TextUtils.equals("3902", code)) {
            //订单金额已变化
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

            dialog.setOnDismissListener(dialog1 -> gotoHomeFragment());

            dialog.show();
        }
    }

    /**
     * Returns the deducted amount under "key_obj_1" and the receivable in fen under "key_obj_2"
     * with RESULT_OK, then closes.
     */
    private void successGoBack(OrderPay.VerificationVoucherResult result) {
        Intent intent = new Intent();
        intent.putExtra("key_obj_1", result.deductibleAmount);
        intent.putExtra("key_obj_2", receivableAmount);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * What happens on dismiss depends on succeeded codes, not on the deducted amount. With none,
     * the screen closes without setting a result. With any, it returns the same result as a full
     * success.
     */
    private void showVerificationResultsDialog(OrderPay.VerificationVoucherResult result) {
        VerificationResultsDialog dialog = new VerificationResultsDialog(this, result);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (result.successedCodes == null || result.successedCodes.isEmpty()) {
                    finish();
                } else {
                    successGoBack(result);
                }
            }
        });
        dialog.show();
    }


    /**
     * 判断是否已包含该券码
     */
    private boolean voucherContains(@NonNull String couponCode, List<VoucherInfo> voucherInfoList) {
        // Compares codes by exact equality and returns false for a null or empty list. couponCode
        // must not be null, since equals is called on it.
        boolean isHave = false;
        if (voucherInfoList != null && !voucherInfoList.isEmpty()) {
            for (VoucherInfo info : voucherInfoList) {
                if (couponCode.equals(info.getCouponCode())) {
                    isHave = true;
                    break;
                }
            }
        }
        return isHave;
    }


}
