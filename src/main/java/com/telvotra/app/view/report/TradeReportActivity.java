/*
 * Lets the user pick a time range for the business report and opens TradeReportDetailActivity with
 * it. initView presets the range to run from today's start to now. Each picker parses the chosen
 * value and checks it against the other bound with DateUtil.checkTime, storing it only when the
 * check returns 51. The search button repeats the check on the stored pair and passes both values
 * in a Bundle under "start_time" and "end_time".
 */
package com.telvotra.app.view.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.report.TradeReportPresenterContract;
import com.telvotra.app.widget.CommonSettingView;
import com.telvotra.app.widget.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 营业报表日期选择界面
 */
public class TradeReportActivity extends BaseActivity {
    @BindView(R.id.layout_start_time)
    CommonSettingView startDate;
    @BindView(R.id.layout_end_time)
    CommonSettingView endDate;
    @BindView(R.id.tv_search)
    TextView mSearch;//查询btn
    @BindView(R.id.layout_front)
    LinearLayout mLayoutFront;
    /**
     * The range bounds, in epoch milliseconds. Both pickers and the search button read and write
     * them.
     */
    long startTime, endTime;
    private String mDateFormat = "yyyy-MM-dd HH:mm:ss";

    @NonNull
    @Override
    protected TradeReportPresenterContract.Presenter setPresent() {
        return null;
    }

    @NonNull
    @Override
    protected TradeReportPresenterContract.View setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_trade_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The default start is today's local midnight.
        startTime = DateUtil.dayBegin(new Date()).getTime();
        endTime = System.currentTimeMillis();
        // The labels show minutes only, while the stored values keep seconds and milliseconds. A
        // current time of 14:05:37.250 is shown as "14:05" but stored in full.
        endDate.setRightText(DateUtil.getStringTime(endTime, "yyyy-MM-dd HH:mm"));
        startDate.setRightText(DateUtil.getStringTime(startTime, "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("营业报表");
        getToolBarView().setBackPressed(this);
    }

    @OnClick({R.id.layout_start_time, R.id.layout_end_time, R.id.tv_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_start_time:
                startDatePick();
                break;
            case R.id.layout_end_time:
                endDatePick();
                break;
            case R.id.tv_search: {
                // Results 17 and 34 show a toast and return without opening anything. 51 opens the
                // detail screen. Any other result falls through to the break and does nothing.
                switch (DateUtil.checkTime(startTime, endTime)) {
                    case 17:
                        ToastUtils.showShort("开始时间不能在结束时间之后！");
                        return;
                    case 34:
                        ToastUtils.showShort("日期范围只能选择30天之内！");
                        return;
                    case 51: {
                        Bundle bundle = new Bundle();
                        // The detail screen reads the range back from these two keys as long
                        // millisecond values.
                        bundle.putLong("start_time", startTime);
                        bundle.putLong("end_time", endTime);
                        IntentUtil.startActivityWithBundle(this, TradeReportDetailActivity.class, bundle, false);
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 开始时间选择器
     */
    public void startDatePick() {
        // The dialog returns the date and the time as separate strings. They are joined with a
        // space and parsed with the pattern "yyyy年MM月dd日 HH:mm".
        new DatePickerDialog(this, new DatePickerDialog.OnDatePickerListener() {
            @Override
            public void onDatePickerFinish(String date, String time) {
                try {
                    // SimpleDateFormat uses the device's default time zone, so the parsed value is
                    // local wall-clock time.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    Date pickedDate = sdf.parse(date + " " + time);
                    // The picked start is checked against the current end. If the check rejects
                    // it, the previous start and its label stay as they were.
                    switch (DateUtil.checkTime(pickedDate.getTime(), endTime)) {
                        case 17:
                            ToastUtils.showShort("开始时间不能在结束时间之后！");
                            break;
                        case 34:
                            ToastUtils.showShort("日期范围只能选择30天之内！");
                            break;
                        case 51:
                            startTime = pickedDate.getTime();
                            startDate.setRightText(DateUtil.getStringTime(startTime, "yyyy-MM-dd HH:mm"));
                            break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * 结束时间选择器
     */
    public void endDatePick() {
        new DatePickerDialog(this, new DatePickerDialog.OnDatePickerListener() {
            @Override
            public void onDatePickerFinish(String date, String time) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    Date pickedDate = sdf.parse(date + " " + time);
                    // Mirrors the start picker: the picked end is checked against the current
                    // start and is stored only on 51.
                    switch (DateUtil.checkTime(startTime, pickedDate.getTime())) {
                        case 17:
                            ToastUtils.showShort("开始时间不能在结束时间之后！");
                            break;
                        case 34:
                            ToastUtils.showShort("日期只能选择30天之内！");
                            break;
                        case 51:
                            endTime = pickedDate.getTime();
                            endDate.setRightText(DateUtil.getStringTime(endTime, "yyyy-MM-dd HH:mm"));
                            break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }
}
