/*
 * Declares the presenter and view pair for picking a free desk to move an order to;
 * switchDeskSuccess reports both desks after the move.
 */
package com.dravivan.hdpos.presenter.desk;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

public interface IDeskSwitchDeskContract {

    interface Presenter extends IBasePresenter {
        void loadEmptyDesks();

        void loadEmptyShopDeskAreas();

        void switchDesk(ShopDesk originalShopDesk, ShopDesk selectedShopDesk);

    }

    interface View extends IBaseView {

        void loadEmptyDeskSuccess(List<ShopDesk> data);

        /**
         * isOpen is the presenter's area-management flag, read at construction.
         */
        void getEmptyShopDeskAreasSuccess(List<ShopArea> data,boolean isOpen);

        void switchDeskSuccess(ShopDesk originalShopDesk, ShopDesk selectedShopDesk);
    }
}
