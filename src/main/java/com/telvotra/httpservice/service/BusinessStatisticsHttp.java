/*
 * Exposes business statistics requests through a BusinessStatisticsAPI created via
 * RetrofitManager. Each one uses the inherited subscribeWithCancelLoading, so it gets a dialog
 * built with the flag true. The two flow-list methods forward a query, paging values and a cancel
 * listener unchanged, while the summary call always sends a fixed argument.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.request.business.TradeFlowRecordQuery;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.business.BusinessReportStatistics;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.api.BusinessStatisticsAPI;
import com.telvotra.httpservice.service.core.CallBack;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * description：经营统计Http
 */

public class BusinessStatisticsHttp extends BaseHttp {
    /**
     * Public, so other code can reach the raw API; it calls create on each use and no field caches
     * the result.
     */
    public static BusinessStatisticsAPI getBusinessStatisticsAPI() {
        return RetrofitManager.getInstance().create(BusinessStatisticsAPI.class);
    }

    public static Disposable getBusinessStatistics(CallBack<Response<BusinessReportStatistics>> callBack) {
        // 8400 is a fixed argument sent with every summary request; callers cannot change it.
        return subscribeWithCancelLoading(getBusinessStatisticsAPI().getBusinessStatistics(8400), callBack);
    }

    public static Disposable getBusinessStatisticsPayFlows(TradeFlowRecordQuery tradeFLowRecordQuery, int pageNum, int pageSize, RxSchedulers.OnSchedulerCancelListener listener, CallBack<Response<PagingListResponse<TradeFlowRecord>>> callBack) {
        // pageNum and pageSize reach the API exactly as given, with no range check here; the
        // listener goes to RxSchedulers along with the dialog.
        return subscribeWithCancelLoading(getBusinessStatisticsAPI().getBusinessStatisticsPayFlows(tradeFLowRecordQuery, pageNum, pageSize), listener, callBack);
    }

    public static Disposable getBusinessStatisticsRefundFlows(TradeFlowRecordQuery tradeFLowRecordQuery, int pageNum, int pageSize, RxSchedulers.OnSchedulerCancelListener listener, CallBack<Response<PagingListResponse<TradeFlowRecord>>> callBack) {
        // Mirrors getBusinessStatisticsPayFlows with the same query type and paging, but calls the
        // refund flow endpoint.
        return subscribeWithCancelLoading(getBusinessStatisticsAPI().getBusinessStatisticsRefundFlows(tradeFLowRecordQuery, pageNum, pageSize), listener, callBack);
    }
}
