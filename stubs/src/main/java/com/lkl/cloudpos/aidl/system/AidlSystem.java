// Stand-in for the LKL cloud POS AIDL interface com.lkl.cloudpos.aidl.system.AidlSystem (not on any registry): same calls, local binder only.
package com.lkl.cloudpos.aidl.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 行业 SDK 系统信息
 */
public interface AidlSystem extends IInterface {
    void getMerMsg(AidlMerListener listener) throws RemoteException;

    String getSerialNo() throws RemoteException;

    String getIMSI() throws RemoteException;

    String getIMEI() throws RemoteException;

    String getAndroidOsVersion() throws RemoteException;

    String getLKLOSSpecsVersion() throws RemoteException;

    abstract class Stub extends Binder implements AidlSystem {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.system.AidlSystem";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlSystem asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Only a same-process binder comes back; generated AIDL code would wrap a remote
            // binder in a proxy instead of returning null.
            return iin instanceof AidlSystem ? (AidlSystem) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
