/*
 * Groups member-centre requests, such as member lists and statistics, credit and recharge records,
 * labels, remarks, discount settings, balances and pay codes, each built from a MemberCenterAPI
 * created via RetrofitManager. The helper varies by method rather than by kind of call. addMember
 * and the label edits use subscribeWithNoCancelLoading, setMerchantMemberDiscountSetting uses
 * subscribeWithCancelLoading, and the consume-flow, label queries and pay-code pair use subscribe
 * with no dialog. Some methods add fixed arguments or reorder parameters, so a wrapper's signature
 * does not always match the API call it makes.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.request.member.FlowRecordsRequest;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberCenterStatistic;
import com.telvotra.httpservice.model.response.member.MemberConsumeFlowEntity;
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.member.MemberFlowRecordsEntity;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantLabel;
import com.telvotra.httpservice.model.response.member.MerchantMember;
import com.telvotra.httpservice.model.response.member.MerchantMemberFlowStatisticResponse;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.api.MemberCenterAPI;
import com.telvotra.httpservice.service.core.CallBack;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MemberCenterHttp extends BaseHttp {
    public static MemberCenterAPI getMemberManageAPI() {
        return RetrofitManager.getInstance().create(MemberCenterAPI.class);
    }

    public static Disposable getMemberManageList(String nameMobile, int page, int pageSize, RxSchedulers.OnSchedulerCancelListener listener, CallBack<Response<PagingListResponse<MemberInfo>>> callBack) {
        // The only method here that takes an OnSchedulerCancelListener; it goes to RxSchedulers
        // with the dialog, while nameMobile, page and pageSize pass through unchanged.
        return subscribeWithCancelLoading(getMemberManageAPI().getMemberManageList(nameMobile, page, pageSize), listener, callBack);

    }

    public static Disposable getMemberManageStatistic(CallBack<Response<MemberCenterStatistic>> callBack) {
        // Sends the fixed arguments 3 and 9999 on every call; callers have no way to vary them.
        return subscribeWithCancelLoading(getMemberManageAPI().getMemberManageStatistic(3, 9999), callBack);
    }

    public static Disposable getMemberCreditData(int page, int pageSize, CallBack<Response<PagingListResponse<MemberFlowRecordsEntity>>> callBack) {
        return subscribeWithCancelLoading(getMemberManageAPI().getMemberCreditData(page, pageSize), callBack);
    }

    public static Disposable addMember(MerchantMember param, CallBack<Response<MerchantMember>> callBack) {
        return subscribeWithNoCancelLoading(getMemberManageAPI().addMember(param), callBack);
    }

    public static Disposable getMemberCreditRecordData(long merchantMemberId, int page, int pageSize, CallBack<Response<ListResponse<MemberRechargeRecordEntity>>> callBack) {
        // Credit records for one member come back in a ListResponse rather than the
        // PagingListResponse that getMemberCreditData uses, so callers read pages from a different
        // wrapper.
        return subscribeWithNoCancelLoading(getMemberManageAPI().getMemberCreditRecordData(merchantMemberId, page, pageSize), callBack);
    }

    public static Disposable getMemberConsumeFlowRecordData(long merchantMemberId, int page, int pageSize, CallBack<Response<PagingListResponse<MemberConsumeFlowEntity>>> callBack) {
        return subscribe(getMemberManageAPI().getMemberConsumeFlowRecordData(merchantMemberId, page, pageSize), callBack);
    }

    public static Disposable getMemberLabelData(long merchantMemberId, CallBack<Response<List<MerchantLabel>>> callBack) {
        // Scoped to one member by merchantMemberId, whereas getMerchantLabelData below takes no
        // id.
        return subscribe(getMemberManageAPI().getMemberLabelData(merchantMemberId), callBack);
    }

    public static Disposable getMerchantLabelData(CallBack<Response<List<MerchantLabel>>> callBack) {
        return subscribe(getMemberManageAPI().getMerchantLabelData(), callBack);
    }

    public static Disposable addMerchantLabel(MerchantLabel merchantLabel, CallBack<Response<MerchantLabel>> callBack) {
        return subscribeWithNoCancelLoading(getMemberManageAPI().addMerchantLabel(merchantLabel), callBack);
    }

    public static Disposable attachMemberLabel(MerchantLabel merchantLabel, CallBack<Response<MerchantLabel>> callBack) {
        return subscribeWithNoCancelLoading(getMemberManageAPI().attachMemberLabel(merchantLabel), callBack);
    }

    public static Disposable detachMemberLabel(List<Integer> labelIds, CallBack<Response<MerchantLabel>> callBack) {
        // Takes only a list of label ids, while attachMemberLabel sends a whole MerchantLabel.
        return subscribeWithNoCancelLoading(getMemberManageAPI().detachMemberLabel(labelIds), callBack);
    }

    public static Disposable exchangeMemberCredit(long merchantMemberId, int credit, CallBack<Response<Object>> callBack) {
        // credit is an int forwarded unchanged, with no sign or range check here.
        return subscribeWithNoCancelLoading(getMemberManageAPI().exchangeMemberCredit(merchantMemberId, credit), callBack);
    }

    public static Disposable getMerchantMemberInfoData(long merchantMemberId, CallBack<Response<MerchantMemberInfo>> callBack) {
        return subscribeWithCancelLoading(getMemberManageAPI().getMerchantMemberInfoData(merchantMemberId), callBack);
    }

    public static Disposable addMemberRemark(long merchantMemberId, String remark, CallBack<Response<Object>> callBack) {
        return subscribeWithNoCancelLoading(getMemberManageAPI().addMemberRemark(merchantMemberId, remark), callBack);
    }

    /**
     * 查询某一个会员概览数据
     */
    public static Disposable getMemberStatistics(String merchantMemberId, CallBack<Response<MemberInfo>> callBack) {
        // Delegates to the API's getMemberConsumeStatistics; the id is a String here, while most
        // methods in this class take a long.
        return subscribe(getMemberManageAPI().getMemberConsumeStatistics(merchantMemberId), callBack);
    }

    public static Disposable getMerchantMemberDiscountSetting(CallBack<Response<MemberDiscountSettingEntity>> callBack) {
        return subscribeWithNoCancelLoading(getMemberManageAPI().getMerchantMemberDiscountSetting(), callBack);
    }

    public static Disposable setMerchantMemberDiscountSetting(MemberDiscountSettingEntity request, CallBack<Response<Object>> callBack) {
        // Unlike the read in getMerchantMemberDiscountSetting, this write shows a dialog created
        // with the cancel flag true.
        return subscribeWithCancelLoading(getMemberManageAPI().setMerchantMemberDiscountSetting(request), callBack);
    }

    /**
     * 会员充值流水
     */
    public static Disposable queryMemberRechargeFlowRecords(int currentPage, String member_id, CallBack<Response<ListResponse<MemberRechargeRecordEntity>>> callBack) {
        // Forwards member_id first and currentPage second, reversing the wrapper's order, and
        // always sends a fixed 20 as the third argument.
        return subscribeWithCancelLoading(getMemberManageAPI().queryMemberRechargeFlowRecords(member_id, currentPage, 20), callBack);
    }

    /**
     * 会员账户余额流水
     */
    public static Disposable queryMemberAccountFlowRecords(int currentPage, int page_size, FlowRecordsRequest request, CallBack<Response<ListResponse<MemberRechargeRecordEntity>>> callBack) {
        // The API receives currentPage, request, page_size, so the wrapper's second and third
        // parameters swap places when forwarded.
        return subscribeWithCancelLoading(getMemberManageAPI().queryMemberAccountFlowRecords(currentPage, request, page_size), callBack);
    }

    /**
     * 会员充值统计
     */
    public static Disposable getMemberRecharge(String date_type, String date_value, CallBack<Response<MerchantMemberFlowStatisticResponse>> callBack) {
        // date_type and date_value are passed as strings with no validation here.
        return subscribeWithCancelLoading(getMemberManageAPI().getMemberRecharge(date_type, date_value), callBack);
    }

    /**
     * 会员账户余额详情
     *
     * @param member_id 会员ID
     */
    public static Disposable selectMemberAccount(String member_id, CallBack<Response<MemberAccountEntity>> callBack) {
        return subscribeWithCancelLoading(getMemberManageAPI().selectMemberAccount(member_id), callBack);
    }

    /**
     * 会员管理最近七天数据
     */
    public static Disposable queryMemberSevendayStatistics(CallBack<Response<List<MemberInfo>>> callBack) {
        return subscribeWithCancelLoading(getMemberManageAPI().queryMemberSevendayStatistics(), callBack);
    }


    public static Disposable getMemberPayCode(String cardNo, String storeUserId, String orderNo, long amount, CallBack<Response<Boolean>> callBack) {
        // amount is a long forwarded unchanged; no dialog is shown and the result is a Boolean
        // Response.
        return subscribe(getMemberManageAPI().getMemberPayCode(cardNo, storeUserId, orderNo, amount), callBack);
    }

    public static Disposable checkPayCode(String cardNo, String code, String orderNo, CallBack<Response<Boolean>> callBack) {
        // Sent with the same cardNo and orderNo as getMemberPayCode, plus the code to check; it
        // also runs without a dialog.
        return subscribe(getMemberManageAPI().checkPayCode(cardNo, code, orderNo), callBack);
    }
}
