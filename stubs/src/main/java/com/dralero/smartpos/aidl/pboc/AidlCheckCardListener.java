// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.pboc.AidlCheckCardListener (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.pboc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 检卡回调
 */
public interface AidlCheckCardListener extends IInterface {
    void onFindMagCard(ParcelableTrackData trackData) throws RemoteException;

    void onSwipeCardFail() throws RemoteException;

    void onFindICCard() throws RemoteException;

    void onFindRFCard() throws RemoteException;

    void onTimeout() throws RemoteException;

    void onCanceled() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so callbacks sent from
     * another process never reach these methods.
     */
    abstract class Stub extends Binder implements AidlCheckCardListener {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.pboc.AidlCheckCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCheckCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof AidlCheckCardListener ? (AidlCheckCardListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
