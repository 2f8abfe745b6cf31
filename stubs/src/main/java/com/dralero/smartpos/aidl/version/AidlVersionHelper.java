// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.version.AidlVersionHelper (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.version;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 固件和服务版本
 */
public interface AidlVersionHelper extends IInterface {
    String readSysVer() throws RemoteException;

    String readMidVer() throws RemoteException;

    String readM3Ver() throws RemoteException;

    String readK21Ver() throws RemoteException;

    String readEmvVer() throws RemoteException;

    String readBasePlatformVer() throws RemoteException;

    abstract class Stub extends Binder implements AidlVersionHelper {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.version.AidlVersionHelper";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlVersionHelper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so this stub gives null,
            // whereas AIDL-generated code wraps such a binder in a proxy.
            return iin instanceof AidlVersionHelper ? (AidlVersionHelper) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
