/*
 * Declares the member-detail screen contract, covering a member's account, recharge, credit and
 * consume records, labels, basic info and remark. Record and label methods take the View to notify
 * as a parameter, while account, info and remark results go to the presenter's own view;
 * MemberDetailPresenter follows that split. Credit and consume loads each have a Success and a
 * Finish callback, and MemberDetailPresenter calls the Finish one from the request callback's
 * finish hook.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberConsumeFlowEntity;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantLabel;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.List;

/**
 * 会员详情页协议
 */
public interface IMemberDetailContract {

    interface Presenter extends IBasePresenter {

        //获取会员账户信息
        void getMemberAccount(String memberId);

        //获取会员充值记录
        void getMemberRechargeRecords(IMemberDetailContract.View view, String memberId, int pageNum, int pageSize);

        //获取会员积分记录
        void getMemberCreditRecords(IMemberDetailContract.View view, String memberId, int pageNum, int pageSize);

        //获取会员消费记录
        void getMemberConsumeRecords(IMemberDetailContract.View view, String memberId, int pageNum, int pageSize);

        //获取商户会员标签
        void getShopMemberLabel(IMemberDetailContract.View view);

        //获取该会员标签
        void getMemberLabel(IMemberDetailContract.View view, String memberId);

        //移除会员标签
        void delMemberLabel(IMemberDetailContract.View view, MerchantLabel request);

        //关联会员标签
        void attachMemberLabel(IMemberDetailContract.View view, MerchantLabel request);

        //新增会员标签
        void addMemberLabel(IMemberDetailContract.View view, MerchantLabel request);

        //会员基本信息
        void getMemberInfo(String memberId);

        //会员备注信息
        void updateMemberRemark(String memberId, String remark);

    }


    interface View extends IBaseView {

        void getMemberAccountSuccess(MemberAccountEntity memberAccount);

        void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> response);

        void getMemberRechargeRecordsFinish();

        void getMemberCreditRecordsSuccess(ListResponse<MemberRechargeRecordEntity> response);

        void getMemberCreditRecordsFinish();

        void getMemberConsumeRecordsSuccess(PagingListResponse<MemberConsumeFlowEntity> response);

        void getMemberConsumeRecordsFinish();

        void getShopMemberLabelSuccess(List<MerchantLabel> response);

        void getMemberLabelSuccess(List<MerchantLabel> response);

        /**
         * Receives the label the caller passed to delMemberLabel, not a server copy, so the View
         * already holds the id it removed.
         */
        void delMemberLabelSuccess(MerchantLabel request);

        /**
         * Receives the same label object given to attachMemberLabel; the server response is not
         * read.
         */
        void attachMemberLabelSuccess(MerchantLabel request);

        /**
         * Receives the label the server returned, unlike the delete and attach callbacks, which
         * get back the request.
         */
        void addMemberLabelSuccess(MerchantLabel request);

        void getMemberInfoSuccess(MerchantMemberInfo info);

        void setMemberInfo(MerchantMemberInfo info);

        /**
         * Receives the remark text that was sent, and only after the server response has a
         * non-null data body.
         */
        void updateMemberRemarkSuccess(String remark);

    }
}
