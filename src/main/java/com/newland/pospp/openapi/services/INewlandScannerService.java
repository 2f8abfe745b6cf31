/*
 * Declares the scan request an app sends to a scan service, together with the Binder code that
 * carries it between processes. The client's Proxy writes the optional ScannerContext and the
 * listener's binder into a Parcel. The service's Stub reads them back in the same order, rebuilds
 * the listener with INewlandScanListener.Stub.asInterface, and calls scan. The scan outcome
 * returns through that listener, not through this call's reply, which carries only exception
 * status.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.ScannerContext;

/**
 * 扫码服务
 */
public interface INewlandScannerService extends IInterface {
    void scan(ScannerContext context, INewlandScanListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandScannerService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScannerService";
        /**
         * The only method code; the Proxy and the Stub must use the same value.
         */
        static final int TRANSACTION_scan = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandScannerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandScannerService ? (INewlandScannerService) iin : new Proxy(obj);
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
                case TRANSACTION_scan: {
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 hands scan a null context; a non-zero flag means the
                    // ScannerContext fields follow.
                    ScannerContext context = data.readInt() != 0 ? ScannerContext.CREATOR.createFromParcel(data) : null;
                    // The listener arrives as a raw binder: asInterface returns the caller's own
                    // object when both sides share a process, otherwise a Proxy whose calls travel
                    // back to the client.
                    INewlandScanListener listener = INewlandScanListener.Stub.asInterface(data.readStrongBinder());
                    scan(context, listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandScannerService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void scan(ScannerContext context, INewlandScanListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the same 1/0 null flag the Stub reads before the ScannerContext
                    // fields; leaving it out would misalign the listener read that follows.
                    if (context != null) {
                        data.writeInt(1);
                        context.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null listener goes as a null binder and arrives on the service side as
                    // null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 make this a blocking two-way call that returns once the service's
                    // onTransact has finished.
                    remote.transact(TRANSACTION_scan, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels come from a shared pool and are returned in finally, even when
                    // transact throws; they must not be touched after this.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
