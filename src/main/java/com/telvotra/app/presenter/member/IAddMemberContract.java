/*
 * Defines the add-member screen contract. The View hands the raw form fields to the presenter
 * through its getters. The presenter answers with showTips when a check fails, or with
 * addMemberSuccess carrying the server's code and message.
 */
package com.telvotra.app.presenter.member;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;

/**
 * 添加会员
 */

public interface IAddMemberContract {

    interface Presenter extends IBasePresenter {
        void addMember();
    }

    interface View extends IBaseView {

        void showTips(String msg);

        String getReMark();

        String getInputInviterMobile();

        String getInputBth();

        String getInputSex();

        String getInputName();

        String getInputMemberMobile();

        void addMemberSuccess(String code ,String msg);
    }
}
