/*
 * Backs the shop settings screen: it requests the shop expiry time, asks the view to show the
 * logout dialog and checks the server for a newer app version. Each HTTP subscription is
 * registered with the base presenter. Unlike AdvancedFunctionPresenter, this class reports an
 * expiry failure to the view as a null result, so the view hears about both outcomes.
 */
package com.telvotra.app.presenter.main;

import com.framework.common.utils.AppInfo;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.BaseApp;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class ShopSettingPresenter extends BasePresentRx<ShopSettingContract.View> implements ShopSettingContract.Presenter {
    public ShopSettingPresenter(ShopSettingContract.View view) {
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
                // On success the view receives the unwrapped payload.
                getView().setShopExpiredTimeResult(data.data);
            }

            @Override
            public void handleBreak(String code, String message, Throwable throwable) {
                // Any failure is reported as null and the base handleBreak is skipped, so the view
                // must treat null as an unknown expiry.
                getView().setShopExpiredTimeResult(null);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void showLogoutDialog() {
        // No request is made; the call is only forwarded to the view.
        getView().showLogoutDialog();
    }

    /**
     * check update
     */
    @Override
    public void checkUpdate(final boolean loading, final boolean showTip) {
        // Works the same way as MainPresenter.checkUpdate: it sends the version code as a string
        // and the serial number, with loading passed through.
        Disposable disposable = ShopHttp.getLastVersion(String.valueOf(AppInfo.getVerCode(BaseApp.getInstance())),
                SharedPreUtil.getSN(), loading, new CallbackSuccess<Response<PushAppUpdateContext>>() {
                    @Override
                    public void handlerSuccess(Response<PushAppUpdateContext> data) {
                        //需要更新
                        getView().needUpdateVersion(data.data, showTip);
                    }

                    @Override
                    public void handleBreak(String code, String message, Throwable throwable) {
                        //不需要提示时，任何失败都不提示
                        if (showTip) {
                            // Base failure handling runs only when showTip is true, so background
                            // checks fail silently.
                            super.handleBreak(code, message, throwable);
                        }
                    }
                });
        addHttpListener(disposable);
    }
}
