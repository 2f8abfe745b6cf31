/*
 * Reads and stores the local printer configuration held on the BaseApp singleton, with no network
 * work. Saving sets the in-memory config first and then writes it as JSON through SharedPreUtil.
 */
package com.telvotra.app.presenter.device;

import android.support.annotation.NonNull;

import com.framework.common.utils.GsonUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

public class LocalDeviceManagerPresenter extends BasePresenter<ILocalDeviceManagerContract.View>
        implements ILocalDeviceManagerContract.Presenter {

    public LocalDeviceManagerPresenter(ILocalDeviceManagerContract.View view) {
        super(view);
    }

    @Override
    public PrintDeviceConfig getCurLocalPrinterConfig() {
        return BaseApp.getInstance().getPrintDeviceConfig();
    }

    @Override
    public void saveCurLocalPrinterConfig(@NonNull PrintDeviceConfig printDeviceConfig) {
        // Later reads through getCurLocalPrinterConfig use this in-memory copy; the JSON written
        // next is the persisted form.
        BaseApp.getInstance().setPrintDeviceConfig(printDeviceConfig);
        SharedPreUtil.saveLocalPrintDeviceInfo(GsonUtil.gson().toJson(printDeviceConfig));
    }
}
