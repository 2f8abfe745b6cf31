/*
 * Pairs the POS device management screen with its presenter: the presenter loads the device
 * summary and sets the master device, and the view is told of each result.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.DeviceManage;

public interface IDeviceManagerContract {
    public interface View extends IBaseView{
        void onGetPosList(DeviceManage deviceManage);

        /**
         * Called with the serial number the caller passed to setMainPos.
         */
        void saveMainSnSuccess(String snNum);
    }

    public interface Presenter extends IBasePresenter{
        void getPosList();

        void setMainPos(long posDeviceId, String selectMainSn);
    }
}
