/*
 * Drives the takeout order detail screen. Each method builds a request for TakeoutOrderHttp and
 * hands the returned Disposable to addHttpListener. On success it calls the matching View callback
 * with the id, or the name and mobile, it was given. Only the detail load and the staff list pass
 * on data from the response, and delivery-staff calls use the shop id from SharedPreUtil.
 */
package com.telvotra.app.presenter.takeoutorder;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.takeout.DeliveringParam;
import com.telvotra.httpservice.model.request.takeout.OrderCancelParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.service.TakeoutOrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class TakeoutOrderDetailPresenter extends BasePresentRx<ITakeoutOrderDetailContract.View> implements
        ITakeoutOrderDetailContract.Presenter{
    public TakeoutOrderDetailPresenter(ITakeoutOrderDetailContract.View baseView) {
        super(baseView);
    }

    /**
     * Loads the detail with the call that lacks the NoLoading suffix, unlike the center presenter.
     * A null response or body is skipped, and finish does nothing.
     */
    @Override
    public void getTakeoutOrderDetail(String orderId) {
        Disposable subscription = TakeoutOrderHttp.getTakeoutOrderDetailsByOrderId(
                orderId, new CallbackSuccess<Response<TakeoutOrderInfo>>() {
                    @Override
                    public void handlerSuccess(Response<TakeoutOrderInfo> response) {
                        if (response == null || response.data == null) {
                            return;
                        }
                        getView().onOrderDetailResult(response.data);
                    }

                    @Override
                    public void finish() {
                    }
                });
        addHttpListener(subscription);
    }

    /**
     * Confirms by id alone and echoes that id back, matching this view's id-based callback.
     */
    @Override
    public void confirmOrder(final String orderId) {
        Disposable subscription = TakeoutOrderHttp.confirmOrder(orderId, new CallbackSuccess<Response<String>>() {
            @Override
            public void handlerSuccess(Response<String> data) {
                getView().confirmOrderResult(orderId);
            }
        });
        addHttpListener(subscription);
    }

    /**
     * Packs the id, reason and reason code into an OrderCancelParam; success reports only the id.
     */
    @Override
    public void cancelOrder(final String orderId, String reason, String reasonCode) {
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
     * Lists the staff of the current shop and passes the returned page's list to the view.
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
     * Echoes the name and mobile passed in, not values from the response.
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
     * deliveryType is sent as the platform type, and both orderId and orderIds are sent; only
     * orderId comes back to the view.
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
