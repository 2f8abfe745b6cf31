/*
 * Defines the shift duty contract between a dialog-driven view and its presenter. The view asks
 * the presenter to check an authorization code, submit a starting cash total, or verify a closing
 * total, and the presenter answers through view callbacks such as authResult, showCashIllegal and
 * showSuccessDuty.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.CheckCashierResponse;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;

public interface DutyContract {

    interface View extends IBaseView {

        void showAuth(int type);

        void showCashEdit(int type, int verifyCode);
        //供public void queryCashIfDutyFinish(String cash,int verifyCode)调用
        void showCashIllegal(CheckCashierResponse cashier, String cash, int verifyCode);

        void showCashIllegalReason(String cash, int verifyCode);

        void showSuccessDuty();

        void showStartOrFinishDuty();

        void authResult(int type, int verifyCode, boolean res);

        void recordCashIfDutyStartResult(int verifyCode, boolean res);

        /**
         * Receives the handover data fetched after a shift ends; DutyPresent passes null here when
         * that request fails.
         */
        void loadHandOverSucessed(ClearDeviceBean handoverData);
    }

    interface Presenter extends IBasePresenter {

        //向服务器校验授权码
        void auth(int type, int verifyCode);

        //(开启收银时)提交收银总额
        void recordCashIfDutyStart(String cash, int verifyCode);

        //(暂停收银时)总额校验
        void queryCashIfDutyFinish(String cash, int verifyCode);

        //(暂停收银时)提交结班，总额异常时附带异常原因
        void submitIllegalReason(String cash, String reason, int verifyCode);

        //根据staffId获取交接班信息
        void getHandOver(String staffId);
    }

}
