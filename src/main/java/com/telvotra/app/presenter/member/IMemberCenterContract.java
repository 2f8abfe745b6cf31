/*
 * Declares the member-center screen contract. The presenter fetches today's member statistics,
 * recently joined members, a page of recharge records and keyword search results, and hands each
 * result to the matching View setter or success callback.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantMemberFlowStatisticResponse;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.List;

/**
 * 会员中心
 */
public interface IMemberCenterContract {
    interface Presenter extends IBasePresenter {
        //获取当日会员数据统计信息
        void getMemberManageStatistics();

        //获取会员管理查询列表(最近7天入会会员)
        void getMemberManageList();

        //获取会员充值记录
        void getMemberRechargeRecords(int currrentPage);

        /**
         * The type argument is not sent with the request. MemberCenterPresenter captures it and
         * hands it back unchanged in searchMemberSuccess, so the View can tell which search
         * produced the page.
         */
        void searchMember(String keyWord,int type);
    }

    interface View extends IBaseView {
        void setMemberManageList(List<MemberInfo> data);

        void setMemberManageStatistics(MerchantMemberFlowStatisticResponse data);

        void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> data);

        /**
         * The int passed back here is the same type value the caller gave to searchMember.
         */
        void searchMemberSuccess(PagingListResponse<MemberInfo> data ,int type);

        void loadingFinish();

    }
}
