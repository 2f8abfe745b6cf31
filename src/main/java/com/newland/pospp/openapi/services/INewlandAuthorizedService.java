package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 收银应用的授权服务
 */
public interface INewlandAuthorizedService extends IInterface {
    void getAuthorizationCode(INewlandAuthorizedServiceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandAuthorizedService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandAuthorizedService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandAuthorizedService ? (INewlandAuthorizedService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
