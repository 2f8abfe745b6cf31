/*
 * Defines the main screen's contract. The presenter loads shop settings, version info, order and
 * takeout counts, the POS role, payment methods and desk state, and reports results through the
 * view callbacks. Several of these loads only fill local caches or preferences and never call the
 * view.
 */
package com.telvotra.app.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderCount;

import java.util.List;

public interface IMainContract {

    /**
     * MainPresenter also raises getSystemDataFail when the recent-order load fails, not only when
     * the settings load fails.
     */
    interface View extends IBaseView {
        //获取 系统设置 失败
        void getSystemDataFail();
        //获取 系统设置 成功
        void getSystemDataSuccess();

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
         * 退出登录成功
         */
        void logoutSuccess();

        /**
         * 获取订单的状态数量
         */
        void setOrderCount(List<OrderInfoStatusCount> orderInfoStatusCounts);

        /**
         * Receives the takeout total only when at least one takeout platform reports a bound
         * status.
         */
        void setTakeoutOrderCount(TakeoutOrderCount takeoutOrderCount);

    }

    interface Presenter extends IBasePresenter {
        //获取系统设置
        void getSystemData();

        //check update
        void checkUpdate(boolean loading, boolean showTip);

        //点击 退出登录
        void showLogoutDialog();

        void logout();

        void registerPushService();

        /**
         * MainPresenter answers "EAT_FIRST" or "PAY_FIRST" from the cached shop setting, without
         * making a request.
         */
        String getOrderType();

        //获取订单的状态数量
        void countOrderStatus();

        /**
         * 外卖订单数量
         */
        void takeoutOrderCount();

        /**
         * 保存当前设备设置为主 pos 到 sharepre
         */
        void setMasterPos2SharePre();

        /**
         * 获取当前门店的支付方式
         */
        void getPaymentMethod();

        /**
         * 获取外卖绑定状态
         */
        void getTakeoutBindStatus();

        /**
         * 获取桌台列表
         */
        void getShopDesks();

        /**
         * 获取所有待付款桌台
         */
        void getWaitPayShopDesk();

        /**
         * 获取最近三天的订单数据
         */
        void getOrderList();
    }
}
