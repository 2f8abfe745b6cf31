/*
 * Declares the member report contract, which combines paged recharge records, statistics, keyword
 * search and a paged member list filtered by mobile. The two getMemberRechargeRecords overloads
 * differ only in their parameters: one takes a page number, the other a start date and two type
 * codes.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

public interface IMemberReportCollectContract {


    interface Presenter extends IBasePresenter {

        //获取会员充值记录
        void getMemberRechargeRecords(int currrentPage);

        //获取会员统计数据
        void getMemberRechargeRecords(String srartDate, int type,int topType);

        //会员查询
        void searchMember(String keyWord);

        //会员管理列表数据
        void getMemberManageList(String mobile, int pageNum, int pageSize);
    }

    interface View extends IBaseView {

        /**
         * Unlike the member center contract, this manage list arrives paged, matching the pageNum
         * and pageSize arguments of getMemberManageList.
         */
        void setMemberManageList(PagingListResponse<MemberInfo> data);

        void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> data);

        void refreshFinish();

        void searchMemberSuccess(PagingListResponse<MemberInfo> data);

    }
}
