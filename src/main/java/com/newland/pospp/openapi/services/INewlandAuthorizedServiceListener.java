package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * 授权码回调
 */
public interface INewlandAuthorizedServiceListener extends IInterface {
    void onSuccess(String authorizationCode) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandAuthorizedServiceListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandAuthorizedServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandAuthorizedServiceListener ? (INewlandAuthorizedServiceListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
