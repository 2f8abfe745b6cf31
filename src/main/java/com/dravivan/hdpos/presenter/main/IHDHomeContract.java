/*
 * Declares the home screen contract. The presenter performs logout with a context and looks up
 * unread push messages. The view shows the logout dialog and receives the list of unread messages.
 */
package com.dravivan.hdpos.presenter.main;

import android.content.Context;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.push.PushMessage;

import java.util.List;

public interface IHDHomeContract {

    interface View extends IBaseView {

        /**
         * 显示注销对话框
         */
        void showLogoutDialog();

        /**
         * 更新未读消息
         *
         * @param unReadMessages 未读消息
         */
        void updateUnReadMessages(List<PushMessage> unReadMessages);

    }

    interface Presenter extends IBasePresenter {
        /**
         * 注销操作
         *
         * @param context
         */
        void logout(Context context);

        /**
         * 获取当前未读消息
         */
        void getUnReadPushMessages();
    }

}
