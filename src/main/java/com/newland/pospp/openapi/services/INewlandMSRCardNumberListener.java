package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * 磁条卡号回调
 */
public interface INewlandMSRCardNumberListener extends IInterface {
    void onSuccess(String cardNumber) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandMSRCardNumberListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandMSRCardNumberListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandMSRCardNumberListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandMSRCardNumberListener ? (INewlandMSRCardNumberListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
