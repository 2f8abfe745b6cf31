/*
 * Drives the takeout order center by turning view requests into TakeoutOrderHttp calls and success
 * callbacks into View updates. Paged order lists are tracked per status in mResultMap. A fresh
 * load stores page 1 and reports its total as a one-status count. A load-more requests the stored
 * next page and merges that page into the stored response. Each request's Disposable goes to
 * addHttpListener from BasePresentRx, and delivery-staff calls use the shop id from SharedPreUtil.
 */
package com.telvotra.app.presenter.takeoutorder;

import android.support.v4.util.ArrayMap;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_TYPE;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.takeout.DeliveringParam;
import com.telvotra.httpservice.model.request.takeout.OrderCancelParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderStatusCount;
import com.telvotra.httpservice.service.TakeoutOrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TakeoutOrderCenterPresenter extends BasePresentRx<ITakeoutOrderCenterContract
        .View> implements ITakeoutOrderCenterContract.Presenter {

    /**
     * Paging state per status: the last fresh-load response, with later pages merged in by
     * appendData. Its hasNextPage and nextPage fields decide which page a load-more asks for. It
     * is written only inside list success callbacks.
     */
    private ArrayMap<TAKEOUT_ORDER_TYPE, ListResponse<TakeoutOrderInfo>> mResultMap = new
                ArrayMap<>();

    public TakeoutOrderCenterPresenter(ITakeoutOrderCenterContract.View baseView) {
        super(baseView);
    }

    /**
     * Fetches the order count for each status and passes response.data to the view as it is.
     */
    @Override
    public void getOrderStatusList() {
        Disposable subscription =  TakeoutOrderHttp.getOrderStatusList(new
                CallbackSuccess<Response<List<TakeoutOrderStatusCount>>>() {
                    @Override
                    public void handlerSuccess(Response<List<TakeoutOrderStatusCount>> response) {
                        getView().onOrderStatusListResult(response.data);
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Loads one page of up to 30 orders for a status, either fresh or as a continuation.
     */
    @Override
    public void getTakeoutOrderList(final TAKEOUT_ORDER_TYPE status, final boolean isLoadMore) {
        ListResponse<TakeoutOrderInfo> result = mResultMap.get(status);
        // Page 1 is used for a fresh load, and also for a load-more when nothing is stored or the
        // stored response has no next page. Example: with isLoadMore true, a stored hasNextPage of
        // true and a stored nextPage of 3, page 3 is requested; with isLoadMore false, page 1 is
        // always requested.
        int pageNum = 1;
        if (isLoadMore && result != null) {
            if (result.hasNextPage) {
                pageNum = result.nextPage;
            }
        }
        // The status is sent as status.getValueStr(), the page size is fixed at 30, and the cancel
        // listener does nothing.
        Disposable subscription = TakeoutOrderHttp.getTakeoutOrderList(status.getValueStr(),
                pageNum, 30, new RxSchedulers.OnSchedulerCancelListener() {
                            @Override
                            public void onSchedulerCancel() {
                            }
                        },
                new CallbackSuccess<Response<ListResponse<TakeoutOrderInfo>>>() {
                    @Override
                    public void handlerSuccess(Response<ListResponse<TakeoutOrderInfo>> response) {
                        // A null response or body returns before the map or the view is touched.
                        if (response == null || response.data == null) {
                            return;
                        }
                        // The page's orders are copied into a new list, so the list handed to the
                        // view is separate from the one held in mResultMap; a null list gives an
                        // empty copy.
                        ArrayList<TakeoutOrderInfo> data = new ArrayList<TakeoutOrderInfo>();
                        if (response.data.list != null) {
                            data.addAll(response.data.list);
                        }

                        // A fresh load replaces the stored response and sends the view a single
                        // status count built from the page's total. Example: a total of 12 becomes
                        // a count of "12" under status.getValueStr().
                        if (!isLoadMore) {
                            mResultMap.put(status, response.data);
                            List<TakeoutOrderStatusCount> countList = new ArrayList<>();
                            TakeoutOrderStatusCount count = new TakeoutOrderStatusCount();
                            count.setCount(String.valueOf(response.data.total));
                            count.setStatus(status.getValueStr());
                            countList.add(count);
                            getView().onOrderStatusListResult(countList);
                        } else {
                            // Load-more merges the new page into the response stored for this
                            // status, or stores the page when none is stored yet.
                            ListResponse<TakeoutOrderInfo> result = mResultMap.get(status);
                            //添加list
                            if (result == null) {
                                mResultMap.put(status, response.data);
                            } else {
                                result.appendData(response.data);
                            }
                        }
                        // The view gets only this page's orders, the new page's hasNextPage, and
                        // the isLoadMore flag this call was made with.
                        getView().loadTakeoutOrderListFinish(status, data, response.data
                                .hasNextPage, isLoadMore);

                    }

                    // Reports the end of loading through loadFinish, keyed by status.
                    @Override
                    public void finish() {
                        getView().loadFinish(status);
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Fetches one order's detail through the NoLoading variant of the detail call and returns it
     * tagged with the status passed in. A null response or body is ignored, and finish does
     * nothing.
     */
    @Override
    public void getTakeoutOrderDetail(final TAKEOUT_ORDER_TYPE status, String orderId) {
        Disposable subscription = TakeoutOrderHttp.getTakeoutOrderDetailsByOrderIdWithNoLoading(
                orderId, new CallbackSuccess<Response<TakeoutOrderInfo>>() {
                    @Override
                    public void handlerSuccess(Response<TakeoutOrderInfo> response) {
                        if (response == null || response.data == null) {
                            return;
                        }
                        getView().loadTakeoutOrderDetailResult(status, response.data);
                    }

                    @Override
                    public void finish() {
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Joins the order ids with commas and no trailing comma. Example: ids A, B and C become
     * "A,B,C"; an empty list sends an empty string.
     */
    @Override
    public void batchConfirmOrder(List<TakeoutOrderInfo> batchOrder) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < batchOrder.size(); i++) {
            sb.append(batchOrder.get(i).getOrderId());
            if (i != batchOrder.size() - 1) {
                sb.append(",");
            }
        }
        Disposable subscription = TakeoutOrderHttp.batchConfirmOrder(sb.toString(), new
                CallbackSuccess<Response<String>>() {
                    @Override
                    public void handlerSuccess(Response<String> data) {
                        // The view is told only that the batch succeeded, not which orders were
                        // confirmed.
                        getView().batchConfirmOrderResult();
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Confirms one order by its id and, on success, hands the same TakeoutOrderInfo object back to
     * the view.
     */
    @Override
    public void confirmOrder(final TakeoutOrderInfo orderInfo) {
        Disposable subscription = TakeoutOrderHttp.confirmOrder(orderInfo.getOrderId(),
                new CallbackSuccess<Response<String>>() {
                    @Override
                    public void handlerSuccess(Response<String> data) {
                        getView().confirmOrderResult(orderInfo);
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Sends the order id, reason and reason code in an OrderCancelParam; on success, only the
     * order id is reported back.
     */
    @Override
    public void cancelOrder(final String orderId,String reason,String reasonCode) {
        OrderCancelParam param = new OrderCancelParam();
        param.setOrderId(orderId);
        param.setReason(reason);
        param.setReasonCode(reasonCode);
        Disposable subscription = TakeoutOrderHttp.cancelOrder(param, new
                CallbackSuccess<Response<String>>() {
                    @Override
                    public void handlerSuccess(Response<String> data) {
                        getView().cancelOrderResult(orderId);
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Asks for the delivery staff of the current shop, whose id comes from SharedPreUtil, and
     * passes the list from the returned page to the view.
     */
    @Override
    public void getDeliveryMenList() {
        DeliveryMan param = new DeliveryMan();
        param.setShopId(SharedPreUtil.getShopId());
        Disposable subscription = TakeoutOrderHttp.getDeliveryMenList(param,
                new CallbackSuccess<Response<PagingListResponse<DeliveryMan>>>() {
                    @Override
                    public void handlerSuccess(Response<PagingListResponse<DeliveryMan>> response) {
                        getView().onDeliveryMenListResult(response.data.getList());
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Saves a delivery person for the current shop. On success it echoes the name and mobile it
     * was given, not values from the response.
     */
    @Override
    public void saveDeliveryMan(final String name, final String mobile) {
        DeliveryMan param = new DeliveryMan();
        param.setShopId(SharedPreUtil.getShopId());
        param.setDeliveryManName(name);
        param.setMobile(mobile);
        Disposable subscription = TakeoutOrderHttp.saveDeliveryMan(param,
                new CallbackSuccess<Response<String>>() {
                    @Override
                    public void handlerSuccess(Response<String> data) {
                        getView().onSaveDeliveryManResult(name, mobile);
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Dispatches orders: deliveryType is sent as the platform type, and the courier fields,
     * orderId and orderIds are sent as given. Only orderId is reported back to the view.
     */
    @Override
    public void delivering(String deliveryType, String courierName, String
            courierPhone, final String orderId, String orderIds) {
        DeliveringParam param = new DeliveringParam();
        param.setCourierName(courierName);
        param.setCourierPhone(courierPhone);
        param.setOrderId(orderId);
        param.setOrderIds(orderIds);
        param.setPlatformType(deliveryType);
        Disposable subscription = TakeoutOrderHttp.delivering(param,
                new CallbackSuccess<Response<String>>() {
                    @Override
                    public void handlerSuccess(Response<String> data) {
                        getView().onDeliveringResult(orderId);
                    }
                });
        addHttpListener(subscription);
    }

}
