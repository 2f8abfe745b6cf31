/*
 * Starts a scan through the remote scanner service and delivers the scanned content string or an
 * error to an optional callback on the main thread. Both scan overloads make the remote call on a
 * new background thread. They differ only in the ScannerContext handed to the service, which is
 * null for the callback-only form. Binder-listener results and RemoteExceptions from the call pass
 * through NewlandScanCallback, which skips a null callback and posts to the main looper.
 */
package com.newland.pospp.openapi.manager;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.services.INewlandScanListener;
import com.newland.pospp.openapi.services.INewlandScannerService;

public final class NewlandScannerManager implements INewlandScannerManager {

    /**
     * Proxy obtained from the binder in the constructor; both scan overloads call it from worker
     * threads.
     */
    private INewlandScannerService service;

    private NewlandScannerManager(IBinder binder) {
        this.service = INewlandScannerService.Stub.asInterface(binder);
    }

    public static INewlandScannerManager newInstance(IBinder binder) {
        return new NewlandScannerManager(binder);
    }

    @Override
    public void scan(final INewlandScanCallback callback) {
        // Built before the thread starts, so the worker, the binder listener and the catch block
        // all report through the same wrapper.
        final NewlandScanCallback uiCallback = new NewlandScanCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This overload passes null as the context, so it is equivalent to scan(null,
                    // callback).
                    service.scan(null, new INewlandScanListener.Stub() {
                        @Override
                        public void onSuccess(final String content) throws RemoteException {
                            uiCallback.onSuccess(content);
                        }

                        @Override
                        public void onError(final NewlandError error) throws RemoteException {
                            uiCallback.onError(error);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // The call's own failure is posted to the main thread like any service error,
                    // so the callback never runs on the worker thread.
                    uiCallback.onError(new NewlandError(258,e));
                }
            }
        }).start();
    }

    @Override
    public void scan(final ScannerContext context, final INewlandScanCallback callback) {
        final NewlandScanCallback uiCallback = new NewlandScanCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // context is passed to the service as given, including null.
                    service.scan(context, new INewlandScanListener.Stub() {
                        @Override
                        public void onSuccess(final String content) throws RemoteException {
                            uiCallback.onSuccess(content);
                        }

                        @Override
                        public void onError(final NewlandError error) throws RemoteException {
                            uiCallback.onError(error);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    uiCallback.onError(new NewlandError(258,e));
                }
            }
        }).start();
    }

    /**
     * Wraps the caller's callback. Both results are dropped when it is null; otherwise they are
     * posted to the main looper through a Handler created on the first result.
     */
    private class NewlandScanCallback implements INewlandScanCallback {

        private INewlandScanCallback callback;
        private Handler handler;

        public NewlandScanCallback(INewlandScanCallback callback) {
            this.callback = callback;
        }

        private void runOnUi(Runnable runnable) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(runnable);
        }

        @Override
        public void onSuccess(final String content) {
            if (callback != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(content);
                    }
                });
            }
        }

        @Override
        public void onError(final NewlandError error) {
            if (callback != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        }
    }

}
