// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.YPowerOnRFCardListener (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 非接卡上电回调
 */
public interface YPowerOnRFCardListener extends IInterface {
    void onCardActivate(int cardType) throws RemoteException;

    void onTimeout() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements YPowerOnRFCardListener {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.YPowerOnRFCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static YPowerOnRFCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas AIDL-generated code would
            // wrap it in a Proxy.
            return iin instanceof YPowerOnRFCardListener ? (YPowerOnRFCardListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
