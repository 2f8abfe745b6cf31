/*
 * Reads an MSR card number through the remote card-reader service and reports the number or an
 * error to an optional caller callback. The remote call is made on the caller's thread with a
 * binder listener that forwards into a wrapper. The wrapper drops results when no callback was
 * given and otherwise posts them to the main looper.
 */
package com.newland.pospp.openapi.manager;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandCardReaderService;
import com.newland.pospp.openapi.services.INewlandMSRCardNumberListener;

public final class NewlandCardReaderManager implements INewlandCardReaderManger {

    private INewlandCardReaderService service;

    private NewlandCardReaderManager(IBinder binder) {
        this.service = INewlandCardReaderService.Stub.asInterface(binder);
    }

    public static INewlandCardReaderManger newInstance(IBinder binder) {
        return new NewlandCardReaderManager(binder);
    }

    /**
     * A null callback is accepted here: the wrapper is built anyway, and its own null checks turn
     * the success and error paths into no-ops.
     */
    @Override
    public void getMSRCardNumber(INewlandMSRCardNumberCallback callback) {
        final NewlandMSRCardNumberCallback uiCallback = new NewlandMSRCardNumberCallback(callback);
        try {
            service.getMSRCardNumber(new INewlandMSRCardNumberListener.Stub() {
                @Override
                public void onSuccess(final String cardNumber) throws RemoteException {
                    uiCallback.onSuccess(cardNumber);
                }

                @Override
                public void onError(final NewlandError error) throws RemoteException {
                    uiCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException from the call goes to callback directly on the calling thread, not
            // through the main-thread wrapper, so this path needs its own null check.
            if (callback != null) callback.onError(new NewlandError(258,e));
        }
    }

    /**
     * Holds the caller's callback and a main-looper Handler that is created on the first delivered
     * result.
     */
    private class NewlandMSRCardNumberCallback implements INewlandMSRCardNumberCallback {

        private INewlandMSRCardNumberCallback callback;
        private Handler handler;

        public NewlandMSRCardNumberCallback(INewlandMSRCardNumberCallback callback) {
            this.callback = callback;
        }

        private void runOnUi(Runnable runnable) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(runnable);
        }

        @Override
        public void onSuccess(final String cardNumber) {
            if (this.callback != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(cardNumber);
                    }
                });
            }
        }

        @Override
        public void onError(final NewlandError error) {
            if (this.callback != null) {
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
