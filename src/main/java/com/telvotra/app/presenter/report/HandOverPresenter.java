/*
 * Drives the hand-over screen. getStaffs loads the cashier list. getHandOver loads one cashier's
 * hand-over totals and sends the view both the raw bean and the report rows that ReportTicket
 * builds from it. Each request's Disposable goes to addHttpListener.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 交接班
 */
public class HandOverPresenter extends BasePresentRx<HandOverPresenterContract.View> implements HandOverPresenterContract.Presenter {

    public HandOverPresenter(HandOverPresenterContract.View view) {
        super(view);
    }

    float fenToYuan = 0.01f;

    @Override
    public void getHandOver(String cashierId) {
        // The view first gets the bean and then the rows, which are converted with the flag false,
        // the same setting the trade report uses.
        Disposable disposable = ReportHttp.queryStaffIdHandOver(cashierId, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                getView().loadHandOverSucessed(data.data);
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(data.data,false));
            }
        });
        addHttpListener(disposable);

    }


    @Override
    public void getStaffs() {
        // The cashier list from the reply is forwarded to the view unchanged.
        Disposable disposable = ReportHttp.queryCashiers(new CallbackSuccess<Response<List<CashierBean>>>() {
            @Override
            public void handlerSuccess(Response<List<CashierBean>> data) {
                getView().loadCashiersSuccessed(data.data);
            }
        });
        addHttpListener(disposable);
    }
}
