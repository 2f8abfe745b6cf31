// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.psam.AidlPsam (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.psam;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * PSAM卡
 */
public interface AidlPsam extends IInterface {
    boolean open() throws RemoteException;

    byte[] sendApdu(byte[] apdu) throws RemoteException;

    byte[] reset() throws RemoteException;

    boolean setETU(byte value) throws RemoteException;

    boolean close() throws RemoteException;

    abstract class Stub extends Binder implements AidlPsam {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.psam.AidlPsam";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPsam asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub, unlike AIDL-generated code, which returns a
            // Stub.Proxy for it.
            return iin instanceof AidlPsam ? (AidlPsam) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
