// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.YReadCardListener (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 读卡回调
 */
public interface YReadCardListener extends IInterface {
    void onSucc(String result) throws RemoteException;

    void onReading() throws RemoteException;

    void onTimeout() throws RemoteException;

    void onFailed() throws RemoteException;

    void onErrored(int errorNo) throws RemoteException;

    abstract class Stub extends Binder implements YReadCardListener {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.YReadCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static YReadCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas AIDL-generated code would
            // wrap it in a Proxy.
            return iin instanceof YReadCardListener ? (YReadCardListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
