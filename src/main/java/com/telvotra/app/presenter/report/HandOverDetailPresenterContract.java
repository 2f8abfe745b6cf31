/*
 * Connects the hand-over detail presenter, which takes a cashier id, to a view that gets the shift
 * bean and then its converted report rows.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.List;

/**
 * 交接班
 */
public interface HandOverDetailPresenterContract {
    interface Presenter extends IBasePresenter {
        void getDetail(String cashierId);
    }

    interface View extends IBaseView {
        void loadDetail(ClearDeviceBean data);
        void transformToNewReportBean(List<NewReportBean> data);
    }
}
