// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.YAidlRFCard (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 非接卡
 */
public interface YAidlRFCard extends IInterface {
    void powerOn(int[] rfCardType, int timeout, YPowerOnRFCardListener listener) throws RemoteException;

    void cancel() throws RemoteException;

    void powerOff(int timeout) throws RemoteException;

    byte[] call(byte[] send, long timeout) throws RemoteException;

    void authenticateByExtendKey(int rfKeyMode, byte[] serialNumber, int blockNo, byte[] key) throws RemoteException;

    void writeDataBlock(int blockNo, byte[] data) throws RemoteException;

    byte[] readDataBlock(int blockNo) throws RemoteException;

    void incrementOperation(int blockNo, byte[] value) throws RemoteException;

    void decrementOperation(int blockNo, byte[] value) throws RemoteException;

    abstract class Stub extends Binder implements YAidlRFCard {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.YAidlRFCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static YAidlRFCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Another process's binder gives null here, unlike AIDL-generated code, which wraps it
            // in a Proxy; this Stub has no onTransact to dispatch remote calls either.
            return iin instanceof YAidlRFCard ? (YAidlRFCard) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
