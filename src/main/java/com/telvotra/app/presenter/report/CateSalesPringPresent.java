/*
 * Supplies a category-sales print screen with two things: a list of the non-quick-menu categories
 * from the shared goods cache, and a top-N merchandise sales report fetched through ReportHttp.
 * The category list is built on an io thread and delivered on the Android main thread through the
 * caller's optional callback. The report result goes straight to the view. Both paths hand their
 * Disposable to addHttpListener from the base presenter.
 */
package com.telvotra.app.presenter.report;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 类别打印
 */
public class CateSalesPringPresent extends BasePresentRx<CateSalesPrintContract.View> implements CateSalesPrintContract.Presenter {

    public CateSalesPringPresent(CateSalesPrintContract.View iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getCategoriesData(@Nullable final CallbackSuccess<Response<List<Category>>> callbackSuccess) {
        // The list is built inside Observable.create so the cache read and the cloning run on
        // Schedulers.io(). observeOn then moves onNext and onComplete to the Android main thread,
        // so the callback runs there.
        Observable
                .create((ObservableOnSubscribe<List<Category>>) emitter -> {
                    // copies, none chosen: the cache's own categories carry the order screen's selection
                    List<Category> categories = new ArrayList<>();
                    for (Category category : GoodsCache.getInstance().getNoQuickMenuCategory()) {
                        // Each clone is unselected, so this screen starts with nothing chosen even
                        // when the cached category is selected. An empty cache still emits an
                        // empty list.
                        Category copy = category.clone();
                        copy.setSelect(false);
                        categories.add(copy);
                    }
                    emitter.onNext(categories);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Category>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the same addHttpListener that the HTTP call
                        // below uses.
                        addHttpListener(d);
                    }

                    @Override
                    public void onNext(List<Category> Categories) {
                        // The callback is @Nullable; when it is null the list is built and then
                        // dropped. The list is wrapped in a Response with only data set, so the
                        // caller reads it the same way as an HTTP reply.
                        if (callbackSuccess != null) {
                            Response<List<Category>> response = new Response<>();
                            response.data = Categories;
                            callbackSuccess.handlerSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // finish() runs after handlerSuccess, because onComplete follows the
                        // single onNext emitted above.
                        if (callbackSuccess != null) {
                            callbackSuccess.finish();
                        }
                    }
                });
    }

    @Override
    public void queryMerchandiseTopNSale(MerchandiseReportQueryParam data) {
        // Only the success path is handled here; the list in data.data is handed to the view
        // unchanged.
        Disposable disposable = ReportHttp.queryMerchandiseTopNSale(data, new CallbackSuccess<Response<List<MerchandiseReport>>>() {
            @Override
            public void handlerSuccess(Response<List<MerchandiseReport>> data) {
                getView().queryMerchandiseTopNSaleSuccess(data.data);
            }
        });
        addHttpListener(disposable);
    }
}
