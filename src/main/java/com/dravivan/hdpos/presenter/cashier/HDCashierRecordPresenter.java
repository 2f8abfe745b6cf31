/*
 * Loads one page of payment records for the current merchant and shop, optionally narrowed to one
 * payment type. It then passes the page and the type it was asked for to the view, and ends the
 * view's load-more in finish.
 */
package com.dravivan.hdpos.presenter.cashier;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;
import com.telvotra.httpservice.model.response.pay.PaymentQueryVo;
import com.telvotra.httpservice.service.PaymentHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * des:收银台--付款记录
 */

public class HDCashierRecordPresenter extends BasePresentRx<IHDCashierRecordContract.View>
        implements IHDCashierRecordContract.Presenter {


    public HDCashierRecordPresenter(IHDCashierRecordContract.View view) {
        super(view);
    }

    @Override
    public void getPayRecord(int payTypeId, int pageNum, int pageSize) {
        PaymentQueryVo pvo = new PaymentQueryVo();
        pvo.merchantId = SharedPreUtil.getMerchantId();
        pvo.shopId = SharedPreUtil.getShopId();
        // The business type is fixed at "2" for every record query.
        pvo.bizType = String.valueOf(2);
        // payTypeId 0 sends no payment-type filter, so records of all types are returned.
        if (payTypeId != 0) {
            pvo.paymentTypeCode = payTypeId + "";
        }
        Disposable disposable = PaymentHttp.getPayment(pvo, pageNum, pageSize, new CallbackSuccess<Response<PaymentFlow>>() {
            @Override
            public void handlerSuccess(Response<PaymentFlow> data) {
                // payTypeId is echoed back so the view can tell which filter the page belongs to.
                getView().getPayRecordFinish(payTypeId, data.data);
            }

            @Override
            public void finish() {
                super.finish();
                // Called in finish after super, so load-more ends on success and failure alike.
                getView().finishLoadmore();
            }
        });
        addHttpListener(disposable);
    }
}
