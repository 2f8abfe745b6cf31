/*
 * Connects the hand-over history presenter, which asks for a page by number and size, to a view
 * that receives the page bean.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

/**
 * 交接班历史
 */
public interface HandOverHistoryPresenterContract {
    interface Presenter extends IBasePresenter {
        void getShopCashiers(int pageNum, int pageSize);
    }

    interface View extends IBaseView {
        void loadShopCashiersSuccessed(ShopCashiersBean data);
    }
}
