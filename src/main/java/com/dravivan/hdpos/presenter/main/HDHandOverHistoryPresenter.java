/*
 * Fetches one page of shop cashier hand-over history from the report service and passes it to the
 * view. getShopCashiers starts the request, the success hook delivers the bean, the finish hook
 * tells the view the request is over, and the subscription is handed to addHttpListener on the
 * base presenter.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class HDHandOverHistoryPresenter extends BasePresentRx<HDHandOverHistoryPresenterContract.View> implements HDHandOverHistoryPresenterContract.Presenter {

    public HDHandOverHistoryPresenter(HDHandOverHistoryPresenterContract.View view) {
        super(view);
    }

    @Override
    public void getShopCashiers(int pageNum, int pageSize) {
        // pageNum and pageSize go to the service unchanged, with no range check here.
        Disposable disposable = ReportHttp.queryShopCashierss(pageNum, pageSize, new CallbackSuccess<Response<ShopCashiersBean>>() {
            @Override
            public void handlerSuccess(Response<ShopCashiersBean> data) {
                getView().loadShopCashiersSuccessed(data.data);
            }

            @Override
            public void finish() {
                getView().loadFinish();
            }
        });
        addHttpListener(disposable);
    }

}
