/*
 * Payment queries wrapped as static methods that create PaymentApi through getApi and pass each
 * call, with the caller's CallBack, to a BaseHttp subscribe helper, returning its Disposable.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;
import com.telvotra.httpservice.model.response.pay.PaymentQueryVo;
import com.telvotra.httpservice.service.api.PaymentApi;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 支付相关
 * */
public class PaymentHttp extends BaseHttp {

    public static PaymentApi getApi(){
        return RetrofitManager.getInstance().create(PaymentApi.class);
    }

    public static Disposable getPayment(PaymentQueryVo paymentQueryVo, int pageNum, int pageSize, CallBack<Response<PaymentFlow>> callBack){
        // The wrapper name differs from the endpoint: it calls listPayment, passing pageNum and
        // pageSize alongside the query object, with no bounds check in this method.
        return subscribeWithCancelLoading(getApi().listPayment(paymentQueryVo, pageNum, pageSize),callBack);
    }

    public static Disposable getPaymentConfig(boolean loading, CallBack<Response<List<PaymentConfig>>> callBack){
        // loading set to true picks subscribeWithNoCancelLoading and false picks plain subscribe;
        // getPayStatus below makes the same choice for its order number lookup.
        return loading ? subscribeWithNoCancelLoading(getApi().getPaymentConfig(), callBack) :
                subscribe(getApi().getPaymentConfig(), callBack);
    }

    public static Disposable getPayStatus(String orderNo, boolean loading, CallBack<Response<OrderPayStatus>> callBack){
        return loading ? subscribeWithNoCancelLoading(getApi().getPayStatus(orderNo), callBack) :
                subscribe(getApi().getPayStatus(orderNo), callBack);
    }
}
