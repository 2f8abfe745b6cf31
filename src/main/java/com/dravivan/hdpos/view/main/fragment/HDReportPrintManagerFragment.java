/*
 * Screen of report print actions: three buttons hand off to screens of HDMoreFragment, and the
 * day-clear button starts a daily end flow driven by presenter callbacks. Confirming the dialog
 * calls checkBill; an empty answer leads to getAuthorizationCode, and any other answer is shown in
 * a cashier dialog. When no auth code is needed, or once the entered code verifies, getDailyEnd
 * runs with the last printed sequence. The clear-device data is then fetched and printed, and a
 * successful print stores the new sequence and reports it back. verifyCode carries the entered
 * code from the input dialog to the verify callback.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.HDReportPrintContract;
import com.dravivan.hdpos.presenter.main.HDReportPrintPresenter;
import com.dravivan.hdpos.widget.HDCustomDialog;
import com.dravivan.hdpos.widget.HDInputDialog;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.IOrderDetailContract;
import com.telvotra.app.view.orderdetail.dialog.AuthCodeDialog;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.HandOverBean;
import com.telvotra.httpservice.model.response.report.HandOverOrderBillBean;

import java.util.List;

/**
 * 报表打印管理页面.
 *
 */
public class HDReportPrintManagerFragment extends BaseFragment<HDReportPrintContract.Presenter, HDReportPrintContract.View> implements View.OnClickListener, HDReportPrintContract.View, AuthCodeDialog.VerifyAuthCodeListener {

     private HDCustomDialog mDailyBusinessEndDialog;
    private HDCustomDialog.Builder mBusinessEndDialogBuilder;
    private HDCustomDialog mCasherDialog;
    private HDCustomDialog.Builder mCasherDialogBuilder;

    /**
     * Flag sent with every auth code check in this flow.
     */
    private static final String AUTHOR_FLAG = "SUM_DAY_REPORT";
    /**
     * 日结
     */
    private static final Integer DAILY_END = 0;
    /**
     * 分班结账
     */
    private static final Integer NOT_DAILY_END = 1;
    /**
     * Auth code last typed into the input dialog. It is set before verification so that
     * verifyAuthorizationCode can pass it on, and it stays empty until then.
     */
    private String verifyCode = "";

    public static HDReportPrintManagerFragment newInstance() {
        Bundle args = new Bundle();
        HDReportPrintManagerFragment fragment = new HDReportPrintManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_hdreport_print_manager;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
    }

    @Override
    public HDReportPrintContract.Presenter getPresent() {
        return new HDReportPrintPresenter(this);
    }

    /**
     * The handover, food number and business report buttons do nothing while
     * HDMoreFragment.getInstance() returns null.
     */
    @OnClick({R.id.tv_handover, R.id.tv_food_number, R.id.tv_day_clear, R.id.tv_business_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_handover:
                if (HDMoreFragment.getInstance() != null)
                    HDMoreFragment.getInstance().showHandOverReportFragment();
                break;
            case R.id.tv_food_number:
                if (HDMoreFragment.getInstance() != null)
                    HDMoreFragment.getInstance().showCateSalesPrintFragment();
                break;
            case R.id.tv_day_clear:
                showDailyBusinessEndDialog();
                break;
            case R.id.tv_business_report:
                if (HDMoreFragment.getInstance() != null)
                    HDMoreFragment.getInstance().showTradeFragment();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built again on each call, so the current msg is set on it.
     */
    public void showCasherDialog(String msg) {
        // Any earlier dialog is dismissed first so only one stays on screen; its tv_ok button is
        // routed to onClick, which cancels it.
        if (mCasherDialog != null) {
            mCasherDialog.dismiss();
        }
        mCasherDialogBuilder = new HDCustomDialog.Builder(getContext());
        mCasherDialog = mCasherDialogBuilder
                .view(R.layout.dialog_make_sure_cashier_end)
                .setCancelable(true)
                .style(R.style.dialog)
                .widthDimenRes(R.dimen.px500)
                .heightDimenRes(R.dimen.px240)
                .addViewOnclick(R.id.tv_ok, HDReportPrintManagerFragment.this)
                .setMsg(msg)
                .build();
        mCasherDialog.show();
    }

    /**
     * The builder and the dialog are created on the first call, and the same dialog is shown again
     * on later calls.
     */
    public void showDailyBusinessEndDialog() {
        if (mBusinessEndDialogBuilder == null) {
            mBusinessEndDialogBuilder = new HDCustomDialog.Builder(getContext());
        }
        if (mDailyBusinessEndDialog == null) {
            mDailyBusinessEndDialog = mBusinessEndDialogBuilder
                    .view(R.layout.dialog_daily_business_end)
                    .setCancelable(true)
                    .style(R.style.dialog)
                    .widthDimenRes(R.dimen.px500)
                    .heightDimenRes(R.dimen.px240)
                    .addViewOnclick(R.id.tv_cancel, HDReportPrintManagerFragment.this)
                    .addViewOnclick(R.id.tv_sure, HDReportPrintManagerFragment.this)
                    .build();
        }
        mDailyBusinessEndDialog.show();
    }

    /**
     * Handles the buttons of both dialogs. Cancel and ok close their own dialog, and sure closes
     * the daily end dialog and asks the presenter to check bills, whose answer arrives in
     * checkBill.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (mDailyBusinessEndDialog.isShowing()) {
                    mDailyBusinessEndDialog.cancel();
                }
                break;
            case R.id.tv_ok:
                if (mCasherDialog.isShowing()) {
                    mCasherDialog.cancel();
                }
                break;
            case R.id.tv_sure:
                if (mDailyBusinessEndDialog != null) {
                    mDailyBusinessEndDialog.dismiss();
                }
                getPresent().checkBill();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onloadFinish() {

    }

    @Override
    public void onloadError(String code, String errMsg) {

    }

    @Override
    public void onLoadClearDeviceDataSuccess(ClearDeviceBean clearDeviceBean) {
        ToastUtils.showShort("开始打印");
        printClearDeviceV1(clearDeviceBean);
    }

    @Override
    public void onLoadDailyEndSuccess(String dailyMessage) {
        // Daily end succeeded, so the clear-device data is fetched with the DAILY_END type; its
        // result arrives in onLoadClearDeviceDataSuccess.
        getPresent().getClearDeviceData(DAILY_END, null);
    }

    @Override
    public void onLoadHandOverOrderBillSuccess(HandOverOrderBillBean handOverOrderBillBean) {

    }

    @Override
    public void onLoadHandOver(HandOverBean handOverBean) {

    }

    @Override
    public void onLoadAuthorizationCodeSuccess(String code) {
        // When no auth check is needed, the last successfully printed sequence is sent with an
        // empty code; otherwise the code is asked for first.
        if (!UserCache.getInstance().needVerifyAuthCode()) {
            getPresent().getDailyEnd(String.valueOf(SharedPreUtil.getLastSuccessPrintSeq()), "");
        } else {
            verfyDialogShow();
        }
    }

    @Override
    public void verifyAuthorizationCode(Boolean verify) {
        // A wrong code only shows a toast, and the flow stops there.
        if (verify) {
            getPresent().getDailyEnd(String.valueOf(SharedPreUtil.getLastSuccessPrintSeq()), verifyCode);
        } else {
            ToastUtils.showShort("授权码错误！");
        }
    }

    @Override
    public void checkBill(String checkBill) {
        // An empty answer lets the flow go on to the auth code; any other text is shown in the
        // cashier dialog and the flow stops.
        if (checkBill.equals("")) {
            getPresent().getAuthorizationCode();
        } else {
            showCasherDialog(checkBill);
        }
    }

    /**
     * Builds report print models from the data and prints one copy; a null bean prints nothing.
     * Only on success is the print sequence saved, which the next getDailyEnd sends, and reported
     * to the presenter.
     */
    public void printClearDeviceV1(final ClearDeviceBean deviceBean) {
        if (deviceBean != null) {
            List<PrinterModel> tickets = ReportTicket.getInstance().getPrintModel(deviceBean, "清机报表", false, 0);
            PrinterUtils.printTest(getContext(), tickets, 1, new OnPrintListener() {
                @Override
                public void onPrintResult(int resultCode, String errMsg) {
                    if (resultCode == OnPrintListener.SUCCESS) {
                        SharedPreUtil.saveLastSuccessPrintSeq(deviceBean.getPrintSeq());
                        getPresent().postPrintClearDeviceSuccess(deviceBean.getPrintSeq());
                        ToastUtils.showShort("打印成功");
                    } else {
                        ToastUtils.showShort("打印失败：" + errMsg);
                    }
                }
            });
        }
    }

    @Override
    public void verifyAuthCodeResult(int verifyCode, int verifyCodeType, IOrderDetailContract.VerifyCallBack verifyCallBack) {
        // Codes whose decimal form is not 6 digits long are ignored: 123456 closes the dialog,
        // while 12345 returns at once.
        if (String.valueOf(verifyCode).length() != 6) {
            return;
        }
        inputAuthCodeDialog.clearInputText();
        inputAuthCodeDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }

    HDInputDialog inputAuthCodeDialogs;

    AuthCodeDialog inputAuthCodeDialog;

    /**
     * Creates a new input dialog on each call. Confirming stores the number in verifyCode, closes
     * the dialog and asks the presenter to verify it, and the answer arrives in
     * verifyAuthorizationCode.
     */
    public void verfyDialogShow() {
        inputAuthCodeDialogs = new HDInputDialog(getContext());
        inputAuthCodeDialogs.setBenefitType(StringFormat.formatForRes(R.string.erase_custom));
        inputAuthCodeDialogs
                .setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                    @Override
                    public void confirm(Dialog dialog, String number, TextView textView) {
                        verifyCode = number;
                        dialog.dismiss();
                        getPresent().verifyAuthorizationCode(new VerifyParam(number), AUTHOR_FLAG);
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
