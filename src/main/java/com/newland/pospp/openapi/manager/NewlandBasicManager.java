/*
 * Wraps the basic-service binder so callers can fetch device information and install a default
 * uncaught-exception handler. getDeviceInfo makes the remote call on the caller's thread and hands
 * the service's binder-listener results to an inner wrapper. The wrapper posts them to the main
 * looper, so the user's callback runs on the main thread. initCrashReport replaces the
 * process-wide default handler unless one whose class is in the com.newland.pospp package is
 * already installed.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.newland.pospp.openapi.model.DeviceInfo;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandBasicService;
import com.newland.pospp.openapi.services.INewlandDeviceInfoListener;

public final class NewlandBasicManager implements INewlandBasicManager {

    /**
     * Remote proxy built once from the binder in the constructor; getDeviceInfo makes its call
     * through it.
     */
    private INewlandBasicService service;

    private NewlandBasicManager(IBinder binder) {
        this.service = INewlandBasicService.Stub.asInterface(binder);
    }

    public static INewlandBasicManager newInstance(IBinder binder) {
        return new NewlandBasicManager(binder);
    }

    /**
     * A null callback makes this method do nothing, with no remote call. Service results reach
     * callback through uiCallback on the main thread, but a RemoteException thrown by the call
     * itself is passed straight to callback on the calling thread.
     */
    @Override
    public void getDeviceInfo(final INewlandDeviceInfoCallback callback) {
        if (callback != null) {
            final NewlandDeviceInfoCallback uiCallback = new NewlandDeviceInfoCallback(callback);
            try {
                service.getDeviceInfo(new INewlandDeviceInfoListener.Stub() {
                    @Override
                    public void onSuccess(final DeviceInfo deviceInfo) throws RemoteException {
                        uiCallback.onSuccess(deviceInfo);
                    }

                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        uiCallback.onError(error);
                    }
                });
            } catch (RemoteException e) {
                callback.onError(new NewlandError(258,e));
            }
        }
    }

    @Override
    public void initCrashReport(Application application) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Matching on the class-name prefix means a second call finds the handler installed by the
        // first one and leaves it in place instead of wrapping it again.
        if (handler != null && handler.getClass().getName().startsWith("com.newland.pospp")) {
            Log.e(INewlandBasicManager.class.getSimpleName(),"UncaughtExceptionHandler was already installed, doing nothing!");
        } else {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(application));
        }
    }

    /**
     * Adapts binder-side results to the user's callback by posting each one to the main looper;
     * its Handler is created on the first delivered result and reused after that.
     */
    private class NewlandDeviceInfoCallback implements INewlandDeviceInfoCallback {

        private INewlandDeviceInfoCallback callback;
        private Handler handler;

        public NewlandDeviceInfoCallback(INewlandDeviceInfoCallback callback) {
            this.callback = callback;
        }

        private void runOnUi(Runnable runnable) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(runnable);
        }

        @Override
        public void onSuccess(final DeviceInfo deviceInfo) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceInfo);
                }
            });
        }

        @Override
        public void onError(final NewlandError error) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }

}
