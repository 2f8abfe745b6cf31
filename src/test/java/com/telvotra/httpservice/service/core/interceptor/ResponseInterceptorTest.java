/*
 * Checks how failed responses reach a CallBack through BaseSubscriber, with DataTestApplication's
 * interceptors on the client. An HTTP 404 should arrive as fail with its code and message. A
 * rejected token should arrive as fail 401, and should also clear the token, start the login
 * action and show a toast. setUp starts the backend and logs in before each test. Outcome turns
 * whichever end is reached into a string the tests compare.
 */
package com.telvotra.httpservice.service.core.interceptor;

import android.app.Activity;
import android.content.Intent;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.DataTestApplication;
import com.telvotra.httpservice.constant.intent.Action;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.UserHttp;
import com.telvotra.httpservice.service.core.CallBack;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.subscriber.BaseSubscriber;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApplication.class)
public class ResponseInterceptorTest {

    /** A path the server does not serve, so it answers with an HTTP error. */
    interface MissingApi {
        @GET("no/such/endpoint")
        Flowable<Response<Object>> call();
    }

    /** Records how the request ended. */
    static class Outcome<T> implements CallBack<T> {
        /**
         * Stays null until handlerSuccess, fail or error runs, and the tests wait on it becoming
         * non-null. handleBreak and finish do nothing, so they never end a wait.
         */
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        public void handlerSuccess(T data) {
            result.set("success");
        }

        @Override
        public void fail(String code, String message) {
            // For example "fail 404 服务器异常(404)": the code, then the message, separated by single
            // spaces.
            result.set("fail " + code + " " + message);
        }

        @Override
        public void error(Throwable throwable) {
            result.set("error " + throwable);
        }

        @Override
        public void handleBreak(String code, String message, Throwable throwable) {
        }

        @Override
        public void finish() {
        }
    }

    /**
     * A valid login comes first, so only the path or the token chosen by each test makes the
     * request fail.
     */
    @Before
    public void setUp() throws Exception {
        DataTestApplication.startBackend();
        SharedPreUtil.saveSN("test-sn");
        AtomicReference<LoginInfo> user = new AtomicReference<>();
        UserHttp.login("13800000000", "e14fcd72fc01736928c70c08a0328de5", new CallbackSuccess<Response<LoginInfo>>() {
            @Override
            public void handlerSuccess(Response<LoginInfo> data) {
                user.set(data.data);
            }
        });
        DataTestApplication.await(() -> user.get() != null);
    }

    @AfterClass
    public static void tearDown() {
        DataTestApplication.stopBackend();
    }

    @Test
    public void httpErrorBecomesAFailureWithItsCode() throws Exception {
        Outcome<Response<Object>> outcome = new Outcome<>();
        // The API is built straight from RetrofitManager with no BaseHttp wrapper. Results are
        // moved to the main thread with RxSchedulers and delivered through BaseSubscriber into the
        // outcome.
        RetrofitManager.getInstance().create(MissingApi.class).call()
                .compose(RxSchedulers.<Response<Object>>mainThread(DataTestApplication.getInstance()))
                .subscribeWith(new BaseSubscriber<>(outcome));
        // await runs the main looper, which is where the composed stream delivers its result.
        DataTestApplication.await(() -> outcome.result.get() != null);

        // The message carries the HTTP status in parentheses.
        assertEquals("fail 404 服务器异常(404)", outcome.result.get());
    }

    @Test
    public void expiredTokenLogsOutAndOpensTheLoginScreen() throws Exception {
        // A live activity is set up first, so the started login intent can be read back from its
        // shadow.
        Activity showing = Robolectric.buildActivity(Activity.class).setup().get();
        // Replaces the token saved at login with one the server rejects.
        SharedPreUtil.saveToken("token-no-longer-valid");

        Outcome<Response<List<ShopSettingInfo>>> outcome = new Outcome<>();
        BaseHttp.getShopSetting(outcome);
        DataTestApplication.await(() -> outcome.result.get() != null);

        // The actual outcome is passed as the assertion message, so a failure shows what came back
        // instead.
        assertTrue(outcome.result.get(), outcome.result.get().startsWith("fail 401"));
        Intent next = shadowOf(showing).getNextStartedActivity();
        assertEquals(Action.ACTION_LOGIN, next.getAction());
        // The token is cleared to an empty string, unlike the null left after a failed login in
        // UserHttpTest.
        assertEquals("", SharedPreUtil.getToken());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
