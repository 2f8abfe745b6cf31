/*
 * Builds implicit intents for the shared ACTION_PAYMENT action: one for a sale and one for its
 * void, told apart only by the transaction type extra. Amount, order number and trace number are
 * passed as strings exactly as the caller gives them, with no parsing or checks. TradeDetails
 * stores the returned fields as strings, with getters and setters and no logic.
 */
package com.telvotra.app.view.pay.channel;

import android.content.Intent;

/**
 * Intent builders for the Fuiou cashier app, reached by its action. Only card payments and their
 * void go through it. The app answers RESULT_OK with the trade's fields as string extras, or
 * RESULT_CANCELED with a "reason" extra.
 */
public class FuiouPay {

    /**
     * 收银台
     */
    public static final String ACTION_PAYMENT = "android.intent.action.FUIOU.PAYMENT";

    /**
     * Keys for the intent extras; the receiving app sees only these strings, so changing a value
     * changes what it gets.
     */
    public static final String EXTRA_TRANSACTION_TYPE = "transactionType";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_ORDER_NUMBER = "orderNumber";
    public static final String EXTRA_TRACE_NO = "traceNo";

    /**
     * 消费
     */
    public static final String TRANSACTION_TYPE_CONSUME = "consume";
    /**
     * 消费撤销
     */
    public static final String TRANSACTION_TYPE_CONSUME_UNDO = "consume_undo";

    /**
     * A sale carries the consume type plus the amount and order number as given; no trace number
     * is set.
     */
    public static Intent getCardConsumeIntent(String money, String orderNumber) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.putExtra(EXTRA_TRANSACTION_TYPE, TRANSACTION_TYPE_CONSUME);
        intent.putExtra(EXTRA_AMOUNT, money);
        intent.putExtra(EXTRA_ORDER_NUMBER, orderNumber);
        return intent;
    }

    /**
     * Voids the card payment with the given trace and order number.
     */
    public static Intent getConsumeUndoIntent(String amount, String traceNo, String orderNumber) {
        // Uses the same action as a sale; only the consume_undo type and the added trace number
        // mark this intent as a void.
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.putExtra(EXTRA_TRANSACTION_TYPE, TRANSACTION_TYPE_CONSUME_UNDO);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_TRACE_NO, traceNo);
        intent.putExtra(EXTRA_ORDER_NUMBER, orderNumber);
        return intent;
    }

    /**
     * A finished card trade as the app reports it.
     */
    public static class TradeDetails {
        /**
         * getConsumeUndoIntent asks for a trace number and an order number, and this class holds
         * both.
         */
        private String traceNo;
        /**
         * Kept as a string, like the amount in the request intents; this class does no conversion.
         */
        private String amount;
        private String batchNo;
        private String referenceNo;
        private String cardNo;
        /**
         * 借贷类型：01 借记卡，02 贷记卡
         */
        private String type;
        /**
         * issue, date, time and the fields after them are stored unparsed; date and time stay
         * separate strings, with no combined value.
         */
        private String issue;
        private String date;
        private String time;
        private String orderNumber;
        /**
         * Spelled merchantld and terminalld, and the getters and setters use the same spelling, so
         * anything that matches by name has to use it exactly.
         */
        private String merchantld;
        private String terminalld;
        private String merchantName;
        /**
         * Holds a transaction type as a plain string; nothing here restricts it to the two
         * TRANSACTION_TYPE constants.
         */
        private String transactionType;

        public String getTraceNo() {
            return traceNo;
        }

        public void setTraceNo(String traceNo) {
            this.traceNo = traceNo;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getMerchantld() {
            return merchantld;
        }

        public void setMerchantld(String merchantld) {
            this.merchantld = merchantld;
        }

        public String getTerminalld() {
            return terminalld;
        }

        public void setTerminalld(String terminalld) {
            this.terminalld = terminalld;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }
}
