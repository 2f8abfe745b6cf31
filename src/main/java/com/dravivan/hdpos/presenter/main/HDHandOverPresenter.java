/*
 * Loads the cashier list and one staff member's hand-over figures for the hand-over screen.
 * getStaffs fills the cashier list. getHandOver fetches a ClearDeviceBean for a given staff id and
 * sends it to the view twice: once as received, and once converted into report rows by
 * ReportTicket. Each request's subscription goes to addHttpListener.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HDHandOverPresenter extends BasePresentRx<HDHandOverPresenterContract.View> implements HDHandOverPresenterContract.Presenter {

    float fenToYuan = 0.01f;

    public HDHandOverPresenter(HDHandOverPresenterContract.View view) {
        super(view);
    }

    @Override
    public void getHandOver(String staffId) {
        Disposable disposable = ReportHttp.queryStaffIdHandOver(staffId,new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                // The view gets the bean before the converted rows, so its handlers run in that
                // order for each response.
                getView().loadHandOverSucessed(data.data);
                // The same response body is converted here, so both view calls reflect one server
                // reply.
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(data.data, false));
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getStaffs() {
        Disposable disposable = ReportHttp.queryCashiers(new CallbackSuccess<Response<List<CashierBean>>>() {
            @Override
            public void handlerSuccess(Response<List<CashierBean>> data) {
                getView().loadCashiersSuccessed(data.data);
            }
        });
        addHttpListener(disposable);
    }
}
