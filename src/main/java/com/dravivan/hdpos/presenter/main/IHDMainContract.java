/*
 * Declares the main screen contract. The presenter checks for version updates and loads system
 * data, desks, payment methods, system configuration and orders from the network. The view
 * receives an update prompt and the success or failure result of loading system data.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;

public interface IHDMainContract {

    interface View extends IBaseView {

        /**
         * 需要更新版本
         *
         * @param pa                更新内容信息
         * @param isForceUpdateUser 是否强制更新
         */
        void needUpdateVersion(PushAppUpdateContext pa, boolean isForceUpdateUser);

        /**
         * Success and failure counterparts on the view for the presenter's getSystemData.
         */
        void onGetSystemInfoSuccess();

        void getSystemDataFail();

    }

    interface Presenter extends IBasePresenter {
        /**
         * 检测更新
         *
         * @param showTip            是否展示提示信息
         * @param isForceUpdateUser  是否强制更新 外部强制更新
         */
        void checkUpdate(boolean showTip, boolean isForceUpdateUser);

        /**
         * 从网络获取系统数据
         */
        void getSystemData();

        /**
         * 获取桌子信息
         */
        void getShopDesks();

        /**
         * 获取支持的支付方式
         */
        void getPaymentMethod();

        /**
         * 获取系统配置
         */
        void getSystemConfig();

        void getOrderList();

        /**
         * Overload of getShopDesks that also takes a desk cache callback from the caller.
         */
        void getShopDesks(DeskCache.CallBack callBack);

        void setMasterPos2SharePre();
    }

}
