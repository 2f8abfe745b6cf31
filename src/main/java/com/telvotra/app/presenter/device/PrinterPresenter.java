/*
 * Serves the printer list from PrinterCache synchronously and saves one shop setting through
 * BaseHttp. savePrintState wraps the setting in a one-element list, the shape updateShopSetting
 * takes, and reports the server's returned list to the view, or null if the request breaks.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.List;

public class PrinterPresenter extends BasePresentRx<IPrinterContract.View> implements IPrinterContract.Presenter {

    public PrinterPresenter(IPrinterContract.View view) {
        super(view);
    }

    @Override
    public void getPrinterList() {
        // No request is made; the view sees whatever PrinterCache holds at this moment.
        List<Printer> printers = PrinterCache.getInstance().get();
        getView().onGetPrinterList(printers);
    }

    @Override
    public void savePrintState(ShopSettingInfo settingInfo) {
        ArrayList<ShopSettingInfo> settingInfos = new ArrayList<>();
        settingInfos.add(settingInfo);
        BaseHttp.updateShopSetting(settingInfos,
                new CallbackSuccess<Response<List<ShopSettingInfo>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopSettingInfo>> data) {
                // A successful response with null data calls no view method, unlike the break
                // case, which reports null.
                if (data.data != null) {
                    getView().savePrintStateSuccess(data.data);
                }
            }

            @Override
            public void handleBreak(String code, String message, Throwable throwable) {
                // super runs first to keep the base callback's break handling, then the view is
                // called with null.
                super.handleBreak(code, message, throwable);
                getView().savePrintStateSuccess(null);
            }
        });
    }
}
