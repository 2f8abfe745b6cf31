/*
 * Backs the credit-exchange screen in two steps. getViewData copies the member id, credit and
 * mobile from the launching Intent into the View. exchangeCredit later submits a member id and
 * credit amount to MemberCenterHttp.exchangeMemberCredit. Its success handler forwards the
 * server's code and message without reading the response body.
 */
package com.telvotra.app.presenter.member.impl;

import android.content.Intent;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberExchangeCreditContract;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * 积分兑换
 */

public class MemberExchangeCreditPresenter extends BasePresentRx<IMemberExchangeCreditContract.View> implements IMemberExchangeCreditContract.Presenter {

    public MemberExchangeCreditPresenter(IMemberExchangeCreditContract.View view) {
        super(view);
    }

    @Override
    public void getViewData(Intent intent) {
        // A missing extra defaults to 0, so an Intent without merchantMemberId or credit shows a
        // member id or credit of 0.
        long memberId = intent.getIntExtra("merchantMemberId", 0);
        int credit = intent.getIntExtra("credit", 0);
        // getStringExtra returns null when the mobile extra is absent, and that null is passed
        // straight to setViewData.
        String mobile = intent.getStringExtra("mobile");
        getView().setViewData(memberId, mobile, credit);
    }

    @Override
    public void exchangeCredit(long merchantMemberId, int credit) {
        Disposable disposable = MemberCenterHttp.exchangeMemberCredit(merchantMemberId, credit, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                getView().creditExchangeSuccess(data.code, data.message);
            }
        });
        addHttpListener(disposable);
    }
}
