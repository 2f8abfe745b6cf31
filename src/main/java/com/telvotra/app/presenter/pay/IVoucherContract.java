/*
 * Declares the view and presenter pair for paying an order with a voucher code. The presenter
 * checks a code and submits the payment, and the view receives the check result, the paid order,
 * or a failure code with its message.
 */
package com.telvotra.app.presenter.pay;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.response.marketing.VoucherInfo;
import com.telvotra.httpservice.model.response.order.OrderPay;

public interface IVoucherContract {
    interface View extends IBaseView {
        void checkMeituanVoucherFinish(VoucherInfo info);

        void paySuccess(OrderPay info);

        void orderPayFail(String code, String msg);
    }

    interface Presenter extends IBasePresenter {
        void checkMeituanVoucher(String couponCode, LoadingDialog dialog);

        void orderPay(PayModel payModel, OrderPayParam.MeituanCouponParam meituanCoupon, LoadingDialog dialog);
    }
}
