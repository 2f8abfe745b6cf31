/*
 * Asks the server whether a newer app version exists and hands the result to an
 * IHDAboutContract.View. The request sends the installed version code and the device serial from
 * SharedPreUtil, and its Disposable is registered with the presenter.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.common.utils.AppInfo;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.BaseApp;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class HDAboutPresent extends BasePresentRx<IHDAboutContract.View> implements IHDAboutContract.Presenter {

    public HDAboutPresent(IHDAboutContract.View view) {
        super(view);
    }

    /**
     * 检查更新
     */
    @Override
    public void checkUpdate(boolean showLoading, final boolean showTip) {
        Disposable disposable = ShopHttp.getLastVersion(String.valueOf(AppInfo.getVerCode(BaseApp.getInstance())), SharedPreUtil.getSN(),
                showLoading, new CallbackSuccess<Response<PushAppUpdateContext>>() {
                    @Override
                    public void handlerSuccess(Response<PushAppUpdateContext> data) {
                        // showTip is passed through with the update data, so the view gets the
                        // same flag the caller gave.
                        getView().needUpdateVersion(data.data, showTip);
                    }

                    @Override
                    public void handleBreak(String code, String message, Throwable throwable) {
                        // The default error handling runs only when showTip is set, so a silent
                        // background check that fails produces no default handling.
                        if (showTip) super.handleBreak(code, message, throwable);
                    }
                });
        addHttpListener(disposable);

    }
}
