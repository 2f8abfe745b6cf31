/*
 * Contract for the table overview: the presenter loads desks, custom-sign desks and shop settings.
 * The view receives desks grouped by ShopAreaSummary, the custom-sign desk list, and setting
 * results through separate success and failure calls.
 */
package com.telvotra.app.presenter.table;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.List;

public interface ITableContract {

    interface Presenter extends IBasePresenter {

        void getShopDesks();

        void getTable();

        void getCustomSignTable();

        void getShopSetting();
    }

    interface View extends IBaseView {

        void updateAreaDesk(List<ShopAreaSummary> shopAreaSummaries);

        void updateCustomSignDesk(List<ShopDesk> customSignDeskList);

        /**
         * Receives the whole ShopSettingInfo list as returned; the failure call carries no code or
         * message.
         */
        void getShopSettingSuccess(List<ShopSettingInfo> response);

        void getShopSettingFail();

        void showSettingCloseView();
    }
}
