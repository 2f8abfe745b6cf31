/*
 * Shows trade report details for a chosen time range and prints a report ticket from the loaded
 * data. The range starts as 00:00 today to now. One shared time picker edits either end, chosen by
 * selectTimeType, which the date-field clicks set just before showing it. Search clears the list
 * and asks the presenter for the range. The presenter answers through two callbacks:
 * onLoadTradeDataSuccess keeps the printable data, and transformToNewReportBean replaces the list
 * rows. Print works only after both have filled something in.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DateUtil;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.HDTradePresenter;
import com.dravivan.hdpos.presenter.main.HDTradePresenterContract;
import com.dravivan.hdpos.view.main.adapter.HDTradeDetailAdapter;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 营收交易明细
 */
public class HDTradeFragment extends BaseFragment<HDTradePresenterContract.Presenter,
        HDTradePresenterContract.View> implements HDTradePresenterContract.View {

    @BindView(R.id.tv_start_date)
    TextView mStartDateTv;
    @BindView(R.id.tv_end_date)
    TextView mEndDateTv;
    @BindView(R.id.rv_trade_detail)
    RecyclerView mTradeRec;
    private HDTradeDetailAdapter mTradeAdapter;
    LinearLayoutManager mTradelayoutManager;
    private TimePickerView pvTime;
    /**
     * Written by the date-field clicks before pvTime.show() and read in onTimeSelect, so the
     * single picker knows which bound the picked time replaces.
     */
    private int selectTimeType = SELECT_TIME_TYPE_START;//1：开始时间，2：结束时间
    private static final int SELECT_TIME_TYPE_START = 1;
    private static final int SELECT_TIME_TYPE_END = 2;
    private String mDateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Last data the presenter delivered. It stays null until the first successful load, and
     * printing is refused while it is null.
     */
    private ClearDeviceBean mPrintData;

    /**
     * Backing list handed to the adapter in initAdapter; search clears it together with the
     * adapter.
     */
    List<NewReportBean> mNewReportList = new ArrayList<>();

    /**
     * Range bounds in epoch milliseconds; changed only by initView and by a picker choice for
     * which DateUtil.checkTime returns 51.
     */
    long endDate = 0;
    long startDate = 0;

    public HDTradeFragment() {
    }

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static HDTradeFragment newInstance() {
        Bundle args = new Bundle();
        HDTradeFragment fragment = new HDTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_trade;
    }

    @Override
    public HDTradePresenterContract.Presenter getPresent() {
        // Each call builds a new HDTradePresenter bound to this view, including the call made on
        // every search click.
        return new HDTradePresenter(this);
    }

    @Override
    public HDTradePresenterContract.View getViewPresent() {
        return this;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The picker is built before any click can call pvTime.show(), which would otherwise hit a
        // null field.
        initTimePicker();
        // The default start is 00:00 of today's date in the device's local time zone.
        startDate = DateUtil.dayBegin(new Date()).getTime();
        endDate = System.currentTimeMillis();
        // Only minutes are shown, but the stored value keeps seconds and milliseconds, e.g. an end
        // of 14:05:37 displays as 14:05.
        mStartDateTv.setText(DateUtil.getStringTime(startDate, "yyyy-MM-dd HH:mm"));
        mEndDateTv.setText(DateUtil.getStringTime(endDate, "yyyy-MM-dd HH:mm"));
        initAdapter();
    }

    public void initAdapter() {
        // The adapter is built over mNewReportList, the same list the search and refresh paths
        // clear.
        mTradeAdapter = new HDTradeDetailAdapter(getContext(), mNewReportList);
        mTradelayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mTradeRec.setLayoutManager(mTradelayoutManager);
        mTradeRec.setAdapter(mTradeAdapter);
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.tv_search, R.id.tv_print, R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back only switches screens when an HDMoreFragment instance is available;
                // otherwise the click does nothing.
                if (HDMoreFragment.getInstance() != null) {
                    HDMoreFragment.getInstance().showReportPrintManagerFragment();
                }
                break;
            case R.id.tv_start_date:
                selectTimeType = SELECT_TIME_TYPE_START;
                pvTime.show();
                break;
            case R.id.tv_end_date:
                selectTimeType = SELECT_TIME_TYPE_END;
                pvTime.show();
                break;
            case R.id.tv_search:
                // Old rows are removed before the request, so the list stays empty until
                // transformToNewReportBean supplies the new ones.
                mTradeAdapter.deleteAll();
                mNewReportList.clear();
                getPresent().getTradeReport(startDate, endDate);
                break;
            case R.id.tv_print:
                // Both checks are needed: rows must be listed and print data must have arrived,
                // since the two come through separate callbacks.
                if (mTradeAdapter.getItemCount() > 0 && mPrintData != null) {
                    printTradeTicket(mPrintData);
                } else {
                    ToastUtils.showShort(R.string.str_report_trade_condition_tip);
                }
                break;
        }
    }

    private void initTimePicker() {
        // The picker is created only once; later calls keep the existing instance.
        if (pvTime == null) {
            pvTime = new TimePickerViewBuilder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A future time is rejected before any range check, so neither bound can pass
                    // the current moment.
                    if (date.getTime() > System.currentTimeMillis()) {
                        ToastUtils.showLong(R.string.not_more_than_the_current_date);
                    } else {
                        if (SELECT_TIME_TYPE_START == selectTimeType) {
                            // A new start is checked against the current end. Return values other
                            // than 17, 34 and 51 match no case, leaving startDate unchanged with
                            // no message.
                            switch (DateUtil.checkTime(date.getTime(), endDate)) {
                                case 17://开始时间晚于结束时间
                                    ToastUtils.showShort("开始时间不能在结束时间之后！");
                                    break;
                                case 34://超出日期范围
                                    ToastUtils.showShort("日期范围只能选择30天之内！");
                                    break;
                                case 51://有效值
                                    startDate = date.getTime();
                                    mStartDateTv.setText(DateUtil.getStringTime(startDate, "yyyy-MM-dd HH:mm"));
                                    break;
                            }
                        } else {
                            // A new end is checked against the current start, with the same three
                            // outcomes and silent ignore of any other value.
                            switch (DateUtil.checkTime(startDate, date.getTime())) {
                                case 17://开始时间晚于结束时间
                                    ToastUtils.showShort("开始时间不能在结束时间之后！");
                                    break;
                                case 34://超出日期范围
                                    ToastUtils.showShort("日期范围只能选择30天之内！");
                                    break;
                                case 51://有效值
                                    endDate = date.getTime();
                                    mEndDateTv.setText(DateUtil.getStringTime(endDate, "yyyy-MM-dd HH:mm"));
                                    break;
                            }
                        }
                    }
                }
            })
                    .setTitleText(getString(R.string.trade_date))
                    .gravity(Gravity.CENTER)
                    .build();
        }
    }

    @Override
    public void onLoadTradeDataSuccess(ClearDeviceBean pDeviceBean) {
        // Only stores the data for printing; the displayed rows come through
        // transformToNewReportBean.
        mPrintData = pDeviceBean;
    }

    @Override
    public void transformToNewReportBean(List<NewReportBean> pNewReportBeen) {
        // Replaces rather than appends, so repeated searches never mix old and new rows.
        mTradeAdapter.deleteAll();
        mNewReportList.clear();
        mTradeAdapter.addDataAll(pNewReportBeen);
    }

    /**
     * Converts the report data to printer models, prints them, and reports the outcome by toast. A
     * null argument prints nothing.
     */
    public void printTradeTicket(ClearDeviceBean pDeviceBean) {
        if (pDeviceBean != null) {
            List<PrinterModel> printerTestTrades = ReportTicket.getInstance().getPrintModel(pDeviceBean, "营业报表", false, 1);
            PrinterUtils.printTest(getContext(), printerTestTrades, 1, new OnPrintListener() {
                @Override
                public void onPrintResult(int code, String message) {
                    if (OnPrintListener.SUCCESS == code) {
                        ToastUtils.showShort( "打印成功");
                    } else {
                        ToastUtils.showShort("打印失败：" + message);
                    }
                }
            });
        }

    }

    /**
     * Sets up the shared picker: wheels from year to minute with unit labels, white backgrounds,
     * non-cyclic scrolling, and dismissal by tapping outside.
     */
    public class TimePickerViewBuilder extends TimePickerView.Builder {

        public TimePickerViewBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
            super(context, listener);
            // Flags follow the order year, month, day, hour, minute, second.
            this.setType(new boolean[]{true, true, true, true, true, false});// 不显示秒
            this.setCancelText(context.getResources().getString(R.string.cancel));//取消按钮文字
            this.setSubmitText(context.getResources().getString(R.string.common_finish));//确认按钮文字
            this.setContentSize(20);//滚轮文字大小
            this.setTitleSize(20);//标题文字大小
            this.setBgColor(Color.WHITE);
            this.setTitleBgColor(Color.WHITE);
            this.setOutSideCancelable(true);
            this.isCyclic(false);//是否循环滚动
            this.setTitleColor(context.getResources().getColor(R.color.g2c2c2c));//标题文字颜色
            this.setSubmitColor(context.getResources().getColor(R.color.e03434));//确定按钮文字颜色
            this.setCancelColor(context.getResources().getColor(R.color.g2c2c2c));//取消按钮文字颜色
            this.setLabel("年", "月", "日", "时", "分", "秒");
            this.isCenterLabel(false); //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            this.isDialog(false);
            this.setLineSpacingMultiplier(2.0F);//间隔倍数
        }
    }
}
