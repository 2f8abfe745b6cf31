/*
 * Static wrappers that turn order operations into requests on the IOrderAPI interface and hand
 * each resulting call, with the caller's CallBack, to one of three subscribe helpers inherited
 * from BaseHttp. Each method gets IOrderAPI through getOrderApi, builds one call from its
 * arguments and returns the helper's Disposable so the caller can dispose the subscription. The
 * helper is fixed per method, except where a showLoading flag chooses between a loading variant
 * and plain subscribe. The print-status and print-count sync methods add retry(3) before
 * subscribing, and no state is kept between calls.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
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
import com.telvotra.httpservice.service.api.IOrderAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Set;

/**
 * @Description 订单
 */
public class OrderHttp extends BaseHttp{


    /**
     * Asks the RetrofitManager singleton to create the IOrderAPI implementation; nothing is cached
     * in this class, so each request method goes through this once per invocation.
     */
    public static IOrderAPI getOrderApi(){
        return RetrofitManager.getInstance().create(IOrderAPI.class);
    }

    //创建订单
    public static Disposable addOrder(ShoppingCar params, CallBack<Response<OrderInfo>> callBack){
        // Sends the whole ShoppingCar to addOrder and delivers the created OrderInfo through the
        // no-cancel loading helper; appendOrder and calculatePrice take the same cart type and use
        // the same helper, differing only in the endpoint.
        return subscribeWithNoCancelLoading(getOrderApi().addOrder(params),callBack);
    }

    //加菜
    public static Disposable appendOrder(ShoppingCar params, CallBack<Response<OrderInfo>> callBack){
        return subscribeWithNoCancelLoading(getOrderApi().appendOrder(params),callBack);
    }

    //计算最新价格
    public static Disposable calculatePrice(ShoppingCar params, CallBack<Response<OrderInfo>> callBack){
        return subscribeWithNoCancelLoading(getOrderApi().calculatePrice(params),callBack);
    }

    //取消订单
    public static Disposable cancelOrder(long orderId, CallBack<Response<Boolean>> callBack){
        // Overload that sends only the order id; the three-argument form below also passes an
        // OrderCancelReasonInfo. Java picks between them by argument count, and both use the
        // cancel-loading helper.
        return subscribeWithCancelLoading(getOrderApi().cancelOrder(orderId),callBack);
    }

    //带取消原因取消订单
    public static Disposable cancelOrder(long orderId,OrderCancelReasonInfo param, CallBack<Response<Boolean>> callBack){
        return subscribeWithCancelLoading(getOrderApi().cancelOrder(orderId, param),callBack);
    }

    //获取订单明细
    public static Disposable getOrderInfoByOrderId(long orderId, int detailFlag,boolean showLoading, CallBack<Response<OrderInfo>> callBack){
        // showLoading decides the helper: true sends the call through subscribeWithCancelLoading,
        // false through plain subscribe. Only the chosen branch of the ternary is evaluated, so
        // getOrderApi and the API method run once; detailFlag is passed through unchanged.
        return showLoading ? subscribeWithCancelLoading(getOrderApi().getOrderInfoByOrderId(orderId, detailFlag),callBack) :
                subscribe(getOrderApi().getOrderInfoByOrderId(orderId, detailFlag),callBack);
    }

    //获取订单明细
    public static Disposable getOrderInfoByOrderId4Scan(long orderId, int detailFlag, CallBack<Response<OrderInfo>> callBack){
        // Same query shape as getOrderInfoByOrderId but against the getOrderInfoByOrderId4Scan
        // endpoint and with no flag, so the call goes through the cancel-loading helper on every
        // invocation.
        return subscribeWithCancelLoading(getOrderApi().getOrderInfoByOrderId4Scan(orderId, detailFlag),callBack);
    }

    //获取订单明细
    public static Disposable getOrderInfoByOrderNo(String orderNo, int detailFlag,boolean showLoading, CallBack<Response<OrderInfo>> callBack){
        // Looks the order up by its string number rather than its numeric id; showLoading picks
        // the helper the same way as in getOrderInfoByOrderId.
        return showLoading ? subscribeWithCancelLoading(getOrderApi().getOrderInfoByOrderNo(orderNo, detailFlag),callBack) :
                subscribe(getOrderApi().getOrderInfoByOrderNo(orderNo, detailFlag),callBack);
    }

    //订单挂单
    public static Disposable hangUpOrder(long orderId, int status, CallBack<Response<OrderCommon>> callBack){
        // status is forwarded to hangUpOrder as given, with no range check in this method.
        return subscribeWithCancelLoading(getOrderApi().hangUpOrder(orderId, status),callBack);
    }

    //订单列表
    public static Disposable listOrderInfo(OrderInfoQueryParam params,boolean showLoading, CallBack<Response<ListResponse<OrderInfo>>> callBack){
        // Filters and paging travel inside OrderInfoQueryParam and the result comes back wrapped
        // in ListResponse; showLoading picks the helper as in the order lookups above.
        return showLoading ? subscribeWithCancelLoading(getOrderApi().listOrderInfo(params),callBack) :
                subscribe(getOrderApi().listOrderInfo(params),callBack);
    }

    //结算订单
    public static Disposable billOrder(OrderPayParam params, CallBack<Response<OrderPay>> callBack){
        // Settlement goes through plain subscribe, as do quickPay and quickBuy, and all three
        // deliver an OrderPay.
        return subscribe(getOrderApi().billOrder(params),callBack);
    }

    //接单
    public static Disposable recOrder(long orderId, CallBack<Response<OrderInfo>> callBack){
        return subscribeWithCancelLoading(getOrderApi().recOrder(orderId),callBack);
    }

    //退款
    public static Disposable refundOrder(OrderRefundReasonInfo params, CallBack<Response<Integer>> callBack){
        // The refund result arrives as Response<Integer>, unlike the Boolean results of the cancel
        // methods.
        return subscribeWithCancelLoading(getOrderApi().refundOrder(params),callBack);
    }

    //校验授权码操作
    public static Disposable verifyAuthCode(int authCode,String operation, CallBack<Response<Boolean>> callBack){
        // authCode is an int here, while getDeductionCouponInfo takes its auth code as a String;
        // operation is forwarded unchanged.
        return subscribeWithCancelLoading(getOrderApi().verifyAuthCode(authCode, operation),callBack);
    }

    //添加发票
    public static Disposable  addInvoice(long orderId, String status, CallBack<Response<Boolean>> callBack){
        return subscribeWithCancelLoading(getOrderApi().addInvoice(orderId, status),callBack);
    }

    //快捷支付
    public static Disposable quickPay(QuickPayParamVo params,CallBack<Response<OrderPay>> callback){
        return subscribe(getOrderApi().quickPay(params),callback);
    }

    //快捷购买
    public static Disposable quickBuy(QuickBuyParam param,CallBack<Response<OrderPay>> callback){
        return subscribe(getOrderApi().quickBuy(param),callback);
    }

    //同步订单
    public static Disposable syncOrder(List<OrderInfo> orderInfoList, boolean showLoading, CallBack<Response<Boolean>> callback){
        // Unlike the other showLoading methods in this class, true here selects
        // subscribeWithNoCancelLoading rather than subscribeWithCancelLoading; false selects plain
        // subscribe. The whole list goes out as one request.
        return showLoading ? subscribeWithNoCancelLoading(getOrderApi().syncOrder(orderInfoList), callback) :
                subscribe(getOrderApi().syncOrder(orderInfoList), callback);
    }

    //返回所有订单状态数量
    public static Disposable countOrderStatus(CallBack<Response<List<OrderInfoStatusCount>>> callback){
        // Takes no arguments, and the counts arrive as a plain List rather than a ListResponse.
        return subscribe(getOrderApi().countOrderStatus(), callback);
    }

    //更新订单项的打印状态
    public static Disposable syncOrderItemPrintStatus(Set<Long> orderInfoIds, CallBack<Response<Boolean>> callBack){
        // retry(3) resubscribes up to three more times after an error, so at most four attempts
        // are made before the error is passed on; a success on any attempt ends the retries.
        return subscribe(getOrderApi().syncOrderItemPrintStatus(orderInfoIds).retry(3),callBack);
    }

    //同步订单项的打印次数4incr
    public static Disposable syncOrderItemPrintFlag4incr(List<Long> orderItemIds, CallBack<Response<Boolean>> callBack){
        // Same retry(3) pattern as syncOrderItemPrintStatus; the incr and decr methods differ only
        // in the endpoint and take order item ids as a List, sent as given, where the status
        // method takes a Set of order ids.
        return subscribe(getOrderApi().syncOrderItemPrintFlag4incr(orderItemIds).retry(3),callBack);
    }

    //同步订单项的打印次数4decr
    public static Disposable syncOrderItemPrintFlag4decr(List<Long> orderItemIds, CallBack<Response<Boolean>> callBack){
        return subscribe(getOrderApi().syncOrderItemPrintFlag4decr(orderItemIds).retry(3),callBack);
    }

    // 更新订单打印次数
    public static Disposable syncOrderPrinterTicketFlag(String orderNo, Integer printerTicketFlag, CallBack<Response<Boolean>> callBack) {
        // printerTicketFlag is a boxed Integer forwarded without unboxing; the call is retried up
        // to three times like the item sync methods.
        return subscribe(getOrderApi().syncOrderPrinterTicketFlag(orderNo, printerTicketFlag).retry(3),callBack);
    }

    // 更新外卖订单打印次数
    public static Disposable syncTakeoutOrderPrinterTicketFlag(String orderId, CallBack<Response<Boolean>> callBack) {
        // Takeout variant keyed by an order id passed as a String rather than a long; also retried
        // up to three times.
        return subscribe(getOrderApi().syncTakeoutOrderPrinterTicketFlag(orderId).retry(3),callBack);
    }

    //查询抵扣券信息
    public static Disposable getDeductionCouponInfo(String orderNo, String authCode, CallBack<Response<PartnerTicketDetailsResponse>> callBack){
        // Queries coupon details by order number and a String auth code through the cancel-loading
        // helper.
        return subscribeWithCancelLoading(getOrderApi().getDeductionCouponInfo(orderNo, authCode),callBack);
    }

}
