/*
 * Runs the report printing screen's server calls: fetch clear device data, upload the print
 * sequence after printing, run the daily close with an authorization code, load and post the shift
 * hand-over, check bills, and fetch or verify authorization codes. Each method starts one
 * ReportHttp request, hands its subscription to addHttpListener, and on success passes the
 * response body to one view method. No state is kept between calls, so any order between them,
 * such as fetching a code before the daily close, is up to the caller.
 */
package com.dravivan.hdpos.presenter.main;

import android.util.Log;

import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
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

public class HDReportPrintPresenter extends BasePresentRx<HDReportPrintContract.View> implements HDReportPrintContract.Presenter {

    public HDReportPrintPresenter(HDReportPrintContract.View view) {
        super(view);
    }

    @Override
    public void getClearDeviceData(Integer type, Map<String,String> params) {
        Disposable disposable = ReportHttp.getClearDeviceData(type,new CallbackSuccess<Response<ClearDeviceBean>>() {
            @Override
            public void handlerSuccess(Response<ClearDeviceBean> data) {
                getView().onLoadClearDeviceDataSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void postPrintClearDeviceSuccess(long printSeq) {
        Disposable disposable = ReportHttp.postPrintClearDeviceSuccess(printSeq,new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                // The whole response is written to the log as JSON; the view learns only that the
                // upload finished, not what the body holds.
                Log.i("info", "序列号上传成功：" + GsonUtil.gson().toJson(data));
                getView().onloadFinish();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getDailyEnd(String printSeq, String authorizationCode) {
        // printSeq and the authorization code go to the service unchanged, and the view gets the
        // response body string.
        Disposable disposable = ReportHttp.getDailyEnd(printSeq,authorizationCode,new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                // The Response object is logged through its toString, not the JSON form the other
                // calls use.
                Log.i("info", "日结结果:" + data);
                getView().onLoadDailyEndSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void handOverOrderBill() {
        // This fetches the hand-over bill with no arguments; posting the hand-over itself is a
        // separate call in postHandOver.
        Disposable disposable = ReportHttp.handOverOrderBill(new CallbackSuccess<Response<HandOverOrderBillBean>>() {
            @Override
            public void handlerSuccess(Response<HandOverOrderBillBean> data) {
                Log.i("info", "交接班.." + GsonUtil.gson().toJson(data));
                getView().onLoadHandOverOrderBillSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void postHandOver(HandOverQueryParam shopShiftVO) {
        // The parameter object is sent as the caller built it, and the returned HandOverBean goes
        // to onLoadHandOver.
        Disposable disposable = ReportHttp.handOver(shopShiftVO,new CallbackSuccess<Response<HandOverBean>>() {
            @Override
            public void handlerSuccess(Response<HandOverBean> data) {
                Log.i("info", "交接班.." + GsonUtil.gson().toJson(data));
                getView().onLoadHandOver(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void checkBill() {
        Disposable disposable = ReportHttp.checkBill(new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                // The view's checkBill receives the raw string body.
                getView().checkBill(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getAuthorizationCode() {
        Disposable disposable = ReportHttp.queryAuthorizationCode(new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                Log.i("info", "授权码");
                getView().onLoadAuthorizationCodeSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void verifyAuthorizationCode(VerifyParam operationParams, String requestPath) {
        // requestPath is passed to the service along with the params, and the Boolean body goes to
        // the view as the verification result.
        Disposable disposable = ReportHttp.verifyAuthorizationCode(operationParams, requestPath,new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                Log.i("info", "授权码结果:" + data.toString());
               getView().verifyAuthorizationCode(data.data);
            }
        });
        addHttpListener(disposable);
    }
}
