/*
 * Drives the member-detail screen: each method makes one MemberCenterHttp request for a member's
 * account, records, labels, basic info or remark, and hands the Disposable to addHttpListener.
 * Most success handlers drop a response whose envelope or data body is null, so the View hears
 * nothing on an empty reply; the label delete and attach handlers skip that check and echo the
 * request instead. Record and label methods notify the View passed in as an argument, while
 * account, info and remark results go to getView(). String member ids are converted with
 * Long.valueOf, which throws NumberFormatException for null or non-numeric text.
 */
package com.telvotra.app.presenter.member.impl;

import android.support.annotation.NonNull;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.presenter.member.IMemberDetailContract;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberConsumeFlowEntity;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantLabel;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailPresenter extends BasePresentRx<IMemberDetailContract.View> implements IMemberDetailContract.Presenter {

    public MemberDetailPresenter(IMemberDetailContract.View view) {
        super(view);
    }


    //获取会员账户信息
    @Override
    public void getMemberAccount(String memberId) {
        Disposable disposable = MemberCenterHttp.selectMemberAccount(
                memberId,
                new CallbackSuccess<Response<MemberAccountEntity>>() {
                    @Override
                    public void handlerSuccess(Response<MemberAccountEntity> data) {
                        // A null envelope or body ends the callback early and the View is not
                        // called.
                        if (data == null || data.data == null)
                            return;
                        getView().getMemberAccountSuccess(data.data);
                    }
                });
        addHttpListener(disposable);
    }

    //获取会员充值记录
    @Override
    public void getMemberRechargeRecords(final IMemberDetailContract.View view, String memberId, int currentPage, int limit) {
        // Only currentPage and memberId are sent, and the member id stays a String here, unlike
        // the other record calls.
        Disposable disposable = MemberCenterHttp.queryMemberRechargeFlowRecords(
                currentPage,
                memberId,
                new CallbackSuccess<Response<ListResponse<MemberRechargeRecordEntity>>>() {
                    @Override
                    public void handlerSuccess(Response<ListResponse<MemberRechargeRecordEntity>> data) {
                        if (data == null || data.data == null)
                            return;
                        // Results go to the view argument, not to getView(), so the caller decides
                        // which View receives the page.
                        view.getMemberRechargeRecordsSuccess(data.data);
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void getMemberCreditRecords(final IMemberDetailContract.View view, String memberId, int pageNum, int pageSize) {
        // Long.valueOf parses the id before the request is built, so a null or non-numeric
        // memberId throws here and never reaches the server.
        Disposable disposable = MemberCenterHttp.getMemberCreditRecordData(
                Long.valueOf(memberId),
                pageNum,
                pageSize,
                new CallbackSuccess<Response<ListResponse<MemberRechargeRecordEntity>>>() {
                    @Override
                    public void handlerSuccess(Response<ListResponse<MemberRechargeRecordEntity>> data) {
                        if (data == null || data.data == null)
                            return;
                        view.getMemberCreditRecordsSuccess(data.data);
                    }

                    // This hook is a separate method from handlerSuccess, so an early return there
                    // on empty data does not skip reporting the Finish callback.
                    @Override
                    public void finish() {
                        view.getMemberCreditRecordsFinish();
                    }
                });

        addHttpListener(disposable);
    }

    @Override
    public void getMemberConsumeRecords(final IMemberDetailContract.View view, String memberId, int pageNum, int pageSize) {
        Disposable disposable = MemberCenterHttp.getMemberConsumeFlowRecordData(
                Long.valueOf(memberId),
                pageNum,
                pageSize,
                new CallbackSuccess<Response<PagingListResponse<MemberConsumeFlowEntity>>>() {
                    @Override
                    public void handlerSuccess(Response<PagingListResponse<MemberConsumeFlowEntity>> data) {
                        if (data == null || data.data == null)
                            return;
                        view.getMemberConsumeRecordsSuccess(data.data);
                    }

                    // Same pattern as the credit records: the consume-record Finish is reported
                    // through the callback's finish hook.
                    @Override
                    public void finish() {
                        view.getMemberConsumeRecordsFinish();
                    }
                });
        addHttpListener(disposable);
    }

    //获取商户标签
    @Override
    public void getShopMemberLabel(final IMemberDetailContract.View view) {
        // Takes no member id, unlike getMemberLabel, which asks for the labels of one member.
        Disposable disposable = MemberCenterHttp.getMerchantLabelData(
                new CallbackSuccess<Response<List<MerchantLabel>>>() {

                    @Override
                    public void handlerSuccess(Response<List<MerchantLabel>> data) {
                        if (data == null || data.data == null)
                            return;
                        view.getShopMemberLabelSuccess(data.data);
                    }
                });

        addHttpListener(disposable);
    }

    //获取会员标签
    @Override
    public void getMemberLabel(final IMemberDetailContract.View view, String memberId) {
        Disposable disposable = MemberCenterHttp.getMemberLabelData(
                Long.valueOf(memberId),
                new CallbackSuccess<Response<List<MerchantLabel>>>() {

                    @Override
                    public void handlerSuccess(Response<List<MerchantLabel>> data) {
                        if (data == null || data.data == null)
                            return;
                        view.getMemberLabelSuccess(data.data);
                    }
                });
        addHttpListener(disposable);
    }


    //移除会员标签
    @Override
    public void delMemberLabel(final IMemberDetailContract.View view, @NonNull final MerchantLabel request) {
        // detachMemberLabel takes a list of ids, so the single label's id is wrapped in a
        // one-element list.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(request.getId());
        Disposable disposable = MemberCenterHttp.detachMemberLabel(
                ids,
                new CallbackSuccess<Response<MerchantLabel>>() {

                    @Override
                    public void handlerSuccess(Response<MerchantLabel> data) {
                        // The response is not inspected; the View gets back the same label object
                        // it passed in, which is why request is final.
                        view.delMemberLabelSuccess(request);
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void attachMemberLabel(final IMemberDetailContract.View view, final MerchantLabel request) {
        // The whole label object is sent, whereas delete sends only its id.
        Disposable disposable = MemberCenterHttp.attachMemberLabel(
                request,
                new CallbackSuccess<Response<MerchantLabel>>() {

                    @Override
                    public void handlerSuccess(Response<MerchantLabel> data) {
                        view.attachMemberLabelSuccess(request);
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void addMemberLabel(final IMemberDetailContract.View view, final MerchantLabel request) {
        Disposable disposable = MemberCenterHttp.addMerchantLabel(
                request,
                new CallbackSuccess<Response<MerchantLabel>>() {

                    @Override
                    public void handlerSuccess(Response<MerchantLabel> data) {
                        if (data == null || data.data == null)
                            return;
                        // Unlike attach and delete, the View receives the label the server
                        // returned rather than the request.
                        view.addMemberLabelSuccess(data.data);
                    }
                });
        addHttpListener(disposable);
    }


    //获取会员基本信息
    @Override
    public void getMemberInfo(String memberId) {
        Disposable disposable = MemberCenterHttp.getMerchantMemberInfoData(
                Long.valueOf(memberId),
                new CallbackSuccess<Response<MerchantMemberInfo>>() {

                    @Override
                    public void handlerSuccess(Response<MerchantMemberInfo> data) {
                        if (data == null || data.data == null)
                            return;
                        // Delivered through getMemberInfoSuccess on getView(); setMemberInfo is
                        // not called here.
                        getView().getMemberInfoSuccess(data.data);
                    }
                });

        addHttpListener(disposable);
    }

    @Override
    public void updateMemberRemark(String memberId, final String remark) {
        Disposable disposable = MemberCenterHttp.addMemberRemark(
                Long.valueOf(memberId),
                remark,
                new CallbackSuccess<Response<Object>>() {

                    @Override
                    public void handlerSuccess(Response<Object> data) {
                        // A response with a null data body does not count as success here, so the
                        // View is told only when the server returns a body.
                        if (data == null || data.data == null)
                            return;
                        // Reports the remark text that was sent, captured as final, rather than
                        // anything read from the response.
                        getView().updateMemberRemarkSuccess(remark);

                    }
                });
        addHttpListener(disposable);
    }

}
