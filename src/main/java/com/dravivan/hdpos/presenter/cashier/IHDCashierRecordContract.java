/*
 * Contract for the payment-record list: the presenter loads a page, and the view gets the page
 * with its type filter and then a signal to end load-more.
 */
package com.dravivan.hdpos.presenter.cashier;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;

/**
 * des:收银台---付款记录
 */

public interface IHDCashierRecordContract {
    interface View extends IBaseView {
        /**
         * Called after every page request, whether it succeeded or not.
         */
        void finishLoadmore();

        /**
         * payTypeId is the way the page was requested for.
         */
        void getPayRecordFinish(int payTypeId, PaymentFlow data);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 查询支付记录
         */
        void getPayRecord(int payTypeId, int pageNum, int pageSize);
    }
}
