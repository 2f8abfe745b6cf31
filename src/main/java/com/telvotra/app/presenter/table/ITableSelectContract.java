/*
 * Contract for picking a desk: getTable loads areas for a selection purpose given as
 * TypeForSelectDesk, and the view receives them as ShopArea lists. changeDesk moves an old desk to
 * a new one, and the view can return home through gotoHomeFragment.
 */
package com.telvotra.app.presenter.table;

import com.telvotra.app.presenter.table.base.IBaseTablePresent;
import com.telvotra.app.presenter.table.base.IBaseTableViewPresent;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

public interface ITableSelectContract {

    interface View extends IBaseTableViewPresent {

        void gotoHomeFragment();

        void updateAreaDesk(List<ShopArea> shopAreas);
    }

    interface Presenter extends IBaseTablePresent {

        void getTable(BundleValue.TypeForSelectDesk type);

        void changeDesk(ShopDesk oldDesk, ShopDesk newDesk);
    }
}
