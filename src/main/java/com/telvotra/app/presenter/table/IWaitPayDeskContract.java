/*
 * Contract for the wait-pay desk list: getDeskList gives the view desks grouped by ShopArea, and
 * showEmptyView covers the case with nothing to show.
 */
package com.telvotra.app.presenter.table;

import com.telvotra.app.presenter.table.base.IBaseTablePresent;
import com.telvotra.app.presenter.table.base.IBaseTableViewPresent;
import com.telvotra.httpservice.model.response.desk.ShopArea;

import java.util.List;

public interface IWaitPayDeskContract {

    interface View extends IBaseTableViewPresent {

        void updateAreaDesk(List<ShopArea> shopAreas);

        void showEmptyView();
    }

    interface Presenter extends IBaseTablePresent {

        void getDeskList();
    }
}
