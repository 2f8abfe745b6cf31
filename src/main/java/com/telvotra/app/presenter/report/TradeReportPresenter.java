/*
 * Loads the trade summary for a date range. The view gets both the raw ClearDeviceBean and the
 * report rows that ReportTicket builds from it with the flag false. Two overloads take the range
 * either as strings or as longs. Both share the same success handling and register their
 * Disposable with addHttpListener.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class TradeReportPresenter extends BasePresentRx<TradeReportPresenterContract.View> implements TradeReportPresenterContract.Presenter {
    public TradeReportPresenter(TradeReportPresenterContract.View view) {
        super(view);
    }

    float fenToYuan = 0.01f;

    @Override
    public void getTradeReport(String startDate, String endDate) {
        // The string dates go to the request as given; nothing here parses them or checks their
        // order.
        Disposable disposable = ReportHttp.queryTradeReport(startDate, endDate, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                getView().onLoadTradeDataSuccess(data.data);
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(data.data,false));
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getTradeReport(long startDate, long endDate) {

        // This overload differs from the one above only in the argument types it hands to
        // queryTradeReport.
        Disposable disposable = ReportHttp.queryTradeReport(startDate, endDate, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                getView().onLoadTradeDataSuccess(data.data);
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(data.data,false));
            }
        });
        addHttpListener(disposable);
    }
}
