/*
 * Fetches capability providers that match a filter from the remote capability service and delivers
 * the list or an error to a listener on the main thread. The remote call runs on the caller's
 * thread. Each outcome, including a RemoteException from the call itself, is posted through
 * runOnUI to one lazily created main-looper Handler shared by all calls on this manager.
 */
package com.newland.pospp.openapi.manager;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandCapabilityService;
import com.newland.pospp.openapi.services.INewlandCapabilityServiceListener;

import java.security.InvalidParameterException;
import java.util.List;

final class NewlandCapabilityManager implements INewlandCapabilityManager {

    private final INewlandCapabilityService capabilityService;
    /**
     * Created on the first runOnUI call and reused afterwards; it is bound to the main looper, so
     * posted runnables run on the main thread.
     */
    private Handler handler;

    NewlandCapabilityManager(IBinder binder) {
        this.capabilityService = INewlandCapabilityService.Stub.asInterface(binder);
    }

    private void runOnUI(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    @Override
    public void getCapabilityProviders(CapabilityProviderFilter filter, final INewlandCapabilityManagerListener listener) {
        // A null listener is rejected up front with InvalidParameterException, because every path
        // below ends in a call on the listener.
        if (listener == null) {
            throw new InvalidParameterException("listener may not null");
        }
        try {
            capabilityService.getCapabilityProviders(filter, new INewlandCapabilityServiceListener.Stub() {
                @Override
                public void onSuccess(final List<CapabilityProvider> providers) throws RemoteException {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(providers);
                        }
                    });
                }

                @Override
                public void onError(final NewlandError error) throws RemoteException {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            });
        } catch (final RemoteException e) {
            // This failure happens synchronously on the calling thread. It is still posted to the
            // main thread, so the listener gets success, service errors and call failures all on
            // the main thread.
            e.printStackTrace();
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new NewlandError(257,e));
                }
            });
        }
    }
}
