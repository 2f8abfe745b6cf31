/*
 * Shows a business report for a start/end time range passed in the launching intent and lets the
 * user print it. initView builds the list adapter first and then asks the presenter for the
 * report. The presenter answers through two callbacks. onLoadTradeDataSuccess stores the printable
 * data and shows the formatted times, and transformToNewReportBean hands report rows to the
 * adapter. Printing is allowed only after data has arrived and the list shows at least one row,
 * and the print result appears as a toast.
 */
package com.telvotra.app.view.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DateUtil;
import com.framework.view.BaseActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.report.TradeReportPresenter;
import com.telvotra.app.presenter.report.TradeReportPresenterContract;
import com.telvotra.app.view.report.adapter.TradeDetailAdapter;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the activity and the presenter's View callback target, and setPresent passes this
 * instance to the presenter.
 */
public class TradeReportDetailActivity extends BaseActivity<TradeReportPresenterContract.Presenter, TradeReportPresenterContract.View> implements TradeReportPresenterContract.View {

    @BindView(R.id.rv_trade)
    RecyclerView mTradeRec;
    @BindView(R.id.tv_start_time_tip)
    TextView mStartDateTip;
    @BindView(R.id.tv_end_time_tip)
    TextView mEndDateTip;

    TradeDetailAdapter mTradeAdapter;
    /**
     * Backing list handed to TradeDetailAdapter when it is created; rows later reach the adapter
     * through addDataAll.
     */
    List<NewReportBean> mNewReportList = new ArrayList<>();

    LinearLayoutManager mTradelayoutManager;

    /**
     * Holds null until the report loads, and onViewClicked checks it before printing.
     */
    private ClearDeviceBean mPrintData;


    @NonNull
    @Override
    protected TradeReportPresenterContract.Presenter setPresent() {
        return new TradeReportPresenter(this);
    }

    @NonNull
    @Override
    protected TradeReportPresenterContract.View setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_trade_report_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter must exist before the request below, because transformToNewReportBean calls
        // mTradeAdapter directly.
        initAdapter();
        // A missing key reads as 0 from getLong, so an absent time is treated the same as a zero
        // time.
        long startData = getIntent().getExtras().getLong("start_time");
        long endData = getIntent().getExtras().getLong("end_time");
        // Both times must be non-zero. For example, start_time 0 with any end_time skips the
        // request and shows the failure toast.
        if (startData != 0 && endData != 0) {
            getPresenter().getTradeReport(startData, endData);
        } else {
            ToastUtils.showShort("获取时间失败，请返回重试");
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        // Sets the title to 'business report' and makes the toolbar back button finish this
        // screen.
        getToolBarView().setTitleText("营业报表");
        getToolBarView().setBackPressed(this);
    }

    public void initAdapter() {
        mTradeAdapter = new TradeDetailAdapter(this, mNewReportList);
        mTradelayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mTradeRec.setLayoutManager(mTradelayoutManager);
        mTradeRec.setAdapter(mTradeAdapter);
    }

    @OnClick(R.id.tv_print)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_print:
                //打印功能
                if (mPrintData != null && mTradelayoutManager.getChildCount() > 0) {
                    printTradeTicket(mPrintData);
                } else {
                    ToastUtils.showShort("请选择日期范围查询");
                }

                break;
        }
    }

    @Override
    public void onLoadTradeDataSuccess(ClearDeviceBean clearDeviceBean) {
        // Stored even when null, which replaces any earlier data and blocks printing until a later
        // load succeeds.
        mPrintData = clearDeviceBean;
        if (mPrintData != null) {
            // Both labels use the pattern yyyy-MM-dd HH:mm through DateUtil.getStringTime.
            mStartDateTip.setText("开始时间：" + DateUtil.getStringTime(mPrintData.getStartTime(), "yyyy-MM-dd HH:mm"));
            mEndDateTip.setText("结束时间：" + DateUtil.getStringTime(mPrintData.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public void transformToNewReportBean(List<NewReportBean> reportBeans) {
        // Passes the presenter's rows straight to the adapter; how they combine with earlier rows
        // is up to addDataAll.
        mTradeAdapter.addDataAll(reportBeans);
    }

    /**
     * 打印营业报表
     */
    public void printTradeTicket(ClearDeviceBean deviceBean) {
        // Null data does nothing, not even a toast.
        if (deviceBean != null) {
            // ReportTicket is used as a singleton that turns the report into a list of
            // PrinterModel rows under the title 'business report' with the trade report type.
            List<PrinterModel> printerModels = ReportTicket.getInstance().getPrintModel(deviceBean, "营业报表", false, ReportTicket.TRADE_REPORT_TYPE);
            // The outcome of printTest arrives later in onPrintResult, which only shows a toast.
            PrinterUtils.printTest(this, printerModels, 1, new OnPrintListener() {
                @Override
                public void onPrintResult(int code, String errMsg) {
                    // Code 0 is success; any other value shows the listener's message.
                    if (code == OnPrintListener.SUCCESS) {
                        ToastUtils.showShort("打印成功");
                    } else {
                        ToastUtils.showShort("打印失败：" + errMsg);
                    }
                }
            });
        }
    }
}
