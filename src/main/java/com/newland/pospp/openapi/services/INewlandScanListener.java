package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * 扫码结果回调
 */
public interface INewlandScanListener extends IInterface {
    void onSuccess(String content) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandScanListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScanListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandScanListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandScanListener ? (INewlandScanListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
