/*
 * Login and logout requests. login wraps the account and password into a UserLoginRequest body and
 * subscribes with subscribeWithCancelLoading, while logout sends no body and uses
 * subscribeWithNoCancelLoading.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.request.UserLoginRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.api.UserAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

public class UserHttp extends BaseHttp{

    private static UserAPI getUserAPI() {
        return RetrofitManager.getInstance().create(UserAPI.class);
    }


    public static Disposable login(String account, String psw, CallBack<Response<LoginInfo>> callback) {
        // The credentials are set as given, with no trimming or empty check, so blank values still
        // produce a request.
        UserLoginRequest userLoginRequest = new UserLoginRequest();
        userLoginRequest.setLoginName(account);
        userLoginRequest.setPassword(psw);
        return subscribeWithCancelLoading(getUserAPI().login(userLoginRequest), callback);
    }

    public static Disposable logout(CallBack<Response<Object>> callBack) {
        return subscribeWithNoCancelLoading(getUserAPI().logout(), callBack);
    }

}
