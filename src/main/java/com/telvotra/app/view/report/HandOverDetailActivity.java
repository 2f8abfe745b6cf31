/*
 * Shows one cashier's shift-handover data and prints it as a ticket. initView reads the cashier
 * passed in the "cashier" intent extra and asks the presenter for that cashier's details. The
 * presenter answers through loadDetail, which stores the bean and fills the header, and through
 * transformToNewReportBean, which hands the report rows to the list adapter. The print button
 * works only once loadDetail has stored a non-null bean; until then it only shows a toast.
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
import com.telvotra.app.common.printer.business.ticket.HandOverTicket;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.report.HandOverDetailPresenter;
import com.telvotra.app.presenter.report.HandOverDetailPresenterContract;
import com.telvotra.app.view.report.adapter.HandOverDetailAdapter;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 交接班详情界面
 */
public class HandOverDetailActivity extends BaseActivity<HandOverDetailPresenterContract.Presenter, HandOverDetailPresenterContract.View> implements HandOverDetailPresenterContract.View {

    @BindView(R.id.rv_hand_over_detail)
    RecyclerView mHandoverRec;

    /**
     * Handed to the adapter when it is built, so the list is empty until the presenter delivers
     * rows.
     */
    List<NewReportBean> mHandoverDatas = new ArrayList<>();
    HandOverDetailAdapter mHandoverAdapter;
    LinearLayoutManager mHandoverLayoutManager;
    @BindView(R.id.tv_cashier)
    TextView mCashier;
    @BindView(R.id.tv_open_time)
    TextView mStartTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    /**
     * Holds the last bean passed to loadDetail. It stays null until the details arrive, and the
     * print handler checks it before printing.
     */
    private ClearDeviceBean mPrintData;

    @NonNull
    @Override
    protected HandOverDetailPresenterContract.Presenter setPresent() {
        return new HandOverDetailPresenter(this);
    }

    @NonNull
    @Override
    protected HandOverDetailPresenterContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hand_over_detail;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("交接班数据");
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter is created before the request goes out, because transformToNewReportBean
        // uses mHandoverAdapter when the rows come back.
        initAdapter();
        // Without this extra no request is sent and the screen stays empty. The id travels as a
        // string, so cashier id 12 is sent as "12".
        ShopCashiersBean.ListBean cashier = (ShopCashiersBean.ListBean) getIntent().getSerializableExtra("cashier");
        if (cashier != null) {
            getPresenter().getDetail(String.valueOf(cashier.getCashierId()));
        }
    }

    public void initAdapter() {
        mHandoverAdapter = new HandOverDetailAdapter(this, mHandoverDatas);
        mHandoverLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mHandoverRec.setLayoutManager(mHandoverLayoutManager);
        mHandoverRec.setAdapter(mHandoverAdapter);
    }

    @OnClick(R.id.tv_print)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_print:
                // Printing reuses the stored bean with isHandOver set to true. No new request is
                // made.
                if (mPrintData != null) {
                    printHandoverTicket(mPrintData, true);
                } else {
                    ToastUtils.showShort("暂无获取到交接班数据！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDetail(ClearDeviceBean detailBean) {
        // The bean is stored even when it is null. A later null therefore sends the print button
        // back to showing the "no data" toast.
        mPrintData = detailBean;
        if (mPrintData != null) {
            ClearDeviceBean.CashierBean cashierBean = detailBean.getCashier();
            // The three header lines are filled only when the bean carries a cashier. The start
            // and end times are formatted by DateUtil.getStringTime.
            if (cashierBean != null) {
                mCashier.setText("收银员：" + cashierBean.getStaffName());
                mStartTime.setText("开班时间：" + DateUtil.getStringTime(cashierBean.getStartTime()));
                mEndTime.setText("结班时间：" + DateUtil.getStringTime(cashierBean.getEndTime()));
            }
        }
    }

    @Override
    public void transformToNewReportBean(List<NewReportBean> reportBeans) {
        // Passes the presenter's rows to the adapter that initAdapter attached to the
        // RecyclerView.
        mHandoverAdapter.addDataAll(reportBeans);
    }

    /**
     * Builds the printer model with the title "交接班报表" and ReportTicket.HAND_OVER_TYPE, then sends
     * it through PrinterUtils. A null bean prints nothing. The result comes back to the listener
     * below and is shown as a toast.
     */
    public void printHandoverTicket(ClearDeviceBean deviceBean, boolean isHandOver) {
        if (deviceBean != null) {
            HandOverTicket handOverTicket = new HandOverTicket();
            List<PrinterModel> printModel = ReportTicket.getInstance().getPrintModel(deviceBean, "交接班报表", isHandOver, ReportTicket.HAND_OVER_TYPE);
            PrinterUtils.printTest(this, printModel,1, new OnPrintListener() {
                @Override
                public void onPrintResult(int code, String message) {
                    // A code of 0 counts as success. Any other value shows the printer's
                    // message.
                    if (code == OnPrintListener.SUCCESS) {
                        ToastUtils.showShort("打印成功");
                    }else {
                        ToastUtils.showShort("打印失败："+message);
                    }
                }
            });
        }
    }
}
