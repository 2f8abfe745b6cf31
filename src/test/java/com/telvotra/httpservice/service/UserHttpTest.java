/*
 * Logs in against the seeded backend with the right and the wrong password. On success the token
 * is stored by the request itself. The test then does the app's local session steps and checks
 * that UserCache reports the seeded cashier. On failure the callback's finish is the only signal,
 * and the error appears as a toast with no token saved.
 */
package com.telvotra.httpservice.service;

import com.telvotra.httpservice.DataTestApplication;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApplication.class)
public class UserHttpTest {

    /** The app sends the MD5 of the password (LoginPresenter); "123456" is the seeded password. */
    static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";

    /**
     * Each test starts a freshly seeded backend. The SN is saved because the lz-did and lz-sn
     * headers read it.
     */
    @Before
    public void setUp() throws Exception {
        DataTestApplication.startBackend();
        SharedPreUtil.saveSN("test-sn");
    }

    @AfterClass
    public static void tearDown() {
        DataTestApplication.stopBackend();
    }

    @Test
    public void seededAccountLogsInAndTheTokenIsKept() throws Exception {
        AtomicReference<LoginInfo> user = new AtomicReference<>();
        UserHttp.login("13800000000", PASSWORD_MD5, new CallbackSuccess<Response<LoginInfo>>() {
            @Override
            public void handlerSuccess(Response<LoginInfo> data) {
                user.set(data.data);
            }
        });
        DataTestApplication.await(() -> user.get() != null);

        assertEquals("立智小馆", user.get().shopName);
        assertEquals("cashier", user.get().staffRoleCode);
        // The token is already in preferences after UserHttp.login alone, before
        // SharedPreUtil.login is called.
        assertFalse(SharedPreUtil.getToken().isEmpty());

        // These are the same local steps as LoginFlow: account, user row, then session.
        SharedPreUtil.saveAccount("13800000000");
        UserCache.getInstance().insertOrUpdate(user.get());
        SharedPreUtil.login(user.get());
        assertEquals("王小明", UserCache.getInstance().getCurrentUser().getName());
        assertTrue(UserCache.getInstance().hadCashierPermission());
        // The seeded user starts with the shift not yet started.
        assertFalse(UserCache.getInstance().isCashierStarted());
    }

    @Test
    public void wrongPasswordIsReportedToTheUser() throws Exception {
        // The wait keys on finish, not on handlerSuccess, because handlerSuccess never runs when
        // the login is refused.
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<LoginInfo> user = new AtomicReference<>();
        // A 32-hex-digit value that is not the seeded password hash.
        UserHttp.login("13800000000", "0123456789abcdef0123456789abcdef", new CallbackSuccess<Response<LoginInfo>>() {
            @Override
            public void handlerSuccess(Response<LoginInfo> data) {
                user.set(data.data);
            }

            @Override
            public void finish() {
                done.set(true);
            }
        });
        DataTestApplication.await(done::get);

        assertNull(user.get());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Null, not empty: each test runs in a new application with a new data directory, and no
        // token was ever saved here.
        assertNull(SharedPreUtil.getToken());
    }
}
