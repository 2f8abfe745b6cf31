/*
 * Declares both sides of the hand-over history screen: a presenter that requests a page of cashier
 * records, and a view that receives the bean and a completion signal.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

public interface HDHandOverHistoryPresenterContract {

    interface View extends IBaseView {


        void loadShopCashiersSuccessed(ShopCashiersBean shopCashiers);

        void loadFinish();
    }

    interface Presenter extends IBasePresenter {


        void getShopCashiers(int pageNum, int pageSize);
    }

}
