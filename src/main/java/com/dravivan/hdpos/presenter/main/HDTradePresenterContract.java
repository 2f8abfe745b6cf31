/*
 * Declares the contract between the trade report screen and its presenter. The presenter can fetch
 * a report by date strings or by a time range. The view receives the raw report and a converted
 * list of entries for printing.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.List;

public interface HDTradePresenterContract {

    interface Presenter extends IBasePresenter {

        void getTradeReport(String date, String compareDate);

        void getTradeReport(long startTime, long endTime);
    }

    interface View extends IBaseView {

        void onLoadTradeDataSuccess(ClearDeviceBean clearDeviceBean);
        /**
         * 获取打印报表数据
         * @param newReportBeanList 报表数据
         */
        void transformToNewReportBean(List<NewReportBean> newReportBeanList);

    }
}
