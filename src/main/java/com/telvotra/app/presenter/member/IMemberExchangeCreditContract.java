/*
 * Declares the credit-exchange screen contract. The presenter copies member id, mobile and credit
 * from the launching Intent into setViewData, then exchangeCredit submits the amount and reports
 * the server's code and message.
 */
package com.telvotra.app.presenter.member;

import android.content.Intent;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;

/**
 * 积分兑换
 */
public interface IMemberExchangeCreditContract {
    interface Presenter extends IBasePresenter {
        //接受传递的值
        void getViewData(Intent intent);

        //兑换会员积分
        void exchangeCredit(long merchantMemberId, int credit);
    }

    interface View extends IBaseView {
        void setViewData(long memberId, String mobile, int credit);

        void creditExchangeSuccess(String code, String msg);
    }
}
