/*
 * Fetches one page of past cashier shifts and hands the ShopCashiersBean from the reply straight
 * to the view.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

public class HandOverHistoryPresenter extends BasePresentRx<HandOverHistoryPresenterContract.View> implements HandOverHistoryPresenterContract.Presenter {
    public HandOverHistoryPresenter(HandOverHistoryPresenterContract.View view) {
        super(view);
    }

    @Override
    public void getShopCashiers(int pageNum, int pageSize) {

        // The page number and size go to the request unchanged; this presenter applies no bounds
        // to them.
        ReportHttp.queryShopCashierss(pageNum,pageSize,new CallbackSuccess<Response<ShopCashiersBean>>() {
            @Override
            public void handlerSuccess(Response<ShopCashiersBean> data) {
                getView().loadShopCashiersSuccessed(data.data);
            }
        });

    }
}
