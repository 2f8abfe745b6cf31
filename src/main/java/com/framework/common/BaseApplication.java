package com.framework.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.framework.common.utils.AppManager;
import com.framework.view.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Application base of the framework. It keeps the running instance, tracks the activities in
 * AppManager and supplies what the network layer needs: base URL, request headers and the
 * interceptors that RetrofitManager puts on its client.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean backToHome;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /** Width of the design the layouts were drawn for, in px. */
    public abstract int getDesignWidth();

    /** Height of the design the layouts were drawn for, in px. */
    public abstract int getDesignHeight();

    /** Base URL of the backend, ending in "/". */
    public abstract String getBaseUrl();

    /** Headers for one request, built when the request is sent. */
    public abstract HashMap<String, String> getRequestHeader(String requestMethod, long bodyLength);

    /** Interceptors for the HTTP client, in the order they run. */
    public abstract List<Interceptor> getInterceptor();

    public abstract boolean isDebug();

    public boolean isBackToHome() {
        return backToHome;
    }

    public void setBackToHome(boolean backToHome) {
        this.backToHome = backToHome;
    }

    /**
     * A loading dialog on the activity in front; before any activity shows, on this application.
     */
    public LoadingDialog newLoadingDialog(boolean cancelable) {
        Activity activity = AppManager.getInstance().getShowingActivity();
        return new LoadingDialog(activity != null ? activity : this, cancelable);
    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(@StringRes int resId) {
        if (instance != null) showToast(instance.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(@StringRes int resId) {
        if (instance != null) showToast(instance.getString(resId), Toast.LENGTH_LONG);
    }

    private static void showToast(final String text, final int duration) {
        final BaseApplication app = instance;
        if (app == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show();
        } else {
            app.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, text, duration).show();
                }
            });
        }
    }

    /** Keeps AppManager's stack and its showing activity in step with the activities' lives. */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getInstance().setShowingActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getInstance().removeActivity(activity);
        }
    }
}
