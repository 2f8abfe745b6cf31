/*
 * Loads the shop's desks and desk areas through the shared DeskCache singleton and forwards each
 * list to the view's matching success callback. The two loads are independent and can be called in
 * any order.
 */
package com.telvotra.app.presenter.main;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.List;

public class DeskQrcodeListPresenter extends BasePresentRx<IDeskQrcodeListContract.View> implements IDeskQrcodeListContract.Presenter {
    public DeskQrcodeListPresenter(IDeskQrcodeListContract.View view) {
        super(view);
    }

    /**
     * 获取桌台信息
     */
    @Override
    public void getShopDeskList() {
        // The false flag is passed straight to DeskCache. The view is called only on success, with
        // the list unwrapped from the response.
        DeskCache.getInstance().getAllShopDesks(false, new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                getView().getShopDeskListSuccess(data.data);
            }
        });

    }


    @Override
    public void getShopAreaList() {
        // Same pattern as the desk list: a failure produces no view call.
        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                getView().getShopAreaListSuccess(data.data);
            }
        });
    }
}
