/*
 * Deletes one printer on the server and, only after success, removes it from PrinterCache and
 * tells the view. The request's Disposable goes to addHttpListener. Only the success callback is
 * overridden, so a failure leaves the cache and view untouched.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.service.PrinterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class PrinterSeleterPresenter extends BasePresentRx<IPrinterSeleterContract.View> implements IPrinterSeleterContract.Presenter {

    public PrinterSeleterPresenter(IPrinterSeleterContract.View view) {
        super(view);
    }

    @Override
    public void deletePrinter(final Printer entity) {
        Disposable disposable = PrinterHttp.deletePrinter(entity.getPrinterId(), new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // Removal uses the same printer id that was sent in the delete request.
                PrinterCache.getInstance().remove(entity.getPrinterId());
                getView().deletePrinterSuccess();
            }
        });

        addHttpListener(disposable);
    }
}
