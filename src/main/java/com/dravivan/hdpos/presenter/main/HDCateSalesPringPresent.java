/*
 * Serves a category sales print screen. It loads product categories from the local goods cache for
 * a callback supplied by the caller, and it fetches the merchandise sales report that
 * queryMerchandiseTopNSale requests for the view. Both paths register their Disposable with the
 * presenter through addHttpListener.
 */
package com.dravivan.hdpos.presenter.main;

import android.support.annotation.Nullable;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.model.request.reporting.MerchandiseReportQueryParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.service.ReportHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HDCateSalesPringPresent extends BasePresentRx<IHDCateSalesPrintContract.View> implements IHDCateSalesPrintContract.Presenter {
    public HDCateSalesPringPresent(IHDCateSalesPrintContract.View view) {
        super(view);
    }

    @Override
    public void getCategoriesData(@Nullable final CallbackSuccess<Response<List<Category>>> callbackSuccess) {
        // Categories come from the local cache, read on the io thread and delivered on the main
        // thread. The Disposable from onSubscribe is registered with the presenter.
        Observable.create(new ObservableOnSubscribe<List<Category>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Category>> e) throws Exception {
                // getNoQuickMenuCategory is read on the io thread. The result is emitted once, and
                // then the stream completes.
                e.onNext(GoodsCache.getInstance().getNoQuickMenuCategory());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Category>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addHttpListener(d);
            }

            @Override
            public void onNext(List<Category> categories) {
                // The list is wrapped in a Response, so the callback gets the same shape as a
                // network reply. With a null callback the data is read but delivered nowhere.
                if (null != callbackSuccess) {
                    Response<List<Category>> response = new Response<>();
                    response.data = categories;
                    callbackSuccess.handlerSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // finish runs after handlerSuccess, because onComplete follows onNext on the main
                // thread.
                if (null != callbackSuccess) {
                    callbackSuccess.finish();
                }
            }
        });
    }

    @Override
    public void queryMerchandiseTopNSale(MerchandiseReportQueryParam param) {
        Disposable disposable = ReportHttp.queryMerchandiseTopNSale(param, new CallbackSuccess<Response<List<MerchandiseReport>>>() {
            @Override
            public void handlerSuccess(Response<List<MerchandiseReport>> response) {
                // The report list goes straight to the view; param was passed unchanged to
                // ReportHttp.
                getView().queryMerchandiseTopNSaleSuccess(response.data);
            }
        });
        addHttpListener(disposable);
    }
}
