/*
 * Loads, caches and changes one order for the order detail screen, reporting each outcome to
 * IHDOrderDetailContract.View. Every request goes through OrderHttp, and its disposable is handed
 * to addHttpListener from BasePresentRx. Orders fetched by id, by number, after a reduction or for
 * payment become a DBOrder flagged as details and are written to PayOrderCache on an io thread.
 * That flag is what lets requestOrderData later answer a lookup by number from the cache without a
 * request. The view callbacks run right after the cache write is scheduled, so they do not wait
 * for it to finish.
 */
package com.dravivan.hdpos.presenter.order;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.framework.common.BaseApplication;
import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HDOrderDetailPresenter extends BasePresentRx<IHDOrderDetailContract.View> implements IHDOrderDetailContract.Presenter {

    public HDOrderDetailPresenter(IHDOrderDetailContract.View view) {
        super(view);
    }

    @Override
    public void requestOrderData(long orderId, String itemNO, boolean showLoading, boolean print,String type) {
        // An empty or null itemNO selects lookup by orderId, which always goes to the network; a
        // non-empty one tries the cache first.
        if (TextUtils.isEmpty(itemNO)) {
            Disposable disposable = OrderHttp.getOrderInfoByOrderId(orderId, Integer.MAX_VALUE, showLoading, new CallbackSuccess<Response<OrderInfo>>() {
                @Override
                public void handlerSuccess(Response<OrderInfo> response) {
                    if (response.data != null) {
                        // Printing is requested before the detail callback, with the print count
                        // read from SharedPreUtil and type passed as the view's imgLocalPath
                        // argument.
                        if (print) {
                            getView().gotoPrint(response.data,type, SharedPreUtil.getPrintNum(),print);
                        }
                        // Building and caching the DBOrder runs on Schedulers.io and the
                        // subscriber ignores the result; the details flag is what the itemNO
                        // branch checks before reusing an entry.
                        Flowable.fromCallable(() -> {
                            DBOrder dbOder = OrderOperateUtils.createDbOrder(response.data);
                            dbOder.setIsDetails(true);
                            PayOrderCache.getInstance().buffOrder(dbOder);
                            return dbOder;
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(dbOder -> {
                                });
                        // Called without waiting for the cache write above, so the screen shows
                        // the server copy even while caching is still running.
                        getView().requestOrderDataSuccess(response.data);

                    }
                }
            });
            addHttpListener(disposable);
        } else {
            DBOrder order = PayOrderCache.getInstance().getOrderToOrderNo(itemNO);
            // A cached entry is reused only when it was stored as a detail record; its content is
            // JSON parsed back into an OrderInfo with Gson, and on this path there is no request,
            // no print and no new cache write.
            if(order!=null && order.getIsDetails()){
                OrderInfo orderInfo = GsonUtil.gson().fromJson(order.getContent(),OrderInfo.class);
                getView().requestOrderDataSuccess(orderInfo);
            }else {
                // Either nothing is cached or the entry lacks the details flag: fetch by order
                // number, then print, cache and notify the same way as the orderId branch.
                Disposable disposable = OrderHttp.getOrderInfoByOrderNo(itemNO, Integer.MAX_VALUE, showLoading, new CallbackSuccess<Response<OrderInfo>>() {
                    @Override
                    public void handlerSuccess(Response<OrderInfo> response) {
                        if (response.data != null) {
                            if (print) {
                                getView().gotoPrint(response.data,type, SharedPreUtil.getPrintNum(),print);
                            }
                            Flowable.fromCallable(() -> {
                                DBOrder dbOder = OrderOperateUtils.createDbOrder(response.data);
                                dbOder.setIsDetails(true);
                                PayOrderCache.getInstance().buffOrder(dbOder);
                                return dbOder;
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(dbOder -> {
                                    });
                            getView().requestOrderDataSuccess(response.data);
                        }
                    }
                });
                addHttpListener(disposable);
            }

        }

    }

    @Override
    public void recOrder(@NonNull OrderInfo order) {
        Disposable disposable = OrderHttp.recOrder(order.getOrderId(), new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (null != response.data) {
                    // The accepted order is cached without the details flag, so a later lookup by
                    // number still goes to the network. The view gets the order that was passed
                    // in, not the reply, and a reply with no data shows the failure toast instead.
                    DBOrder dbOrder = OrderOperateUtils.createDbOrder(response.data);
                    PayOrderCache.getInstance().buffOrder(dbOrder);
                    getView().recOrderSuccess(order);
                    BaseApplication.showShortToast(R.string.toast_order_center_accept_order_success);
                } else {
                    BaseApplication.showShortToast(R.string.toast_order_center_accept_order_fail);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void refundOrderAgain(long orderId) {
        OrderRefundReasonInfo refundReasonInfo = new OrderRefundReasonInfo();
        refundReasonInfo.setOrderId(orderId);
        Disposable disposable = OrderHttp.refundOrder(refundReasonInfo, new CallbackSuccess<Response<Integer>>() {
            @Override
            public void handlerSuccess(Response<Integer> response) {
                // Only the order id is sent; success is whether response.code is the string "1",
                // so any other code, null included, is reported as failure.
                getView().orderRefundSuccess("1".equals(response.code));
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void reduceGoods(OrderInfo localOrderInfo, String code, ArrayList<OrderItem> reducedItems) {
        // Collects the order item ids to remove; changeItems and the added-items list stay empty,
        // so the request only deletes.
        ArrayList<Long> deleteItemIds = new ArrayList<>();
        ArrayList<OrderItem> changeItems = new ArrayList<>();
        for (OrderItem item:reducedItems) {
            // an item sold in several units carries one item id per unit
            if (item.getSellVolume() >1){
                for (int i = 0;i < item.getSellVolume();i++){
                    deleteItemIds.add(item.getOrderItemIds().get(i));
                }
            }else {
                deleteItemIds.add(item.getOrderItemId());
            }
        }
        ShoppingCar shoppingCar = new ShoppingCar();
        // The local order's people count is passed along with the deletions, and its remark is set
        // on the car afterwards.
        shoppingCar.getChangeOrderParam(localOrderInfo, new ArrayList<>(), changeItems, deleteItemIds,localOrderInfo.getPeoples());
        shoppingCar.setRemark(localOrderInfo.getRemark());
        // The authorisation code is attached only when non-empty.
        if (!TextUtils.isEmpty(code)) {
            shoppingCar.setAuthorCode(code);
        }
        Disposable addOrder = OrderHttp.appendOrder(shoppingCar, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (response.data != null) {
                    // The server's reply is cached as a detail record, and the view receives that
                    // reply, not the local order.
                    Flowable.fromCallable(() -> {
                        DBOrder dbOrder = OrderOperateUtils.createDbOrder(response.data);
                        dbOrder.setIsDetails(true);
                        PayOrderCache.getInstance().buffOrder(dbOrder);
                        return dbOrder;
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(dbOrder -> {
                            });
                    getView().reduceSuccess(response.data);
                }
            }
        });
        addHttpListener(addOrder);

    }

    @Override
    public void verifyAuthCode(String authCode, String type, Dialog dialog, TextView tvTip) {

        // authCode must be a decimal int. One that does not parse is reported to the view as a
        // failed check, and no request is sent.
        int code;
        try {
            // Example: "0042" parses to 42 and that number is sent, so leading zeros are dropped;
            // "12a" fails and reports false.
            code = Integer.parseInt(authCode);
        } catch (NumberFormatException e) {
            getView().verifyAuthCodeSuccess(false, authCode, dialog, tvTip);
            return;
        }
        Disposable disposable = OrderHttp.verifyAuthCode(code, type, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                getView().verifyAuthCodeSuccess(response.data, authCode, dialog, tvTip);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void goToPay(long orderId) {
        // Always shows loading; after scheduling the detail-flagged cache write it refreshes the
        // detail screen and then opens the cashier with the same fetched order.
        Disposable disposable = OrderHttp.getOrderInfoByOrderId(orderId, Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (response.data != null) {
                    Flowable.fromCallable(() -> {
                        DBOrder dbOder = OrderOperateUtils.createDbOrder(response.data);
                        dbOder.setIsDetails(true);
                        PayOrderCache.getInstance().buffOrder(dbOder);
                        return dbOder;
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(dbOder -> {
                            });
                    getView().requestOrderDataSuccess(response.data);
                    getView().gotoCashier(response.data);
                }
            }
        });
        addHttpListener(disposable);
    }
}
