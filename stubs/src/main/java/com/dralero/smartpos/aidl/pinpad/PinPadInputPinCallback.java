// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 输密回调
 */
public interface PinPadInputPinCallback extends IInterface {
    void onReadingPin(int len, String passwordStr) throws RemoteException;

    void onReadPinCancel() throws RemoteException;

    void onReadPinException() throws RemoteException;

    void onReadPinSuccess(byte[] pinblock) throws RemoteException;

    void onReadPinTimeout() throws RemoteException;

    void onError(int errCode, String msg) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so callbacks sent from
     * another process never reach these methods.
     */
    abstract class Stub extends Binder implements PinPadInputPinCallback {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PinPadInputPinCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof PinPadInputPinCallback ? (PinPadInputPinCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
