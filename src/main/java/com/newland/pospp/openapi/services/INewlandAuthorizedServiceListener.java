/*
 * Defines the callback a caller passes in to receive an authorization code, with one method for
 * success and one for an error. Stub checks the interface token and then dispatches each incoming
 * transaction by code to onSuccess or onError. Proxy marshals each call into a Parcel, sends it
 * with transact and rethrows any exception recorded in the reply. A NewlandError travels behind an
 * int marker so that null can also be sent.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * 授权码回调
 */
public interface INewlandAuthorizedServiceListener extends IInterface {
    void onSuccess(String authorizationCode) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandAuthorizedServiceListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener";
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes are consecutive from the first user code: onSuccess takes that code and onError
         * the next one. Proxy and Stub must agree on both.
         */
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandAuthorizedServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandAuthorizedServiceListener ? (INewlandAuthorizedServiceListener) iin : new Proxy(obj);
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
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String authorizationCode = data.readString();
                    onSuccess(authorizationCode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    // A marker of 0 means the sender passed null, so the error is parsed only when
                    // the marker is nonzero.
                    NewlandError error = data.readInt() != 0 ? NewlandError.CREATOR.createFromParcel(data) : null;
                    onError(error);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandAuthorizedServiceListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(String authorizationCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(authorizationCode);
                    remote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    // The transact flag is 0, so the call waits for the reply and then rethrows
                    // any exception the receiving side wrote into it.
                    reply.readException();
                } finally {
                    // Both Parcels return to the pool in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(NewlandError error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1 or 0 marker that the Stub reads before it decides whether to
                    // parse a NewlandError.
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
