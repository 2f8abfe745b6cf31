package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;

/**
 * 交易结果回调
 */
public interface INewlandTransactionListener extends IInterface {
    void onSuccess(Payment payment) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandTransactionListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandTransactionListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandTransactionListener ? (INewlandTransactionListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
