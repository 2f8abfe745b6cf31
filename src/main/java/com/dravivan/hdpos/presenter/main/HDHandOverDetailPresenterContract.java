/*
 * Declares the handover detail contract. The presenter takes a cashier id in getDetail. The view
 * receives the raw ClearDeviceBean through loadDetail and the converted NewReportBean list through
 * transformToNewReportBean.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.util.List;

/**
 * 功能：交接班详情
 */

public interface HDHandOverDetailPresenterContract {

    interface Presenter extends IBasePresenter {

        void getDetail(String cashierId);
    }

    interface View extends IBaseView {
        /**
         * 流水获取成功回调
         */
        void loadDetail(ClearDeviceBean data);

        /**
         * 接收由ClearDeviceBean转换得到的NewReportBean列表
         */
        void transformToNewReportBean(List<NewReportBean> list);

    }
}
