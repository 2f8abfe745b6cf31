/*
 * Fetches one merchant member's details and hands them to the view. getMemberInfoData starts the
 * request through MemberCenterHttp with a callback that only handles success. It then registers
 * the returned Disposable with the base presenter through addHttpListener, so the request is
 * tracked alongside the presenter's other calls.
 */
package com.telvotra.app.presenter.member.impl;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberInfoContract;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * 会员信息
 */
public class MemberInfoPresenter extends BasePresentRx<IMemberInfoContract.View>
        implements IMemberInfoContract.Presenter {

    public MemberInfoPresenter(IMemberInfoContract.View view) {
        super(view);
    }

    @Override
    public void getMemberInfoData(int merchantMemberId) {
        Disposable disposable = MemberCenterHttp.getMerchantMemberInfoData(merchantMemberId,
                new CallbackSuccess<Response<MerchantMemberInfo>>() {
                    @Override
                    public void handlerSuccess(Response<MerchantMemberInfo> data) {
                        // The body is passed through without a null check, so a response with an
                        // empty body reaches setViewData as null.
                        getView().setViewData(data.data);
                    }
                });
        addHttpListener(disposable);
    }
}
