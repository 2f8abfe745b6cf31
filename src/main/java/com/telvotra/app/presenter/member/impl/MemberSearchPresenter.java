/*
 * Runs a paged member search by mobile number and passes the result page to the view; clearText
 * asks the view to clear its input. searchMember forwards mobile, page number and page size
 * unchanged to MemberCenterHttp.getMemberManageList, the same call the report screen uses. It then
 * registers the returned Disposable through addHttpListener.
 */
package com.telvotra.app.presenter.member.impl;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberSearchContract;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MemberSearchPresenter extends BasePresentRx<IMemberSearchContract.View>
        implements IMemberSearchContract.Presenter {

    public MemberSearchPresenter(IMemberSearchContract.View view) {
        super(view);
    }

    @Override
    public void searchMember(String mobile,int pageNum,int pageSize) {
        Disposable disposable = MemberCenterHttp.getMemberManageList(mobile, pageNum, pageSize,
                new RxSchedulers.OnSchedulerCancelListener() {
                    // Empty cancel handler: a cancelled request leaves the view unchanged.
                    @Override
                    public void onSchedulerCancel() {

                    }
                }, new CallbackSuccess<Response<PagingListResponse<MemberInfo>>>() {
                    @Override
                    public void handlerSuccess(Response<PagingListResponse<MemberInfo>> response) {
                        getView().setSearchMemberList(response.data);
                    }
                });
        addHttpListener(disposable);
    }
    @Override
    public void clearText() {
        // The presenter keeps no text state; clearing is handed back to the view.
        getView().clearText();
    }
}
