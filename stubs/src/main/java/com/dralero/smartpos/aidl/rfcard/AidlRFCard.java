// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.rfcard.AidlRFCard (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.rfcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 非接卡
 */
public interface AidlRFCard extends IInterface {
    void open() throws RemoteException;

    void close() throws RemoteException;

    void halt() throws RemoteException;

    byte[] reset() throws RemoteException;

    byte status() throws RemoteException;

    byte[] send(byte[] apdu) throws RemoteException;

    int readCardType() throws RemoteException;

    abstract class Stub extends Binder implements AidlRFCard {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.rfcard.AidlRFCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlRFCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, unlike AIDL-generated code,
            // which wraps it in a Stub.Proxy.
            return iin instanceof AidlRFCard ? (AidlRFCard) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
