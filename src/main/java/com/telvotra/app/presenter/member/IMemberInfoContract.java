/*
 * Declares a contract in which the presenter loads a member's basic information, selected by an
 * int type, and the View receives it as a MerchantMemberInfo through setViewData.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;

/**
 * 会员基本信息
 */
public interface IMemberInfoContract {

    interface Presenter extends IBasePresenter {

        //获取基本会员信息
        void getMemberInfoData(int type);
    }

    interface View extends IBaseView {

        void setViewData(MerchantMemberInfo data);
    }
}
