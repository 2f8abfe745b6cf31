/*
 * Dialog that walks a cashier through opening a cash shift or handing over a shift, reusing one
 * instance for every step. showByAction stores the step in action and shows the dialog; onStart
 * then binds the views and shows only that step's panel. Each step hands off by dismissing and
 * re-showing with the next action. Button clicks call DutyPresent, and its results come back
 * through the DutyContract.View callbacks below. Open runs auth, then change-money entry, then
 * record. Close runs auth, then cash-box total, then balance, then reason, then handover, then
 * report printing. totalAmount, verifyCode and cashier carry values between steps.
 */
package com.telvotra.app.view.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.BaseApplication;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.LoadingDialog;
import com.dravivan.hdpos.presenter.main.DutyContract;
import com.dravivan.hdpos.presenter.main.DutyPresent;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.IOrderDetailContract;
import com.telvotra.app.view.orderdetail.dialog.AuthCodeDialog;
import com.telvotra.app.view.report.HandOverActivity;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.report.CheckCashierResponse;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;

import java.util.List;

/**
 * @Description 交班对话框
 */
public class HandoverWorkDialog extends BaseDialog implements DutyContract.View {
    /**
     * Step codes read by onStart's switch; each shown case makes exactly one panel visible.
     */
    public final static int action_open_cash = 0;
    private final int action_open_cash_auth = 1;
    private final int action_cash_change = 2;//找零
    public final static int action_close_cash = 3;
    private final int action_close_cash_auth = 4;
    private final int action_cash_box = 5;//钱柜
    private final int action_cash_balance = 6;//余额
    private final int action_cash_reason = 7;//余额原因
    private final int action_handover_work = 8;//交班成功
    /**
     * Step to show on the next onStart; set only through showByAction.
     */
    private int action;

    @BindView(R.id.ll_open_cash)
    LinearLayout llOpenCash;
    @BindView(R.id.ll_input_change_money)
    LinearLayout llInputChangeMoney;
    @BindView(R.id.ll_close_cash)
    LinearLayout llCloseCash;
    @BindView(R.id.ll_cash_box_money)
    LinearLayout llCashBoxMoney;
    @BindView(R.id.ll_cash_balance)
    LinearLayout llCashBalance;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.ll_handover_work)
    LinearLayout llHandoverWork;

    @BindView(R.id.btn_change_money_cancel)
    Button btnChangeMoneyCancel;
    @BindView(R.id.btn_open_cash)
    Button btnOpenCash;
    @BindView(R.id.btn_change_money_confirm)
    Button btnChangeMoneyConfirm;
    @BindView(R.id.et_change_money)
    EditText etChangeMoney;
    @BindView(R.id.et_cash_box_money)
    EditText etCashBoxMoney;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.btn_close_cash)
    Button btnCloseCash;
    @BindView(R.id.btn_cash_box_cancel)
    Button btnCashBoxCancel;
    @BindView(R.id.btn_cash_box_confirm)
    Button btnCashBoxConfirm;
    @BindView(R.id.btn_cash_balance_cancel)
    Button btnCashBalanceCancel;
    @BindView(R.id.btn_cash_balance_confirm)
    Button btnCashBalanceConfirm;
    @BindView(R.id.btn_reason_cancel)
    Button btnReasonCancel;
    @BindView(R.id.btn_reason_confirm)
    Button btnReasonConfirm;
    @BindView(R.id.btn_handover_work)
    Button btnHandoverWork;

    @BindView(R.id.open_cash_name)
    TextView openCashName;
    @BindView(R.id.open_cash_work_no)
    TextView openCashWorkNo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cashier_name)
    TextView tvCashierName;
    @BindView(R.id.tv_cash_balance)
    TextView tvCashBalance;
    @BindView(R.id.tv_cash_box)
    TextView tvCashBox;
    @BindView(R.id.tv_cash_change)
    TextView tvCashChange;
    @BindView(R.id.tv_cash_actual)
    TextView tvCashActual;
    @BindView(R.id.tv_check_data)
    TextView tvCheckData;


    /**
     * Replaced on every onStart and released on every onStop, so views are bound only while the
     * dialog is showing.
     */
    Unbinder unbinder;
    /**
     * Cash-box total typed in the cash-box step, kept so the balance and reason steps can send the
     * same figure.
     */
    private String totalAmount;
    /**
     * Code accepted by auth, passed to every later presenter call. It is set only in authResult,
     * so when no auth is needed it keeps its previous value, 0 if auth never ran on this instance.
     */
    private int verifyCode;
    /**
     * Balance data from the presenter, read by the balance panel on its next onStart.
     */
    private CheckCashierResponse cashier;
    private OnHandoverListener onHandoverListener;

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_handover_work;
    }

    public HandoverWorkDialog(Context context) {
        // Passes two fixed flags to BaseDialog, whose meaning is defined there.
        super(context, false, true);
    }

    DutyPresent present;

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created once here and kept across all the steps this instance shows.
        present = new DutyPresent(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding happens on every show, because onStop unbinds each time the dialog is dismissed.
        unbinder = ButterKnife.bind(this, rootView);
        openCashName.setText(StringFormat.formatForRes(R.string.label_name, UserCache.getInstance().getCurrentUser().getName()));
        tvCashierName.setText(StringFormat.formatForRes(R.string.label_cashier_name, UserCache.getInstance().getCurrentUser().getName()));
        // Clears the panels left visible by an earlier step, since the same layout is reused.
        hideAllLayout();
        switch (action) {
            case action_open_cash:
                tvTitle.setText(CompatUtil.getString(getContext(), R.string.common_tip));
                llOpenCash.setVisibility(View.VISIBLE);
                break;
            case action_cash_change:
                // Input and result steps cannot be dismissed by back or an outside tap, so the
                // flow ends only through their buttons.
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                tvTitle.setText(CompatUtil.getString(getContext(), R.string.label_change_money));
                llInputChangeMoney.setVisibility(View.VISIBLE);
                // Caps the amount the field accepts, using the shared price-input rule, at
                // 9999999999.00.
                TextViewUtil.setEditTextMaxPriceRules(etChangeMoney, 9999999999.00);
                break;
            case action_close_cash:
                tvTitle.setText(CompatUtil.getString(getContext(), R.string.common_tip));
                llCloseCash.setVisibility(View.VISIBLE);
                break;
            case action_cash_box:
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                tvTitle.setText(CompatUtil.getString(getContext(), R.string.label_cash_in_box));
                llCashBoxMoney.setVisibility(View.VISIBLE);
                TextViewUtil.setEditTextMaxPriceRules(etCashBoxMoney, 9999999999.00);
                break;
            case action_cash_balance:
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                tvTitle.setText(CompatUtil.getString(getContext(), R.string.common_tip));
                // If no balance data has arrived yet, the four amount labels keep whatever text
                // they had before.
                if (null != cashier) {
                    tvCashBalance.setText(StringFormat.formatForRes(R.string.cash_format_1, cashier.getDiffAmount()));
                    tvCashBox.setText(StringFormat.formatForRes(R.string.cash_format_1, cashier.getTotalAmount()));
                    tvCashChange.setText(StringFormat.formatForRes(R.string.cash_format_1, cashier.getZeroAmount()));
                    tvCashActual.setText(StringFormat.formatForRes(R.string.cash_format_1, cashier.getAmount()));
                }
                llCashBalance.setVisibility(View.VISIBLE);
                break;
            case action_cash_reason:
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                tvTitle.setText(CompatUtil.getString(getContext(), R.string.label_balance_reason));
                llReason.setVisibility(View.VISIBLE);
                break;
            case action_handover_work:
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                tvTitle.setText(CompatUtil.getString(getContext(), R.string.common_tip));
                llHandoverWork.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        unbinder.unbind();
    }


    private void hideAllLayout() {
        llOpenCash.setVisibility(View.GONE);
        llInputChangeMoney.setVisibility(View.GONE);
        llCloseCash.setVisibility(View.GONE);
        llCashBoxMoney.setVisibility(View.GONE);
        llCashBalance.setVisibility(View.GONE);
        llReason.setVisibility(View.GONE);
        llHandoverWork.setVisibility(View.GONE);
    }

    /**
     * Storing action before show() matters, because onStart reads it to pick the panel.
     */
    public void showByAction(int action) {
        this.action = action;
        show();
    }

    @OnClick({R.id.btn_open_cash, R.id.btn_change_money_confirm, R.id.btn_change_money_cancel,
            R.id.btn_close_cash, R.id.btn_cash_box_confirm, R.id.btn_cash_box_cancel,
            R.id.btn_cash_balance_confirm, R.id.btn_cash_balance_cancel, R.id.btn_reason_confirm,
            R.id.btn_reason_cancel, R.id.btn_handover_work, R.id.tv_check_data})
    public void viewClick(View view) {
        // Each confirm button checks its field is not empty before calling the presenter; cancel
        // buttons just dismiss.
        switch (view.getId()) {
            case R.id.btn_open_cash:
                showAuth(action_open_cash);
                break;
            case R.id.btn_change_money_cancel:
                dismiss();
                break;
            case R.id.btn_change_money_confirm:
                String changeMoney = etChangeMoney.getText().toString();
                if (TextUtils.isEmpty(changeMoney)) {
                    BaseApp.showLongToast("请填入零找金额！");
                    return;
                }
                // The presenter answers through recordCashIfDutyStartResult.
                present.recordCashIfDutyStart(changeMoney, verifyCode);
                break;
            case R.id.btn_close_cash:
                showAuth(action_close_cash);
                break;
            case R.id.btn_cash_box_confirm:
                // Saved in the field, not a local, because the balance and reason steps send it
                // again.
                totalAmount = etCashBoxMoney.getText().toString();
                if (TextUtils.isEmpty(totalAmount)) {
                    BaseApp.showLongToast("请填入钱箱现金总额！");
                    return;
                }
                // A reply comes back through showCashIllegal, which opens the balance step.
                present.queryCashIfDutyFinish(totalAmount, verifyCode);
                break;
            case R.id.btn_cash_box_cancel:
                dismiss();
                break;
            case R.id.btn_cash_balance_confirm:
                //填写原因
                showCashIllegalReason(totalAmount, verifyCode);
                break;
            case R.id.btn_cash_balance_cancel:
                dismiss();
                break;
            case R.id.btn_reason_confirm:
                //提交原因
                String reason = etReason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    BaseApp.showLongToast("请填入原因！");
                    return;
                }
                // Sends the reason with the same total and code as the cash-box step.
                present.submitIllegalReason(totalAmount, reason, verifyCode);
                break;
            case R.id.btn_reason_cancel:
                //取消原因填写
                dismiss();
                break;
            case R.id.btn_handover_work:
                // Disabled to stop repeat taps while the report loads. It is enabled again if
                // staffId is missing, the report is null, or printing fails.
                view.setEnabled(false);
                if(SharedPreUtil.getStaffId()!=null){
                    present.getHandOver(SharedPreUtil.getStaffId());
                }else{
                    view.setEnabled(true);
                    ToastUtils.showShort("缺少staffId");
                    dismiss();
                }
                break;
            case R.id.tv_check_data:
                // Opens the handover report screen without closing this dialog.
                IntentUtil.startActivity(getContext(), HandOverActivity.class, false);
                break;
        }
    }


    @Override
    public void showStartOrFinishDuty() {
    }


    @Override
    public void showAuth(final int type) {
        // Dismisses first so this instance can be shown again for the next step, or hidden while
        // the auth dialog is up.
        dismiss();
        // Without auth, open goes straight to change-money entry and close to cash-box entry. Any
        // other type only dismisses.
        if (!UserCache.getInstance().needVerifyAuthCode()) {
            if (type == action_open_cash) {
                showByAction(action_cash_change);
            } else if (action_close_cash == type) {
                showByAction(action_cash_box);
            }
        } else {
            // A new auth dialog per request; the field keeps it so authResult can close it or mark
            // a failure.
            authCodeDialog = new AuthCodeDialog(getContext());
            authCodeDialog.setVerifyAuthCodeResultListener(new AuthCodeDialog.VerifyAuthCodeListener() {
                @Override
                public void verifyAuthCodeResult(int authCode, int verifyType, IOrderDetailContract.VerifyCallBack callBack) {
                    // The entered code goes to the presenter with the original type; the answer
                    // arrives in authResult.
                    present.auth(type, authCode);
                }

                @Override
                public void onCancel() {
                    // This dialog is already dismissed here, so cancel ends the flow and only the
                    // listener is told.
                    if (onHandoverListener != null) {
                        onHandoverListener.onCancel();
                    }
                }
            });
            authCodeDialog.show();
        }
    }

    @Override
    public void showCashEdit(int type, int authCode) {
    }

    @Override
    public void showCashIllegal(CheckCashierResponse cashier, String totalAmount, int authCode) {
        //交班判断金额合法不合法
        dismiss();
        // Stored before showByAction so onStart can fill the balance panel from it.
        this.cashier = cashier;
        showByAction(action_cash_balance);
    }

    @Override
    public void showCashIllegalReason(String totalAmount, int authCode) {
        //显示交班不合法理由
        dismiss();
        showByAction(action_cash_reason);
    }


    @Override
    public void showSuccessDuty() {
        //交班提交成功
        dismiss();
        // Presents the final panel, whose button fetches and prints the handover report.
        showByAction(action_handover_work);
    }

    AuthCodeDialog authCodeDialog;

    @Override
    public void authResult(int type, int result, boolean res) {
        // On success the code is kept for the later presenter calls, and the flow goes on as in
        // the no-auth path of showAuth. On failure the auth dialog stays open and only shows a
        // failed status.
        if (res) {
            authCodeDialog.dismiss();
            //Auth成功之后进行具体打开收银或者关闭收银的处理
            verifyCode = result;
            if (type == action_open_cash) {
                showByAction(action_cash_change);
            } else if (action_close_cash == type) {
                showByAction(action_cash_box);
            }
        } else {
            authCodeDialog.verifyStatus(false);
        }
    }

    @Override
    public void recordCashIfDutyStartResult(int type, boolean res) {
        // On success the listener is told before the dialog closes. On failure the dialog stays on
        // the change-money panel so the cashier can retry.
        if (res) {
            if (onHandoverListener != null) {
                onHandoverListener.onResult();
            }
            //打开收银成功 关闭
            BaseApp.showShortToast(R.string.toast_open_cash_success);
            dismiss();
        } else {
            BaseApp.showShortToast("收银开启失败");
        }
    }

    @Override
    public void loadHandOverSucessed(ClearDeviceBean handoverData) {
        // A null report re-enables the handover button so the cashier can try again.
        if (handoverData != null) {
            printHandoverTicket(handoverData, true);
        } else {
            btnHandoverWork.setEnabled(true);
            BaseApp.showShortToast("获取报表失败");
        }
    }


    /**
     * Returns this so the listener can be set in the same chain as construction.
     */
    public HandoverWorkDialog setOnHandoverListener(OnHandoverListener onHandoverListener) {
        this.onHandoverListener = onHandoverListener;
        return this;
    }


    /**
     * onResult runs when opening cash succeeds and after any print attempt. onCancel runs only
     * when auth is cancelled.
     */
    public interface OnHandoverListener {
        void onResult();

        void onCancel();
    }

    /**
     * 打印交班单的票据
     */
    public void printHandoverTicket(ClearDeviceBean deviceBean, boolean isHandOver) {
        // A null bean does nothing: no loading dialog, no print, and the button stays as it was.
        if (deviceBean != null) {
            List<PrinterModel> printerModels = ReportTicket.getInstance().getPrintModel(
                    deviceBean, CompatUtil.getString(getContext(), R.string.title_handover_report), isHandOver, 2);
            // The loading dialog covers the print call and is closed in both branches of the
            // callback.
            LoadingDialog loadingDialog = BaseApplication.getInstance().newLoadingDialog(false);
            loadingDialog.show();
            PrinterUtils.printTest(getContext(), printerModels, 1, new OnPrintListener() {
                @Override
                public void onPrintResult(int errorCode, String message) {
                    // Both outcomes close the loading dialog and this dialog and tell the
                    // listener. A failure also re-enables the handover button and shows the
                    // printer message.
                    if (errorCode == OnPrintListener.SUCCESS) {
                        ToastUtils.showShort("打印成功");
                        loadingDialog.dismiss();
                        HandoverWorkDialog.this.dismiss();
                        if (onHandoverListener != null) {
                            onHandoverListener.onResult();
                        }
                    } else {
                        btnHandoverWork.setEnabled(true);
                        ToastUtils.showShort("打印失败：" + message);
                        loadingDialog.dismiss();
                        HandoverWorkDialog.this.dismiss();
                        if (onHandoverListener != null) {
                            onHandoverListener.onResult();
                        }
                    }
                }
            });
        }
    }
}
