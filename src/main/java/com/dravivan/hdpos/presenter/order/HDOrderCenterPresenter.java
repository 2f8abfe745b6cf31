/*
 * Loads orders for the order center from the server and mirrors them into the local order cache.
 * The view is then fed from that cache, not directly from the response. requestOrderData fetches
 * one status, clears the cached orders of that status on an IO thread, buffers the new list, and
 * only then calls getOrderListToBuff. That method reads the cache back, parses each stored JSON
 * into an OrderInfo and posts the list to the view on the main thread. Accepting an order, or
 * fetching one by number, also writes it to the cache, and getOrderCount builds the two
 * pending-status counts from the cache.
 */
package com.dravivan.hdpos.presenter.order;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.dravivan.hdpos.view.order.fragment.HDWaitingPayOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDWaitingRecOrderFragment;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.CommonInitBiz;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.request.order.OrderInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HDOrderCenterPresenter extends BasePresentRx<IHDOrderCenterContract.View> implements IHDOrderCenterContract.Presenter {

    public HDOrderCenterPresenter(IHDOrderCenterContract.View view) {
        super(view);
    }

    @Override
    public void requestOrderData(final STATUS_ORDER_STATISTIC status, boolean needLoading, boolean isRefresh) {
        // The status value string serves both as the server filter and as the cache category key
        // below.
        final String dataType = status.getValueStr();
        OrderInfoQueryParam orderInfoQueryParam = new OrderInfoQueryParam();
        // Page 1 together with a page size of Integer.MAX_VALUE asks for all matching orders in a
        // single page.
        orderInfoQueryParam.setCurrentPage(1);

        // Only statuses other than waiting-for-order and waiting-for-pay get a creation-time
        // window; those two are queried with no time bounds.
        if (STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER != status && STATUS_ORDER_STATISTIC.WAIT_FOR_PAY != status) {
            // Both bounds are shifted by the stored network time difference. The window is 3 * 24
            // * 60 * 60 * 1000 = 259,200,000 ms, which still fits in int arithmetic.
            orderInfoQueryParam.setEndCreateTime((System.currentTimeMillis() - SharedPreUtil.getNetDifferTime()) + ""); //默认终止时间为当前
            orderInfoQueryParam.setStartCreateTime((System.currentTimeMillis() - SharedPreUtil.getNetDifferTime() - 3 * 24 * 60 * 60 * 1000) + ""); //默认开始的时间为三天前
        }
        // Merchant and shop ids are sent only when stored and non-empty. Long.parseLong throws
        // NumberFormatException if the stored text is not numeric.
        if (!TextUtils.isEmpty(SharedPreUtil.getMerchantId())) {
            orderInfoQueryParam.setMerchantId(Long.parseLong(SharedPreUtil.getMerchantId()));
        }
        orderInfoQueryParam.setPageSize(Integer.MAX_VALUE);
        orderInfoQueryParam.setOrderStatus(dataType);
        if (!TextUtils.isEmpty(SharedPreUtil.getShopId()))
            orderInfoQueryParam.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
        ArrayList<String> orderbizType = new ArrayList<>();
        // Only merchandise-type orders are requested.
        orderbizType.add("MERCHANDISE");
        orderInfoQueryParam.setOrderBizTypes(orderbizType);

        Disposable disposable = OrderHttp.listOrderInfo(orderInfoQueryParam, needLoading, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
                // On success, stamps the time into the static lastRefreshTime of the fragment that
                // lists this status. Other statuses leave both fields untouched.
                if (STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER == status) {
                    HDWaitingRecOrderFragment.lastRefreshTime = System.currentTimeMillis();
                } else if (STATUS_ORDER_STATISTIC.WAIT_FOR_PAY == status) {
                    HDWaitingPayOrderFragment.lastRefreshTime = System.currentTimeMillis();
                }
                // 先清掉本地缓存的该状态订单，再写入服务端返回的订单
                Flowable.fromCallable(() -> {
                    // Reads every cached order of this status (page 1, size Integer.MAX_VALUE) so
                    // that delOrders removes them all. Because the subscriber runs only after this
                    // callable completes, the deletion finishes before the new orders are
                    // buffered.
                    List<DBOrder> dbOrders = PayOrderCache.getInstance().queryCateOrderList(status.getValueStr(), null, 1, Integer.MAX_VALUE);
                    PayOrderCache.getInstance().delOrders(dbOrders);
                    return new ArrayList<DBOrder>();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderInfoList -> {
                    // With a non-empty list, the cache is read only from buffOrders' completion
                    // callback. With null or empty data, the just-cleared cache is read at once.
                    if (response.data != null && response.data.getList() != null && !response.data.getList().isEmpty()) {
                        CommonInitBiz.getInstance().buffOrders(response.data.getList(), () -> {
                            getOrderListToBuff(status, 1);
                        });
                    } else {
                        getOrderListToBuff(status, 1);
                    }
                });
            }

            @Override
            public void finish() {
                // Runs when the request ends. getOrderListToBuff also calls loadingFinish for the
                // same status once the cached list has been delivered.
                getView().loadingFinish(status);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void recOrder(@NonNull OrderInfo orderInfo) {
        // Accepts the order by id on the server. A response with null data counts as failure and
        // only shows the failure toast.
        Disposable disposable = OrderHttp.recOrder(orderInfo.getOrderId(), new CallbackSuccess<Response<OrderInfo>>() {

            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (null != response.data) {
                    // Printing starts with the server's updated order before the cache write.
                    // Because that write is asynchronous, recOrderSuccess and the toast below also
                    // run before the two lists are re-read.
                    getView().gotoPrint(response.data);
                    Flowable.fromCallable(() -> {
                        DBOrder dbOrder = OrderOperateUtils.createDbOrder(response.data);
                        PayOrderCache.getInstance().buffOrder(dbOrder);
                        return dbOrder;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dbOrder -> {
                        // The lists are read back only once the accepted order is in the cache.
                        getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, 1);
                        getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, 1);
                    });
                    // The view gets the OrderInfo passed in by the caller, not the server's
                    // updated copy.
                    getView().recOrderSuccess(orderInfo);
                    BaseApplication.showShortToast(R.string.toast_order_center_accept_order_success);
                } else {
                    BaseApplication.showShortToast(R.string.toast_order_center_accept_order_fail);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getOrderInfoByOrderNo(String orderNo, final String type) {
        Disposable disposable = OrderHttp.getOrderInfoByOrderNo(orderNo, Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> orderInfoResponse) {
                if (orderInfoResponse.data != null) {
                    Flowable.fromCallable(() -> {
                        DBOrder dbOrder = OrderOperateUtils.createDbOrder(orderInfoResponse.data);
                        // Flags the cached copy as a detailed record before it is stored.
                        dbOrder.setIsDetails(true);
                        PayOrderCache.getInstance().buffOrder(dbOrder);
                        return dbOrder;
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dbOrder -> {
                    });
                    // The type picks the follow-up: GO_TO_CASHIER opens the cashier, GO_TO_PRINT
                    // prints, and any other value only caches the order.
                    if ("GO_TO_CASHIER".equals(type)) getView().gotoCashier(orderInfoResponse.data);
                    else if ("GO_TO_PRINT".equals(type)) getView().gotoPrint(orderInfoResponse.data);
                }
            }

        });
        addHttpListener(disposable);
    }

    @Override
    public void getOrderCount() {
        // Counts both pending statuses from the cache on an IO thread and delivers them on the
        // main thread, waiting-for-order first and then waiting-for-pay. Totals are stored as
        // strings, so a count of 3 becomes "3".
        Flowable.fromCallable(() -> {
            List<OrderInfoStatusCount> orderInfoStatusCounts = new ArrayList<>();
            OrderInfoStatusCount waitForOrderCount = new OrderInfoStatusCount();
            waitForOrderCount.setOrderStatus(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER.getValueStr());
            waitForOrderCount.setTotal(String.valueOf(PayOrderCache.getInstance().queryCateOrderCount(waitForOrderCount.getOrderStatus())));
            orderInfoStatusCounts.add(waitForOrderCount);

            OrderInfoStatusCount waitForPayCount = new OrderInfoStatusCount();
            waitForPayCount.setOrderStatus(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY.getValueStr());
            waitForPayCount.setTotal(String.valueOf(PayOrderCache.getInstance().queryCateOrderCount(waitForPayCount.getOrderStatus())));
            orderInfoStatusCounts.add(waitForPayCount);
            return orderInfoStatusCounts;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderInfoStatusCounts -> getView().getOrderCountSuccess(orderInfoStatusCounts));
    }

    /**
     * 查出指定订单状态的订单
     *
     * @param status 状态
     */
    @Override
    public void getOrderListToBuff(final STATUS_ORDER_STATISTIC status, int pageIndex) {

        Flowable.fromCallable(() -> {
            // Reads the requested page of this status from the cache with size argument 0. Every
            // call in this class passes page index 1.
            List<DBOrder> dbOrderList = PayOrderCache.getInstance().queryCateOrderList(status.getValueStr(), null, pageIndex, 0);
            Timber.e("ftw2,size%s:%s", dbOrderList.size(), dbOrderList.toString());
            List<OrderInfo> orderInfos = new ArrayList<>();
            if (!dbOrderList.isEmpty()) {
                for (int i = 0; i < dbOrderList.size(); i++) {
                    DBOrder dbOrder = dbOrderList.get(i);
                    // A row whose stored JSON fails to parse is logged and skipped, so the view
                    // gets only the rows that parsed.
                    try {
                        OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                        orderInfos.add(orderInfo);
                    } catch (Exception e) {
                        Timber.e("getOrderListToBuff json ClassCastException");
                    }
                }
            }
            return orderInfos;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderInfoList -> {
            // The third argument is true only when exactly 20 orders came back, so 20 gives true
            // and 19 or 21 give false. The fourth argument is true only for page 1.
            getView().onOrdersListChanged(status, orderInfoList, orderInfoList.size() == 20, 1 == pageIndex);
            //刷新数量
            if (status.getType() == STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER.getType() || status.getType() == STATUS_ORDER_STATISTIC.WAIT_FOR_PAY.getType()) {
                getOrderCount();
            }
            getView().loadingFinish(status);

        });
    }

}
