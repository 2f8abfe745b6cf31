/*
 * View and presenter contract for picking an empty desk: the presenter loads empty desk areas and
 * empty desks, and the view receives each result through its success method.
 */
package com.dravivan.hdpos.presenter.ordermeal;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

public interface IHDSelectDeskContract {

    interface View extends IBaseView {

        /**
         * The areas arrive together with an isFrush flag that the view gets as passed.
         */
        void getEmptyShopDeskAreasSuccess(List<ShopArea> shopAreas, boolean isFrush);

        void loadEmptyDeskSuccess(List<ShopDesk> shopDeskes);
    }

    interface Presenter extends IBasePresenter {

        void loadEmptyShopDeskAreas();

        void loadEmptyDesks();
    }
}
