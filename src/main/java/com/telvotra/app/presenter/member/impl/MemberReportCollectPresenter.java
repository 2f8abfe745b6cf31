/*
 * Backs a member report screen with four requests: a paged member list filtered by mobile,
 * recharge records for all members or for one member, and a quick search by mobile. Each method
 * builds a call to MemberCenterHttp, sends the result to a view callback and registers the
 * Disposable through addHttpListener. The list and record loads also call refreshFinish from
 * finish so the view can end its refresh state; searchMember does not.
 */
package com.telvotra.app.presenter.member.impl;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberReportCollectContract;
import com.telvotra.httpservice.model.request.member.FlowRecordsRequest;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MemberReportCollectPresenter extends BasePresentRx<IMemberReportCollectContract.View> implements IMemberReportCollectContract.Presenter {

    public MemberReportCollectPresenter(IMemberReportCollectContract.View view) {
        super(view);
    }

    @Override
    public void getMemberManageList(String mobile,int pageNum,int pageSize) {
        // The scheduler-cancel listener is empty, so a cancelled request triggers no view update
        // here.
        Disposable disposable = MemberCenterHttp.getMemberManageList(mobile,pageNum,pageSize,new RxSchedulers.OnSchedulerCancelListener() {
            @Override
            public void onSchedulerCancel() {
            }
        }, new CallbackSuccess<Response<PagingListResponse<MemberInfo>>>() {
            @Override
            public void handlerSuccess(Response<PagingListResponse<MemberInfo>> data) {
                getView().setMemberManageList(data.data);
            }

            @Override
            public void finish() {
                // finish is overridden alongside success, so the refresh state is ended from here
                // in addition to handing over data.
                getView().refreshFinish();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getMemberRechargeRecords(int currrentPage) {
        FlowRecordsRequest request = new FlowRecordsRequest();
        request.setFlowSourceTypeEnum("RECHARGE_ORDER");//只查询充值记录
        // The page size is fixed at 20; only the page number comes from the caller.
        Disposable disposable = MemberCenterHttp.queryMemberAccountFlowRecords(currrentPage, 20, request, new CallbackSuccess<Response<ListResponse<MemberRechargeRecordEntity>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<MemberRechargeRecordEntity>> data) {
                getView().getMemberRechargeRecordsSuccess(data.data);
            }

            @Override
            public void finish() {
                getView().refreshFinish();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void searchMember(String mobile) {
        // Asks for page 1 with a size of 10 whatever the caller is showing, so only the first page
        // of matches is requested.
        Disposable disposable = MemberCenterHttp.getMemberManageList(mobile, 1, 10, new RxSchedulers.OnSchedulerCancelListener() {
            @Override
            public void onSchedulerCancel() {

            }
        }, new CallbackSuccess<Response<PagingListResponse<MemberInfo>>>() {
            @Override
            public void handlerSuccess(Response<PagingListResponse<MemberInfo>> data) {
                getView().searchMemberSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getMemberRechargeRecords(String memberId, int pageNum, int pageSize) {
        // pageSize is not forwarded; only pageNum and memberId reach
        // queryMemberRechargeFlowRecords.
        Disposable disposable = MemberCenterHttp.queryMemberRechargeFlowRecords(pageNum, memberId, new CallbackSuccess<Response<ListResponse<MemberRechargeRecordEntity>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<MemberRechargeRecordEntity>> data) {
                // Unlike the other loads, this one checks both the response and its body, so an
                // empty reply skips the data update while refreshFinish still comes from finish.
                if (data != null && data.data != null) {
                    getView().getMemberRechargeRecordsSuccess(data.data);
                }
            }

            @Override
            public void finish() {
                getView().refreshFinish();
            }
        });
        addHttpListener(disposable);
    }
}
