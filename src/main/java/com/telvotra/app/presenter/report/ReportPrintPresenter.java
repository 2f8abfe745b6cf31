/*
 * Implements the daily-close and hand-over print flow. Each method sends one ReportHttp request
 * and, on success, forwards the reply's data field to a View callback; several replies are logged
 * as JSON first. Only postPrintClearDeviceSuccess signals the end of work, calling onloadFinish
 * once the sequence number is accepted. Every request hands its Disposable to addHttpListener.
 */
package com.telvotra.app.presenter.report;

import android.util.Log;

import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.google.gson.Gson;
import com.telvotra.httpservice.model.request.reporting.HandOverQueryParam;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.HandOverBean;
import com.telvotra.httpservice.model.response.report.HandOverOrderBillBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 日结打印
 */
public class ReportPrintPresenter
        extends BasePresentRx<ReportPrintContract.View>
        implements ReportPrintContract.Presenter {

    public ReportPrintPresenter(ReportPrintContract.View view) {
        super(view);
    }

    Gson gson = new Gson();

    @Override
    public void getClearDeviceData(Integer printSeq, Map<String, String> paramsMap) {

        // Only printSeq is sent. It goes in the same argument slot that ClearDeviceReportPrint
        // fills with a cashier shift id.
        Disposable disposable = ReportHttp.getClearDeviceData(printSeq, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {

                getView().onLoadClearDeviceDataSuccess(data.data);
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void postPrintClearDeviceSuccess(long printSeq) {

        // On success this version calls onloadFinish after logging, so the view learns that the
        // upload is done.
        Disposable disposable = ReportHttp.postPrintClearDeviceSuccess(printSeq, new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                Log.i("info", "序列号上传成功：" + GsonUtil.gson().toJson(data));
                getView().onloadFinish();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getDailyEnd(String merchandisePrintSeq, String merchandisePrintCode) {
        // The daily-close reply string is forwarded without being logged.
        Disposable disposable = ReportHttp.getDailyEnd(merchandisePrintSeq, merchandisePrintCode, new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {

                getView().onLoadDailyEndSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void handOverOrderBill() {
        // Takes no parameters. The reply bean is logged as JSON before the view receives it.
        Disposable disposable = ReportHttp.handOverOrderBill(new CallbackSuccess<Response<HandOverOrderBillBean>>() {
            @Override
            public void handlerSuccess(Response<HandOverOrderBillBean> data) {
                Log.i("info", "交接班2.." + GsonUtil.gson().toJson(data));
                getView().onLoadHandOverOrderBillSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void handOver(HandOverQueryParam shopShiftVO) {
        // The contract's HandOverQueryParam arrives here as shopShiftVO and is sent unchanged. The
        // reply is logged and then passed to onLoadHandOver.
        Disposable disposable = ReportHttp.handOver(shopShiftVO, new CallbackSuccess<Response<HandOverBean>>() {
            @Override
            public void handlerSuccess(Response<HandOverBean> data) {
                Log.i("info", "交接班1.." + GsonUtil.gson().toJson(data));
                getView().onLoadHandOver(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getAuthorizationCode() {
        // The reply is logged first, and then the code string goes to the view.
        Disposable disposable = ReportHttp.queryAuthorizationCode(new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                Log.i("info", "授权码" + GsonUtil.gson().toJson(data));
                getView().onLoadAuthorizationCodeSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void verifyAuthorizationCode(VerifyParam data, String authorizationCode) {
        // The callback's data parameter shadows the method's VerifyParam argument, so inside it
        // data is the Boolean response.
        Disposable disposable = ReportHttp.verifyAuthorizationCode(data, authorizationCode, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                getView().verifyAuthorizationCode(data.data);
            }
        });
        addHttpListener(disposable);
    }

}
