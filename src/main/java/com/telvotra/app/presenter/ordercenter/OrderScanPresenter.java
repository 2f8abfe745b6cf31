package com.telvotra.app.presenter.ordercenter;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class OrderScanPresenter extends BasePresentRx<IOrderScanContract.View> implements IOrderScanContract.Presenter {
    public OrderScanPresenter(IOrderScanContract.View view) {
        super(view);
    }

    @Override
    public void gerOrderInfoByOrderId(String orderId) {
        // Long.parseLong throws NumberFormatException for an empty or non-numeric scan, so such a
        // scan is shown as invalid before any request starts. The 1 is passed to the lookup as is.
        final long id;
        try {
            id = Long.parseLong(orderId);
        } catch (NumberFormatException e) {
            getView().onVerifiedResult(null);
            return;
        }
        Disposable disposable = OrderHttp.getOrderInfoByOrderId4Scan(id, 1, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                getView().onVerifiedResult(response.data);
            }
        });
        addHttpListener(disposable);
    }
}
