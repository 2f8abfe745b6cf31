/*
 * Wraps the terminal SDK's transaction manager for payment, refund and payment query.
 * initSdkHelper must run first. It connects asynchronously, and the manager and provider are
 * stored only when the success callback fires. Before that, or after a failed connection, each of
 * the three transaction methods throws NullPointerException. destroySdkHelper disconnects the
 * provider obtained at init.
 */
package com.telvotra.app.view.pay.channel;

import android.content.Context;

import com.newland.pospp.openapi.manager.CapabilityProviderServiceHelper;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandTransactionCallback;
import com.newland.pospp.openapi.manager.INewlandTransactionManager;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;

import java.util.Calendar;

/**
 * 新大陆新版支付
 */

public class NewlandOpenApiPay {

    /**
     * Provider delivered by the successful connection; destroySdkHelper passes it back to
     * disconnect.
     */
    private CapabilityProvider mProvider;
    /**
     * Null until the connection callback succeeds; startPay, startRefund and queryPayment check it
     * before use.
     */
    private INewlandTransactionManager manager;
    private CapabilityProviderServiceHelper helper;

    public void initSdkHelper(Context mContext) {
        helper = new CapabilityProviderServiceHelper(mContext);
        // The result arrives later through the callback, so a transaction started right after this
        // call can still find manager null.
        helper.getTransactionManager(new INewlandManagerCallback.INewlandTransactionCallback() {
            @Override
            public void onSuccess(INewlandTransactionManager iNewlandCardReaderManger, CapabilityProvider capabilityProvider) {
                NewlandOpenApiPay.this.manager = iNewlandCardReaderManger;
                NewlandOpenApiPay.this.mProvider = capabilityProvider;
            }

            @Override
            public void onError(NewlandError newlandError) {
                // On failure the error is only printed and manager stays null, so later
                // transaction calls throw.
                newlandError.printStackTrace();
            }
        });
    }

    public void destroySdkHelper() {
        helper.disconnectCapabilityService(mProvider);
    }

    /**
     * setAuthzOnly(false) asks for a completed payment rather than an authorization only;
     * referenceId is passed through as the payment's reference. The result comes back through
     * callback.
     */
    public void startPay(PaymentType paymentType, String referenceId, long amount, INewlandTransactionCallback callback) throws NullPointerException {
        if (manager == null) {
            throw new NullPointerException("manager is null!");
        }
        Payment payment = new Payment();
        payment.setPaymentType(paymentType); // 支付类型（支付宝、微信等）
        payment.setAuthzOnly(false);
        payment.setReferenceId(referenceId);
        payment.setAmount(amount); // 支付金额（分为单位）
        manager.startPayment(payment, callback);
    }

    public void startRefund(PaymentType paymentType, long tradeTime, String refNo, long amount, INewlandTransactionCallback callback) throws NullPointerException {
        if (manager == null) {
            throw new NullPointerException("manager is null!");
        }
        // The SDK wants the original trade time as a Calendar, so the epoch-millisecond tradeTime
        // is set on a Calendar in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(tradeTime);
        manager.refundPayment(paymentType, refNo, calendar, amount, callback);
    }

    public void queryPayment(String orderId, INewlandTransactionCallback callback) throws NullPointerException {
        if (manager == null) {
            throw new NullPointerException("manager is null!");
        }
        // orderId is passed unchanged; the query result is delivered through callback, not
        // returned.
        manager.queryPayment(orderId, callback);
    }
}
