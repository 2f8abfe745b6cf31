/*
 * Menu screen for report printing. Each of four rows opens a different report screen. The screen
 * has no presenter: both contract setters return null and nothing else uses them.
 */
package com.telvotra.app.view.report;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.report.ReportPrintContract;

/**
 * @Description: 报表打印界面
 */
public class ReportManagerManagerActivity extends BaseActivity {
    @NonNull
    @Override
    protected ReportPrintContract.Presenter setPresent() {
        return null;
    }

    @NonNull
    @Override
    protected ReportPrintContract.View setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_report_manager_manager;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("报表打印");
        getToolBarView().setBackPressed(this);
    }

    /**
     * All four rows share this handler, and the clicked view's id picks the screen to open. Any
     * other id is ignored.
     */
    @OnClick({R.id.layout_clear_device_report, R.id.layout_food_sale_num, R.id.layout_hand_over, R.id.layout_trade_report})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_trade_report:
                //营业报表
                IntentUtil.startActivity(this, TradeReportActivity.class, false);
                break;
            case R.id.layout_clear_device_report:
                //日结报表
                IntentUtil.startActivity(this, ClearDeviceReportPrintActivity.class, false);
                break;
            case R.id.layout_food_sale_num:
                //品类销量排行
                IntentUtil.startActivity(this, CateSalesPrintActivity.class, false);
                break;
            case R.id.layout_hand_over:
                //交接班表
                IntentUtil.startActivity(this, HandOverActivity.class, false);
                break;
            default:
                break;
        }
    }
}
