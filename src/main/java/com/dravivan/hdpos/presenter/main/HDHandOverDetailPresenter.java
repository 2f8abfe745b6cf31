/*
 * Fetches one shift's handover detail by cashier id and gives it to a
 * HDHandOverDetailPresenterContract.View in two forms: first the raw ClearDeviceBean, then the
 * list that ReportTicket builds from it.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * 功能：传入交班人的cashierId，展示交接班详情
 */
public class HDHandOverDetailPresenter extends BasePresentRx<HDHandOverDetailPresenterContract.View> implements HDHandOverDetailPresenterContract.Presenter {
    float fenToYuan = 0.01f;

    public HDHandOverDetailPresenter(HDHandOverDetailPresenterContract.View view) {
        super(view);
    }

    /**
     * 根据cashierId查询交接班详情
     */
    @Override
    public void getDetail(String cashierId) {
        Disposable disposable = ReportHttp.queryCollectDetailByCashierId(cashierId, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                // loadDetail runs before transformToNewReportBean, so the view already has the raw
                // detail when the converted list arrives.
                getView().loadDetail(data.data);
                //将原来格式的bean转换成自定义NewReportBean
                getView().transformToNewReportBean(ReportTicket.getInstance().transformClearDeviceToNewReport(data.data, true));
            }
        });
        addHttpListener(disposable);
    }
}
