/*
 * Loads the equipment login records for the cashier screen and renames a store's equipment alias,
 * each through one asynchronous MerchantsHttp call whose success callback reports to the view.
 * Both requests hand their Disposable to addHttpListener from the base presenter. Only
 * handlerSuccess is overridden, so the view is called only when a request succeeds.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;
import com.telvotra.httpservice.service.MerchantsHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CashierDevicePresenter extends BasePresentRx<ICashierDeviceContract.View> implements ICashierDeviceContract.Presenter{

    public CashierDevicePresenter(ICashierDeviceContract.View view) {
        super(view);
    }

    @Override
    public void getLoginEquipments() {
        // The arguments 0 and 1 are passed through to MerchantsHttp unchanged. The callback
        // forwards only the list inside the response, not the Response wrapper.
        Disposable disposable = MerchantsHttp.getLoginEquipments(0, 1, new CallbackSuccess<Response<List<StoresEquipmentRecordModel>>>() {
            @Override
            public void handlerSuccess(Response<List<StoresEquipmentRecordModel>> data) {
                getView().getLoginEquipmentsFinish(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void updateShopEquipmentAlias(String equipmentId, String equipmentAlias) {
        Disposable disposable = MerchantsHttp.updateShopEquipmentAlias(equipmentId, equipmentAlias, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The view gets no payload, so it must keep the alias it sent if it wants to show
                // it.
                getView().updateShopEquipmentAliasSuccess();
            }
        });
        addHttpListener(disposable);
    }
}
