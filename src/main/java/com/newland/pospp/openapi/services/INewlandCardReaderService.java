package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 读卡服务
 */
public interface INewlandCardReaderService extends IInterface {
    void getMSRCardNumber(INewlandMSRCardNumberListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandCardReaderService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCardReaderService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandCardReaderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandCardReaderService ? (INewlandCardReaderService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
