/*
 * Declares the member-centre HTTP endpoints as a Retrofit service interface. Retrofit builds each
 * call from the annotations: @Query values go into the URL query string, @Path values fill the URL
 * template, and @Body objects are written into the request body by the configured converter. Every
 * method returns a Flowable that emits one Response wrapper, and with the RxJava 2 call adapter no
 * request is sent until something subscribes. Paged lists take pageNum and pageSize as query
 * parameters, but the page wrapper differs between endpoints (ListResponse or PagingListResponse).
 * The paths have no leading slash, so they resolve against the Retrofit instance's base URL.
 */
package com.telvotra.httpservice.service.api;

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

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MemberCenterAPI {
    /**
     * reportType and reportDate are passed to the query string unchanged; if either is null,
     * Retrofit leaves it out of the URL instead of sending it empty.
     */
    @GET("reporting/member/getMemberRecharge")
    Flowable<Response<MerchantMemberFlowStatisticResponse>> getMemberRecharge(@Query("reportType") String reportType
            , @Query("reportDate") String reportDate);

    /**
     * mobile is an optional query filter: passing null drops the parameter from the URL entirely,
     * while pageNum and pageSize, being ints, are always sent.
     */
    @GET("member/queryMemberStatistics")
    Flowable<Response<PagingListResponse<MemberInfo>>> getMemberManageList(@Query("mobile") String mobile
            , @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("reporting/member/getShopMemberReportStatistic")
    Flowable<Response<MemberCenterStatistic>> getMemberManageStatistic(@Query("target") int target,
                                                                       @Query("reportType") int reportType);
    /**
     * The id is typed long here but String in getMemberConsumeStatistics and selectMemberAccount;
     * a long 42 is written as member/merchantMember/42.
     */
    @GET("member/merchantMember/{merchantMemberId}")
    Flowable<Response<MerchantMemberInfo>> getMerchantMemberInfoData(@Path("merchantMemberId") long merchantMemberId);

    @GET("member/merchantMemberConsumeStatistic/{merchantMemberId}")
    Flowable<Response<MemberInfo>> getMemberConsumeStatistics(@Path("merchantMemberId") String merchantMemberId);

    @GET("member/label/queryMemberLabel/{merchantMemberId}")
    Flowable<Response<List<MerchantLabel>>> getMemberLabelData(@Path("merchantMemberId") long merchantMemberId);

    @GET("member/label/queryMerchantLabel")
    Flowable<Response<List<MerchantLabel>>> getMerchantLabelData();

    /**
     * Credit history for one member comes back wrapped in ListResponse, unlike the consume-flow
     * endpoint below, which uses PagingListResponse, so callers read the two pages through
     * different types.
     */
    @GET("member/account/queryMemberCreditFlowRecords")
    Flowable<Response<ListResponse<MemberRechargeRecordEntity>>> getMemberCreditRecordData(@Query("merchantMemberId") long merchantMemberId
            , @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("member/account/v2/queryMemberConsumeFlowRecords")
    Flowable<Response<PagingListResponse<MemberConsumeFlowEntity>>> getMemberConsumeFlowRecordData(@Query("merchantMemberId") long merchantMemberId
            , @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("member/account/queryShopCreditExchangeRecords")
    Flowable<Response<PagingListResponse<MemberFlowRecordsEntity>>> getMemberCreditData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Mixes transports: the filter object is the request body, while paging sits in the query
     * string. The order of the Java parameters has no effect on the request that is built.
     */
    @POST("member/account/queryMemberAccountFlowRecords")
    Flowable<Response<ListResponse<MemberRechargeRecordEntity>>> queryMemberAccountFlowRecords(@Query("pageNum") int pageNum,
                                                                                               @Body FlowRecordsRequest request,
                                                                                               @Query("pageSize") int pageSize);

    /**
     * A POST whose only data, the member id and the credit count, travel in the query string as
     * plain decimal text.
     */
    @POST("member/account/exchangeMemberCredit")
    Flowable<Response<Object>> exchangeMemberCredit(@Query("merchantMemberId") long merchantMemberId, @Query("credit") int credit);

    @GET("member/account/queryMemberRechargeFlowRecords")
    Flowable<Response<ListResponse<MemberRechargeRecordEntity>>> queryMemberRechargeFlowRecords(@Query("merchantMemberId") String merchantMemberId,
                                                                                                @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("member/selectMemberAccount/{merchantMemberId}")
    Flowable<Response<MemberAccountEntity>> selectMemberAccount(@Path("merchantMemberId") String merchantMemberId);

    @GET("member/setting/getMerchantMemberDiscountSetting")
    Flowable<Response<MemberDiscountSettingEntity>> getMerchantMemberDiscountSetting();

    @POST("member/setting/bindMerchantMemberDiscountSetting")
    Flowable<Response<Object>> setMerchantMemberDiscountSetting(@Body MemberDiscountSettingEntity entity);

    /**
     * The list of Integer ids is the whole body, serialized by the converter as one collection; an
     * empty list still produces a request.
     */
    @POST("member/label/detachMemberLabels")
    Flowable<Response<MerchantLabel>> detachMemberLabel(@Body List<Integer> entity);

    @POST("member/label/attachMemberLabel")
    Flowable<Response<MerchantLabel>> attachMemberLabel(@Body MerchantLabel entity);

    @POST("member/label/addMemberLabel")
    Flowable<Response<MerchantLabel>> addMerchantLabel(@Body MerchantLabel entity);
    /**
     * remark is a query parameter, so Retrofit URL-encodes it; a null remark is omitted rather
     * than sent as an empty value.
     */
    @POST("member/updateMerchantMemberRemark/{merchantMemberId}")
    Flowable<Response<Object>> addMemberRemark(@Path(value = "merchantMemberId") long merchantMemberId,@Query("remark") String remark);

    @GET("member/queryMemberSevenDayStatistics")
    Flowable<Response<List<MemberInfo>>> queryMemberSevendayStatistics();

    @GET("member/account/checkMerchantMemberPayCode")
    Flowable<Response<Boolean>> checkPayCode(
            @Query("merchantMemberId") String id,
            @Query("payCode") String payCode,
            @Query("orderNo") String orderNo
    );

    @POST("member/addMerchantMember")
    Flowable<Response<MerchantMember>> addMember(@Body MerchantMember entity);

    /**
     * payAmount is sent as the raw long value, with no formatting or unit conversion done here.
     */
    @GET("member/account/getMerchantMemberPayCode")
    Flowable<Response<Boolean>> getMemberPayCode(@Query("merchantMemberId") String id,
                                                 @Query("mobile") String mobile,
                                                 @Query("orderNo") String orderNo,
                                                 @Query("payAmount") long payAmount
    );
}
