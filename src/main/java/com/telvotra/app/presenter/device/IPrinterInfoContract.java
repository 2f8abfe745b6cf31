/*
 * Pairs adding, removing and editing one printer with its presenter, with one view callback for
 * each presenter action.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.Printer;

public interface IPrinterInfoContract {
    public interface View extends IBaseView{
        /**
         * Receives the same Printer that was passed in, now carrying the server-assigned id set by
         * PrinterInfoPresenter.
         */
        void onInsertSuccess(Printer printer);
        void onDeleteSuccess();
        void onUpdateSuccess(Printer printer);
    }

    public interface Presenter extends IBasePresenter{
        void insertPrinter(Printer printer);
        void deletePrinter(Printer printer);
        void updatePrinter(Printer printer);
    }
}
