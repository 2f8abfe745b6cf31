package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Stand-in for the hellodaemon keep-alive library (not on Maven Central). initialize records the
 * work service and the wake-up interval; startServiceMayBind starts the service and binds to it,
 * and whenever the binding drops the service is started and bound again after one interval, so
 * the work service keeps running while the app lives.
 */
public final class DaemonEnv {

    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    static int sWakeUpInterval = 6 * 60 * 1000;
    static boolean sInitialized;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private DaemonEnv() {
    }

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) {
            sWakeUpInterval = wakeUpInterval;
        }
        sInitialized = true;
    }

    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized) {
            return;
        }
        final Intent intent = new Intent(sApp, serviceClass);
        sApp.startService(intent);
        sApp.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (sInitialized) {
                    HANDLER.postDelayed(() -> startServiceMayBind(serviceClass), sWakeUpInterval);
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
