/*
 * Loads the collected totals for one cashier shift. The view gets both the raw ClearDeviceBean and
 * a list of report rows that ReportTicket builds from it. The request's Disposable goes to
 * addHttpListener.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class HandOverDetailPresenter extends BasePresentRx<HandOverDetailPresenterContract.View> implements HandOverDetailPresenterContract.Presenter {
    public HandOverDetailPresenter(HandOverDetailPresenterContract.View view) {
        super(view);
    }

    float fenToYuan = 0.01f;

    @Override
    public void getDetail(String cashierId) {

        Disposable disposable = ReportHttp.queryCollectDetailByCashierId(cashierId, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                // loadDetail runs before transformToNewReportBean, so the view has the bean by the
                // time the rows arrive. The flag passed to the transform is true here, while the
                // hand-over and trade presenters pass false.
                getView().loadDetail(data.data);
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(data.data,true));
            }
        });

        addHttpListener(disposable);
    }
}
