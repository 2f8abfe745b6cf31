/*
 * Submits a remark for a merchant member and reports the outcome to the view. addRemark sends the
 * id and text through MemberCenterHttp. On success the response code and message go to
 * addRemarkSuccess, while a business failure or a transport error both end in addRemarkFail with a
 * message. The request's Disposable is registered through addHttpListener.
 */
package com.telvotra.app.presenter.member.impl;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberInfoRemarkContract;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * 会员备注提交
 */
public class MemberInfoRemarkPresenter extends BasePresentRx<IMemberInfoRemarkContract.View>
        implements IMemberInfoRemarkContract.Presenter {

    public MemberInfoRemarkPresenter(IMemberInfoRemarkContract.View view) {
        super(view);
    }

    @Override
    public void addRemark(long merchantMemberId,String remark) {
        Disposable disposable = MemberCenterHttp.addMemberRemark(merchantMemberId,remark,
                new CallbackSuccess<Response<Object>>() {
                    @Override
                    public void handlerSuccess(Response<Object> data) {
                        // The code and message are forwarded as received, leaving the view to
                        // interpret them.
                        getView().addRemarkSuccess(data.code,data.message);
                    }

                    @Override
                    public void fail(String code, String message) {
                        // The base handling runs first, then the view is told. error below follows
                        // the same order and passes the throwable's message, which may be null.
                        super.fail(code, message);
                        getView().addRemarkFail(message);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        super.error(throwable);
                        getView().addRemarkFail(throwable.getMessage());
                    }
                });
        addHttpListener(disposable);
    }
}
