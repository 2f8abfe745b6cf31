/*
 * Loads the member-center screen's data: today's statistics, recently joined members, recharge
 * records over a recent window and a first page of keyword search results. Each method builds its
 * request, makes one MemberCenterHttp call and, on success, forwards the response body to the
 * matching View method. The Disposable goes to the base class's addHttpListener. The methods share
 * no fields, so they can be called in any order.
 */
package com.telvotra.app.presenter.member.impl;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberCenterContract;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.model.request.member.FlowRecordsRequest;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantMemberFlowStatisticResponse;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会员中心
 */
public class MemberCenterPresenter extends BasePresentRx<IMemberCenterContract.View> implements IMemberCenterContract.Presenter {

    public MemberCenterPresenter(IMemberCenterContract.View view) {
        super(view);
    }


    //会员管理列表（最近7天入会会员）
    @Override
    public void getMemberManageList() {
        Disposable disposable = MemberCenterHttp.queryMemberSevendayStatistics(new CallbackSuccess<Response<List<MemberInfo>>>() {
            @Override
            public void handlerSuccess(Response<List<MemberInfo>> data) {
                // data.data is passed on without a null check, unlike the handlers in
                // MemberDetailPresenter.
                getView().setMemberManageList(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getMemberManageStatistics() {
        Date date = new Date();
        // Locale.CHINA fixes the formatting locale, so the ten-character yyyy-MM-dd string for
        // today does not depend on the device language.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateStr = sf.format(date);
        // Pairs the THAT_DAY report type with today's date string in a single statistics request.
        Disposable disposable = MemberCenterHttp.getMemberRecharge(EnumMember.REPORT_TYPE.THAT_DAY.getReportType(), dateStr,
                new CallbackSuccess<Response<MerchantMemberFlowStatisticResponse>>() {
                    @Override
                    public void handlerSuccess(Response<MerchantMemberFlowStatisticResponse> data) {
                        getView().setMemberManageStatistics(data.data);
                    }
                });
        addHttpListener(disposable);
    }

    //获取会员充值记录
    @Override
    public void getMemberRechargeRecords(int currrentPage) {
        FlowRecordsRequest request = new FlowRecordsRequest();
        // Only account flows of source type RECHARGE_ORDER are requested.
        request.setFlowSourceTypeEnum("RECHARGE_ORDER");
        request.setEndTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(System.currentTimeMillis())));
        // The window ends now and starts 518400000 ms earlier, which is 6 × 86,400,000 ms, or six
        // days. Both bounds use the same pattern with a quoted literal Z.
        request.setStartTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(System.currentTimeMillis() - 518400000L)));
        // Page size is fixed at 20; currrentPage is passed straight through, so the caller keeps
        // track of paging.
        Disposable disposable = MemberCenterHttp.queryMemberAccountFlowRecords(currrentPage, 20, request,
                new CallbackSuccess<Response<ListResponse<MemberRechargeRecordEntity>>>() {
                    @Override
                    public void handlerSuccess(Response<ListResponse<MemberRechargeRecordEntity>> data) {
                        getView().getMemberRechargeRecordsSuccess(data.data);
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void searchMember(String keyWord, final int type) {
        // Search always asks for page 1 with 10 results, so only the first page of matches reaches
        // the View.
        Disposable disposable = MemberCenterHttp.getMemberManageList(
                keyWord, 1, 10, new RxSchedulers.OnSchedulerCancelListener() {
                    //取消时不关闭加载界面
                    @Override
                    public void onSchedulerCancel() {
                    }
                },
                new CallbackSuccess<Response<PagingListResponse<MemberInfo>>>() {
                    @Override
                    public void handlerSuccess(Response<PagingListResponse<MemberInfo>> data) {
                        // type is captured as final so the callback can echo the caller's value
                        // back with the results.
                        getView().searchMemberSuccess(data.data, type);
                    }
                });
        addHttpListener(disposable);
    }
}
