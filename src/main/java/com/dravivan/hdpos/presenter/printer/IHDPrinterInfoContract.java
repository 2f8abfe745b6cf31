/*
 * Pairs each printer operation the presenter offers with a matching success callback on the view,
 * which the view receives once that insert, delete or update completes.
 */
package com.dravivan.hdpos.presenter.printer;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.Printer;

public interface IHDPrinterInfoContract {
    interface View extends IBaseView {
        void onDeleteSuccess();

        void onUpdateSuccess();

        void onInsertSuccess();
    }

    interface Presenter extends IBasePresenter {
        void insertPrinter(Printer printer);

        void deletePrinter(Printer printer);

        void updatePrinter(Printer printer);
    }
}
