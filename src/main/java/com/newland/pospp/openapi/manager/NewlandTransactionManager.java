/*
 * Wraps a remote payment service, reached through an IBinder, behind the
 * INewlandTransactionManager interface. The two parameter methods return at once and fold a
 * RemoteException into false or null. Every payment operation works the same way. It wraps the
 * caller's callback in a NewlandTransactionCallback, sends the request with an
 * INewlandTransactionListener stub that forwards onSuccess and onError to that wrapper, and turns
 * a RemoteException from the send itself into an error with code 258. Because the wrapper reposts
 * to the main looper, results always reach the caller's callback on the UI thread, later and not
 * during the call.
 */
package com.newland.pospp.openapi.manager;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Pair;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.services.INewlandTransactionListener;
import com.newland.pospp.openapi.services.INewlandTransactionService;

import java.util.Calendar;

/**
 * Instances come only from newInstance, since the constructor is private.
 */
final class NewlandTransactionManager implements INewlandTransactionManager {

    /**
     * Every operation goes through this single interface, which is assigned once in the
     * constructor.
     */
    private INewlandTransactionService service;

    private NewlandTransactionManager(IBinder binder) {
        // asInterface returns the service object itself when it lives in the same process, and
        // otherwise a proxy that marshals calls over the binder.
        this.service = INewlandTransactionService.Stub.asInterface(binder);
    }

    static INewlandTransactionManager newInstance(IBinder binder) {
        return new NewlandTransactionManager(binder);
    }

    @Override
    public boolean setManageParameter(Pair<PaymentType, String> ref, String parameter) {
        boolean flag = false;
        try {
            service.setManageParameter(ref.first, ref.second, parameter);
            flag = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    public String getManageParameter(Pair<PaymentType, String> ref) {
        // Null is returned both when the remote call fails and when the service itself returns
        // null, so a caller cannot tell the two apart.
        String parameter = null;
        try {
            parameter = service.getManageParameter(ref.first, ref.second);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return parameter;
    }

    @Override
    public void startPayment(final Payment payment, final INewlandTransactionCallback callback) {
        // The wrapper is built before the call so that the catch block below can report failure
        // through the same main-thread path as remote results.
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            // The stub's methods run on a binder thread of this process when the service answers,
            // which is why they only hand off to the wrapper.
            service.startPayment(payment, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed send is reported as an error with code 258 that carries the exception. The
            // listener is then never called, so the caller gets exactly this one error.
            transactionCallback.onError(new NewlandError(258, e));
        }

    }

    @Override
    public void authComplete(String approvalCode, Calendar date, long amount, final INewlandTransactionCallback callback) {
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            // A null date is sent as -1; otherwise the date is sent as its epoch milliseconds from
            // getTimeInMillis.
            service.authComplete(approvalCode, null == date ? -1 : date.getTimeInMillis(), amount, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }
    }

    @Override
    public void displayPayment(String referenceId, final INewlandTransactionCallback callback) {
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            // This lookup goes by reference id only, while the overload below adds a payment type
            // and a reference number.
            service.displayPaymentByReferenceId(referenceId, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }
    }

    @Override
    public void displayPayment(PaymentType paymentType, String referenceNumber, final INewlandTransactionCallback callback) {
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            service.displayPayment(paymentType, referenceNumber, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }
    }

    @Override
    public void queryPayment(PaymentType queryType, String referenceNumber, final INewlandTransactionCallback callback) {
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            service.queryPayment(queryType, referenceNumber, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }
    }

    @Override
    public void queryPayment(String originTransactionReferenceId, final INewlandTransactionCallback callback) {
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            // The reference id sent here names the original transaction; the request goes to
            // queryPaymentByReferenceId rather than queryPayment.
            service.queryPaymentByReferenceId(originTransactionReferenceId, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }
    }

    @Override
    public void voidPayment(String referenceNumber, final INewlandTransactionCallback callback) {
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            service.voidPayment(referenceNumber, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }
    }

    @Override
    public void refundPayment(PaymentType paymentType, String originTransactionReferenceId,
                              Calendar recordTime, long refundAmount,
                              final INewlandTransactionCallback callback) {

        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            // As in authComplete, a null recordTime becomes -1 and any other value becomes epoch
            // milliseconds.
            service.refundPayment(paymentType, originTransactionReferenceId, null == recordTime ? -1 : recordTime.getTimeInMillis(), refundAmount, new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }

    }

    @Override
    public void refundPayment(PaymentType paymentType, String originTransactionReferenceId,
                              Calendar recordTime,
                              final INewlandTransactionCallback callback) {

        // This overload sends -1 in place of a refund amount. Everything else, including the null
        // handling of recordTime, happens in the five-argument version.
        refundPayment(paymentType, originTransactionReferenceId, recordTime, -1, callback);

    }

    @Override
    public void settlePayment(final INewlandTransactionCallback callback) {
        final NewlandTransactionCallback transactionCallback = new NewlandTransactionCallback(callback);
        try {
            // Settlement takes no request data; only the listener is passed.
            service.settlePayment(new INewlandTransactionListener.Stub() {
                @Override
                public void onSuccess(Payment pm) throws RemoteException {
                    transactionCallback.onSuccess(pm);
                }

                @Override
                public void onError(NewlandError error) throws RemoteException {
                    transactionCallback.onError(error);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            transactionCallback.onError(new NewlandError(258, e));
        }
    }


    /**
     * One instance is made per operation and holds the caller's callback. Results can arrive on a
     * binder thread or on the calling thread from a catch block. Either way they are reposted to
     * the main looper so that the caller always sees them on the UI thread.
     */
    private class NewlandTransactionCallback implements INewlandTransactionCallback {

        /**
         * Null until the first result arrives; it is then created once and reused for any later
         * result on this instance.
         */
        private Handler handler;
        private INewlandTransactionCallback callback;

        public NewlandTransactionCallback(INewlandTransactionCallback callback) {
            this.callback = callback;
        }

        private void runOnUI(Runnable runnable) {
            // Creating the handler lazily means an operation whose callback is null never
            // allocates one.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            // post queues the runnable even when this already runs on the main thread. An error
            // from a catch block on the UI thread is therefore delivered only after the starting
            // method has returned.
            handler.post(runnable);
        }

        @Override
        public void onSuccess(final Payment payment) {
            // With a null callback the result is dropped without notice and nothing is posted.
            if (callback != null) {
                this.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(payment);
                    }
                });
            }
        }

        @Override
        public void onError(final NewlandError error) {
            if (callback != null) {
                this.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }

        }
    }

}
