/*
 * Requests a magnetic-stripe card number from the service across Binder. The app obtains the
 * service with Stub.asInterface and calls getMSRCardNumber with a listener. Proxy sends only the
 * listener's binder. The service Stub rebuilds the listener as an INewlandMSRCardNumberListener
 * and passes it to the implementation, which reports the number or an error through that listener.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 读卡服务
 */
public interface INewlandCardReaderService extends IInterface {
    /**
     * Returns immediately with no result. The card number, or an error, arrives later through the
     * listener.
     */
    void getMSRCardNumber(INewlandMSRCardNumberListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandCardReaderService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCardReaderService";
        static final int TRANSACTION_getMSRCardNumber = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandCardReaderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandCardReaderService ? (INewlandCardReaderService) iin : new Proxy(obj);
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
                case TRANSACTION_getMSRCardNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    // The binder is turned back into a listener with the listener interface's own
                    // asInterface. Callbacks therefore go through its Proxy when the caller is in
                    // another process, or straight to the caller's Stub when it is in the same
                    // process.
                    INewlandMSRCardNumberListener listener = INewlandMSRCardNumberListener.Stub.asInterface(data.readStrongBinder());
                    getMSRCardNumber(listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandCardReaderService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getMSRCardNumber(INewlandMSRCardNumberListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, and the service then receives a
                    // null listener.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_getMSRCardNumber, data, reply, 0);
                    // Rethrows in the caller any exception the service side recorded after the
                    // call returned.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
