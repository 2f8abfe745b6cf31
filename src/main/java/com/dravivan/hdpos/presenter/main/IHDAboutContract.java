package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;

/**
 *  契约
 */

public interface IHDAboutContract {

    /**
     * Presenter for the About screen; its only job is checking for updates.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 检测更新
         * @param showCheckView 是否展示检测更新返回消息，true 标识展示
         */
        void checkUpdate(boolean showCheckView, boolean forceCheck);

    }

    /**
     * Update results come back through needUpdateVersion, and showTip decides whether the view
     * prompts.
     */
    interface View extends IBaseView {
        /**
         * 需要更新版本
         * @param pa 更新内容信息
         * @param showTip 是否提示信息
         */
        void needUpdateVersion(PushAppUpdateContext pa, boolean showTip);


    }
}
