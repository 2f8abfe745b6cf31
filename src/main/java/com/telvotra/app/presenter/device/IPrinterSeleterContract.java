/*
 * Pairs a printer picker with its presenter, which can delete a printer and tell the view when the
 * deletion succeeded.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.Printer;

public interface IPrinterSeleterContract {
    public interface View extends IBaseView{
        void deletePrinterSuccess();
    }

    public interface Presenter extends IBasePresenter{
        void deletePrinter(Printer printer);
    }
}
