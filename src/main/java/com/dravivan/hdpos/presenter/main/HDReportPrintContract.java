/*
 * Declares the contract for the report printing screen: clear device data and the upload of its
 * print sequence, the daily close with an authorization code, the shift hand-over and its order
 * bill, a bill check, and fetching and verifying authorization codes. Each presenter request has a
 * matching view callback that receives the response body. onloadError and onLoading give the view
 * hooks for errors and for the loading state.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.request.reporting.HandOverQueryParam;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.HandOverBean;
import com.telvotra.httpservice.model.response.report.HandOverOrderBillBean;

import java.util.Map;

public interface HDReportPrintContract {

    interface View extends IBaseView {

        void onLoadClearDeviceDataSuccess(ClearDeviceBean data);

        void onloadFinish();

        void onLoadDailyEndSuccess(String data);

        void onLoadHandOverOrderBillSuccess(HandOverOrderBillBean data);

        void onLoadHandOver(HandOverBean data);

        void checkBill(String data);

        void onLoadAuthorizationCodeSuccess(String data);

        void verifyAuthorizationCode(Boolean isSuccess);

        void onloadError(String code, String message);

        void onLoading();
    }

    interface Presenter extends IBasePresenter {

        void getClearDeviceData(Integer type, Map<String,String> params);

        void postPrintClearDeviceSuccess(long printSeq);

        /**
         * printSeq is a String here, while postPrintClearDeviceSuccess takes a long.
         */
        void getDailyEnd(String printSeq, String authorizationCode);

        void handOverOrderBill();

        void postHandOver(HandOverQueryParam handOverVO);

        void checkBill();

        void getAuthorizationCode();

        void verifyAuthorizationCode(VerifyParam operationParams, String requestPath);

    }
}
