/*
 * Contract for the screen that follows a cash payment. billOrder settles the order from a PayModel
 * and an optional member, and the view then gets onPayComplete or orderPayFail.
 */
package com.telvotra.app.presenter.pay;

import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberInfo;

/**
 * 现金后续页面
 */

public interface ICashContract {
    interface Presenter extends IBasePresenter {
        void billOrder(PayModel bundleModel, @Nullable MemberInfo member, LoadingDialog loadingDialog);
    }

    interface View extends IBaseView {
        void onPayComplete(PayModel bundleModel);
        void orderPayFail(String errorCode, String errorMsg);
    }
}
