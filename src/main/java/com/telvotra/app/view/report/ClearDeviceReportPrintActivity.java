/*
 * Drives the end-of-day flow of this screen and prints its clear-device report. On start it loads
 * the report data only to show the last end time. The end-of-business button asks for
 * confirmation, then the presenter checks open bills, fetches the authorization setting,
 * optionally verifies a six-digit code, and ends business with the last printed sequence. Each
 * presenter result comes back through a View callback here, which starts the next step. Ending
 * business reloads the data, and that second load is printed; a successful print saves its
 * sequence and end time for the next run.
 */
package com.telvotra.app.view.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DateUtil;
import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.IOrderDetailContract;
import com.telvotra.app.presenter.report.ClearDeviceReportPrint;
import com.telvotra.app.presenter.report.ClearDeviceReportPrintContract;
import com.telvotra.app.view.orderdetail.dialog.AuthCodeDialog;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;

import java.util.List;
import java.util.Locale;

public class ClearDeviceReportPrintActivity extends BaseActivity<ClearDeviceReportPrintContract.Presenter, ClearDeviceReportPrintContract.View>
        implements AuthCodeDialog.VerifyAuthCodeListener,ClearDeviceReportPrintContract.View {
    /**
     * Passed as the only argument to getClearDeviceData here, both on start and after ending
     * business.
     */
    private static final Integer DAILY_END = 0;
    private static final Integer NOT_DAILY_END = 1;
    /**
     * Flag sent with every authorization-code check made from this screen.
     */
    private static final String AUTHOR_FLAG = "SUM_DAY_REPORT";
    private boolean isDailyEnd= true;
    private HorizontalActionDialog mDailyBusinessEndDialog;
    private HorizontalActionDialog mCashierDialog;
    @BindView(R.id.tv_last_daily_end_time)
    TextView mLastDailyEndTimeTv;
    @BindView(R.id.tv_current_time)
    TextView mCurrentTimeTv;

    AuthCodeDialog inputAuthCodeDialog;
    /**
     * Last six-digit code accepted by verifyAuthCodeResult; it is sent with getDailyEnd only after
     * the presenter reports it valid. The path that needs no code passes an empty code directly
     * instead.
     */
    private String mVerifyCode ="";
    /**
     * True until the first successful data load: that load only fills the last-end-time label, and
     * every later one prints. If the first load fails, the flag stays true and the next success is
     * shown, not printed.
     */
    private boolean firstTimeEnter = true;

    @NonNull
    @Override
    protected ClearDeviceReportPrintContract.Presenter setPresent() {
        return new ClearDeviceReportPrint(this);
    }

    @NonNull
    @Override
    protected ClearDeviceReportPrintContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_clear_device_report_print;
    }
    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("清机报表");
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // First load; firstTimeEnter is still true, so its result is displayed rather than
        // printed.
        getPresenter().getClearDeviceData(DAILY_END);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the shown time is current when the user comes back to the
        // screen.
        mCurrentTimeTv.setText(DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
    }

    @OnClick({R.id.btn_daily_end_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_daily_end_print://结束营业
                isDailyEnd = true;
                showDailyBusinessEndDialog();
                break;
        }
    }

    public void showDailyBusinessEndDialog() {
        // Built once and reused on later clicks.
        if (mDailyBusinessEndDialog == null) {
            mDailyBusinessEndDialog = new HorizontalActionDialog(this, true, true)
                    .setDialogTitle("提示")
                    .setDialogMessage("请确认是否结束当日营业")
                    .setNegative("取消")
                    .setPositive("确定")
                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // Confirming starts the chain; the presenter answers through
                            // checkBill(String) below.
                            getPresenter().checkBill();
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
        }
        mDailyBusinessEndDialog.show();
    }

    /**
     * The dialog is built only on the first call. Every call sets the given message before
     * showing it.
     */
    public void cashierStateDialog(String message) {
        if (mCashierDialog == null) {
            mCashierDialog = new HorizontalActionDialog(this, true, true)
                    .setDialogTitle("提示")
                    .setDialogMessage(message)
                    .setNegative("")
                    .setPositive("确定")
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
        }
        // Without this line the reused dialog would keep the message of its first call.
        mCashierDialog.setDialogMessage(message);
        mCashierDialog.show();
    }
    @Override
    public void verifyAuthCodeResult(int verifyCode, int verifyCodeType, IOrderDetailContract.VerifyCallBack verifyCallBack) {
        // verifyCode is an int, so the leading zeros it lost are put back: 012345 arrives as 12345
        // and is sent as "012345". Any other length is ignored, and the dialog stays open.
        String code = String.format(Locale.US, "%06d", verifyCode);
        if (code.length() == 6) {
            mVerifyCode = code;
            // The dialog is closed before the check, so after a wrong code the user has to start
            // again from the button.
            inputAuthCodeDialog.dismiss();
            inputAuthCodeDialog.clearInputText();
            getPresenter().verifyAuthorizationCode(new VerifyParam(code),AUTHOR_FLAG);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onloadError(String code, String errMsg) {

    }

    @Override
    public void onLoadClearDeviceDataSuccess(ClearDeviceBean clearDeviceBean) {
        if (firstTimeEnter) {
            mLastDailyEndTimeTv.setText(DateUtil.getStringTime(clearDeviceBean.getStartTime()));
        } else {
            printClearDeviceV1(clearDeviceBean);
        }
        firstTimeEnter = false;
    }

    @Override
    public void onLoadDailyEndSuccess(String dailyMessage) {
        // Reloads the data once business has ended; firstTimeEnter is now false, so the result
        // goes to printClearDeviceV1.
        getPresenter().getClearDeviceData(DAILY_END);
    }

    @Override
    public void onLoadAuthorizationCodeSuccess(String code) {
        //当前是否需要密码验证
        if (!UserCache.getInstance().needVerifyAuthCode()) {
            // No code needed: end business at once with the saved last print sequence and an empty
            // code.
            getPresenter().getDailyEnd(String.valueOf(SharedPreUtil.getLastSuccessPrintSeq()),"");//结束营业
        } else {
            // The code dialog is created once; its listener and type are set again on each show.
            if (inputAuthCodeDialog == null) {
                inputAuthCodeDialog = new AuthCodeDialog(this);
            }
            inputAuthCodeDialog.setVerifyAuthCodeResultListener(this);
            inputAuthCodeDialog.setVerifyCodeType(0);
            inputAuthCodeDialog.show();
        }
    }

    @Override
    public void verifyAuthorizationCode(Boolean verify) {
        // verify is a Boolean, so a null result would throw here on unboxing.
        if (verify) {
            inputAuthCodeDialog.clearInputText();
            // Sends the code stored by verifyAuthCodeResult along with the last successful print
            // sequence.
            getPresenter().getDailyEnd(String.valueOf(SharedPreUtil.getLastSuccessPrintSeq()),mVerifyCode);//结束营业
        } else {
            ToastUtils.showShort("授权码错误！");
        }
    }

    @Override
    public void checkBill(String checkBill) {
        // An empty answer lets the flow go on to the authorization setting; any other text is
        // shown to the cashier and the flow stops there.
        if (checkBill.equals("")) {
            getPresenter().getAuthorizationCode();
        } else {
            cashierStateDialog(checkBill);
        }
    }

    public void printClearDeviceV1(ClearDeviceBean deviceBean) {
        // A null bean prints nothing and shows no message.
        if (deviceBean != null) {
            List<PrinterModel> tickets = ReportTicket.getInstance().getPrintModel(deviceBean, "清机报表", false, ReportTicket.CLEAR_DEVICE_TYPE);
            PrinterUtils.printTest(this, tickets, 1, new OnPrintListener() {
                @Override
                public void onPrintResult(int code, String message) {
                    if (code == OnPrintListener.SUCCESS) {
                        // Only a successful print stores the sequence, so after a failed print the
                        // next end of business sends the previous sequence again.
                        SharedPreUtil.saveLastSuccessPrintSeq(deviceBean.getPrintSeq());
                        mLastDailyEndTimeTv.setText(DateUtil.getStringTime(deviceBean.getStartTime()));
                        SharedPreUtil.saveLastSuccessPrintSeq(deviceBean.getPrintSeq());
                        // Tells the presenter which sequence was printed.
                        getPresenter().postPrintClearDeviceSuccess(deviceBean.getPrintSeq());
                        // The same instant fills the current-time label and is saved as the last
                        // end time, so both read alike.
                        long currentIme = System.currentTimeMillis();
                        mCurrentTimeTv.setText(DateUtil.getStringTime(currentIme,"yyyy-MM-dd HH:mm:ss"));
                        //刷新清机报表最后打印时间

                        SharedPreUtil.saveLastDailyEndTime(DateUtil.getStringTime(currentIme,"yyyy-MM-dd HH:mm:ss"));
                        ToastUtils.showShort("打印成功");
                    } else {
                        ToastUtils.showShort("打印失败：" + message);
                    }
                }
            });
        }

    }

}
