package com.telvotra.app.view.pay.channel;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class NewlandPay {

    /**
     * 宿主
     */
    public static final String HOST = "com.newland.pospp";

    /**
     * 支付方案名
     */
    public static final String SCHEME = "payment";

    /**
     * 企业级消费
     */
    public static final String TRANS_TYPE_CONSUME = "payment";

    /**
     * 扫码消费
     */
    public static final String PAY_TYPE_SCAN = "scan_code";

    /**
     * 付款码消费
     */
    public static final String PAY_TYPE_CODE = "pay_code";

    /**
     * 企业级消费撤销
     */
    public static final String TRANS_TYPE_CONSUME_UNDO = "paymentVoid";

    /**
     * 企业级退货
     */
    public static final String TRANS_TYPE_RETURNED_GOODS = "refund";

    /**
     * 企业级结算
     */
    public static final String TRANS_TYPE_SETTLEMENT = "settle";

    /**
     * 查询交易金额
     */
    public static final String TRANS_TYPE_ORDER_QUERY = "queryOrder";
    /**
     * 微信支付
     */
    public static final String CHANNEL_ID_WECHAR = "wxpay";
    /**
     * 支付宝支付
     */
    public static final String CHANNEL_ID_ALIPAY = "alipay";
    /**
     * 银联支付
     */
    public static final String CHANNEL_ID_UNIONPAY = "acquire";
    /**
     * 支付成功
     */
    public static final String RESPONSE_CODE_SUCCESS = "00";


    /**
     * 已受理状态
     */
    public static final String RESPONSE_CODE_IN_HAND = "CL";
    /**
     * 支付失败
     */
    public static final String RESPONSE_CODE_FAIL = "EC";
    /**
     * 支付取消
     */
    public static final String RESPONSE_CODE_CANCEL = "QC";
    /**
     * 支付渠道ID
     */
    public static final String REQUEST_NAME_CHANNEL_ID = "channelId";
    /**
     * 支付金额
     */
    public static final String REQUEST_NAME_AMOUNT = "amount";
    /**
     * 交易金额
     */
    public static final String REQUEST_NAME_TRANS_AMOUNT = "transAmount";
    /**
     * 订单总金额
     */
    public static final String REQUEST_NAME_TOTAL_AMOUNT = "totalAmount";
    /**
     * 支付类型
     */
    public static final String REQUEST_NAME_PAY_TYPE = "payType";
    /**
     * 交易单号（商户）
     */
    public static final String REQUEST_NAME_OUT_ORDER_NO = "outOrderNo";
    /**
     * 原交易系统参考号
     */
    public static final String REQUEST_NAME_ORI_REFERENCE_NO = "oriReferenceNo";
    /**
     * 原交易流水号
     */
    public static final String REQUEST_NAME_ORI_VOUCHER_NO = "oriVoucherNo";
    private static final String TAG = NewlandPay.class.getSimpleName();
    
    /**
     * Example: getUri(TRANS_TYPE_SETTLEMENT) returns SCHEME + "://" + HOST + "/settle?". The
     * trailing ? lets callers append getParam output directly.
     */
    public static String getUri(String ransType) {
        return SCHEME + "://" + HOST + "/" + ransType + "?";
    }

    /**
     * Returns an empty string for a null or empty map. Otherwise it joins key=value pairs with &,
     * e.g. channelId=alipay and amount=100 become "channelId=alipay&amount=100". Values are
     * concatenated as they are, so a null value becomes the text null.
     */
    public static String getParam(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("");
        if (params == null || params.isEmpty()) {
            return sb.toString();
        }
        // Pair order follows HashMap iteration, not insertion order.
        for (String key : params.keySet()) {
            sb.append(key + "=" + params.get(key) + "&");
        }
        String param = sb.toString();
        // Removes the & left after the last pair.
        if (param.length() > 0) {
            param = param.substring(0, param.length() - 1);
        }
        return param;
    }

    /**
     * Settlement sends only the channel id, e.g. CHANNEL_ID_ALIPAY yields the settle path with
     * query channelId=alipay.
     */
    public static Intent getSettlementIntent(String channel) {
        Map<String, String> params = new HashMap<>();
        params.put(REQUEST_NAME_CHANNEL_ID, channel);
        // Uri.parse does not encode, so the query is used exactly as getParam built it.
        Uri uri = Uri.parse(getUri(TRANS_TYPE_SETTLEMENT) + getParam(params));
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * The sale carries the channel, a payType such as PAY_TYPE_SCAN or PAY_TYPE_CODE, the merchant
     * order number, and price as its decimal string under amount.
     */
    public static Intent getConsumeIntent(String channel, String payType, int price, String outOrderNum) {
        Map<String, String> params = new HashMap<>();
        params.put(REQUEST_NAME_CHANNEL_ID, channel);
        params.put(REQUEST_NAME_PAY_TYPE, payType);
        params.put(REQUEST_NAME_OUT_ORDER_NO, outOrderNum);
        params.put(REQUEST_NAME_AMOUNT, String.valueOf(price));
        Uri uri = Uri.parse(getUri(TRANS_TYPE_CONSUME) + getParam(params));
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Same consume path as getConsumeIntent, but the channel is fixed to CHANNEL_ID_UNIONPAY and
     * no payType is sent.
     */
    public static Intent getCardConsumeIntent(int price, String outOrderNum) {
        Map<String, String> params = new HashMap<>();
        params.put(REQUEST_NAME_CHANNEL_ID, CHANNEL_ID_UNIONPAY);
        params.put(REQUEST_NAME_OUT_ORDER_NO, outOrderNum);
        params.put(REQUEST_NAME_AMOUNT, String.valueOf(price));
        Uri uri = Uri.parse(getUri(TRANS_TYPE_CONSUME) + getParam(params));
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Refund goes to the refund path. amount fills both transAmount and totalAmount, so the two
     * values sent are always equal. reversalReferenceNo is sent under the oriVoucherNo name.
     */
    public static Intent getConsumeRefundIntent(String channel, int amount, String outOrderNo,
                                                String oriReferenceNo, String reversalReferenceNo) {
        Map<String, String> params = new HashMap<>();
        params.put(REQUEST_NAME_CHANNEL_ID, channel);
        params.put(REQUEST_NAME_TRANS_AMOUNT, String.valueOf(amount));
        params.put(REQUEST_NAME_OUT_ORDER_NO, outOrderNo);
        params.put(REQUEST_NAME_ORI_REFERENCE_NO, oriReferenceNo);
        params.put(REQUEST_NAME_ORI_VOUCHER_NO, reversalReferenceNo);
        params.put(REQUEST_NAME_TOTAL_AMOUNT, String.valueOf(amount));
        Uri uri = Uri.parse(getUri(TRANS_TYPE_RETURNED_GOODS) + getParam(params));

        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Public mutable fields; nothing in this class fills them.
     */
    public static class PaySuccessEntity {
        /**
         * 银行卡卡号（后4位）
         */
        public String cardNo;
        /**
         * 交易流水号
         */
        public String voucherNo;
        /**
         * 交易系统参考号
         */
        public String referenceNo;

        @Override
        public String toString() {
            // Prints all three fields quoted, in declaration order.
            return "PaySuccessEntity{" +
                    "cardNo='" + cardNo + '\'' +
                    ", voucherNo='" + voucherNo + '\'' +
                    ", referenceNo='" + referenceNo + '\'' +
                    '}';
        }
    }
}
