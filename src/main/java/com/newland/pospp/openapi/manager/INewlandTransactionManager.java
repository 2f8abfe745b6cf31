package com.newland.pospp.openapi.manager;

import android.util.Pair;

import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;

import java.util.Calendar;

/**
 * 标准支付服务
 *
 */
public interface INewlandTransactionManager {

    /**
     * 进入付款流程
     * <p>
     *
     * @param payment  {@link Payment}
     * @param callback 回调 {@link INewlandTransactionCallback}
     */
    void startPayment(Payment payment, INewlandTransactionCallback callback);

    /**
     * 退款,根据付款类型和付款单号(WSH)退款
     * <p>
     *
     * @param paymentType     付款类型
     * @param paymentWSH      付款单号(WSH)
     * @param refundTimestamp 退款时间
     * @param amount          退款金额 单位 分
     * @param callback        回调
     */
    void refundPayment(PaymentType paymentType, String paymentWSH, Calendar refundTimestamp, long amount, INewlandTransactionCallback
            callback);

    /**
     * 退款,根据付款类型和付款单号(WSH)退款
     * <p>
     *
     * @param paymentType     付款类型
     * @param paymentWSH      付款单号(WSH)
     * @param refundTimestamp 退款时间
     * @param callback        回调
     */
    void refundPayment(PaymentType paymentType, String paymentWSH, Calendar refundTimestamp, INewlandTransactionCallback
            callback);

    /**
     * 查询付款,根据付款类型和支付单号查询
     * <p>
     *
     * @param paymentType 付款类型
     * @param paymentWSH  付款单号(WSH)
     * @param callback    回调
     */
    void queryPayment(PaymentType paymentType, String paymentWSH, INewlandTransactionCallback callback);

    /**
     * 查询付款,根据第三平台单号(merchant_no)查询
     * <p>
     *
     * @param paymentId 第三平台单号(merchant_no)
     * @param callback  回调
     */
    void queryPayment(String paymentId, INewlandTransactionCallback callback);

    /**
     * 显示付款,根据付款类型和支付单号显示
     * <p>
     *
     * @param paymentType 付款类型
     * @param paymentWSH  付款单号(WSH)
     * @param callback    回调
     */
    void displayPayment(PaymentType paymentType, String paymentWSH, INewlandTransactionCallback callback);

    /**
     * 显示付款,根据第三平台单号(merchant_no)显示
     * <p>
     *
     * @param paymentId 第三平台单号(merchant_no)
     * @param callback  回调
     */
    void displayPayment(String paymentId, INewlandTransactionCallback callback);

    /**
     * 作废支付
     * <p>
     *
     * @param paymentId 第三平台单号(merchant_no)
     * @param callback  回调
     * @see #refundPayment(PaymentType, String, Calendar, INewlandTransactionCallback)
     */
    void voidPayment(String paymentId, INewlandTransactionCallback callback);

    /**
     * 预授权完成
     * <p>
     *
     * @param cardNumber      卡号
     * @param transactionDate 交易时间
     * @param fee             费用 单位分
     * @param callback        回调
     */
    void authComplete(String cardNumber, Calendar transactionDate, long fee, INewlandTransactionCallback callback);

    /**
     * 设置管理参数
     *
     * @param paymentTypeKey  付款类型各自 KEY
     * @param paymentTypeJson 付款类型相应的 JSON 信息
     * @return 设置成功返回 true
     */
    boolean setManageParameter(Pair<PaymentType, String> paymentTypeKey, String paymentTypeJson);

    /**
     * 获取管理参数
     */
    String getManageParameter(Pair<PaymentType, String> paymentTypeKey);

    /**
     * 结算
     *
     * @param callback 回调
     */
    void settlePayment(INewlandTransactionCallback callback);
}
