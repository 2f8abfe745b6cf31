package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;

/**
 * 收银应用的交易服务
 */
public interface INewlandTransactionService extends IInterface {
    void setManageParameter(PaymentType paymentType, String key, String parameter) throws RemoteException;

    String getManageParameter(PaymentType paymentType, String key) throws RemoteException;

    void startPayment(Payment payment, INewlandTransactionListener listener) throws RemoteException;

    void authComplete(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void displayPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    void displayPayment(PaymentType paymentType, String referenceNumber, INewlandTransactionListener listener) throws RemoteException;

    void queryPayment(PaymentType paymentType, String referenceNumber, INewlandTransactionListener listener) throws RemoteException;

    void queryPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    void voidPayment(String referenceNumber, INewlandTransactionListener listener) throws RemoteException;

    void refundPayment(PaymentType paymentType, String referenceId, long recordTime, long amount, INewlandTransactionListener listener) throws RemoteException;

    void settlePayment(INewlandTransactionListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandTransactionService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandTransactionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandTransactionService ? (INewlandTransactionService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
