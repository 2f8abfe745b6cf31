/*
 * Retrofit interface for dine-in order operations. It covers pricing, placing and appending
 * orders, cancelling, refunding, hanging up, paying, invoicing, syncing print flags, and querying
 * orders and status counts. Each method declares one endpoint and returns a cold Flowable of the
 * Response wrapper, so nothing is sent until a subscriber attaches. calculatePrice, addOrder and
 * appendOrder all take the same ShoppingCar body type. Orders are identified by long order ids in
 * most paths and queries, but by String order numbers in getOrderInfoByOrderNo and the ticket-flag
 * sync.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.request.order.OrderInfoQueryParam;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.request.order.QuickBuyParam;
import com.telvotra.httpservice.model.request.order.QuickPayParamVo;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderCancelReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderCommon;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.model.response.order.PartnerTicketDetailsResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * cancelOrder is overloaded on one path: one form adds an OrderCancelReasonInfo body to the
 * orderId query, and the other sends only the query. recOrder binds its long parameter named
 * orderNo to the {orderId} path segment. The getOrderInfo lookups put detailFlag into the path, so
 * order 42 with flag 1 becomes order/getOrderInfoByOrderId/42/1. syncOrderItemPrintFlag4incr and
 * syncOrderItemPrintFlag4decr take the same List of item ids and differ only in path.
 */
public interface IOrderAPI {

    /**
     * Posts only the orderId query parameter and yields a Boolean. It uses the cater/ path prefix,
     * unlike most endpoints here, which start with order/.
     */
    @POST("cater/order/orderPrint")
    Flowable<Response<Boolean>> syncTakeoutOrderPrinterTicketFlag(@Query("orderId") String orderId);


    /**
     * 再来一单
     */
    @POST("order/recOrder/v2/{orderId}")
    Flowable<Response<OrderInfo>> recOrder(@Path("orderId") long orderNo);

    /**
     * 挂单或抽单
     */
    @POST("order/hangUpOrder/{orderId}/{hangUpStatus}")
    Flowable<Response<OrderCommon>> hangUpOrder(@Path("orderId") long orderId, @Path("hangUpStatus") int hangUpStatus);

    /**
     * 取消订单（POS）
     *
     * @param orderId 订单orderId
     * @return resultCode and resultMsg
     */
    @POST("order/cancelOrder")
    Flowable<Response<Boolean>> cancelOrder(@Query("orderId") long orderId, @Body OrderCancelReasonInfo orderCancelReasonInfo);

    /**
     * 取消订单(POS)
     *
     * @param orderId 订单orderId
     * @return resultCode and resultMsg
     */
    @POST("order/cancelOrder")
    Flowable<Response<Boolean>> cancelOrder(@Query("orderId") long orderId);

    /**
     * Carries all refund data in the OrderRefundReasonInfo body, with no id in the path or query.
     * Its result is an Integer rather than the Boolean most updates here return.
     */
    @POST("order/refund/refundOrder")
    Flowable<Response<Integer>> refundOrder(@Body OrderRefundReasonInfo orderCancelReasonInfo);


    /**
     * 计算商品价格
     */
    @POST("order/calculatePrice")
    Flowable<Response<OrderInfo>> calculatePrice(@Body ShoppingCar shoppingCar);

    /**
     * 下单
     */
    @POST("order/addOrder")
    Flowable<Response<OrderInfo>> addOrder(@Body ShoppingCar shoppingCar);

    /**
     * 加单
     */
    @POST("order/appendOrder")
    Flowable<Response<OrderInfo>> appendOrder(@Body ShoppingCar shoppingCar);


    /**
     * 同步订单数据
     */
    @POST("order/syncOrder")
    Flowable<Response<Boolean>> syncOrder(@Body List<OrderInfo> orderInfoList);


    /**
     * 同步商品最新的打印状态
     */
    @POST("order/syncOrderItemPrintStatus")
    Flowable<Response<Boolean>> syncOrderItemPrintStatus(@Body Set<Long> orderItemIds);

    /**
     * 通过订单号同步小票打印标记
     */
    @POST("order/syncOrderPrinterTicketFlag/{orderNo}/{printerTicketFlag}")
    Flowable<Response<Boolean>> syncOrderPrinterTicketFlag(@Path("orderNo") String orderNo, @Path("printerTicketFlag") Integer printerTicketFlag);


    /**
     * 商品打印状态值+1
     */
    @POST("order/syncOrderItemPrintFlag4incr")
    Flowable<Response<Boolean>> syncOrderItemPrintFlag4incr(@Body List<Long> orderItemIds);


    /**
     * 商品打印状态值-1
     */
    @POST("order/syncOrderItemPrintFlag4decr")
    Flowable<Response<Boolean>> syncOrderItemPrintFlag4decr(@Body List<Long> orderItemIds);


    /**
     * 通过流水获取订单
     *
     * @param POSNo 订单号
     * @return 查询结果 OrderInfo
     */
    @GET("order/getOrderInfoByOrderNo/{orderNo}/{detailFlag}")
    Flowable<Response<OrderInfo>> getOrderInfoByOrderNo(@Path("orderNo") String POSNo, @Path("detailFlag") int detailFlag);


    /**
     * 获取指定条件的订单列表
     *
     * @return 查询结果 OrderInfoVO
     */
    @POST("order/listOrderInfo")
    Flowable<Response<ListResponse<OrderInfo>>> listOrderInfo(@Body OrderInfoQueryParam orderInfoLimitParam);

    /**
     * 通过orderId获取订单
     *
     * @return 查询结果 OrderInfo
     */
    @GET("order/getOrderInfoByOrderId/{orderId}/{detailFlag}")
    Flowable<Response<OrderInfo>> getOrderInfoByOrderId(@Path("orderId") long orderId, @Path("detailFlag") int detailFlag);

    /**
     * 扫码时通过orderId获取订单
     *
     * @return 查询结果 OrderInfo
     */
    @GET("order/getOrderInfoByOrderId4Scan/{orderId}/{detailFlag}")
    Flowable<Response<OrderInfo>> getOrderInfoByOrderId4Scan(@Path("orderId") long orderId, @Path("detailFlag") int detailFlag);

    /**
     * 统计orderStatus对应数量
     */
    @POST("order/countOrderStatus")
    Flowable<Response<List<OrderInfoStatusCount>>> countOrderStatus();


    /**
     * 验证授权码
     */
    @POST("shop/auth/code/verifyAuthCode")
    Flowable<Response<Boolean>> verifyAuthCode(@Body int authCode, @Query("operation") String operation);

    /**
     * 后台生成订单 并 开台付款
     */
    @POST("order/pay/quickBuy")
    Flowable<Response<OrderPay>> quickBuy(@Body QuickBuyParam shoppingCar);

    /**
     * 后台生成订单 并 开台付款
     */
    @POST("order/pay/quickPay")
    Flowable<Response<OrderPay>> quickPay(@Body QuickPayParamVo shoppingCar);


    /**
     * 开台付款
     */
    @POST("order/pay/payOrder")
    Flowable<Response<OrderPay>> billOrder(@Body OrderPayParam orderPayParam);


    /**
     * Both values go as query parameters on a POST with no body, and invoiceStatus is passed as a
     * plain String.
     */
    @POST("order/invoiceOrder")
    Flowable<Response<Boolean>> addInvoice(@Query("orderId") long orderId, @Query("invoiceStatus") String invoiceStatus);

    /**
     * 通过授权码和流水号获取优惠券信息
     *
     * @return 优惠券信息
     */
    @POST("tender/account/getDeductionCouponInfo")
    Flowable<Response<PartnerTicketDetailsResponse>> getDeductionCouponInfo(@Query("orderNo") String orderNo, @Query("authCode") String authCode);


}
