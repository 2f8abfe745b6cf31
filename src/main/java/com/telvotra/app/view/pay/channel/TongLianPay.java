/*
 * Builds explicit Intents that start a fixed activity in another app for sign-in, settlement, and
 * card, wallet and QR payments, voids and refunds. Each builder creates an Intent, aims it with
 * setClassName, and fills a HashMap whose "TransType" entry is one of the constants below written
 * as a decimal string. It then adds the amount and any original-transaction reference the
 * operation needs, and attaches the map as a SerializableMap under the Bundle key "map". Sign-in
 * and settlement send only the type, payments send type and amount, voids send type and a
 * reference, and refunds send all three. PaySuccessEntity is a passive holder for result fields.
 */
package com.telvotra.app.view.pay.channel;

import android.content.Intent;
import android.os.Bundle;

import com.newland.payment.trans.bean.SerializableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Fourteen codes follow and each is used by exactly one builder; hex and decimal literals alike
 * leave through String.valueOf as decimal text, so 0x60 travels as "96".
 */
public class TongLianPay {

    /**
     * 签到
     */
    public static final int TRANS_TYPE_SIGN_IN = 50;
    /**
     * 结算
     */
    public static final int TRANS_TYPE_SETTLEMENT = 14;
    /**
     * 刷卡消费
     */
    public static final int TRANS_TYPE_CARD_CONSUME = 0x02;
    /**
     * 刷卡消费撤销
     */
    public static final int TRANS_TYPE_CONSUME_UNDO = 0x03;
    /**
     * 刷卡退货
     */
    public static final int TRANS_TYPE_RETURNED_GOODS = 0x04;
    /**
     * 微信消费撤销
     */
    public static final int TRANS_TYPE_WECHAT_CONSUME_UNDO = 0x18;
    /**
     * 微信支付
     */
    public static final int TRANS_TYPE_WECHAT_PAY = 94;
    /**
     * 微信退货
     */
    public static final int TRANS_TYPE_WECHAT_RETURNED_GOODS = 0x60;
    /**
     * 支付宝消费撤销
     */
    public static final int TRANS_TYPE_ALIPAY_CONSUME_UNDO = 0x1b;
    /**
     * 支付宝支付
     */
    public static final int TRANS_TYPE_ALIPAY_PAY = 0x5e;
    /**
     * 支付宝退货
     */
    public static final int TRANS_TYPE_ALIPAY_RETURNED_GOODS = 0x1c;
    /**
     * 银联钱包消费
     */
    public static final int TRANS_TYPE_UNIONPAY_WALLET_PAY = 0x2b;
    /**
     * 银联钱包消费撤销
     */
    public static final int TRANS_TYPE_UNIONPAY_WALLET_CONSUME_UNDO = 0x2d;
    /**
     * 银联钱包退货
     */
    public static final int TRANS_TYPE_UNIONPAY_WALLET_RETURNED_GOODS = 0x2e;

    /**
     * 签到
     *
     * @return
     */
    public static Intent getSignInIntent() {
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        // Sign-in carries no amount or reference, only TransType "50"; the map is built after
        // setClassName, but the two steps touch different objects, so their order has no effect.
        resToMap.put("TransType", String.valueOf(TRANS_TYPE_SIGN_IN));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 结算
     *
     * @return
     */
    public static Intent getSettlementIntent() {
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        // Settlement likewise sends only TransType "14".
        resToMap.put("TransType", String.valueOf(TRANS_TYPE_SETTLEMENT));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 刷卡消费
     *
     * @param amount int 消费总额
     * @return
     */
    public static Intent getCardConsumeIntent(final int amount) {
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        // 0x02 is written as "2"; the amount is converted without a check, so 0 becomes "0".
        resToMap.put("TransType", String.valueOf(TRANS_TYPE_CARD_CONSUME));
        resToMap.put("Amount", String.valueOf(amount));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 刷卡撤销
     *
     * @param traceNo String 流水号
     * @return
     */
    public static Intent getConsumeUndoIntent(final String traceNo) {
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_CONSUME_UNDO));
        // A card void names the original payment by trace number under OldTraceNumber and sends no
        // amount; a null traceNo is stored as a null value, since HashMap allows it.
        resToMap.put("OldTraceNumber", traceNo);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 刷卡退货
     *
     * @param amount        int 退款金额
     * @param referenceNo   检索参考号
     * @return
     */
    public static Intent getReturnedGoodsIntent(final int amount, final String referenceNo) {
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_RETURNED_GOODS));
        resToMap.put("Amount", String.valueOf(amount));
        // The referenceNo argument is stored under HostserialNumber, next to TransType "4" and the
        // refund amount.
        resToMap.put("HostserialNumber", referenceNo);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     *  微信支付
     *
     * @param amount int 消费总额
     * @return
     */
    public static Intent getWeChatPayIntent(int amount) {
        Intent intent = new Intent();
        setClassName(intent);

        Map resToMap = new HashMap<String, String>();
        SerializableMap myMap = new SerializableMap();
        resToMap.put("Amount", String.valueOf(amount));
        // TRANS_TYPE_WECHAT_PAY is written as "94"; the map holds only this and the amount.
        resToMap.put("TransType", String.valueOf(TRANS_TYPE_WECHAT_PAY));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 微信消费撤销
     *
     * @param transId   String  支付凭据ID
     * @return
     */
    public static Intent getWeChatConsumeUndoIntent(final String transId){
        Intent intent = new Intent();

        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_WECHAT_CONSUME_UNDO));
        // 0x18 goes out as "24"; unlike the card void, this void identifies the original payment
        // by TransId, not by trace number, and also sends no amount.
        resToMap.put("TransId", transId);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 微信退货
     *
     * @param amount int 消费总额
     * @param transId 交易ID 退货时获取消费交易的支付凭据ID传入
     * @return
     */
    public static Intent getWeChatReturnedGoodsIntent(final int amount,final String transId){
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_WECHAT_RETURNED_GOODS));
        // 0x60 becomes "96"; the refund sends both the amount and the TransId of the original
        // payment, so a partial amount such as 500 against a larger payment passes through
        // unchanged.
        resToMap.put("Amount", String.valueOf(amount));
        resToMap.put("TransId", transId);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     *  支付宝支付
     *
     * @param amount int 消费总额
     * @return
     */
    public static Intent getAlipayPayIntent(int amount) {
        Intent intent = new Intent();
        setClassName(intent);

        Map resToMap = new HashMap<String, String>();
        SerializableMap myMap = new SerializableMap();
        resToMap.put("Amount", String.valueOf(amount));
        // 0x5e equals 94, the same value as TRANS_TYPE_WECHAT_PAY, so for one amount this method
        // and getWeChatPayIntent put identical keys and values in the map.
        resToMap.put("TransType", String.valueOf(TRANS_TYPE_ALIPAY_PAY));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 支付宝消费撤销
     *
     * @param transId   String  支付凭据ID
     * @return
     */
    public static Intent getAlipayConsumeUndoIntent(final String transId){
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_ALIPAY_CONSUME_UNDO));
        // 0x1b is sent as "27", with the original payment identified by TransId.
        resToMap.put("TransId", transId);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 支付宝退货
     *
     * @param amount int 退款金额
     * @param transId 交易ID 退货时获取消费交易的支付凭据ID传入
     * @return
     */
    public static Intent getAlipayReturnedGoodsIntent(final int amount,final String transId){
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_ALIPAY_RETURNED_GOODS));
        // 0x1c is sent as "28", together with the amount and TransId, matching the shape of
        // getWeChatReturnedGoodsIntent.
        resToMap.put("Amount", String.valueOf(amount));
        resToMap.put("TransId", transId);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 银联钱包消费
     *
     * @param amount 消费总额
     * @return
     */
    public static Intent getUnionpayWalletPayIntent(final int amount){
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        // 0x2b is sent as "43"; this follows the same type-plus-amount shape as the other
        // payments.
        resToMap.put("TransType", String.valueOf(TRANS_TYPE_UNIONPAY_WALLET_PAY));
        resToMap.put("Amount", String.valueOf(amount));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 银联钱包消费撤销
     *
     * @param posTraceNumber 原交易流水号
     * @return
     */
    public static Intent getUnionpayWalletConsumeUndoIntent(final String posTraceNumber){
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_UNIONPAY_WALLET_CONSUME_UNDO));
        // 0x2d is sent as "45"; the wallet void reuses the OldTraceNumber key of the card void
        // instead of TransId.
        resToMap.put("OldTraceNumber", posTraceNumber);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 银联钱包退货
     *
     * @param amount 退货总额
     * @param hostserialNumber 原交易参考号
     * @return
     */
    public static Intent getUnionpayWalletReturnedGoodsIntent(final int amount, final String hostserialNumber){
        Intent intent = new Intent();
        Map resToMap = new HashMap<String, String>();
        setClassName(intent);
        SerializableMap myMap = new SerializableMap();

        resToMap.put("TransType", String.valueOf(TRANS_TYPE_UNIONPAY_WALLET_RETURNED_GOODS));
        resToMap.put("Amount", String.valueOf(amount));
        // 0x2e is sent as "46"; the original reference goes under HostserialNumber, the same key
        // the card refund uses.
        resToMap.put("HostserialNumber", hostserialNumber);

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Called by every builder here; naming both package and activity makes each Intent explicit,
     * so it resolves to that single component.
     */
    public static void setClassName(Intent intent) {
        intent.setClassName("com.newland.syb", "com.newland.payment.ui.activity.MainActivity");
    }

    /**
     * Result holder with public fields only, filled elsewhere; this class does no parsing.
     */
    public static class PaySuccessEntity {

        /**
         * 支付成功返回数据
         *
         * cardNumber : 银行卡
         * oldTraceNumber : 流水号
         * terminalNumber : 终端号
         * merchantNumber : 商户号
         * transId : 支付凭据ID
         * posTraceNumber : POS原交易凭证号
         * hostserialNumber : 参考号
         */

        public String cardNumber;
        public String oldTraceNumber;
        public String merchantNumber;
        public String terminalNumber;
        public String transId;
        public String posTraceNumber;
        public String hostserialNumber;

        @Override
        public String toString() {
            // Fields print in a different order from their declaration, with hostserialNumber,
            // posTraceNumber and transId last, and any unset field shows as 'null' inside quotes.
            return "PaySuccessEntity{" +
                    "cardNumber='" + cardNumber + '\'' +
                    ", oldTraceNumber='" + oldTraceNumber + '\'' +
                    ", merchantNumber='" + merchantNumber + '\'' +
                    ", terminalNumber='" + terminalNumber + '\'' +
                    ", hostserialNumber='" + hostserialNumber + '\'' +
                    ", posTraceNumber='" + posTraceNumber + '\'' +
                    ", transId='" + transId + '\'' +
                    '}';
        }
    }

}
