/*
 * Drives the shift start and end flow on screen through a chain of dialogs and passes user input
 * to a DutyPresent that it creates for itself. showStartOrFinishDuty picks the action from the
 * cached cashier state, showAuth collects an authorization code when one is required, and
 * showCashEdit takes the cash amount. The presenter's replies lead either to a difference dialog
 * followed by reason entry, or to a success dialog that fetches and prints the handover ticket.
 * The auth dialog, the cash dialog and the cash input view are kept in fields and reused across
 * rounds.
 */
package com.dravivan.hdpos.presenter.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.widget.HDInputDialog;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.HandOverTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.report.CheckCashierResponse;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;

import java.util.List;

public class DutyViewPresent implements DutyContract.View {
    /**
     * Authorization types passed from showStartOrFinishDuty through auth and back into
     * showCashEdit.
     */
    private static final int AUTH_TYPE_START = 0x0;
    private static final int AUTH_TYPE_FINISH = 0x1;
    private Context context;
    private DutyContract.Presenter dutyPresent;
    private AlertDialog cashDialog;
    private AlertDialog reasonDialog;
    private HDInputDialog authDialog;
    private int authType;
    private View cashEditView;

    public DutyViewPresent(Context context) {
        this.context = context;
        dutyPresent = getDutyPresent();
    }

    /**
     * Creates the presenter on first use and binds it to this view. The constructor calls this
     * method, so dutyPresent is set before any dialog uses it.
     */
    public DutyContract.Presenter getDutyPresent() {
        if (null == dutyPresent) {
            dutyPresent = new DutyPresent(this);
        }
        return dutyPresent;
    }

    @Override
    public void showStartOrFinishDuty() {
        // A started cashier is offered the end action with AUTH_TYPE_FINISH; otherwise the start
        // action is offered with AUTH_TYPE_START.
        boolean hadStart = UserCache.getInstance().isCashierStarted();
        new AlertDialog.Builder(context, R.style.MaterialDialogStyle)
                .setTitle(R.string.common_tip)
                .setMessage(StringFormat.formatForRes(R.string.member_info_name, SharedPreUtil.getUserName()))
                .setPositiveButton(hadStart ? "结束收银" : "开启收银", (dialogInterface, i) -> {
                    showAuth(hadStart ? AUTH_TYPE_FINISH : AUTH_TYPE_START);
                }).show();
    }

    @Override
    public void showAuth(final int type) {
        // When no code is needed, the cash dialog opens at once with verifyCode 0.
        if (!UserCache.getInstance().needVerifyAuthCode()) {
            showCashEdit(type, 0);
            return;
        }
        // The dialog is built once. Later calls only show it again, so the listener reads the
        // type stored by the latest call.
        authType = type;
        if (null == authDialog) {
            //交班授权
            authDialog = new HDInputDialog(context).setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                @Override
                public void confirm(Dialog dialog, String inputText, TextView tvTip) {
                    // Empty or non-digit input is ignored and the dialog stays open. A digit
                    // string too large for an int, such as "99999999999", makes parseInt throw and
                    // shows the code-error toast.
                    if (!TextUtils.isEmpty(inputText) && TextUtils.isDigitsOnly(inputText)) {  //判断一个字符串字符串是否由数字组成
                        try {
                            dutyPresent.auth(authType, Integer.parseInt(inputText));
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong("授权码错误!");
                        }
                    }
                }

                @Override
                public void cancel(Dialog dialog) {
                    // Cancel only dismisses the dialog. The object stays in authDialog and is
                    // shown again by the next showAuth.
                    dialog.dismiss();
                }
            });
        }
        //显示交班授权弹窗
        if (!authDialog.isShowing()) {
            // Checking isShowing first keeps the dialog from being shown twice. It closes only
            // through its cancel button or a successful authResult.
            authDialog.setCancelable(false);
            authDialog.setCanceledOnTouchOutside(false);
            authDialog.show();
        }
    }

    @Override
    public void showCashEdit(final int type, final int verifyCode) {
        // The start or end mode comes from the cached cashier state, not from type. A started
        // cashier enters the cash box total to end the shift; otherwise the cashier enters the
        // change float to start it.
        final boolean isStartCashier = UserCache.getInstance().isCashierStarted();
        if (null == cashEditView) {
            cashEditView = View.inflate(context, R.layout.layout_edit, null);
        }
        // The input view is inflated once and reused, so every call clears its text and reapplies
        // the amount limit.
        final EditText editText = cashEditView.findViewById(R.id.editText);
        editText.setHint(isStartCashier ? "请输入钱箱现金总额" : "请输入零找金");
        editText.setText("");
        TextViewUtil.setEditTextMaxPriceRules(editText, 9.999999999E09);

        // The builder gets a null positive listener and the real one is attached after show, so an
        // empty or rejected amount does not dismiss the dialog.
        if (null == cashDialog) {
            cashDialog = new AlertDialog.Builder(context, R.style.MaterialDialogStyle)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        cashDialog.setCancelable(false);
        cashDialog.setCanceledOnTouchOutside(false);
        cashDialog.setTitle(isStartCashier ? "钱箱现金总额" : "零找金");
        cashDialog.setView(cashEditView);
        if (cashDialog != null && !cashDialog.isShowing()) {
            cashDialog.show();
            // The listener is replaced on each show, so it captures this call's verifyCode and
            // mode. The dialog stays open until recordCashIfDutyStartResult or showSuccessDuty
            // dismisses it.
            cashDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(editText.getText())) {
                        ToastUtils.showLong("请填入金额");
                    } else {
                        if (isStartCashier) {
                            dutyPresent.queryCashIfDutyFinish(editText.getText().toString(), verifyCode);
                        } else {
                            dutyPresent.recordCashIfDutyStart(editText.getText().toString(), verifyCode);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showCashIllegal(final CheckCashierResponse cashier, final String cash, final int verifyCode) {
        // A new dialog is built on each call. The amounts shown come from the response after
        // DutyPresent has called div100 on it.
        View customTitleView = View.inflate(context, R.layout.layout_custom_title, null);
        View illegalContentView = View.inflate(context, R.layout.layout_cashier_illegal, null);
        TextView tvDiff = illegalContentView.findViewById(R.id.tv_cash_diff);
        TextView tvBox = illegalContentView.findViewById(R.id.tv_cash_box);
        TextView tvOver = illegalContentView.findViewById(R.id.tv_cash_over);
        TextView tvConcrete = illegalContentView.findViewById(R.id.tv_concrete_cash);
        if (cashier != null) {
            tvDiff.setText(StringFormat.formatForRes(R.string.cash_diff, cashier.getDiffAmount()));
            tvBox.setText(StringFormat.formatForRes(R.string.cash_box_total, cashier.getTotalAmount()));
            tvOver.setText(StringFormat.formatForRes(R.string.cash_over_total, cashier.getZeroAmount()));
            tvConcrete.setText(StringFormat.formatForRes(R.string.cash_concrete, cashier.getAmount()));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MaterialDialogStyle);
        // Continuing opens the reason dialog with the same cash and code. Cancel closes only this
        // dialog and leaves the cash dialog open for a new amount.
        final AlertDialog illegalDialog = builder.setCustomTitle(customTitleView)
                .setView(illegalContentView)
                .setPositiveButton("继续提交", (dialog, which) -> showCashIllegalReason(cash, verifyCode))
                .setNegativeButton(R.string.cancel, null)
                .show();
        illegalDialog.setCanceledOnTouchOutside(false);
        illegalDialog.setCancelable(false);

        // The right-hand view in the title opens the duty list on the main screen and then closes
        // this dialog. context must be an HDMainActivity, or the cast throws.
        customTitleView.findViewById(R.id.tv_right).setOnClickListener(v -> {
            //查看交班流水

            ((HDMainActivity) context).showMoreAndDutyListFragment();
            if (null != illegalDialog && illegalDialog.isShowing()) {
                illegalDialog.dismiss();
            }


        });

    }

    @Override
    public void showCashIllegalReason(final String cash, final int verifyCode) {
        View reasonEdit = View.inflate(context, R.layout.layout_edit_limit, null);
        final TextInputLayout inputLayout = reasonEdit.findViewById(R.id.layout_edit);
        // A new reason dialog is created each time and kept in a field, so that showSuccessDuty
        // can close it after the shift ends.
        reasonDialog = new AlertDialog.Builder(context, R.style.MaterialDialogStyle)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        reasonDialog.setView(reasonEdit);
        reasonDialog.setTitle("填写差额原因");
        reasonDialog.setCanceledOnTouchOutside(false);
        reasonDialog.setCancelable(false);
        reasonDialog.show();
        reasonDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing input field or empty text shows a toast and keeps the dialog open.
                // Otherwise the reason is submitted and the dialog waits for showSuccessDuty to
                // close it.
                if (null == inputLayout || null == inputLayout.getEditText() || TextUtils.isEmpty(inputLayout.getEditText().getText())) {
                    ToastUtils.showLong("请输入原因");
                } else {
                    getDutyPresent().submitIllegalReason(cash, inputLayout.getEditText().getText().toString(), verifyCode);
                }

            }
        });
    }

    @Override
    public void showSuccessDuty() {
        // Closes the reason and cash dialogs that the end flow left open before confirming.
        if (null != reasonDialog && reasonDialog.isShowing()) {
            reasonDialog.dismiss();
        }
        if (null != cashDialog && cashDialog.isShowing()) {
            cashDialog.dismiss();
        }
        AlertDialog successDialog = new AlertDialog.Builder(context, R.style.MaterialDialogStyle)
                .setTitle(R.string.common_tip)
                .setMessage("已结班！")
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    //交接班成功，获取交接班数据并打印
                    String staffId = SharedPreUtil.getStaffId();
                    // The handover lookup needs the stored staff id; without it nothing is fetched
                    // or printed.
                    if (null != staffId) {
                        getDutyPresent().getHandOver(staffId);
                    } else {
                        ToastUtils.showShort("缺少staffId");
                    }
                }).show();
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void authResult(final int type, final int verifyCode, boolean res) {
        // On success the auth dialog closes and the cash dialog opens with the checked code. On
        // failure the auth dialog stays open for another try.
        if (res) {
            //关闭交班授权
            if (null != authDialog && authDialog.isShowing()) {
                authDialog.dismiss();
            }
            showCashEdit(type, verifyCode);
        } else {
            ToastUtils.showLong("授权码错误!");
        }
    }

    @Override
    public void recordCashIfDutyStartResult(int verifyCode, boolean res) {
        // DutyPresent only calls this after the start request succeeds, so res is not checked.
        ToastUtils.showLong("收银开启成功");
        if (null != cashDialog && cashDialog.isShowing()) {
            cashDialog.dismiss();
        }
    }

    @Override
    public void loadHandOverSucessed(ClearDeviceBean handoverData) {
        // Skips a null handover, which DutyPresent sends when the request fails.
        if (null != handoverData) {
            printHandoverTicket(handoverData);
        }

    }

    /**
     * 打印交接班单
     */
    private void printHandoverTicket(ClearDeviceBean deviceBean) {
        if (null != deviceBean) {


            // Turns the handover into printer lines with HandOverTicket and prints them, then
            // shows a toast with success or the printer's message.
            HandOverTicket tick = new HandOverTicket();
            List<PrinterModel> tickets = tick.createTicket(deviceBean, true);
            PrinterUtils.printTest(context, tickets, 1, new OnPrintListener() {
                @Override
                public void onPrintResult(int code, String message) {
                    if (code == OnPrintListener.SUCCESS) {

                        ToastUtils.showShort("打印成功");
                    } else {
                        ToastUtils.showShort("打印失败：" + message);
                    }
                }
            });
        }
    }



}
