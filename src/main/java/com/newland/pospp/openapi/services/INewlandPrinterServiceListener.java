package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;

/**
 * 打印结果回调
 */
public interface INewlandPrinterServiceListener extends IInterface {
    void onSuccess() throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandPrinterServiceListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterServiceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandPrinterServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandPrinterServiceListener ? (INewlandPrinterServiceListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
