/*
 * Builds explicit intents for a payment app on the terminal. Each intent is addressed by package
 * and one of two actions: the card action for settlement, card sale and sale void, and the scan
 * action for scan sale, scan refund and order query. Extras carry a numeric transType, amounts as
 * long values and order numbers. Every builder except the order query also sets operatorNo.
 * getActionPackageName finds the package that handles an action; each builder needs that package
 * name. PaySuccessEntity models the fields of a successful result.
 */
package com.telvotra.app.view.pay.channel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public class QianBaoPay {

    /**
     * 银行卡支付
     */
    public static final String ACTION_TYPE_CARD_ISSUING = "android.intent.action.NEWLAND.PAYMENT";

    /**
     * 扫码支付
     */
    public static final String ACTION_TYPE_SCAN = "android.intent.action.NEWLAND.PAYMENT.SCAN";

    /**
     * 企业级消费
     */
    public static final int TRANS_TYPE_CONSUME = 2;

    /**
     * 企业级消费撤销
     */
    public static final int TRANS_TYPE_CONSUME_UNDO = 7;

    /**
     * 企业级退货
     */
    public static final int TRANS_TYPE_RETURNED_GOODS = 6;

    /**
     * 企业级结算
     */
    public static final int TRANS_TYPE_SETTLEMENT = 54;

    /**
     * 查询交易结果
     */
    public static final int TRANS_TYPE_ORDER_QUERY = 77;

    /**
     * 微信支付
     */
    public static final String CHANNEL_ID_WECHAR = "53";
    /**
     * 支付宝支付
     */
    public static final String CHANNEL_ID_ALIPAY = "52";
    /**
     * 银联支付
     */
    public static final String CHANNEL_ID_UNIONPAY = "51";
    private static final String TAG = QianBaoPay.class.getSimpleName();

    /**
     * Settlement uses the card action with only transType and operatorNo; no amount or order
     * number is sent.
     */
    public static Intent getSettlementIntent(String actionPackageName) {
        Intent intent = new Intent();
        // Setting the package makes the intent go only to that app; a null package leaves it
        // matched by action alone.
        intent.setPackage(actionPackageName);
        intent.setAction(ACTION_TYPE_CARD_ISSUING);
        intent.putExtra("transType", TRANS_TYPE_SETTLEMENT);
        intent.putExtra("operatorNo", "01");
        return intent;
    }

    public static Intent getCardConsumeIntent(int price, String outOrderNum, String actionPackageName) {
        Intent intent = new Intent();
        intent.setPackage(actionPackageName);
        intent.setAction(ACTION_TYPE_CARD_ISSUING);
        intent.putExtra("transType", TRANS_TYPE_CONSUME);
        intent.putExtra("operatorNo", "01");
        // price is widened to long, so a receiver reading amount with getLongExtra gets it. An int
        // extra would make that read return its default.
        intent.putExtra("amount", (long) price);
        intent.putExtra("outOrderNo", outOrderNum);

        return intent;
    }

    /**
     * A void names only the merchant order number; no amount is sent.
     */
    public static Intent getConsumeUndoIntent(String outOrderNum, String actionPackageName) {
        Intent intent = new Intent();
        intent.setPackage(actionPackageName);
        intent.setAction(ACTION_TYPE_CARD_ISSUING);
        intent.putExtra("transType", TRANS_TYPE_CONSUME_UNDO);
        intent.putExtra("operatorNo", "01");
        // 商户订单号
        intent.putExtra("outOrderNo", outOrderNum);

        return intent;
    }

    /**
     * Scan sale uses the scan action with the consume transType; channelId selects the wallet,
     * e.g. CHANNEL_ID_WECHAR or CHANNEL_ID_ALIPAY.
     */
    public static Intent getScanPayIntent(String channelId, int price, String outOrderNum, String actionPackageName) {
        Intent intent = new Intent();
        intent.setPackage(actionPackageName);
        intent.setAction(ACTION_TYPE_SCAN);
        intent.putExtra("transType", TRANS_TYPE_CONSUME);
        intent.putExtra("operatorNo", "01");
        // 渠道
        intent.putExtra("channelId", channelId);
        intent.putExtra("amount", (long) price);

        intent.putExtra("outOrderNo", outOrderNum);

        return intent;
    }

    /**
     * Scan refund uses transType 6. amount is widened to long like a sale amount, and the original
     * sale is named by oriOrderNum and paymentTime, both sent as strings exactly as given.
     */
    public static Intent getScanReturnedGoodsIntent(String channelId, int amount, String outOrderNum,
                                                    String oriOrderNum, String paymentTime, String actionPackageName) {
        Intent intent = new Intent();
        intent.setPackage(actionPackageName);
        intent.setAction(ACTION_TYPE_SCAN);

        // 渠道
        intent.putExtra("channelId", channelId);
        intent.putExtra("transType", TRANS_TYPE_RETURNED_GOODS);
        intent.putExtra("amount", (long) amount);
        intent.putExtra("operatorNo", "01");

        // 交易凭证号
        intent.putExtra("outOrderNo", outOrderNum);
        // 原来支付交易凭证号
        intent.putExtra("oriReferenceNo", oriOrderNum);
        // 原来支付系统时间
        intent.putExtra("oldDate", paymentTime);

        return intent;
    }

    /**
     * Unlike the other builders, the query sets no operatorNo, only transType and the order
     * number.
     */
    public static Intent geOrderQueryIntent(String outOrderNum, String actionPackageName) {
        Intent intent = new Intent();
        intent.setPackage(actionPackageName);
        intent.setAction(ACTION_TYPE_SCAN);

        intent.putExtra("transType", TRANS_TYPE_ORDER_QUERY);
        // 订单号
        intent.putExtra("outOrderNo", outOrderNum);

        return intent;
    }

    /**
     * Finds a package by querying activities that handle the bare action, with no category or
     * data. It logs and returns null when nothing matches. When several match, it logs the count
     * and still returns the first result in PackageManager's order. Example: two handlers of
     * ACTION_TYPE_SCAN give one error log and the first package.
     */
    public static String getActionPackageName(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        PackageManager pm = context.getPackageManager();
        // Flag 0 applies no match filtering, so any activity declaring the action is counted.
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
        String actionPackageName = null;
        if (resolveInfo == null || resolveInfo.size() == 0) {
            Log.e(TAG, "action [" + action + "] 未找到");
            return actionPackageName;
        }
        // More than one handler is only logged; it does not stop the lookup.
        if (resolveInfo.size() != 1) {
            Log.e(TAG, "action [" + action + "] 应用存在：" + resolveInfo.size() + "个");
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        actionPackageName = serviceInfo.activityInfo.packageName;
        return actionPackageName;
    }

    /**
     * Like the holder in NewlandPay, plus a date field; all fields are public, and nothing here
     * fills them.
     */
    public static class PaySuccessEntity {
        public String date;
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
            return "PaySuccessEntity{" +
                    "referenceNo='" + referenceNo + '\'' +
                    ", date='" + date + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", voucherNo='" + voucherNo + '\'' +
                    '}';
        }
    }
}
