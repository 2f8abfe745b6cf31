/*
 * Static wrappers for takeout order requests. Each method gets a TakeoutOrderAPI implementation,
 * invokes one endpoint with its arguments and passes the stream plus the caller's CallBack to a
 * BaseHttp subscription helper. It returns that helper's Disposable. Methods differ only in
 * endpoint and in the helper they choose: subscribeWithCancelLoading, its overload that also takes
 * an RxSchedulers.OnSchedulerCancelListener, or subscribe. No state is kept between calls.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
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
import com.telvotra.httpservice.service.api.TakeoutOrderAPI;
import com.telvotra.httpservice.service.core.CallBack;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：外卖订单
 */

public class TakeoutOrderHttp extends BaseHttp {


    /**
     * Public, unlike the private API getters in TableHttp and UserHttp, so code outside this class
     * can also obtain the TakeoutOrderAPI. A fresh lookup through RetrofitManager is made on each
     * call.
     */
    public static TakeoutOrderAPI getTakeoutOrderAPI() {
        return RetrofitManager.getInstance().create(TakeoutOrderAPI.class);
    }

    /**
     * 得到外卖订单列表
     *
     * @param state    订单状态
     * @param pageNo   页码
     * @param pageSize 页容量
     */
    public static Disposable getTakeoutOrderList(String state, int pageNo, int pageSize, RxSchedulers.OnSchedulerCancelListener onSchedulerCancelListener, CallBack<Response<ListResponse<TakeoutOrderInfo>>> callBack) {
        // The only method here that forwards a cancel listener, through the three-argument
        // subscribeWithCancelLoading overload. state, pageNo and pageSize pass through unchanged,
        // so paging rules are the server's.
        return subscribeWithCancelLoading(getTakeoutOrderAPI().getTakeoutOrderList(state, pageNo, pageSize), onSchedulerCancelListener, callBack);
    }


    /**
     * 查询订单详情
     */
    public static Disposable getTakeoutOrderDetailsByOrderId(String orderId, CallBack<Response<TakeoutOrderInfo>> callBack) {
        // Shares its endpoint with getTakeoutOrderDetailsByOrderIdWithNoLoading below. The two
        // differ only in the subscription helper: this one uses subscribeWithCancelLoading, the
        // other uses subscribe.
        return subscribeWithCancelLoading(getTakeoutOrderAPI().getTakeoutOrderDetails(orderId), callBack);
    }


    /**
     * 查询订单详情
     */
    public static Disposable getTakeoutOrderDetailsByOrderIdWithNoLoading(String orderId, CallBack<Response<TakeoutOrderInfo>> callBack) {
        return subscribe(getTakeoutOrderAPI().getTakeoutOrderDetails(orderId), callBack);
    }


    /**
     * 批量确认外卖订单接口
     */
    public static Disposable batchConfirmOrder(String orderIds, CallBack<Response<String>> callBack) {
        // orderIds is one String, not a list. Several ids must already be combined into a single
        // value by the caller, in whatever form the batchConfirm endpoint accepts.
        return subscribeWithCancelLoading(getTakeoutOrderAPI().batchConfirm(orderIds), callBack);
    }


    /**
     * 确认外卖订单接口
     */
    public static Disposable confirmOrder(String orderId, CallBack<Response<String>> callBack) {
        return subscribeWithCancelLoading(getTakeoutOrderAPI().confirmOrder(orderId), callBack);
    }


    /**
     * 取消订单
     */
    public static Disposable cancelOrder(OrderCancelParam param, CallBack<Response<String>> callBack) {
        return subscribeWithCancelLoading(getTakeoutOrderAPI().cancelOrder(param), callBack);
    }

    /**
     * 根据关键词查询外卖订单
     */
    public static Disposable getTakeoutSearchOrderByKeyWord(String keyWord, CallBack<Response<List<TakeoutOrderInfo>>> callBack) {
        return subscribeWithCancelLoading(getTakeoutOrderAPI().getTakeoutOrderSearchList(keyWord), callBack);
    }

    /**
     * 外卖订单状态订单数
     */
    public static Disposable getOrderStatusList(CallBack<Response<List<TakeoutOrderStatusCount>>> callBack) {
        // This method, getOrderTotalCount and getTakeoutBindStatue use subscribe rather than
        // subscribeWithCancelLoading.
        return subscribe(getTakeoutOrderAPI().getOrderStatusList(), callBack);
    }


    /**
     * 外卖订单总数显示
     */
    public static Disposable getOrderTotalCount(CallBack<Response<TakeoutOrderCount>> callBack) {
        return subscribe(getTakeoutOrderAPI().getOrderTotalCount(), callBack);
    }

    /**
     * 得到外卖配货人员信息列表
     */
    public static Disposable getDeliveryMenList(DeliveryMan param, CallBack<Response<PagingListResponse<DeliveryMan>>> callBack) {
        // The same DeliveryMan type serves as the query filter here and as the record sent by
        // saveDeliveryMan. The result comes back paged in a PagingListResponse.
        return subscribeWithCancelLoading(getTakeoutOrderAPI().getDeliveryMenList(param), callBack);
    }

    /**
     * 保存配货人员
     */
    public static Disposable saveDeliveryMan(DeliveryMan param, CallBack<Response<String>> callBack) {
        return subscribeWithCancelLoading(getTakeoutOrderAPI().saveDeliveryMan(param), callBack);
    }


    /**
     * 送货
     */
    public static Disposable delivering(DeliveringParam param, CallBack<Response<String>> callBack) {
        return subscribeWithCancelLoading(getTakeoutOrderAPI().delivering(param), callBack);
    }

    /**
     * 查询外卖绑定状态
     */
    public static Disposable getTakeoutBindStatue(CallBack<Response<ArrayList<PlatformStatus>>> callBack) {
        return subscribe(getTakeoutOrderAPI().getTakeoutBindStatue(), callBack);
    }


    /**
     * 按平台类型获取外卖商品
     *
     * @param platformType 平台类型
     */
    public static Disposable getTakeoutGoodsByType(String platformType, CallBack<Response<List<TakeoutGoods>>> callBack) {
        // platformType is forwarded exactly as given; no check on its value is made here.
        return subscribeWithCancelLoading(getTakeoutOrderAPI().getTakeoutGoods(platformType), callBack);
    }


}
