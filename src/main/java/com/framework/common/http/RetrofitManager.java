package com.framework.common.http;

import com.framework.common.BaseApplication;
import com.framework.common.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit (OkHttp client with the application's interceptors, Gson, RxJava 2) on the
 * application's base URL, and the running requests of each screen filed under that screen's key.
 */
public class RetrofitManager {

    private static final int TIMEOUT_SECONDS = 30;

    private static final Map<String, CompositeDisposable> REQUESTS = new HashMap<>();

    private static Retrofit retrofit;
    private static BaseApplication builtFor;
    private static String builtUrl;

    private RetrofitManager() {
    }

    /**
     * The Retrofit for the running application, built on first use and again when the application
     * or its base URL has changed since.
     */
    public static synchronized Retrofit getInstance() {
        BaseApplication app = BaseApplication.getInstance();
        String baseUrl = app.getBaseUrl();
        if (retrofit == null || builtFor != app || !baseUrl.equals(builtUrl)) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            List<Interceptor> interceptors = app.getInterceptor();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    client.addInterceptor(interceptor);
                }
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            builtFor = app;
            builtUrl = baseUrl;
        }
        return retrofit;
    }

    /** Files a running request under key. */
    public static synchronized void add(String key, Disposable disposable) {
        if (key == null || disposable == null) {
            return;
        }
        CompositeDisposable requests = REQUESTS.get(key);
        if (requests == null) {
            requests = new CompositeDisposable();
            REQUESTS.put(key, requests);
        }
        requests.add(disposable);
    }

    /** Cancels every request filed under key and forgets the key. */
    public static synchronized void remove(String key) {
        if (key == null) {
            return;
        }
        CompositeDisposable requests = REQUESTS.remove(key);
        if (requests != null) {
            requests.dispose();
        }
    }
}
