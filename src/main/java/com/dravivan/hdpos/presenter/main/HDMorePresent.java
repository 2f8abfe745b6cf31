/*
 * Routes the More screen's menu choices to the view and logs the user out through the server. Each
 * show method only calls the matching view method and keeps no state. logout makes the only
 * network request and, on success, only calls logoutSuccess on the view.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.UserHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class HDMorePresent extends BasePresentRx<IHDMoreContract.View> implements IHDMoreContract.Presenter {

    public HDMorePresent(IHDMoreContract.View view) {
        super(view);
    }

    @Override
    public void showAboutFragment() {
        getView().showAboutFragment();
    }

    @Override
    public void showPrinterManagerFragment() {
        getView().showPrinterManagerFragment();
    }

    @Override
    public void showDevicesManagerFragment() {
        getView().showDevicesManagerFragment();
    }

    @Override
    public void showReportPrintManagerFragment() {
        getView().showReportPrintManagerFragment();
    }

    @Override
    public void showTradeFragment() {
        getView().showTradeFragment();
    }

    @Override
    public void showLogoutDialog() {
        getView().showLogoutDialog();
    }

    @Override
    public void showMsgSwitchFragment() {
        getView().showMsgSwitchFragment();
    }

    @Override
    public void logout() {
        Disposable disposable =
                UserHttp.logout(new CallbackSuccess<Response<Object>>() {
                    @Override
                    public void handlerSuccess(Response<Object> data) {
                        // Unlike the home presenter's logout, this callback does not call
                        // SharedPreUtil.logout or open the login screen itself.
                        getView().logoutSuccess();
                    }
                });
        addHttpListener(disposable);
    }
}
