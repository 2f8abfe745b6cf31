/*
 * Pairs the cashier device screen with its presenter: the presenter starts the equipment list load
 * and the alias update, and the view receives their results.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;

import java.util.List;

public interface ICashierDeviceContract {
    public interface View extends IBaseView{

        /**
         * Receives the list exactly as taken from the response data.
         */
        void getLoginEquipmentsFinish(List<StoresEquipmentRecordModel> data);

        void updateShopEquipmentAliasSuccess();
    }

    public interface Presenter extends IBasePresenter{

        void getLoginEquipments();

        void updateShopEquipmentAlias(String equipmentId,String equipmentAlias);
    }
}
