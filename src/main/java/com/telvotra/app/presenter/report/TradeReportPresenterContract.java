/*
 * Connects the trade report presenter to its view. A date range can be requested as strings or as
 * longs, and either way the view receives the summary bean and then its converted report rows.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.List;

/**
 * 交易流水
 */
public interface TradeReportPresenterContract {
    interface Presenter extends IBasePresenter {

        void getTradeReport(String startDate, String endDate);

        void getTradeReport(long startDate, long endDate);
    }

    interface View extends IBaseView {

        void onLoadTradeDataSuccess(ClearDeviceBean data);
        void transformToNewReportBean(List<NewReportBean> data);

    }
}
