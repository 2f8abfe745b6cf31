// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.iccard.AidlICCard (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 接触式IC卡
 */
public interface AidlICCard extends IInterface {
    void open() throws RemoteException;

    void close() throws RemoteException;

    void halt() throws RemoteException;

    byte[] reset() throws RemoteException;

    byte status() throws RemoteException;

    byte[] send(byte[] apdu) throws RemoteException;

    abstract class Stub extends Binder implements AidlICCard {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.iccard.AidlICCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlICCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub, whereas AIDL-generated asInterface wraps
            // any binder without a local interface in a Stub.Proxy.
            return iin instanceof AidlICCard ? (AidlICCard) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
