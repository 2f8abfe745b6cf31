/*
 * Pairs a presenter that requests cashier and printer devices with a view that reports the cashier
 * request's outcome and brackets work with loading callbacks.
 */
package com.telvotra.app.presenter.store;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;

public interface IStoreManagerContract {

    interface Presenter extends IBasePresenter {

        void getCashierDevice();

        void getPrinterDevice();
    }

    interface View extends IBaseView {

        void getCashierDeviceSuccess();

        void getCashierDeviceFail();

        void loading();

        void loadingCompleted();
    }
}
