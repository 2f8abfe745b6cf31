/*
 * Carries a capability-provider query between processes over Binder. Stub.asInterface turns an
 * IBinder into an INewlandCapabilityService: it returns the local object when the service is in
 * the same process, and otherwise wraps the binder in Proxy. Proxy writes an optional filter and a
 * listener binder into a Parcel and sends them under one transaction code. The service-side
 * Stub.onTransact reads them back in the same order and calls getCapabilityProviders. The
 * providers or an error come back later through the listener; the reply only reports success or an
 * exception.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;

/**
 * 能力提供方查询
 */
public interface INewlandCapabilityService extends IInterface {
    /**
     * Has no return value: results reach the caller only through listener.onSuccess or
     * listener.onError. A null filter is sent as absent and reaches the implementation as null.
     */
    void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityServiceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandCapabilityService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCapabilityService";
        /**
         * Proxy and onTransact must agree on this code. If it changes on one side only, calls land
         * in the default branch and are not dispatched to getCapabilityProviders.
         */
        static final int TRANSACTION_getCapabilityProviders = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandCapabilityService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process caller gets the Stub itself, so calls skip parcelling. A binder from
            // another process is wrapped in Proxy.
            return iin instanceof INewlandCapabilityService ? (INewlandCapabilityService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getCapabilityProviders: {
                    // Throws SecurityException unless the parcel starts with the token Proxy
                    // writes from DESCRIPTOR, so a parcel meant for another interface is not
                    // misread.
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int is a presence flag: nonzero means a filter follows, zero means
                    // null. This mirrors the 1 or 0 that Proxy writes before the filter.
                    CapabilityProviderFilter filter = data.readInt() != 0 ? CapabilityProviderFilter.CREATOR.createFromParcel(data) : null;
                    // A null binder gives a null listener, and the implementation must cope with
                    // that.
                    INewlandCapabilityServiceListener listener = INewlandCapabilityServiceListener.Stub.asInterface(data.readStrongBinder());
                    getCapabilityProviders(filter, listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandCapabilityService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityServiceListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (filter != null) {
                        data.writeInt(1);
                        filter.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 make this a blocking two-way call. readException then rethrows, in
                    // the caller, any exception the service wrote into the reply.
                    remote.transact(TRANSACTION_getCapabilityProviders, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
