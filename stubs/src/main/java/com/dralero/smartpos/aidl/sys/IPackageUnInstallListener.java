// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.sys.IPackageUnInstallListener (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 静默卸载回调
 */
public interface IPackageUnInstallListener extends IInterface {
    void onRemoveFinished() throws RemoteException;

    void onRemoveError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements IPackageUnInstallListener {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.sys.IPackageUnInstallListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPackageUnInstallListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so this stub gives null,
            // whereas AIDL-generated code wraps such a binder in a proxy.
            return iin instanceof IPackageUnInstallListener ? (IPackageUnInstallListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
