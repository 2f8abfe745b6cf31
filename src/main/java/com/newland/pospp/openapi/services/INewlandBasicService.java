package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 收银应用的基础服务
 */
public interface INewlandBasicService extends IInterface {
    void getDeviceInfo(INewlandDeviceInfoListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandBasicService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandBasicService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandBasicService ? (INewlandBasicService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
