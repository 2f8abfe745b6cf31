/*
 * Loads one page of member points flow records and hands it to the view. getPointsRecordData
 * passes the page number and size unchanged to MemberCenterHttp.getMemberCreditData. On success it
 * delivers the paged list to setPointsRecordData, and the request is registered through
 * addHttpListener.
 */
package com.telvotra.app.presenter.member.impl;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberPointsRecordContract;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberFlowRecordsEntity;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

/**
 * 积分记录信息数据
 */
public class MemberPointsRecordPresenter extends BasePresentRx<IMemberPointsRecordContract.View>
        implements IMemberPointsRecordContract.Presenter {

    public MemberPointsRecordPresenter(IMemberPointsRecordContract.View view) {
        super(view);
    }

    @Override
    public void getPointsRecordData(int pageNum, int pageSize) {
        Disposable disposable = MemberCenterHttp.getMemberCreditData(pageNum,pageSize,
                new CallbackSuccess<Response<PagingListResponse<MemberFlowRecordsEntity>>>() {
                    @Override
                    public void handlerSuccess(Response<PagingListResponse<MemberFlowRecordsEntity>> data) {
                        // Only success is overridden, so this callback calls the view only when
                        // the request succeeds.
                        getView().setPointsRecordData(data.data);
                    }
                });
        addHttpListener(disposable);
    }
}
