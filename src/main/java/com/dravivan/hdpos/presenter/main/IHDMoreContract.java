/*
 * Declares the contract for a menu screen that opens sub-pages. Seven presenter methods share
 * their names with view methods: the six fragment openers and the logout dialog. The view also
 * declares openers that the presenter does not: category sales printing, plus shift handover
 * history, summary and detail. It also has a callback for a finished logout.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

public interface IHDMoreContract {

    interface View extends IBaseView {

        void showDevicesManagerFragment();

        void showPrinterManagerFragment();

        void showReportPrintManagerFragment();

        void showMsgSwitchFragment();

        void showAboutFragment();

        void showTradeFragment();

        void showCateSalesPrintFragment();

        void showLogoutDialog();

        void logoutSuccess();

        //1.交接班历史
        void showHandOverHistoryFragment();
        //2.交接班汇总
        void showHandOverReportFragment();
        //3.交接班详情
        void showHandOverDetailFragment(ShopCashiersBean.ListBean listBean);
    }

    interface Presenter extends IBasePresenter {

        void showDevicesManagerFragment();

        void showPrinterManagerFragment();

        void showReportPrintManagerFragment();

        void showMsgSwitchFragment();

        void showAboutFragment();

        void showTradeFragment();

        /**
         * 显示注销对话框
         */
        void showLogoutDialog();

        /**
         * 注销操作
         */
        void logout();

    }

}
