/*
 * Shows a cashier's shift-handover report, lets the user switch to another cashier, and prints the
 * report. On start it reads the stored staff id and name and asks the presenter for that staff's
 * data. The presenter answers through loadHandOverSucessed, which fills the times, and
 * transformToNewReportBean, which fills the list rows. Changing cashier asks for the staff list,
 * shows it in a popup with the current staff pre-checked, and on confirm clears the list and
 * requests the picked staff's data. mStaffId is the state these paths share.
 */
package com.telvotra.app.view.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseActivity;
import com.framework.view.widget.ToolBarView;
import com.dravivan.hdpos.view.main.fragment.HDMoreFragment;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.report.HandOverPresenter;
import com.telvotra.app.presenter.report.HandOverPresenterContract;
import com.telvotra.app.view.report.adapter.CashierAdapter;
import com.telvotra.app.view.report.adapter.HandOverAdapter;
import com.telvotra.app.widget.popwin.OptionSinglePopWindow;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.ArrayList;
import java.util.List;

public class HandOverActivity extends BaseActivity<HandOverPresenterContract.Presenter, HandOverPresenterContract.View>
        implements HandOverPresenterContract.View, OptionSinglePopWindow.IPopupWindowListener,
        CashierAdapter.ICashierListener, View.OnClickListener {

    @BindView(R.id.tv_cashier)
    TextView mStaff;

    @BindView(R.id.tv_open_time)
    TextView mSartTime;

    @BindView(R.id.tv_end_time)
    TextView mEndTime;

    @BindView(R.id.rv_hand_over)
    RecyclerView mHandOverRec;

    private HandOverAdapter mHandOverAdapter;
    /**
     * Backing list handed to the adapter; transformToNewReportBean appends rows, and only
     * deleteAll removes them, when another cashier is confirmed.
     */
    List<NewReportBean> mHandOverList = new ArrayList<>();

    /**
     * Last handover data from the presenter; it is null until loaded, and printing is refused
     * while it is null.
     */
    private ClearDeviceBean mHandOverData;

    LinearLayoutManager mHandOverlayoutManager;

    /**
     * Staff whose data is shown; it is compared as text with each CashierBean's id to pre-check
     * the popup list.
     */
    private String mStaffId = "";

    WindowManager wm;
    OptionSinglePopWindow popWindow;

    List<CashierBean> mCashierBeans;
    CashierAdapter mCashierAdapter;
    RecyclerView mCashierRec;
    LinearLayoutManager mCashierLayouManager;
    private View mCashierContentView;

    @NonNull
    @Override
    protected HandOverPresenterContract.Presenter setPresent() {
        return new HandOverPresenter(this);
    }

    @NonNull
    @Override
    protected HandOverPresenterContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hand_over;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mStaffId = SharedPreUtil.getStaffId();

        String staff = SharedPreUtil.getUserName();

        // Data is requested only when both the id and the name are stored; otherwise the screen
        // stays empty and printing is refused.
        if (mStaffId != null && staff != null) {
            getPresenter().getHandOver(mStaffId);
            mStaff.setText("收银员：" + staff);
        }
        // The adapter is set up whether or not data was requested.
        initAdapter();
    }

    public void initAdapter() {
        mHandOverAdapter = new HandOverAdapter(this, mHandOverList);
        mHandOverlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mHandOverRec.setLayoutManager(mHandOverlayoutManager);
        mHandOverRec.setAdapter(mHandOverAdapter);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("交接班数据");
        getToolBarView().setBackPressed(this);
        getToolBarView().setRightText("历史记录");
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                IntentUtil.startActivity(HandOverActivity.this, HandOverHistoryActivity.class, false);
            }
        });
    }

    @OnClick({R.id.tv_change_cashier, R.id.tv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_cashier:
                getPresenter().getStaffs();
                break;
            case R.id.tv_print://打印
                // Printing needs loaded data and at least one list row laid out, since
                // getChildCount counts attached child views; an empty list refuses to print.
                if (mHandOverData != null && mHandOverlayoutManager.getChildCount() > 0) {
                    printHandoverTicket(mHandOverData, false);
                } else {
                    ToastUtils.showShort("数据还未获取到");
                }
                break;

            case R.id.tv_history:
                HDMoreFragment.getInstance().showHandOverHistoryFragment();
                break;
        }
    }

    @Override
    public void loadHandOverSucessed(ClearDeviceBean handoverData) {
        // Stored even when null, which keeps the print check failing; the times are shown only
        // when cashier info is present.
        mHandOverData = handoverData;
        if (mHandOverData != null) {
            ClearDeviceBean.CashierBean cashierBean = mHandOverData.getCashier();
            if (cashierBean != null) {
                mSartTime.setText("开班时间：" + DateUtil.getStringTime(cashierBean.getStartTime()));
                // The end label always says the shift has not ended; no end time is shown.
                mEndTime.setText("结班时间：当前未结束收银");
            }

        }
    }

    @Override
    public void transformToNewReportBean(List<NewReportBean> reportBeans) {
        mHandOverAdapter.addDataAll(reportBeans);
    }

    @Override
    public void loadCashiersSuccessed(List<CashierBean> cashierBeans) {
        // Example: with mStaffId "42", the bean whose getStaffId() gives 42 becomes "42" and is
        // checked, and the others keep their state.
        for (int i = 0; i < cashierBeans.size(); i++) {
            CashierBean bean = cashierBeans.get(i);
            if (mStaffId != null && mStaffId.equals(String.valueOf(bean.getStaffId()))) {
                bean.setChecked(true);
            }
        }
        mCashierBeans = cashierBeans;
        // The popup opens from this callback, so it appears only after the staff list has loaded.
        chashierPickPopupWindow();
    }

    public void chashierPickPopupWindow() {
        // The window manager, content view and popup are created on the first call and reused, so
        // the two button listeners are attached only once.
        if (wm == null) {
            wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        if (popWindow == null) {
            mCashierContentView = LayoutInflater.from(this).inflate(R.layout.cashier_single_select_layout, null);
            // Popup width is the display width less 80 pixels; its height wraps the content.
            popWindow = new OptionSinglePopWindow(mCashierContentView, wm.getDefaultDisplay().getWidth() - 80, ViewGroup.LayoutParams.WRAP_CONTENT, this, this);
            mCashierContentView.findViewById(R.id.btn_role_cancel).setOnClickListener(this);
            mCashierContentView.findViewById(R.id.btn_role_sure).setOnClickListener(this);
            popWindow.setAnimationStyle(R.style.popwindow_translate_anim);
            popWindow.setBackChange(true);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
        }
        // Shown centered over root_layout on every call.
        popWindow.showAtLocation((View) findViewById(R.id.root_layout), Gravity.CENTER, 0, 0);
    }

    public void printHandoverTicket(ClearDeviceBean deviceBean, boolean isHandOver) {
        if (deviceBean != null) {
            List<PrinterModel> tickets = ReportTicket.getInstance().getPrintModel(deviceBean, "交接班报表", isHandOver, ReportTicket.HAND_OVER_TYPE);
            // Unlike the end-of-day print, the result here only shows a toast; nothing is saved.
            PrinterUtils.printTest(this, tickets, 1, new OnPrintListener() {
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

    @Override
    public void onBeforePoppupWindow() {

        // Builds a fresh adapter over the latest mCashierBeans each time it runs, so the list
        // shows the last staff load and its pre-checked entry.
        mCashierRec = (RecyclerView) mCashierContentView.findViewById(R.id.rv_cashier);

        mCashierLayouManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCashierAdapter = new CashierAdapter(this, mCashierBeans, this);
        mCashierRec.setAdapter(mCashierAdapter);
        mCashierRec.setLayoutManager(mCashierLayouManager);
    }


    /**
     * Last cashier picked in the popup. It is not reset after confirm, so confirming again without
     * a new pick requests the same cashier again.
     */
    CashierBean cashierSelected;

    @Override
    public void onCashierSelected(CashierBean cashierBean, int postion) {
        cashierSelected = cashierBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_role_cancel://取消
                // Cancel leaves the shown report and the current pick as they are.
                popWindow.dismiss();
                break;
            case R.id.btn_role_sure://选择
                // The list is cleared and the time labels reset only when a cashier was picked and
                // their data is requested. Otherwise the shown report stays.
                if (cashierSelected != null) {
                    mHandOverAdapter.deleteAll();
                    mStaffId = String.valueOf(cashierSelected.getStaffId());
                    getPresenter().getHandOver(mStaffId);
                    mStaff.setText("收银员：" + cashierSelected.getFullName());
                    mSartTime.setText("开班时间：");
                    mEndTime.setText("接班时间：");
                }
                popWindow.dismiss();
                break;
        }
    }

}
