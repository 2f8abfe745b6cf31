package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;

/**
 * 能力提供方查询
 */
public interface INewlandCapabilityService extends IInterface {
    void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityServiceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandCapabilityService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCapabilityService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandCapabilityService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandCapabilityService ? (INewlandCapabilityService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
