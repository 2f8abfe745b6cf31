/*
 * Fetches the shop's expiry time over HTTP and passes the payload to the view. The constructor
 * binds the view through the base presenter. The request's Disposable is handed to the base
 * class's addHttpListener, so it is tracked with the presenter's other calls.
 */
package com.telvotra.app.presenter.main;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class AdvancedFunctionPresenter extends BasePresentRx<IAdvancedFunctionContract.View> implements IAdvancedFunctionContract.Presenter {
    public AdvancedFunctionPresenter(IAdvancedFunctionContract.View view) {
        super(view);
    }

    /**
     * 获取门店到期时间 接口
     */
    @Override
    public void getShopExpiredTime() {
        Disposable disposable = ShopHttp.getShopExpiredTime(new CallbackSuccess<Response<ShopExpiredTime>>() {
            @Override
            public void handlerSuccess(Response<ShopExpiredTime> data) {
                // Only the success path is overridden, so a failed request produces no view call
                // at all.
                getView().setShopExpiredTime(data.data);
            }
        });
        addHttpListener(disposable);
    }
}
