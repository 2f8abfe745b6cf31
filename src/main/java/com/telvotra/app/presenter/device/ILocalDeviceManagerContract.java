/*
 * Pairs reading and saving the local printer configuration with its presenter. The view declares
 * no callbacks, because both presenter methods return or store their result directly.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

public interface ILocalDeviceManagerContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

        PrintDeviceConfig getCurLocalPrinterConfig();

        void saveCurLocalPrinterConfig(PrintDeviceConfig printDeviceConfig);
    }
}
