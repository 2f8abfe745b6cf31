/*
 * Loads takeout goods for one source, serving TakeoutFoodsCache while its data is fresh, and
 * otherwise fetching from the server and refilling the cache. It also saves printer changes. Both
 * load paths end in the same view callback, so the view cannot tell cached data from fetched data.
 * updatePrinter updates PrinterCache only after the server accepts.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.TakeoutFoodsCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;
import com.telvotra.httpservice.service.PrinterHttp;
import com.telvotra.httpservice.service.TakeoutOrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PrinterTakeoutFoodPresenter extends BasePresentRx<IPrinterTakeoutFoodContract.View> implements IPrinterTakeoutFoodContract.Presenter {

    public PrinterTakeoutFoodPresenter(IPrinterTakeoutFoodContract.View view) {
        super(view);
    }

    @Override
    public void getTakeoutGoodsByType(final String source) {
        // updateTime is subtracted from System.currentTimeMillis, so it must be on the same
        // millisecond clock.
        long updateTime = TakeoutFoodsCache.getInstance().getUpdateTime(source);
        // cached data younger than five minutes is used directly
        if ((System.currentTimeMillis() - updateTime) < 300000) {
            // Example: with the cache updated at 1,000,000 ms, a call at 1,299,999 reuses it, but
            // a call at 1,300,000 goes to the server because the test is strict.
            getView().getTakeoutGoodsSuccess(TakeoutFoodsCache.getInstance().getDatas(source));
        } else {
            Disposable disposable = TakeoutOrderHttp.getTakeoutGoodsByType(source, new CallbackSuccess<Response<List<TakeoutGoods>>>() {
                @Override
                public void handlerSuccess(Response<List<TakeoutGoods>> data) {
                    // The cache for this source is cleared and refilled before the view is told,
                    // so the next call within five minutes is served from the cache.
                    TakeoutFoodsCache.getInstance().cleanAndUpdate(source, data.data);
                    getView().getTakeoutGoodsSuccess(data.data);
                }
            });
            addHttpListener(disposable);
        }
    }

    @Override
    public void updatePrinter(final Printer printer) {
        Disposable disposable = PrinterHttp.updatePrinter(printer, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The printer goes into PrinterCache only after the server accepts it; on failure
                // the cache and view stay unchanged.
                PrinterCache.getInstance().update(printer);
                getView().onUpdateSuccess();
            }
        });

        addHttpListener(disposable);
    }
}
