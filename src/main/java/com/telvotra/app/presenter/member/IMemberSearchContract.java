/*
 * Declares the member search contract: searchMember asks for one page of members matching a mobile
 * number, results arrive in setSearchMemberList, and both Presenter and View declare clearText.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

/**
 * 会员查找
 */

public interface IMemberSearchContract {

    interface Presenter extends IBasePresenter {

        //查询记录
        void searchMember(String mobile, int page, int size);

        void clearText();
    }

    interface View extends IBaseView {

        void setSearchMemberList(PagingListResponse<MemberInfo> data);

        void clearText();
    }
}
