package com.telvotra.app.view.pay.channel;

import android.content.Intent;

/**
 * Targets the payment app by its action within the app's package. It puts each value
 * directly as a typed extra, without a SerializableMap: "transType" as int, "amount" as long,
 * identifiers as String.
 */
public class YinShengPay {

    /**
     * 签到
     */
    public static final int TRANS_TYPE_SIGN_IN = 50;
    /**
     * 结算
     */
    public static final int TRANS_TYPE_SETTLEMENT = 54;
    /**
     * 刷卡消费
     */
    public static final int TRANS_TYPE_CARD_CONSUME = 101;
    /**
     * 退货
     */
    public static final int TRANS_TYPE_RETURNED_GOODS = 105;
    /**
     * 消费撤销
     */
    public static final int TRANS_TYPE_CONSUME_UNDO = 106;
    /**
     * 支付宝支付
     */
    public static final int TRANS_TYPE_ALIPAY_PAY_CODE = 2007;
    /**
     * 支付宝支付
     */
    public static final int TRANS_TYPE_ALIPAY_PAY = 2006;
    /**
     * 支付宝退款
     */
    public static final int TRANS_TYPE_ALIPAY_REFUND = 2011;
    /**
     * 微信支付
     */
    public static final int TRANS_TYPE_WECHAT_PAY_CODE = 2005;
    /**
     * 微信支付
     */
    public static final int TRANS_TYPE_WECHAT_PAY = 2004;
    /**
     * 微信退款
     */
    public static final int TRANS_TYPE_WECHAT_REFUND = 2010;

    /**
     * 签到
     *
     * @return
     */
    public static Intent getSignInIntent() {
        Intent intent = new Intent();
        // Only the action and the payment app's package are set; no component is named.
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_SIGN_IN);
        return intent;
    }

    /**
     * 结算
     *
     * @return
     */
    public static Intent getSettlementIntent() {
        Intent intent = new Intent();
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_SETTLEMENT);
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
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_CARD_CONSUME);
        // The round trip through text stores the amount as a long extra instead of an int, e.g.
        // 2500 becomes 2500L. A reader using getLongExtra would get its default value for an int
        // extra.
        intent.putExtra("amount", Long.parseLong(String.valueOf(amount)));
        return intent;
    }

    /**
     * 消费撤销
     *
     * @param traceNo String 流水号
     * @return
     */
    public static Intent getConsumeUndoIntent(final String traceNo) {
        Intent intent = new Intent();
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_CONSUME_UNDO);
        // The trace number is passed as given; no amount is sent for an undo.
        intent.putExtra("traceNo", traceNo);
        return intent;
    }

    /**
     * 刷卡退货
     *
     * @param amount int 退款金额
     * @param referenceNo 检索参考号
     * @param oldDate 原交易日期
     *
     * @return
     */
    public static Intent getReturnedGoodsIntent(final int amount, final String referenceNo,final String oldDate) {
        Intent intent = new Intent();
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_RETURNED_GOODS);
        intent.putExtra("amount", Long.parseLong(String.valueOf(amount)));
        intent.putExtra("oldRefNum",referenceNo);
        // The original date is passed through as given; its format is not checked here.
        intent.putExtra("oldDate",oldDate);
        return intent;
    }

    /**
     * 微信支付
     *
     * @param amount int 支付总额
     * @return
     */
    public static Intent getWeChatPayIntent(int amount) {
        Intent intent = new Intent();
        setAction(intent);
        // 2004 is the plain WeChat flow; 2005 (getWeChatPayCodeIntent) is the code-scan variant,
        // although both constants carry the same label.
        intent.putExtra("transType", TRANS_TYPE_WECHAT_PAY);
        intent.putExtra("amount", Long.parseLong(String.valueOf(amount)));
        return intent;
    }

    /**
     * 扫码微信支付
     *
     * @param amount int 支付总额
     * @return
     */
    public static Intent getWeChatPayCodeIntent(int amount){
        Intent intent = new Intent();
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_WECHAT_PAY_CODE);
        intent.putExtra("amount", Long.parseLong(String.valueOf(amount)));
        return intent;
    }

    /**
     * 支付宝支付
     *
     * @param amount int 支付总额
     * @return
     */
    public static Intent getAlipayPayIntent(int amount){
        Intent intent = new Intent();
        setAction(intent);
        // 2006 is the plain Alipay flow; 2007 (getAlipayPayCodeIntent) is the code-scan variant,
        // although both constants carry the same label.
        intent.putExtra("transType", TRANS_TYPE_ALIPAY_PAY);
        intent.putExtra("amount", Long.parseLong(String.valueOf(amount)));
        return intent;
    }

    /**
     * 扫码支付宝支付
     *
     * @param amount int 支付总额
     * @return
     */
    public static Intent getAlipayPayCodeIntent(int amount){
        Intent intent = new Intent();
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_ALIPAY_PAY_CODE);
        intent.putExtra("amount", Long.parseLong(String.valueOf(amount)));
        return intent;
    }

    /**
     * 微信退货
     *
     * @param referNum 检索参考号
     * @param oldDate  原交易日期
     * @return
     */
    public static Intent getWeChatRefundIntent(final String referNum,final String oldDate){
        Intent intent = new Intent();
        setAction(intent);
        // WeChat and Alipay refunds send no amount, only the original reference number and date.
        intent.putExtra("transType", TRANS_TYPE_WECHAT_REFUND);
        intent.putExtra("oldRefNum",referNum);
        intent.putExtra("oldDate",oldDate);
        return intent;
    }

    /**
     * 支付宝退货
     *
     * @param referNum 检索参考号
     * @param oldDate  原交易日期
     * @return
     */
    public static Intent getAlipayRefundIntent(final String referNum,final String oldDate){
        Intent intent = new Intent();
        setAction(intent);
        intent.putExtra("transType", TRANS_TYPE_ALIPAY_REFUND);
        intent.putExtra("oldRefNum",referNum);
        intent.putExtra("oldDate",oldDate);
        return intent;
    }

    /**
     * Shared by every builder here: every request goes to the action in the payment app's own
     * package.
     */
    public static void setAction(Intent intent) {
        intent.setAction("com.ys.smartpos.pay.sdk");
        intent.setPackage("com.ys.smartpos");
    }

    public static class PaySuccessEntity {


        /**
         * 支付成功返回数据
         *
         * pan : 银行卡
         * traceNo : 流水号
         * iisCode : 银行标识码
         * date : 日期
         * time : 时间
         * referNum : 检索参考号
         * merchantNo : 商户号
         * terminalNo : 终端号
         */

        public String pan;
        public String traceNo;
        public String date;
        public String time;
        public String referNum;
        public String iisCode;
        public String merchantNo;
        public String terminalNo;

        @Override
        public String toString() {
            return "PaySuccessEntity{" +
                    "pan='" + pan + '\'' +
                    ", traceNo='" + traceNo + '\'' +
                    ", date='" + date + '\'' +
                    ", time='" + time + '\'' +
                    ", referNum='" + referNum + '\'' +
                    ", iisCode='" + iisCode + '\'' +
                    ", merchantNo='" + merchantNo + '\'' +
                    ", terminalNo='" + terminalNo + '\'' +
                    '}';
        }
    }
}
