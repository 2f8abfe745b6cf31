package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.business.TradeFlowRecordQuery;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.business.BusinessReportStatistics;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe:营业统计报表Api
 */
public interface BusinessStatisticsAPI {

    /**
     * 营业统计
     *
     * @param reportType 报表时间类型
     */
    @GET("reporting/order/shopOrderAndPaymentStatistic")
    Flowable<Response<BusinessReportStatistics>> getBusinessStatistics(@Query("reportType") int reportType);

    /**
     * 营业收入流水
     */
    @POST("reporting/pay/listOrderAndPay")
    Flowable<Response<PagingListResponse<TradeFlowRecord>>> getBusinessStatisticsPayFlows(@Body TradeFlowRecordQuery tradeFlowRecordQuery, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 营业退款流水
     */
    @POST("reporting/pay/listOrderAndRefund")
    Flowable<Response<PagingListResponse<TradeFlowRecord>>> getBusinessStatisticsRefundFlows(@Body TradeFlowRecordQuery tradeFlowRecordQuery, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

}
