/*
 * Defines a one-method Binder interface for requesting an authorization code; the result arrives
 * through a listener object, not a return value. Stub is the receiving side: onTransact checks the
 * interface token, rebuilds the listener from the passed binder and calls getAuthorizationCode.
 * Proxy is the calling side: it packs the token and listener binder into a Parcel, sends it with
 * transact, and rethrows any exception the other side reported. asInterface chooses between the
 * local Stub and a new Proxy.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 收银应用的授权服务
 */
public interface INewlandAuthorizedService extends IInterface {
    void getAuthorizationCode(INewlandAuthorizedServiceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandAuthorizedService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedService";
        /**
         * Transaction codes must match on both sides; this call uses the first code that Binder
         * reserves for user calls.
         */
        static final int TRANSACTION_getAuthorizationCode = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandAuthorizedService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process, queryLocalInterface returns the Stub itself, so calls skip
            // marshalling; otherwise a Proxy wraps the remote binder.
            return iin instanceof INewlandAuthorizedService ? (INewlandAuthorizedService) iin : new Proxy(obj);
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
                case TRANSACTION_getAuthorizationCode: {
                    // Throws a SecurityException when the incoming token does not name this
                    // interface.
                    data.enforceInterface(DESCRIPTOR);
                    INewlandAuthorizedServiceListener listener = INewlandAuthorizedServiceListener.Stub.asInterface(data.readStrongBinder());
                    getAuthorizationCode(listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this interface does not define go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandAuthorizedService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getAuthorizationCode(INewlandAuthorizedServiceListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, and the Stub's asInterface turns
                    // it back into null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_getAuthorizationCode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
