/*
 * Fetches a trade report from the server, either by two date strings or by a start and end
 * timestamp, and passes the result to the view in two forms. The view first gets the raw report
 * bean, then a list of printable report entries that the ticket printer singleton builds from that
 * same bean. Each request's subscription is handed to the base presenter through addHttpListener,
 * so it is tracked with the presenter's other requests.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class HDTradePresenter extends BasePresentRx<HDTradePresenterContract.View> implements HDTradePresenterContract.Presenter {
    float fenToYuan = 0.01f;
    public HDTradePresenter(HDTradePresenterContract.View view) {
        super(view);
    }

    @Override
    public void getTradeReport(String date, String compareDate) {
        Disposable disposable = ReportHttp.queryTradeReport(date, compareDate, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> response) {
                // Both overloads keep this order: the raw bean goes to the view before the
                // converted print list. The false flag passed to the converter is also the same in
                // both.
                getView().onLoadTradeDataSuccess(response.data);
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(response.data, false));
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getTradeReport(long startTime, long endTime) {
        // Same flow as the string overload, with the report range given as two long timestamps
        // instead.
        Disposable disposable = ReportHttp.queryTradeReport(startTime, endTime, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> response) {
                getView().onLoadTradeDataSuccess(response.data);
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(response.data, false));
            }
        });
        addHttpListener(disposable);
    }

}
