/*
 * Declares the takeout-order endpoints as a Retrofit interface: platform binding status, order
 * counts and lists, order search and details, confirming and cancelling, and managing delivery
 * staff. Every method is a POST. Only cancel, the two delivery-staff calls and delivering send a
 * body; the others pass their inputs, when they have any, as query parameters. Each returns a
 * Flowable of the Response wrapper.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.takeout.DeliveringParam;
import com.telvotra.httpservice.model.request.takeout.OrderCancelParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.PlatformStatus;
import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderCount;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderStatusCount;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TakeoutOrderAPI {
    @POST("cater/poi/details")
    Flowable<Response<ArrayList<PlatformStatus>>> getTakeoutBindStatue();

    @POST("cater/order/orderTotal")
    Flowable<Response<TakeoutOrderCount>> getOrderTotalCount();

    @POST("cater/order/orderStatusList")
    Flowable<Response<List<TakeoutOrderStatusCount>>> getOrderStatusList();

    @POST("cater/order/searchGoods")
    Flowable<Response<List<TakeoutGoods>>> getTakeoutGoods(@Query("platformType") String platformType);

    /**
     * Paging and the status filter all travel in the query string; a null status is omitted from
     * the URL.
     */
    @POST("cater/order/orderList")
    Flowable<Response<ListResponse<TakeoutOrderInfo>>> getTakeoutOrderList(@Query("status") String orderStatus, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The value is sent under the query name keyWord.
     */
    @POST("cater/order/searchOrder")
    Flowable<Response<List<TakeoutOrderInfo>>> getTakeoutOrderSearchList(@Query("keyWord") String orderNo);

    @POST("cater/order/orderDetails")
    Flowable<Response<TakeoutOrderInfo>> getTakeoutOrderDetails(@Query("orderId") String orderId);

    @POST("cater/order/confirm")
    Flowable<Response<String>> confirmOrder(@Query("orderId") String orderId);

    /**
     * All order ids travel as one query value named orderIds; how they are joined into that string
     * is up to the caller.
     */
    @POST("cater/order/batchConfirm")
    Flowable<Response<String>> batchConfirm(@Query("orderIds") String orderIdList);

    @POST("cater/order/cancel")
    Flowable<Response<String>> cancelOrder(@Body OrderCancelParam orderCancelParam);

    /**
     * The same DeliveryMan type serves as the filter body here and as the record body in
     * saveDeliveryMan.
     */
    @POST("cater/deliveryMen/list")
    Flowable<Response<PagingListResponse<DeliveryMan>>> getDeliveryMenList(@Body DeliveryMan deliveryMan);

    @POST("cater/deliveryMen/save")
    Flowable<Response<String>> saveDeliveryMan(@Body DeliveryMan deliveryMan);

    @POST("cater/delivery/delivering")
    Flowable<Response<String>> delivering(@Body DeliveringParam deliveringParam);
}
