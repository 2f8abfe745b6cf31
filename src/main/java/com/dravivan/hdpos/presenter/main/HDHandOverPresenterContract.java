/*
 * Pairs the hand-over presenter, which loads a staff member's hand-over data and the cashier list,
 * with a view that gets the raw ClearDeviceBean, the cashiers, and the same hand-over data already
 * converted into a list of NewReportBean rows.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.List;

public interface HDHandOverPresenterContract {

    interface View extends IBaseView {
        void loadHandOverSucessed(ClearDeviceBean clearDevice);

        void loadCashiersSuccessed(List<CashierBean> cashiers);

        void transformToNewReportBean(List<NewReportBean> transformClearDeviceToNewReport);
    }

    interface Presenter extends IBasePresenter {
        void getHandOver(String staffId);

        void getStaffs();

    }

}
