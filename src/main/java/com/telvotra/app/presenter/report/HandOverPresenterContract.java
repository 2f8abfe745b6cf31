/*
 * Connects the hand-over presenter to its view through two requests: one for a cashier's hand-over
 * and one for the staff list. Each is answered by a view callback, and the hand-over answer
 * arrives both as a bean and as converted report rows.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.List;

/**
 * 交接班
 */
public interface HandOverPresenterContract {
    interface Presenter extends IBasePresenter {
        void getHandOver(String cashierId);

        void getStaffs();
    }

    interface View extends IBaseView {
        void loadHandOverSucessed(ClearDeviceBean data);
        void transformToNewReportBean(List<NewReportBean> data);

        void loadCashiersSuccessed(List<CashierBean> data);
    }
}
