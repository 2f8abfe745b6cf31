/*
 * Defines the payment service an app calls across processes to start a payment, complete an
 * authorization, query, display, void, refund and settle payments, and to read and write
 * management parameters for each payment type. The app turns the service binder into this
 * interface with asInterface and calls the Proxy. Each Proxy method writes the interface token and
 * its arguments in a fixed order under its own code, and the service's Stub.onTransact reads them
 * back in that order and calls the implementation. Only getManageParameter returns a value in the
 * reply. Every other method except setManageParameter passes an INewlandTransactionListener, whose
 * onSuccess or onError carries the outcome back.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;

/**
 * 收银应用的交易服务
 */
public interface INewlandTransactionService extends IInterface {
    /**
     * Sends paymentType, key and parameter in that order; paymentType may be null, because it
     * travels with a 1/0 flag.
     */
    void setManageParameter(PaymentType paymentType, String key, String parameter) throws RemoteException;

    /**
     * Returns the string the service writes into the reply, which may be null.
     */
    String getManageParameter(PaymentType paymentType, String key) throws RemoteException;

    void startPayment(Payment payment, INewlandTransactionListener listener) throws RemoteException;

    /**
     * approvalCode, date and amount go across unchanged; date and amount are plain longs, with no
     * conversion here.
     */
    void authComplete(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void displayPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Unlike displayPaymentByReferenceId, this lookup also carries a payment type and uses a
     * reference number.
     */
    void displayPayment(PaymentType paymentType, String referenceNumber, INewlandTransactionListener listener) throws RemoteException;

    void queryPayment(PaymentType paymentType, String referenceNumber, INewlandTransactionListener listener) throws RemoteException;

    void queryPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Takes only a reference number with no payment type, unlike queryPayment and displayPayment.
     */
    void voidPayment(String referenceNumber, INewlandTransactionListener listener) throws RemoteException;

    /**
     * recordTime and amount travel as two longs after paymentType and referenceId.
     */
    void refundPayment(PaymentType paymentType, String referenceId, long recordTime, long amount, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Carries nothing but the listener.
     */
    void settlePayment(INewlandTransactionListener listener) throws RemoteException;

    /**
     * Base class the service implements; onTransact turns each incoming code into a call on the
     * matching abstract method.
     */
    abstract class Stub extends Binder implements INewlandTransactionService {
        /**
         * Token written at the start of each call and checked by enforceInterface; both ends must
         * use the same string.
         */
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionService";
        /**
         * Codes are FIRST_CALL_TRANSACTION plus the declaration order, offsets 0 to 10; for
         * example, voidPayment is FIRST_CALL_TRANSACTION + 8. Inserting a method in the middle
         * shifts every later code, so a peer built with the old numbering would dispatch calls to
         * the wrong method.
         */
        static final int TRANSACTION_setManageParameter = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getManageParameter = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startPayment = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_authComplete = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_displayPaymentByReferenceId = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_displayPayment = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_queryPayment = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_queryPaymentByReferenceId = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_voidPayment = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_refundPayment = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_settlePayment = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object so queryLocalInterface in the service's own process returns it
            // without a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a same-process binder gives the Stub itself, so calls skip the
         * Parcels; anything else is wrapped in a Proxy.
         */
        public static INewlandTransactionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandTransactionService ? (INewlandTransactionService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's interface query with the descriptor; no token check
                // applies to this code.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setManageParameter: {
                    // Throws if the token does not match, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 passes a null paymentType to the implementation; a non-zero flag
                    // means PaymentType fields follow.
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String key = data.readString();
                    String parameter = data.readString();
                    setManageParameter(paymentType, key, parameter);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getManageParameter: {
                    data.enforceInterface(DESCRIPTOR);
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String key = data.readString();
                    // The result is written after the no-exception marker because the Proxy reads
                    // in that order: readException first, then readString.
                    String result = getManageParameter(paymentType, key);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_startPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    Payment payment = data.readInt() != 0 ? Payment.CREATOR.createFromParcel(data) : null;
                    // Rebuilds the caller's listener from its binder: a Proxy back to the app when
                    // remote, the object itself when local, or null if none was sent.
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    startPayment(payment, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_authComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    String approvalCode = data.readString();
                    // The two longs are read in the order they were written, date then amount;
                    // since both are longs, swapping the reads would silently exchange them.
                    long date = data.readLong();
                    long amount = data.readLong();
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    authComplete(approvalCode, date, amount, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayPaymentByReferenceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String referenceId = data.readString();
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    // Only the reference id and the listener are read for this code; no payment
                    // type precedes them.
                    displayPaymentByReferenceId(referenceId, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same null-flag decoding as above, followed by the reference number and the
                    // listener.
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String referenceNumber = data.readString();
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    displayPayment(paymentType, referenceNumber, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the same layout as displayPayment; only the code tells the two apart.
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String referenceNumber = data.readString();
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    queryPayment(paymentType, referenceNumber, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryPaymentByReferenceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String referenceId = data.readString();
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    queryPaymentByReferenceId(referenceId, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_voidPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    // Void carries a reference number but no payment type, so no flag is read.
                    String referenceNumber = data.readString();
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    voidPayment(referenceNumber, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refundPayment: {
                    data.enforceInterface(DESCRIPTOR);
                    PaymentType paymentType = data.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(data) : null;
                    String referenceId = data.readString();
                    // recordTime comes before amount, matching the Proxy's writeLong calls.
                    long recordTime = data.readLong();
                    long amount = data.readLong();
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    refundPayment(paymentType, referenceId, recordTime, amount, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_settlePayment: {
                    data.enforceInterface(DESCRIPTOR);
                    // Settlement reads nothing but the listener binder.
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    settlePayment(listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes beyond the eleven defined here go to Binder, which returns false for
                    // unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandTransactionService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setManageParameter(PaymentType paymentType, String key, String parameter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Example: with paymentType null the Parcel holds token, 0, key, parameter;
                    // otherwise it holds token, 1, the PaymentType fields, key, parameter.
                    if (paymentType != null) {
                        data.writeInt(1);
                        paymentType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(key);
                    data.writeString(parameter);
                    // Flags 0 make this a two-way call that waits for the service's onTransact to
                    // finish.
                    remote.transact(TRANSACTION_setManageParameter, data, reply, 0);
                    // Rethrows here any exception the service wrote instead of the success marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getManageParameter(PaymentType paymentType, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentType != null) {
                        data.writeInt(1);
                        paymentType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(key);
                    remote.transact(TRANSACTION_getManageParameter, data, reply, 0);
                    // readException has to come before readString; the returned string is read
                    // before the finally block recycles the reply.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startPayment(Payment payment, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (payment != null) {
                        data.writeInt(1);
                        payment.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null listener goes as a null binder, and the service sees it as null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_startPayment, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void authComplete(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(approvalCode);
                    // date and amount are written in the same order the Stub reads them, so both
                    // ends stay aligned.
                    data.writeLong(date);
                    data.writeLong(amount);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_authComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void displayPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Reference id, then the listener binder; no payment type flag.
                    data.writeString(referenceId);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_displayPaymentByReferenceId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void displayPayment(PaymentType paymentType, String referenceNumber, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentType != null) {
                        data.writeInt(1);
                        paymentType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The reference number follows the PaymentType fields or the 0 flag.
                    data.writeString(referenceNumber);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_displayPayment, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void queryPayment(PaymentType paymentType, String referenceNumber, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentType != null) {
                        data.writeInt(1);
                        paymentType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same layout as displayPayment, sent under a different code.
                    data.writeString(referenceNumber);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_queryPayment, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void queryPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(referenceId);
                    // Reference id and listener only.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_queryPaymentByReferenceId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void voidPayment(String referenceNumber, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the reference number and the listener are sent for a void.
                    data.writeString(referenceNumber);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_voidPayment, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void refundPayment(PaymentType paymentType, String referenceId, long recordTime, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (paymentType != null) {
                        data.writeInt(1);
                        paymentType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(referenceId);
                    // recordTime first, then amount; both are raw longs with no unit conversion
                    // here.
                    data.writeLong(recordTime);
                    data.writeLong(amount);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_refundPayment, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void settlePayment(INewlandTransactionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Settlement sends only the listener binder after the token.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_settlePayment, data, reply, 0);
                    // Rethrows any exception the service reported.
                    reply.readException();
                } finally {
                    // Both pooled Parcels go back even if transact or readException throws; they
                    // must not be used afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
