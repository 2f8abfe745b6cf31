/*
 * Pairs the view and presenter interfaces for the business statistics screen. Each presenter fetch
 * method has a matching view setter that receives its data, and loadingFinish is signalled when a
 * paged request is cancelled.
 */
package com.telvotra.app.presenter.business;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.business.BusinessReportStatistics;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.List;

public interface IBusinessStatisticsContract {

    interface View extends IBaseView {

        /**
         * 设置营业统计数据
         * @param info
         */
        void setBusinessStatistics(BusinessReportStatistics info);

        /**
         * Receives one page of today's pay flows for the requested payment type.
         */
        void setBusinessStatisticsPayFlows(PagingListResponse<TradeFlowRecord> page);

        void setBusinessStatisticsRefundFlows(PagingListResponse<TradeFlowRecord> page);

        /**
         * Called once per cached order, on the main thread, with that order's flows.
         */
        void setUploadPayFlows(List<TradeFlowRecord> list);
        void setUploadRefundFlows(List<TradeFlowRecord> list);

        /**
         * Called from the cancel listener of the paged flow requests.
         */
        void loadingFinish();

    }
    interface Presenter extends IBasePresenter {

        void getBusinessStatisticsData();

        /**
         * The page and pageSize values are passed straight through to the HTTP request.
         */
        void getBusinessStatisticsPayFlows(String type,int page,int pageSize);

        void getBusinessStatisticsRefundFlows(String type,int page,int pageSize);

        void getUploadPayFlows();
        void getUploadRefundFlows();

    }

}
