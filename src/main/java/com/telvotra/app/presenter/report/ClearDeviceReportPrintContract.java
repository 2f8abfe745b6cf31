/*
 * Declares the presenter requests of the daily-close print screen and the view callbacks that
 * receive their results. Fetching and verifying an authorization code and checking settlement each
 * pair one request with one matching view callback.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;

/**
 * 日结打印
 */
public class ClearDeviceReportPrintContract {
    public interface Presenter extends IBasePresenter {

        /**
         * Takes a boxed Integer shift id, which is passed to the request unchanged.
         */
        void getClearDeviceData(Integer shopCashiersId);

        /**
         * 上传日结序列号
         */
        void postPrintClearDeviceSuccess(long seq);


        /**
         * 获取日结数据
         */
        void getDailyEnd(String merchandisePrintSeq, String merchandisePrintCode);

        /**
         * 授权码
         */
        void getAuthorizationCode();

        /**
         * 验证授权码
         */
        void verifyAuthorizationCode(VerifyParam data, String authorizationCode);

        /**
         * 验证是否结账完成
         */
        void checkBill();
    }

    public interface View extends IBaseView {

        /**
         * Receives the raw close-out bean from getClearDeviceData.
         */
        void onLoadClearDeviceDataSuccess(ClearDeviceBean data);

        void onloadError(String code, String msg);

        /**
         * Receives the daily-close reply string from getDailyEnd.
         */
        void onLoadDailyEndSuccess(String dailyEndData);

        /**
         * 授权码
         */
        void onLoadAuthorizationCodeSuccess(String authorizationCode);

        /**
         * 验证授权码
         */
        void verifyAuthorizationCode(Boolean verified);

        /**
         * 验证是否结账完成
         */
        void checkBill(String checkBill);
    }
}
