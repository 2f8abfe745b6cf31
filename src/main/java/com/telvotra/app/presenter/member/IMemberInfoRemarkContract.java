/*
 * Declares the remark contract: addRemark sends a member id and remark text, and the View learns
 * the outcome through addRemarkSuccess with a code and message, or addRemarkFail with a message.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;

/**
 * 添加会员备注
 */

public interface IMemberInfoRemarkContract {

    interface Presenter extends IBasePresenter {

        //添加会员备注信息
        void addRemark(long merchantMemberId, String remark);
    }

    interface View extends IBaseView {

        void addRemarkSuccess(String code, String message);

        void addRemarkFail(String message);
    }
}
