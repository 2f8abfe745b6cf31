/*
 * Declares the daily-close print screen, which also handles shift hand-over. The presenter
 * requests close-out data, uploads the print sequence, runs the daily close, fetches the hand-over
 * order bill and report, and gets and verifies authorization codes. The view has callbacks for
 * each result and for the loading, finish and error states.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.request.reporting.HandOverQueryParam;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.HandOverBean;
import com.telvotra.httpservice.model.response.report.HandOverOrderBillBean;

import java.util.Map;

/**
 * 日结打印
 */
public interface ReportPrintContract {
    interface Presenter extends IBasePresenter {


        /**
         * Takes a print sequence and a map of string parameters.
         */
        void getClearDeviceData(Integer printSeq, Map<String, String> paramsMap);

        /**
         * 上传日结序列号
         */
        void postPrintClearDeviceSuccess(long seq);


        /**
         * 获取日结数据
         */
        void getDailyEnd(String merchandisePrintSeq, String merchandisePrintCode);

        /**
         * 交接班
         */

        void handOverOrderBill();

        /**
         * 交接报表
         */
        void handOver(HandOverQueryParam params);

        /**
         * 授权码
         */
        void getAuthorizationCode();

        /**
         * 验证授权码
         */
        void verifyAuthorizationCode(VerifyParam data, String authorizationCode);

    }

    interface View extends IBaseView {

        void onLoadClearDeviceDataSuccess(ClearDeviceBean data);

        /**
         * Receives the hand-over order bill from handOverOrderBill.
         */
        void onLoadHandOverOrderBillSuccess(HandOverOrderBillBean data);

        /**
         * Receives the hand-over report from handOver.
         */
        void onLoadHandOver(HandOverBean data);

        /**
         * The presenter calls this once the print sequence upload succeeds.
         */
        void onloadFinish();

        void onloadError(String code, String msg);

        void onLoadDailyEndSuccess(String dailyEndData);

        void onLoading();

        /**
         * 授权码
         */
        void onLoadAuthorizationCodeSuccess(String authorizationCode);

        /**
         * 验证授权码
         */
        void verifyAuthorizationCode(Boolean verified);
    }
}
