/*
 * Declares the reporting, cash-check, hand-over and end-of-day endpoints as a Retrofit interface.
 * Most reads are GETs with query parameters, while two methods send form-encoded fields instead.
 * Each method returns a Flowable of the Response wrapper, and its request runs on subscription.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.reporting.HandOverQueryParam;
import com.telvotra.httpservice.model.request.reporting.MerchandiseReportQueryParam;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.CheckCashierResponse;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.HandOverBean;
import com.telvotra.httpservice.model.response.report.HandOverOrderBillBean;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReportAPI {
    @GET("reporting/business/operation/checkCashier")
    Flowable<Response<CheckCashierResponse>> checkCashier(@Query("totalAmount") String currentMoney);

    @GET("reporting/business/operation/checkBill")
    Flowable<Response<String>> checkBill();

    /**
     * This GET overload and the form POST below use the same path. Java chooses between them by
     * argument type: passing Strings sends the times in the query string, and passing longs sends
     * them as form fields in the body.
     */
    @GET("reporting/business/operation/getBusinessBill")
    Flowable<Response<ClearDeviceBean>> getTradeReport(@Query("startTime") String startTime, @Query("endTime") String endTime);

    @FormUrlEncoded
    @POST("reporting/business/operation/getBusinessBill")
    Flowable<Response<ClearDeviceBean>> getTradeReport(@Field("startTime") long startTime, @Field("endTime") long endTime);

    @GET("reporting/business/operation/getOrderCheckBill")
    Flowable<Response<ClearDeviceBean>> getClearDeviceData(@Query("type") Integer type);

    @GET("shop/auth/code/getAndCreateAuthCode")
    Flowable<Response<String>> getAuthorizationCode();

    /**
     * The VerifyParam object is the body, and operation is a query parameter on the same request.
     */
    @POST("shop/auth/code/verifyAuthCode")
    Flowable<Response<Boolean>> verifyAuthorizationCode(@Body VerifyParam param, @Query("operation") String operation);

    @GET("merchants/staff/cashier/getShopCashiers")
    Flowable<Response<List<CashierBean>>> getCashiers();

    @GET("reporting/business/operation/getCashierRepoerBill")
    Flowable<Response<ShopCashiersBean>> getShopCashiers(@Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);

    /**
     * Uses the same path as getStaffIdHandOver but sends no staffId. The two calls differ only in
     * that query parameter and in the payload type they decode into: HandOverOrderBillBean here,
     * ClearDeviceBean there.
     */
    @GET("reporting/business/operation/getHandOverOrderBill")
    Flowable<Response<HandOverOrderBillBean>> handOverOrderBill();

    @GET("reporting/business/operation/getCashierRepoerDetailBill")
    Flowable<Response<ClearDeviceBean>> getCashierCollectDetail(@Query("cashierId") String cashierId);

    @POST("reporting/business/operation/handOver")
    Flowable<Response<HandOverBean>> postHandOver(@Body HandOverQueryParam handOverQueryParam);

    @GET("reporting/business/operation/getHandOverOrderBill")
    Flowable<Response<ClearDeviceBean>> getStaffIdHandOver(@Query("staffId") String staffId);

    @GET("reporting/business/operation/getClearOrderBill")
    Flowable<Response<ClearDeviceBean>> getStaffIdHandOverAfterHandover(@Query("staffId") String staffId);

    /**
     * Both values are sent as query strings. lastSucceedPrintSeq is a String here but a long in
     * postPrintClearDeviceSuccess, so callers must convert between the two.
     */
    @GET("reporting/business/operation/finishBill")
    Flowable<Response<String>> getDailyEnd(@Query("lastSucceedPrintSeq") String lastSucceedPrintSeq, @Query("authCode") String authCode);

    @FormUrlEncoded
    @POST("reporting/business/operation/billPrintSucceed")
    Flowable<Response<String>> postPrintClearDeviceSuccess(@Field("lastSucceedPrintSeq") long lastSucceedPrintSeq);

    @POST("reporting/merchandise/queryMerchandiseTopNSale")
    Flowable<Response<List<MerchandiseReport>>> queryMerchandiseTopNSale(@Body MerchandiseReportQueryParam param);
}
