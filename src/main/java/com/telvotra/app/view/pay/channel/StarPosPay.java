package com.telvotra.app.view.pay.channel;

import android.content.Intent;

/**
 * Intent builders for the GuoTong (StarPos) cashier app, reached by its action. Amounts are sent in
 * yuan as text and the app's own trade number as the order number. The app answers with a
 * "txndetail" extra holding a {@link TradeDetails} as JSON.
 */
public class StarPosPay {

    /**
     * 收银台
     */
    public static final String ACTION_PAYMENT = "android.intent.action.STARPOS.PAYMENT";

    public static final String EXTRA_TRANS_TYPE = "transType";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_ORDER_NO = "orderNo";
    public static final String EXTRA_SYS_TRACE_NO = "systraceno";

    /**
     * 刷卡消费
     */
    public static final String TRANS_TYPE_CARD_CONSUME = "card_consume";
    /**
     * 微信扫码
     */
    public static final String TRANS_TYPE_WECHAT_SCAN = "wechat_scan";
    /**
     * 支付宝扫码
     */
    public static final String TRANS_TYPE_ALIPAY_SCAN = "alipay_scan";
    /**
     * 刷卡消费撤销
     */
    public static final String TRANS_TYPE_CONSUME_UNDO = "consume_undo";
    /**
     * 扫码撤销
     */
    public static final String TRANS_TYPE_SCAN_UNDO = "scan_undo";

    public static Intent getCardConsumeIntent(String money, String orderNo) {
        return getConsumeIntent(TRANS_TYPE_CARD_CONSUME, money, orderNo);
    }

    public static Intent getWechatScanIntent(String money, String orderNo) {
        return getConsumeIntent(TRANS_TYPE_WECHAT_SCAN, money, orderNo);
    }

    public static Intent getAlipayScanIntent(String money, String orderNo) {
        return getConsumeIntent(TRANS_TYPE_ALIPAY_SCAN, money, orderNo);
    }

    /**
     * Voids a card payment by the system trace number the app reported for it.
     */
    public static Intent getConsumeUndoIntent(String sysTraceNo) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.putExtra(EXTRA_TRANS_TYPE, TRANS_TYPE_CONSUME_UNDO);
        intent.putExtra(EXTRA_SYS_TRACE_NO, sysTraceNo);
        return intent;
    }

    /**
     * Voids a scan payment by the order number it was paid under.
     */
    public static Intent getScanUndoIntent(String orderNo) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.putExtra(EXTRA_TRANS_TYPE, TRANS_TYPE_SCAN_UNDO);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        return intent;
    }

    private static Intent getConsumeIntent(String transType, String money, String orderNo) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.putExtra(EXTRA_TRANS_TYPE, transType);
        intent.putExtra(EXTRA_AMOUNT, money);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        return intent;
    }

    /**
     * The "txndetail" answer of a finished trade.
     */
    public static class TradeDetails {
        /**
         * 卡号
         */
        private String priaccount;
        /**
         * 系统跟踪号
         */
        private String systraceno;
        /**
         * 卡类型：00 借记卡，01 贷记卡
         */
        private String cardtype;

        public String getPriaccount() {
            return priaccount;
        }

        public void setPriaccount(String priaccount) {
            this.priaccount = priaccount;
        }

        public String getSystraceno() {
            return systraceno;
        }

        public void setSystraceno(String systraceno) {
            this.systraceno = systraceno;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }
    }
}
