package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.CapabilityProvider;
import java.util.List;

/**
 * 能力提供方回调
 */
public interface INewlandCapabilityServiceListener extends IInterface {
    void onSuccess(List<CapabilityProvider> providers) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandCapabilityServiceListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCapabilityServiceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandCapabilityServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandCapabilityServiceListener ? (INewlandCapabilityServiceListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
