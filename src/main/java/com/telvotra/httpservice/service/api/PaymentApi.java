/*
 * Declares Retrofit endpoints for payment status, the paged payment list and the shop payment
 * configuration; each returns a Flowable that emits a Response wrapper.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;
import com.telvotra.httpservice.model.response.pay.PaymentQueryVo;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentApi {
    @GET("order/payStatus/{orderNo}")
    Flowable<Response<OrderPayStatus>> getPayStatus(@Path("orderNo") String orderNo);

    /**
     * Filters travel in the PaymentQueryVo body, while pageNum and pageSize are query parameters,
     * so one request carries both.
     */
    @POST("reporting/pay/listOrderAndPay")
    Flowable<Response<PaymentFlow>> listPayment(@Body PaymentQueryVo paymentQueryVo, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("merchants/payments/getShopPaymentConfig")
    Flowable<Response<List<PaymentConfig>>> getPaymentConfig();

}
