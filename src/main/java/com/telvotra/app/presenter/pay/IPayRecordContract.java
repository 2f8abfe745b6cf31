/*
 * Contract for the payment record screen: the presenter loads payment flow for a merchant, shop
 * and pay type, and the view receives it.
 */
package com.telvotra.app.presenter.pay;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;

/**
 * 收支记录
 */

public interface IPayRecordContract {
    interface Presenter extends IBasePresenter {
        void getPayment(int merchantId, int shopId, int payType);
    }

    interface View extends IBaseView {
        void onReceivePayment(PaymentFlow response);
    }
}
