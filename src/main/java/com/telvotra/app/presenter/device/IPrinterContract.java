/*
 * Pairs the printer list screen with its presenter: the presenter supplies the cached printers and
 * saves a single shop setting, then reports the server's updated settings back to the view.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.List;

public interface IPrinterContract {
    public interface View extends IBaseView{
        void onGetPrinterList(List<Printer> printers);

        /**
         * PrinterPresenter calls this with null when the request breaks, so implementations must
         * accept a null list.
         */
        void savePrintStateSuccess(List<ShopSettingInfo> settingInfoList);
    }

    public interface Presenter extends IBasePresenter {
        void getPrinterList();

        void savePrintState(ShopSettingInfo settingInfo);
    }
}
