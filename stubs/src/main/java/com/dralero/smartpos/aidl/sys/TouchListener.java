// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.sys.TouchListener (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 全局触摸回调
 */
public interface TouchListener extends IInterface {
    void onTouch(int type) throws RemoteException;

    void onError() throws RemoteException;

    abstract class Stub extends Binder implements TouchListener {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.sys.TouchListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TouchListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so this stub gives null,
            // whereas AIDL-generated code wraps such a binder in a proxy.
            return iin instanceof TouchListener ? (TouchListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
