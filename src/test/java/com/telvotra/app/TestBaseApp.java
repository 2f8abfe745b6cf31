package com.telvotra.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric (Robolectric picks it up by name for the manifest's BaseApp).
 * Robolectric hands a bound service connection no binder; Android would create the service the
 * manifest declares and pass on what its onBind returns, so binding through the application does
 * that here (once per service, as the service then lives on).
 */
public class TestBaseApp extends BaseApp {

    private final Map<ComponentName, IBinder> binders = new HashMap<>();

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // the service lives on the main thread: a bind from another thread creates it there,
        // before the connection is handed its binder
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bindAsAndroid(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> bindAsAndroid(intent));
        }
        return super.bindService(intent, connection, flags);
    }

    private void bindAsAndroid(Intent intent) {
        ResolveInfo info = getPackageManager().resolveService(intent, 0);
        if (info == null) {
            return;
        }
        ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        if (!binders.containsKey(name)) {
            try {
                Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                binders.put(name, Robolectric.buildService(type, intent).create().get().onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, name, binders.get(name));
    }
}
