package com.telvotra.httpservice;

import android.os.Build;
import android.os.Looper;

import com.framework.common.BaseApplication;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.service.config.APIConstant;
import com.telvotra.httpservice.service.core.interceptor.HeaderInterceptor;
import com.telvotra.httpservice.service.core.interceptor.ParamsInterceptor;
import com.telvotra.httpservice.service.core.interceptor.ResponseInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The application of the data layer's tests: like the app's BaseApp, it sends the lz- headers and
 * puts the header, params and response interceptors on the client; its base URL is the backend
 * stand-in started for the test.
 */
public class DataTestApplication extends BaseApplication {

    private static BackendServer backend;

    /** Starts the backend stand-in (seeded afresh) on a free port. */
    public static void startBackend() throws Exception {
        BackendServer.stop();
        backend = BackendServer.start(0);
    }

    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test gets a new application (and data directory), so the process-wide database and
     * caches start afresh, as after a new start of the app.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            java.lang.reflect.Field open = GreenDaoManager.class.getDeclaredField("Instance");
            open.setAccessible(true);
            if (open.get(null) != null) GreenDaoManager.getInstance().getDaoMaster().getDatabase().close();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> singleton : new Class<?>[]{GreenDaoManager.class, GoodsCache.class, UserCache.class}) {
            try {
                java.lang.reflect.Field instance = singleton.getDeclaredField("Instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public int getDesignWidth() {
        return 720;
    }

    @Override
    public int getDesignHeight() {
        return 1280;
    }

    @Override
    public String getBaseUrl() {
        return backend.url();
    }

    @Override
    public HashMap<String, String> getRequestHeader(String requestMethod, long bodyLength) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("lz-token", SharedPreUtil.getToken());
        headers.put("lz-sname", APIConstant.SoftwareType.ANDROID_POS.getName());
        headers.put("lz-did", SharedPreUtil.getSN());
        headers.put("lz-sn", SharedPreUtil.getSN());
        headers.put("lz-sversion", Build.VERSION.RELEASE);
        headers.put("lz-timestamp", String.valueOf(System.currentTimeMillis()));
        headers.put("lz-system", "mch");
        return headers;
    }

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HeaderInterceptor());
        interceptors.add(new ParamsInterceptor());
        interceptors.add(new ResponseInterceptor());
        return interceptors;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
