/*
 * Defines a one-method Binder interface for requesting device information, which is delivered to a
 * listener instead of returned. The Stub's onTransact checks the interface token, turns the passed
 * binder back into an INewlandDeviceInfoListener and calls getDeviceInfo. The Proxy does the
 * reverse: it writes the token and listener binder, calls transact and rethrows any reported
 * exception. asInterface returns the local object when one exists in this process and a Proxy
 * otherwise.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 收银应用的基础服务
 */
public interface INewlandBasicService extends IInterface {
    void getDeviceInfo(INewlandDeviceInfoListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandBasicService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";
        static final int TRANSACTION_getDeviceInfo = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandBasicService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandBasicService ? (INewlandBasicService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getDeviceInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandDeviceInfoListener listener = INewlandDeviceInfoListener.Stub.asInterface(data.readStrongBinder());
                    getDeviceInfo(listener);
                    // Writes an empty exception header, which the Proxy's readException then reads
                    // without throwing.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandBasicService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getDeviceInfo(INewlandDeviceInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener goes out as a null binder, which the Stub's asInterface
                    // turns back into null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_getDeviceInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    // The Parcels are recycled in finally, so both return to the pool even if
                    // transact throws RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
