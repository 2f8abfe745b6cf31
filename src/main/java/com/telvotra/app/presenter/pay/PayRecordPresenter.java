/*
 * Loads the payment records for the current merchant and shop one page at a time and hands each
 * page to the view.
 */
package com.telvotra.app.presenter.pay;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;
import com.telvotra.httpservice.model.response.pay.PaymentQueryVo;
import com.telvotra.httpservice.service.PaymentHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class PayRecordPresenter extends BasePresentRx<IPayRecordContract.View> implements IPayRecordContract.Presenter {

    public PayRecordPresenter(IPayRecordContract.View view) {
        super(view);
    }

    @Override
    public void getPayment(int paymentTypeCode, int pageNum, int pageSize) {
        // The query uses the merchant and shop ids stored in SharedPreUtil and a fixed bizType of
        // "2". pageNum and pageSize go to the request unchanged.
        PaymentQueryVo vo = new PaymentQueryVo();
        vo.merchantId = SharedPreUtil.getMerchantId();
        vo.shopId = SharedPreUtil.getShopId();
        vo.bizType = String.valueOf(2);
        if (paymentTypeCode != 0) {//0表示不限，不做限制
            // A nonzero code is sent as text, so 5 becomes "5".
            vo.paymentTypeCode = paymentTypeCode + "";
        }
        Disposable disposable = PaymentHttp.getPayment(vo, pageNum, pageSize, new CallbackSuccess<Response<PaymentFlow>>() {

            @Override
            public void handlerSuccess(Response<PaymentFlow> response) {
                getView().onReceivePayment(response.data);
            }
        });
        addHttpListener(disposable);
    }
}
