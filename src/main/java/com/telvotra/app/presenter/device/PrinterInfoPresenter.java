/*
 * Adds, deletes and edits a printer on the server, then mirrors each accepted change into
 * PrinterCache before telling the view. Each call is one PrinterHttp request whose Disposable goes
 * to addHttpListener. Only the success path is handled here, so a failed request changes neither
 * the cache nor the view.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.service.PrinterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class PrinterInfoPresenter extends BasePresentRx<IPrinterInfoContract.View> implements IPrinterInfoContract.Presenter {

    public PrinterInfoPresenter(IPrinterInfoContract.View view) {
        super(view);
    }

    @Override
    public void insertPrinter(final Printer entity) {
        Disposable disposable = PrinterHttp.insertPrinter(entity, new CallbackSuccess<Response<Integer>>() {
            @Override
            public void handlerSuccess(Response<Integer> data) {
                // The server's returned id is written into the caller's Printer, so the object
                // added to the cache and passed to the view carries it.
                entity.setPrinterId(data.data);
                PrinterCache.getInstance().add(entity);

                getView().onInsertSuccess(entity);
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void deletePrinter(final Printer entity) {
        Disposable disposable = PrinterHttp.deletePrinter(entity.getPrinterId(), new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The cache entry is removed by the same getPrinterId value used for the request.
                PrinterCache.getInstance().remove(entity.getPrinterId());
                getView().onDeleteSuccess();
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void updatePrinter(final Printer entity) {
        Disposable disposable = PrinterHttp.updatePrinter(entity, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The cache is updated with the caller's entity as sent, not with anything read
                // from the response.
                PrinterCache.getInstance().update(entity);
                getView().onUpdateSuccess(entity);
            }
        });

        addHttpListener(disposable);
    }
}
