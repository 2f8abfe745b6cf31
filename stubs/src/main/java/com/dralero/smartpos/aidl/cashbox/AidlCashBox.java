// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.cashbox.AidlCashBox (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 钱箱
 */
public interface AidlCashBox extends IInterface {
    boolean popCashBox() throws RemoteException;

    abstract class Stub extends Binder implements AidlCashBox {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.cashbox.AidlCashBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCashBox asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, unlike AIDL-generated code,
            // which wraps it in a Stub.Proxy.
            return iin instanceof AidlCashBox ? (AidlCashBox) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
