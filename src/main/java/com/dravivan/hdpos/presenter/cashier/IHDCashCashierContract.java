/*
 * Contract for the cashier cart screen: one settle call from the presenter, and a view that gets
 * either a settled PayModel or a failure code and message.
 */
package com.dravivan.hdpos.presenter.cashier;

import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberInfo;

/**
 * Des:收银台购物车
 */

public interface IHDCashCashierContract {
    interface View extends IBaseView {

        void orderPayFail(String code, String msg);

        //结算
        void onPayComplete(PayModel payModel);
    }

    interface Presenter extends IBasePresenter {

        /**
         * memberInfo may be null, as the annotation allows.
         */
        void billOrder(PayModel payModel, @Nullable MemberInfo memberInfo, LoadingDialog loadingDialog);

    }
}
