/*
 * A presenter for LocateView whose only non-empty actions send the user to the order-meal screen.
 * Placing an order goes there at once, while clean, unlock and call-service first send an update
 * through TableHttp and navigate in its success callback. It keeps no area or status state and
 * writes nothing to DeskCache, so no list is reloaded after a change. The remaining contract
 * methods have empty bodies, and HTTP subscriptions go to the base presenter through
 * addHttpListener.
 */
package com.telvotra.app.presenter.table;

import android.app.Dialog;
import android.support.annotation.Nullable;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.widget.desk.DeskActionDialog;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.request.table.CallServiceRequest;
import com.telvotra.httpservice.model.request.table.UsedStatusRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class LocatePresenter extends BasePresentRx<ITableDetailContract.LocateView> implements ITableDetailContract.Presenter {

    public LocatePresenter(ITableDetailContract.LocateView view) {
        super(view);
    }

    @Override
    public void getShopDeskListByStatus(String currentAreaID, String status) {
    }

    @Override
    public void closeDesk(Dialog dialog, ShopDesk detail) {

    }

    @Override
    public void showOrder(Dialog dialog, ShopDesk detail) {

    }

    @Override
    public void openDesk(Dialog dialog, ShopDesk deskDetail) {

    }

    @Override
    public void takeOrder(Dialog dialog, ShopDesk deskDetail) {

    }

    @Override
    public void placeOrder(Dialog dialog, ShopDesk deskDetail) {
        // This path accepts a null dialog; the other non-empty actions here call dismiss on it
        // without a check, so they need a non-null dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        getView().gotoOrderMealActivity(deskDetail);
    }

    @Override
    public void payOrder(Dialog dialog, ShopDesk deskDetail) {
    }

    /**
     * Clean and unlock send the same request that frees the desk, then open the meal screen after
     * the request succeeds.
     */
    @Override
    public void cleanDesk(Dialog dialog, ShopDesk deskDetail) {
        changeDeskStatus(dialog, deskDetail, ShopEnum.TableStatus.FREE.getType());
    }

    @Override
    public void unlockDesk(Dialog dialog, ShopDesk deskDetail) {
        changeDeskStatus(dialog, deskDetail, ShopEnum.TableStatus.FREE.getType());
    }

    /**
     * Dismisses the dialog and opens the meal screen only after the server accepts the status.
     * Unlike the table-detail presenter, it neither updates DeskCache nor reloads a list.
     */
    private void changeDeskStatus(Dialog dialog, ShopDesk detail, String targetStatus) {
        UsedStatusRequest usedStatusRequest = new UsedStatusRequest();
        usedStatusRequest.setUsedStatus(targetStatus);
        usedStatusRequest.setAreaDeskId(detail.getAreaDeskId());
        Disposable disposable = TableHttp.updateShopDeskStatus(usedStatusRequest, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                dialog.dismiss();
                getView().gotoOrderMealActivity(detail);
            }
        });
        // The subscription goes to the base presenter through addHttpListener, like every request
        // in this class.
        addHttpListener(disposable);
    }

    @Override
    public void callServer(Dialog dialog, final ShopDesk deskDetail) {
        CallServiceRequest callServiceRequest = new CallServiceRequest();
        callServiceRequest.setAreaDeskId(deskDetail.getAreaDeskId());
        // NOT_CALL clears the desk's call request on the server; the meal screen opens only after
        // that succeeds.
        callServiceRequest.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());
        Disposable disposable = TableHttp.updateShopDeskCallService(callServiceRequest, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                dialog.dismiss();
                getView().gotoOrderMealActivity(deskDetail);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getFood(Dialog dialog, ShopDesk deskDetail) {
    }

    @Override
    public void changeDesk(Dialog dialog, ShopDesk deskDetail) {

    }

    @Override
    public void changeOrder(Dialog dialog, ShopDesk deskDetail) {

    }

    @Override
    public void print(OrderInfo orderInfo, OnPrintListener listener) {

    }

    @Override
    public void mergeDesk(DeskActionDialog deskActionDialog, ShopDesk deskDetail) {

    }

    @Override
    public void searchDesks(Dialog dialog, @Nullable String areaId, String action) {

    }
}
