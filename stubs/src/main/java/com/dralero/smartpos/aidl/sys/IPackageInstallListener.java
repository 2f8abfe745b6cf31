// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.sys.IPackageInstallListener (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 静默安装回调
 */
public interface IPackageInstallListener extends IInterface {
    void onInstallFinished() throws RemoteException;

    void onInstallError(int errorCode) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so install results sent
     * from another process never arrive.
     */
    abstract class Stub extends Binder implements IPackageInstallListener {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.sys.IPackageInstallListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPackageInstallListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPackageInstallListener ? (IPackageInstallListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
