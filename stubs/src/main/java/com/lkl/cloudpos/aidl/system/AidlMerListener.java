// Stand-in for the LKL cloud POS AIDL interface com.lkl.cloudpos.aidl.system.AidlMerListener (not on any registry): same calls, local binder only.
package com.lkl.cloudpos.aidl.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 商户信息回调
 */
public interface AidlMerListener extends IInterface {
    void onSuccess(String merNo, String merInfo) throws RemoteException;

    void onFail(int code) throws RemoteException;

    abstract class Stub extends Binder implements AidlMerListener {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.system.AidlMerListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlMerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, while generated AIDL code would wrap
            // it in a proxy.
            return iin instanceof AidlMerListener ? (AidlMerListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
