/*
 * Shows the current hand-over report for a staff member and lets the user switch to another
 * cashier. initView requests the report for the staff id stored in shared preferences.
 * loadHandOverSucessed fills the date and amount and keeps the bean for printing, and
 * transformToNewReportBean fills the list. Tapping the staff name asks the presenter for the
 * cashiers, and that result opens a drop-down popup. Picking a cashier clears the list and
 * requests that cashier's report.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.HDHandOverPresenter;
import com.dravivan.hdpos.presenter.main.HDHandOverPresenterContract;
import com.dravivan.hdpos.view.main.adapter.HDCashierAdapter;
import com.dravivan.hdpos.view.main.adapter.HDHandOverlAdapter;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.popwin.OptionSinglePopWindow;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.ArrayList;
import java.util.List;

public class HDHandOverFragment extends BaseFragment<HDHandOverPresenterContract.Presenter, HDHandOverPresenterContract.View> implements HDHandOverPresenterContract.View, OptionSinglePopWindow.IPopupWindowListener, HDCashierAdapter.ICashierListener {
    @BindView(R.id.rv_hand_over)
    RecyclerView mHandOverRec;
    @BindView(R.id.tv_staff)
    TextView mStaff;
    /**
     * Inflated once, when the popup is first created, and reused every time it opens;
     * onBeforePoppupWindow looks up the cashier list inside it.
     */
    private View mCashierContentView;
    @BindView(R.id.tv_money)
    TextView mMoney;
    @BindView(R.id.tv_cashier_date)
    TextView mCashierDate;
    /**
     * Null until a load arrives, and set to whatever a later load passes, including null.
     */
    private ClearDeviceBean mHandOverData;
    OptionSinglePopWindow popWindow;
    RecyclerView mCashierRec;
    LinearLayoutManager mCashierLayouManager;
    /**
     * Replaced on each cashier load and handed to a new HDCashierAdapter in onBeforePoppupWindow.
     */
    List<CashierBean> mCashierBeans;
    HDCashierAdapter mCashierAdapter;

    public static HDHandOverFragment newInstance() {

        Bundle args = new Bundle();

        HDHandOverFragment fragment = new HDHandOverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HDHandOverPresenterContract.Presenter getPresent() {
        return new HDHandOverPresenter(this);
    }

    @Override
    public HDHandOverPresenterContract.View getViewPresent() {
        return this;
    }

    private HDHandOverlAdapter mHandoverAdapter;
    LinearLayoutManager mHandOverlayoutManager;
    List<NewReportBean> mHandOverList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_hand_over;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        initAdapter();
        // Both values must be non-null. If either is missing, no report is requested and the staff
        // label is left as it is.
        String staffId = SharedPreUtil.getStaffId();
        String staff = SharedPreUtil.getUserName();
        if (staffId != null && staff != null) {
            getPresent().getHandOver(SharedPreUtil.getStaffId());
            mStaff.setText(staff);
        }
    }

    public void initAdapter() {
        mHandoverAdapter = new HDHandOverlAdapter(getContext(), mHandOverList);
        mHandOverlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mHandOverRec.setLayoutManager(mHandOverlayoutManager);
        mHandOverRec.setAdapter(mHandoverAdapter);
    }

    @OnClick({R.id.tv_staff, R.id.tv_print, R.id.iv_back, R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_print:
                // Printing also needs the layout manager to have at least one attached child view,
                // so a loaded bean with an empty list is not printed.
                if (mHandOverData != null && (mHandOverlayoutManager.getChildCount() > 0)) {
                    printHandoverTicket(mHandOverData, false);

                } else {
                    ToastUtils.showShort("数据还未获取到");
                }
                break;
            case R.id.iv_back:
                if (HDMoreFragment.getInstance() != null) {
                    HDMoreFragment.getInstance().showReportPrintManagerFragment();
                }
                break;
            case R.id.tv_history:
                HDMoreFragment.getInstance().showHandOverHistoryFragment();
                break;
            case R.id.tv_staff:
                getPresent().getStaffs();
                break;
        }
    }

    @Override
    public void loadHandOverSucessed(ClearDeviceBean handoverData) {
        if (handoverData != null) {
            // The start time is formatted as "yyyy-MM-dd HH:mm", and the zero amount is converted
            // with fen2YuanToString. The null check guards only these labels; the field below is
            // assigned either way.
            mCashierDate.setText(DateUtil.getStringTime(handoverData.getCashier().getStartTime(), "yyyy-MM-dd HH:mm"));
            mMoney.setText("￥" + DataUtil.fen2YuanToString(Long.valueOf(handoverData.getCashier().getZeroAmount()).longValue()));
        }
        mHandOverData = handoverData;

    }

    @Override
    public void transformToNewReportBean(List<NewReportBean> reportBeans) {
        mHandoverAdapter.addDataAll(reportBeans);
    }

    @Override
    public void loadCashiersSuccessed(List<CashierBean> cashierBeans) {
        Log.i("info", "收银员列表:" + GsonUtil.gson().toJson(cashierBeans));
        mCashierBeans = cashierBeans;
        // Each cashier load shows the popup again under the staff label.
        chashierPickPopupWindow();
    }

    public void chashierPickPopupWindow() {
        // The popup is built on first use only, with this fragment as its IPopupWindowListener;
        // later loads reuse it and just show it again.
        if (popWindow == null) {
            // 收银员选择弹窗布局
            mCashierContentView = LayoutInflater.from(getContext()).inflate(R.layout.hd_cashier_single_select_layout, null);
            popWindow = new OptionSinglePopWindow(mCashierContentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, getActivity(), this);

            popWindow.setContentView(mCashierContentView);
            popWindow.setBackChange(true);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
        }
        popWindow.showAsDropDown(mStaff);
    }

    public void printHandoverTicket(ClearDeviceBean deviceBean, boolean isHandOver) {
        if (deviceBean != null) {
            // Same ticket path as the detail screen, except that isHandOver is false here.
            List<PrinterModel> tickets = ReportTicket.getInstance().getPrintModel(deviceBean, "交接班报表", isHandOver, 2);
            PrinterUtils.printTest(getContext(), tickets, 1, new OnPrintListener() {
                @Override
                public void onPrintResult(int code, String msg) {
                    if (code == OnPrintListener.SUCCESS) {
                        ToastUtils.showShort("打印成功");
                    } else {
                        ToastUtils.showShort("打印失败：" + msg);
                    }
                }
            });
        }
    }

    @Override
    public void onBeforePoppupWindow() {

        // 初始化收银员列表RecyclerView
        mCashierRec = (RecyclerView) mCashierContentView.findViewById(R.id.rv_cashier);
        mCashierLayouManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mCashierAdapter = new HDCashierAdapter(getContext(), mCashierBeans, this);
        mCashierRec.setAdapter(mCashierAdapter);
        mCashierRec.setLayoutManager(mCashierLayouManager);

    }

    @Override
    public void onCashierSelected(CashierBean cashierBean, int postion) {
        Log.i("info", "选择了：" + GsonUtil.gson().toJson(cashierBean));
        mStaff.setText(cashierBean.getFullName());
        // The adapter's rows are cleared before the new request, so the previous cashier's rows do
        // not stay alongside the new report. The popup is dismissed only after the request is
        // made.
        mHandoverAdapter.deleteAll();
        mStaff.setText(cashierBean.getFullName());
        getPresent().getHandOver(String.valueOf(cashierBean.getStaffId()));
        popWindow.dismiss();

    }
}
