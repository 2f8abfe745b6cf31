/*
 * Presenter for the daily-close print flow: each method sends one ReportHttp request and, on
 * success, passes the reply's data field to the matching View method. The calls cover loading
 * close-out figures for a cashier shift, uploading a print sequence number, running the daily
 * close, fetching and verifying an authorization code, and checking whether billing is settled.
 * Every request's Disposable goes to addHttpListener. postPrintClearDeviceSuccess only logs its
 * reply and sends nothing to the view.
 */
package com.telvotra.app.presenter.report;

import android.util.Log;

import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * 日结打印
 */
public class ClearDeviceReportPrint
        extends BasePresentRx<ClearDeviceReportPrintContract.View>
        implements ClearDeviceReportPrintContract.Presenter {

    public ClearDeviceReportPrint(ClearDeviceReportPrintContract.View view) {
        super(view);
    }

    @Override
    public void getClearDeviceData(Integer shopCashiersId) {

        // The shift id goes to the request unchanged, and the ClearDeviceBean reaches the view
        // without being converted to report rows.
        Disposable disposable = ReportHttp.getClearDeviceData(shopCashiersId, new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {

                getView().onLoadClearDeviceDataSuccess(data.data);
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void postPrintClearDeviceSuccess(long printSeq) {

       // Reports the printed sequence number back to the server. The reply is turned into JSON
       // only for the log, and the view is not notified.
       Disposable disposable= ReportHttp.postPrintClearDeviceSuccess(printSeq, new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                Log.i("info","序列号上传成功："+ GsonUtil.gson().toJson(data));
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getDailyEnd(String merchandisePrintSeq, String merchandisePrintCode) {
        Log.i("info","开始日结");
        // Sends both the print sequence and the print code. The view receives the reply's data
        // string.
        Disposable disposable= ReportHttp.getDailyEnd(merchandisePrintSeq, merchandisePrintCode, new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                Log.i("info","日结结果:"+data);

                getView().onLoadDailyEndSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getAuthorizationCode() {
        // Requests a code with no parameters. The code string is logged and then handed to the
        // view.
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
        // data is the Boolean response, which is forwarded as is.
        Disposable disposable = ReportHttp.verifyAuthorizationCode(data, authorizationCode, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                getView().verifyAuthorizationCode(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void checkBill() {
        // checkBill names both this request and the View method that receives its string result.
        Disposable disposable = ReportHttp.checkBill(new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                getView().checkBill(data.data);
            }
        });
        addHttpListener(disposable);
    }
}
