/*
 * Fetches an authorization code from a bound authorization service and hands the result to the
 * caller on the main thread. getAuthorizationCode makes the remote call on a new thread and passes
 * an AIDL listener stub that forwards success or error to a wrapper; the wrapper posts each result
 * to the main looper. A RemoteException thrown by the call itself becomes error 258 and goes
 * through the same wrapper.
 */
package com.newland.pospp.openapi.manager;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandAuthorizedService;
import com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener;

/**
 * 授权管理器
 *
 */
public final class NewlandAuthorizedManager implements INewlandAuthorizedManager {
    private INewlandAuthorizedService service;

    private NewlandAuthorizedManager(IBinder service) {
        // Stub.asInterface turns the raw binder into the typed service interface for the calls
        // below.
        this.service = INewlandAuthorizedService.Stub.asInterface(service);
    }

    public static INewlandAuthorizedManager newInstance(IBinder service) {
        return new NewlandAuthorizedManager(service);
    }

    @Override
    public void getAuthorizationCode(final INewlandAuthorizedManagerListener callback) {
        final UINewlandAuthorizedManagerListener uiListener = new UINewlandAuthorizedManagerListener(callback);

        // The remote call runs on its own thread, so the caller's thread does not wait on the IPC.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    service.getAuthorizationCode(new INewlandAuthorizedServiceListener.Stub() {
                        @Override
                        public void onSuccess(String authorizationCode) throws RemoteException {
                            uiListener.onSuccess(authorizationCode);
                        }

                        @Override
                        public void onError(NewlandError error) throws RemoteException {
                            uiListener.onError(error);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // Error 258 carries the RemoteException and reaches the caller through the
                    // same main-thread path as a normal failure.
                    uiListener.onError(new NewlandError(258, e));
                }

            }
        }).start();
    }

    /**
     * 在 UI 线程中返回回调
     * <p/>
     * 注意 listener 可能为空的情况
     */
    private static class UINewlandAuthorizedManagerListener implements INewlandAuthorizedManagerListener {
        /**
         * May be null; each result is then dropped without being posted.
         */
        private INewlandAuthorizedManagerListener listener;
        private Handler handler;

        UINewlandAuthorizedManagerListener(INewlandAuthorizedManagerListener listener) {
            this.listener = listener;
        }

        private void runOnUI(Runnable runnable) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());//默认主线程的 Looper
            }
            // Posting to the main looper puts the listener on the UI thread whichever thread
            // delivered the result.
            handler.post(runnable);
        }

        @Override
        public void onSuccess(final String authorizationCode) {
            if (listener != null) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(authorizationCode);
                    }
                });
            }
        }


        @Override
        public void onError(final NewlandError error) {
            if (listener != null) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        }
    }
}
