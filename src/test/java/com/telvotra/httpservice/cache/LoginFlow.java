/*
 * Logs in with the seeded account through UserHttp, then does the local steps a signed-in session
 * needs. These are saving the account, writing the user row into UserCache, and calling
 * SharedPreUtil.login. The caller must already have a backend running and an SN saved.
 */
package com.telvotra.httpservice.cache;

import com.telvotra.httpservice.DataTestApplication;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.UserHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.concurrent.atomic.AtomicReference;

/** Logs the seeded cashier in, as the login screen does. */
final class LoginFlow {

    static LoginInfo login() throws InterruptedException {
        AtomicReference<LoginInfo> user = new AtomicReference<>();
        // This literal is the same value as UserHttpTest.PASSWORD_MD5.
        UserHttp.login("13800000000", "e14fcd72fc01736928c70c08a0328de5", new CallbackSuccess<Response<LoginInfo>>() {
            @Override
            public void handlerSuccess(Response<LoginInfo> data) {
                user.set(data.data);
            }
        });
        // handlerSuccess runs only on success, so a failed login ends in the ten-second timeout of
        // await.
        DataTestApplication.await(() -> user.get() != null);
        // Same order as UserHttpTest: account first, then the user row, then the session.
        SharedPreUtil.saveAccount("13800000000");
        UserCache.getInstance().insertOrUpdate(user.get());
        SharedPreUtil.login(user.get());
        return user.get();
    }
}
