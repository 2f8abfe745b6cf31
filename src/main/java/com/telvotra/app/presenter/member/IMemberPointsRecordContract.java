/*
 * Declares the points-record contract: the presenter requests one page of records for a given top
 * type, and the View receives that page as an untyped PagingListResponse.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

/**
 * 会员积分兑记录
 */
public interface IMemberPointsRecordContract {
    interface Presenter extends IBasePresenter{

        void getPointsRecordData(int currrentPage ,int topType);
    }

    interface View extends IBaseView{
        void setPointsRecordData(PagingListResponse data);
    }
}
