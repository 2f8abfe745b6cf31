/*
 * Runs a keyword search over takeout orders and gives the view the matching list, putting an empty
 * list in place of a missing one. The subscription is registered with addHttpListener, as in the
 * other presenters.
 */
package com.telvotra.app.presenter.takeoutorder;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.service.TakeoutOrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TakeoutSearchOrderPresenter extends BasePresentRx<ITakeoutOrderSearchContract
        .View>implements ITakeoutOrderSearchContract.Presenter{
    public TakeoutSearchOrderPresenter(ITakeoutOrderSearchContract.View baseView) {
        super(baseView);
    }

    @Override
    public void queryTakeoutOrders(String keyWord) {
        Disposable subscription = TakeoutOrderHttp.getTakeoutSearchOrderByKeyWord(
                keyWord, new CallbackSuccess<Response<List<TakeoutOrderInfo>>>() {
                    @Override
                    public void handlerSuccess(Response<List<TakeoutOrderInfo>> response) {
                        // For a null response the view is not updated, so the
                        // previous results stay shown.
                        if (response == null) {
                            return;
                        }
                        // A null data field becomes an empty list, so the view receives an empty
                        // result rather than null.
                        List<TakeoutOrderInfo> data = response.data;
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        getView().setTakeoutOrderList(data);
                    }
                    // Only defers to the handling inherited from CallbackSuccess; nothing is
                    // passed to this view on failure.
                    @Override
                    public void fail(String code, String message) {
                        super.fail(code, message);
                    }
                });
        addHttpListener(subscription);
    }
}
