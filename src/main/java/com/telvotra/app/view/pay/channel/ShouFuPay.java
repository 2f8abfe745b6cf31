/*
 * Builds explicit Intents that start a fixed activity in another app to run card and QR-code
 * payments or a refund. Every public builder follows the same steps: create an Intent, call
 * setClassName to aim it at that activity, fill a HashMap with string keys and values, wrap it in
 * a SerializableMap, and put that under the "map" key of a Bundle attached as extras. The amount
 * and transaction type travel as decimal strings, so an amount of 1500 becomes "1500" and
 * TRANS_SALE becomes "2". No state is shared between calls: each returns a fresh Intent, and
 * PaySuccessEntity only holds result fields.
 */
package com.telvotra.app.view.pay.channel;

import android.content.Intent;
import android.os.Bundle;

import com.newland.payment.trans.bean.SerializableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Each of the six codes below is used by exactly one builder, which writes it as the TransType
 * value; the builders do no branching of their own.
 */
public class ShouFuPay {

    /**
     * 刷卡消费
     */
    public static final int TRANS_SALE = 2;
    /**
     * 退货
     */
    public static final int TRANS_REFUND = 4;
    /**
     * 微信被扫支付（反扫）
     */
    public static final int TRANS_WECHAT_BSC = 21;
    /**
     * 微信主扫支付
     */
    public static final int TRANS_WECHAT_PSC = 22;
    /**
     * 支付宝被扫支付
     */
    public static final int TRANS_ALIPAY_BSC = 25;
    /**
     * 支付宝主扫支付
     */
    public static final int TRANS_ALIPAY_PSC = 26;

    /**
     * 刷卡
     *
     * @param amount int 消费总额
     * @return
     */
    public static Intent getShuaKaPayCodeIntent(int amount) {
        Intent intent = new Intent();
        setClassName(intent);

        // The amount is converted with String.valueOf and no check, so 0 is sent as "0" and -5 as
        // "-5".
        Map resToMap = new HashMap<String, String>();
        SerializableMap myMap = new SerializableMap();
        resToMap.put("Amount", String.valueOf(amount));
        resToMap.put("TransType", String.valueOf(TRANS_SALE));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        // All request fields travel inside the single serializable "map" extra rather than as
        // separate extras, so renaming this key or swapping the wrapper type changes what a
        // receiver of the Intent finds.
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 微信主扫
     *
     * @param amount int 消费总额
     * @return
     */
    public static Intent getWeChatPayCodeIntent(int amount) {
        Intent intent = new Intent();
        setClassName(intent);

        Map resToMap = new HashMap<String, String>();
        SerializableMap myMap = new SerializableMap();
        resToMap.put("Amount", String.valueOf(amount));
        resToMap.put("TransType", String.valueOf(TRANS_WECHAT_PSC));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }


    /**
     * 微信反扫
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
        // This body matches getWeChatPayCodeIntent except for the code: TRANS_WECHAT_BSC sends
        // "21" where that method sends "22".
        resToMap.put("TransType", String.valueOf(TRANS_WECHAT_BSC));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 支付宝主扫
     *
     * @param amount int 消费总额
     * @return
     */
    public static Intent getAlipayPayCodeIntent(int amount) {
        Intent intent = new Intent();
        setClassName(intent);

        Map resToMap = new HashMap<String, String>();
        SerializableMap myMap = new SerializableMap();
        resToMap.put("Amount", String.valueOf(amount));
        resToMap.put("TransType", String.valueOf(TRANS_ALIPAY_PSC));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 支付宝反扫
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
        // Likewise here TRANS_ALIPAY_BSC sends "25", while getAlipayPayCodeIntent sends "26".
        resToMap.put("TransType", String.valueOf(TRANS_ALIPAY_BSC));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * 退货
     *
     * @param amount int 退款金额
     * @param hostserialNumber String 原交易流水号(带交易类型支付凭条扫码)
     * @return
     */
    public static Intent getReturnedGoodsIntent(int amount,String hostserialNumber) {
        Intent intent = new Intent();
        setClassName(intent);

        Map resToMap = new HashMap<String, String>();
        SerializableMap myMap = new SerializableMap();
        // The one hostserialNumber argument fills both OldTraceNumber and HostserialNumber, so the
        // two keys always carry the same string; a null argument is stored as null under both,
        // since HashMap accepts null values.
        resToMap.put("OldTraceNumber", hostserialNumber);
        resToMap.put("HostserialNumber", hostserialNumber);
        resToMap.put("Amount", String.valueOf(amount));
        resToMap.put("TransType", String.valueOf(TRANS_REFUND));

        myMap.setMap(resToMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Called by every builder; naming both package and activity makes the Intent explicit, so it
     * resolves to that one component rather than by action or category.
     */
    public static void setClassName(Intent intent) {
        intent.setClassName("com.newland.sfyhk", "com.newland.payment.ui.activity.MainActivity");
    }

    /**
     * Plain result holder with public fields and no parsing in this class; toString wraps each
     * value in quotes, so an unset field prints as cardNumber='null'.
     */
    public static class PaySuccessEntity {

        /**
         * 支付成功返回数据
         *
         * cardNumber : 银行卡
         * transDate : yyyyMMdd
         * transTime : HHmmss
         * oldTraceNumber : 流水号
         * merchantNumber : 商户号
         * terminalNumber : 终端号
         *
         */

        public String cardNumber;
        public String transDate;
        public String transTime;
        public String oldTraceNumber;
        public String merchantNumber;
        public String terminalNumber;

        @Override
        public String toString() {
            return "PaySuccessEntity{" +
                    "cardNumber='" + cardNumber + '\'' +
                    ", transDate='" + transDate + '\'' +
                    ", transTime='" + transTime + '\'' +
                    ", oldTraceNumber='" + oldTraceNumber + '\'' +
                    ", merchantNumber='" + merchantNumber + '\'' +
                    ", terminalNumber='" + terminalNumber + '\'' +
                    '}';
        }
    }
}
