/*
 * Shows the hand-over details of one cashier shift, which are passed in as arguments. initView
 * fills the date and staff name from that cashier and asks the presenter for the detail. The
 * callbacks loadDetail and transformToNewReportBean then fill in the amount and the report list.
 * The loaded ClearDeviceBean is kept for the print button, which only shows a toast until
 * loadDetail has run. The back button returns to the hand-over history through HDMoreFragment.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.HDHandOverDetailPresenter;
import com.dravivan.hdpos.presenter.main.HDHandOverDetailPresenterContract;
import com.dravivan.hdpos.view.main.adapter.HDHandOverDetailAdapter;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HDHandOverDetailFragment extends BaseFragment<HDHandOverDetailPresenterContract.Presenter, HDHandOverDetailPresenterContract.View> implements HDHandOverDetailPresenterContract.View {
    @BindView(R.id.rv_handover_detail)
    RecyclerView mHandoverDetailRec;
    /**
     * Both are built in initAdapter, and the adapter is given mNewReportList as its data.
     */
    HDHandOverDetailAdapter mHandoverDetailAdapter;
    LinearLayoutManager mHandoverdDetaillayoutManager;
    @BindView(R.id.tv_money)
    TextView mMoney;
    @BindView(R.id.tv_cashier_date)
    TextView mCollectMoneyDate;
    @BindView(R.id.tv_staff)
    TextView mStaff;
    /**
     * Null until loadDetail runs; the print click checks it.
     */
    private ClearDeviceBean mPrintData;
    List<NewReportBean> mNewReportList = new ArrayList<>();

    /**
     * Stores the cashier under the "cashier" key that initView reads back. Without that argument,
     * cashier is null in initView and its first use throws.
     */
    public static HDHandOverDetailFragment newInstance(ShopCashiersBean.ListBean cashier) {

        Bundle args = new Bundle();
        args.putSerializable("cashier", cashier);
        HDHandOverDetailFragment fragment = new HDHandOverDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HDHandOverDetailPresenterContract.View getViewPresent() {
        return this;
    }

    @Override
    public HDHandOverDetailPresenterContract.Presenter getPresent() {
        return new HDHandOverDetailPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_hand_over_detail;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // The adapter is in place before the request is made, so a report callback always finds it
        // set.
        initAdapter();
        ShopCashiersBean.ListBean cashier = (ShopCashiersBean.ListBean) getArguments().getSerializable("cashier");
        mCollectMoneyDate.setText(DateUtil.getStringTime(cashier.getStartTime()));
        // getPresent builds a new HDHandOverDetailPresenter on each call, so this request goes
        // through a fresh instance.
        getPresent().getDetail(String.valueOf(cashier.getCashierId()));
        mStaff.setText(cashier.getStaffName());
    }

    public void initAdapter() {
        mHandoverDetailAdapter = new HDHandOverDetailAdapter(getContext(), mNewReportList);
        mHandoverdDetaillayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mHandoverDetailRec.setLayoutManager(mHandoverdDetaillayoutManager);
        mHandoverDetailRec.setAdapter(mHandoverDetailAdapter);
    }

    @OnClick({R.id.tv_print, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Navigation goes through the HDMoreFragment instance; when that instance is null,
                // the click does nothing.
                if (HDMoreFragment.getInstance() != null) {
                    HDMoreFragment.getInstance().showHandOverHistoryFragment();
                }
                break;
            case R.id.tv_print:
                // Prints with isHandOver true, whereas the current-shift screen passes false.
                if (mPrintData != null) {
                    printHandoverTicket(mPrintData, true);

                } else {
                    ToastUtils.showShort("暂无法打印，获取数据失败");
                    return;
                }

                break;
        }
    }

    @Override
    public void loadDetail(ClearDeviceBean detailBean) {
        Log.i("info", "收银详情:" + GsonUtil.gson().toJson(detailBean));
        ClearDeviceBean.CashierBean cashierBean = detailBean.getCashier();
        Log.i("info", "数据:" + GsonUtil.gson().toJson(cashierBean));
        // The integer zero amount is scaled by 0.01 and shown with two decimals, so 12345 shows as
        // "￥123.45". The label is set before mPrintData is stored.
        mMoney.setText("￥" + computer(cashierBean.getZeroAmount(), 0.01f));
        mPrintData = detailBean;

    }

    @Override
    public void transformToNewReportBean(List<NewReportBean> reportBeans) {
        mHandoverDetailAdapter.addDataAll(reportBeans);
    }

    public void printHandoverTicket(ClearDeviceBean deviceBean, boolean isHandOver) {
        if (deviceBean != null) {
            // Builds the printer lines from the bean with the report title and isHandOver, then
            // prints them. The listener shows a success toast on SUCCESS and otherwise a failure
            // toast that includes msg.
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

    /**
     * Multiplies origin by 0.01 and formats it with pattern "0.00", so 5 gives "0.05" and -150
     * gives "-1.50".
     */
    public String computer(int origin, float grade) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(origin * 0.01);
    }

}
