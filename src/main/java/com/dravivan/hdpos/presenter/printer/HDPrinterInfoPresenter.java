/*
 * Turns printer insert, delete and update requests from the view into PrinterHttp calls. On
 * success, each call copies the change into the shared PrinterCache singleton and then notifies
 * the view. Each request's Disposable goes to addHttpListener from BasePresentRx. Cache and view
 * are touched only inside the success callbacks, so a request whose success callback never runs
 * leaves both unchanged.
 */
package com.dravivan.hdpos.presenter.printer;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.service.PrinterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class HDPrinterInfoPresenter extends BasePresentRx<IHDPrinterInfoContract.View> implements
        IHDPrinterInfoContract.Presenter {

    public HDPrinterInfoPresenter(IHDPrinterInfoContract.View view) {
        super(view);
    }

    @Override
    public void insertPrinter(Printer entity) {
        Disposable disposable = PrinterHttp.insertPrinter(entity, new CallbackSuccess<Response<Integer>>() {
            @Override
            public void handlerSuccess(Response<Integer> data) {
                // The id returned in the insert response is written onto the entity before it is
                // cached, so the cached printer carries that id. A null data field would throw
                // here on unboxing.
                entity.setPrinterId(data.data.intValue());
                PrinterCache.getInstance().add(entity);
                HDPrinterInfoPresenter.this.getView().onInsertSuccess();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void deletePrinter(final Printer entity) {
        // The entity must already carry a printer id. It is unboxed to an int for the request and
        // reused as the cache key on success.
        Disposable disposable = PrinterHttp.deletePrinter(entity.getPrinterId().intValue(), new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                PrinterCache.getInstance().remove(entity.getPrinterId());
                HDPrinterInfoPresenter.this.getView().onDeleteSuccess();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void updatePrinter(final Printer entity) {
        Disposable disposable = PrinterHttp.updatePrinter(entity, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The cache is updated with the same entity object that was sent, not with
                // anything read from the response.
                PrinterCache.getInstance().update(entity);
                HDPrinterInfoPresenter.this.getView().onUpdateSuccess();
            }
        });
        addHttpListener(disposable);
    }
}
