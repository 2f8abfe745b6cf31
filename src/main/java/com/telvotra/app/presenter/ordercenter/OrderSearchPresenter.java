/*
 * Searches merchandise orders by type and area/desk name, pages through them, accepts orders and
 * prints them. queryOrders fetches page 1 and stores the response in mResult. loadMoreOrders reads
 * mResult's paging fields and merges further pages into it, and acceptOrder removes the accepted
 * order from mResult.list. queryOrders must succeed before loadMoreOrders sends anything, and
 * every list handed to the view is mResult.list itself.
 */
package com.telvotra.app.presenter.ordercenter;

import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.order.OrderInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderSearchPresenter extends BasePresentRx<IOrderSearchContract.View> implements IOrderSearchContract.Presenter {
    /**
     * Result shared by the three list methods: null until the first successful query, and replaced
     * whole by each new query.
     */
    private ListResponse<OrderInfo> mResult;

    public OrderSearchPresenter(IOrderSearchContract.View view) {
        super(view);
    }

    @Override
    public void queryOrders(String orderType, String condition) {
        OrderInfoQueryParam orderInfoQueryParam = new OrderInfoQueryParam();
        orderInfoQueryParam.setOrderType(orderType);
        // An empty condition leaves the desk-name filter unset rather than filtering on an empty
        // string.
        if (!TextUtils.isEmpty(condition)) {
            orderInfoQueryParam.setAreaDeskName(condition);
        }
        if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
            // Long.parseLong throws NumberFormatException if the stored shop id is not numeric.
            orderInfoQueryParam.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
        }
        List<String> orderBizTypes = new ArrayList<>();
        // Only orders whose biz type is MERCHANDISE are requested.
        orderBizTypes.add("MERCHANDISE");
        orderInfoQueryParam.setOrderBizTypes(orderBizTypes);
        // 每次加载条数
        int limitOrders = 30;
        orderInfoQueryParam.setPageSize(limitOrders);
        // 列表全部数据接口，默认从第一页开始
        orderInfoQueryParam.setCurrentPage(1);
        Disposable disposable = OrderHttp.listOrderInfo(orderInfoQueryParam, true, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
                if (response != null && response.data != null) {
                    // This page replaces any earlier result, so later loadMoreOrders calls
                    // continue from this response's paging fields.
                    mResult = response.data;
                    // A missing list becomes an empty one so size() and later merges work; the
                    // view then gets a count of 0.
                    if (mResult.list == null) {
                        mResult.list = new ArrayList<>();
                    }
                    // isRefresh true marks a fresh first page, and count is this page's size, at
                    // most the 30 requested.
                    getView().setOrderList(mResult.list, response.data.hasNextPage, true, mResult.list.size());
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void loadMoreOrders(String orderType, String condition) {
        // With no stored result, or when the stored result has no next page, no request is made
        // and the view is only told that loading has finished.
        if (mResult != null && mResult.hasNextPage) {
            OrderInfoQueryParam orderInfoQueryParam = new OrderInfoQueryParam();
            orderInfoQueryParam.setOrderType(orderType);
            if (!TextUtils.isEmpty(condition)) {
                orderInfoQueryParam.setAreaDeskName(condition);
            }
            if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
                orderInfoQueryParam.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
            }
            List<String> orderBizTypes = new ArrayList<>();
            orderBizTypes.add("MERCHANDISE");
            orderInfoQueryParam.setOrderBizTypes(orderBizTypes);
            // The page number comes from the stored result; for example, after a first page whose
            // nextPage is 2, this asks for page 2.
            orderInfoQueryParam.setCurrentPage(mResult.nextPage);
            // 每次加载条数
            int limitOrders = 30;
            orderInfoQueryParam.setPageSize(limitOrders);
            Disposable disposable = OrderHttp.listOrderInfo(orderInfoQueryParam, true, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
                @Override
                public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
                    if (response != null && response.data != null) {
                        // count is this page's size, taken before appendData, so the view learns
                        // how many orders arrived in this load rather than the total.
                        int count = (response.data != null && response.data.list != null) ? response.data.list.size() : 0;
                        // mResult is kept and this page is merged into it, and the whole of
                        // mResult.list goes to the view.
                        mResult.appendData(response.data);
                        // isRefresh false marks added data, and hasNextPage comes from the page
                        // just received.
                        getView().setOrderList(mResult.list, response.data.hasNextPage, false, count);
                    } else {
                        // An empty reply still ends the view's loading state.
                        getView().loadingFinish();
                    }
                }

                @Override
                public void finish() {
                    getView().loadingFinish();
                }
            });
            addHttpListener(disposable);
        } else {
            getView().loadingFinish();
        }
    }

    @Override
    public void acceptOrder(final long orderId) {
        Disposable disposable = OrderHttp.recOrder(orderId, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                // Only a non-null order body counts as accepted; otherwise a failure toast is
                // shown and the list is left as it is.
                if (response.data != null) {
                    if (response.data.hasRecFoods()) {
                        // When hasRecFoods is true, the items from getWaitRecOrderItems are set as
                        // the order's appended items before it goes to WifiPrinterUtils.print.
                        response.data.setAppendItems(response.data.getWaitRecOrderItems());
                    }
                    WifiPrinterUtils.print(response.data);

                    if (mResult != null && mResult.list != null) {
                        Iterator<OrderInfo> iterator = mResult.list.iterator();
                        while (iterator.hasNext()) {
                            OrderInfo orderInfo = iterator.next();
                            // The match is removed through the iterator, which avoids a
                            // ConcurrentModificationException from changing the list while walking
                            // it; break stops after the first match.
                            if (orderInfo != null && orderInfo.getOrderId().longValue() == orderId) {
                                // 校验id和当前对象中的id相同
                                iterator.remove();
                                break;
                            }
                        }
                        // The count is -1 because no page was loaded, only an order removed;
                        // hasNextPage keeps the stored value.
                        getView().setOrderList(mResult.list, mResult.hasNextPage, false, -1);
                    }
                    BaseApplication.showShortToast(R.string.toast_order_center_accept_order_success);
                } else {
                    BaseApplication.showShortToast(R.string.toast_order_center_accept_order_fail);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getOrderInfo(long orderId, final boolean isPrint) {
        // Integer.MAX_VALUE is passed as the lookup's second argument, and isPrint is returned
        // unchanged with the order so the view can decide whether to print.
        Disposable disposable = OrderHttp.getOrderInfoByOrderId(orderId, Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                getView().getOrderInfoSuccess(response.data, isPrint);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void print(OrderInfo orderInfo, OnPrintListener onPrintListener) {
        // 有新菜要打印
        if (orderInfo.hasRecFoods()) {
            // Both branches build a new PrinterUtils.Builder with the same order and listener;
            // only the ticket type passed to printByOrderInfo differs.
            new PrinterUtils.Builder()
                    .setOrderInfo(orderInfo)
                    .setOnPrintListener(onPrintListener)
                    .printByOrderInfo(PrinterUtils.TYPE_MODIFY_ORDER_TICKET);
        } else {
            // 普通订单，全打印
            new PrinterUtils.Builder()
                    .setOrderInfo(orderInfo)
                    .setOnPrintListener(onPrintListener)
                    .printByOrderInfo(PrinterUtils.TYPE_PLACE_ORDER_TICKET);
        }
    }
}
