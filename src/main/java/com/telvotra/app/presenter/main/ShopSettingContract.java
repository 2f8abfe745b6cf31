/*
 * Declares the settings screen's contract. The presenter checks for app updates, opens the logout
 * dialog and loads the shop expiry time. The view receives the update info, the dialog request and
 * the expiry result.
 */
package com.telvotra.app.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;

public interface ShopSettingContract {

    /**
     * In ShopSettingPresenter, setShopExpiredTimeResult receives null when the expiry request
     * fails.
     */
    interface View extends IBaseView{
        /**
         * 需要更新
         *
         * @param showTip
         */
        void needUpdateVersion(PushAppUpdateContext appUpdateContext, boolean showTip);

        /**
         * 展示退出登录的弹框
         */
        void showLogoutDialog();

        /**
         * 获取到到期时间
         * @param shopExpiredTime
         */
        void setShopExpiredTimeResult(ShopExpiredTime shopExpiredTime);
    }


    interface Presenter extends IBasePresenter{

        //check update
        void checkUpdate(boolean loading, boolean showTip);

        //点击 退出登录
        void showLogoutDialog();

        /**
         * 获取门店到期时间 接口
         */
        void getShopExpiredTime();
    }
}
