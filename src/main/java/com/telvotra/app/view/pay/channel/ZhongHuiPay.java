/*
 * Builds explicit Intents for another app's entry activity, with request values placed as separate
 * typed Bundle extras rather than in a serialized map. getPayIntent and getCardConsumeIntent both
 * take the target from getComponentName and the extras from createBundle, differing only in how
 * the type and code are chosen. createBundle writes the TRANS_TP number as an int, the amount and
 * caller package as strings, fixed control and print values, and a RemarkInfo converted to JSON.
 * PaySuccessEntity holds result fields.
 */
package com.telvotra.app.view.pay.channel;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.framework.common.utils.GsonUtil;

public class ZhongHuiPay {

    /**
     * 刷卡消费
     */
    public static final String TRANS_CODE_CONSUME = "T00001";
    /**
     * 消费撤销
     */
    public static final String TRANS_CODE_REVOCATION = "T00002";
    /**
     * 退货
     */
    public static final String TRANS_CODE_SALES_RETURN = "T00003";

    /**
     * These two names together identify the only component any Intent built here targets.
     */
    public static final String PACKAGE_NAME = "com.dralero.epos.zhonghui.headquarters";
    public static final String ACTIVITY_NAME = "com.dralero.epos.activity.component.EntryActivity";

    /**
     * 获取中汇pos应用信息
     *
     * @return ComponentName
     */
    public static ComponentName getComponentName() {
        return new ComponentName(PACKAGE_NAME, ACTIVITY_NAME);
    }

    /**
     * 创建中汇pos所需参数的Bundle
     *
     * @param transTp
     * @param transCode
     * @param transAmt
     * @param packageName
     * @param partnerNo
     * @param orderNo
     * @return Bundle
     */
    public static Bundle createBundle(TRANS_TP transTp, final String transCode,
                                       final String transAmt, final String packageName,
                                       final String partnerNo, final String orderNo) {
        // transTp must not be null, because getType is called on it; the strings pass through
        // unchecked, so an amount such as "100" is sent exactly as given.
        Bundle data = new Bundle();
        // 交易类型
        data.putInt("trans_tp", transTp.getType());
        // 中间编号（拓展使用）
        data.putString("trans_code", transCode);
        // 交易金额（分）
        data.putString("trans_amt", transAmt);
        // 调用方包名，请根据实际情况填写
        data.putString("caller_id", packageName);
        // 请参见KernelConstant类的定义()
        data.putString("control_info", "00000000");
        // 打印份数
        data.putInt("print_pages", 1);
        RemarkInfo remarkInfo = new RemarkInfo(partnerNo, orderNo);
        // The partner and order numbers get no keys of their own; they travel only inside this
        // JSON string, produced by the Gson instance that GsonUtil returns.
        data.putString("remark1", GsonUtil.gson().toJson(remarkInfo, RemarkInfo.class));
        return data;
    }

    /**
     * 获取中汇pos支付
     *
     * @param transAmt    交易金额（分）
     * @param packageName 调用方包名
     * @param orderNo     订单号
     * @return Intent
     */
    public static Intent getPayIntent(final TRANS_TP transTp, final String transAmt,
                                      final String packageName, final String orderNo) {
        Intent intent = new Intent();
        intent.setComponent(getComponentName());
        String transCode = "";
        // The caller picks only the TRANS_TP and amount: trans_code and partner number are always
        // empty, so TRANS_TP.SCAN, for example, yields trans_tp 3 with an empty trans_code.
        Bundle bundle = createBundle(transTp, transCode, transAmt, packageName, "", orderNo);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 银行卡消费
     *
     * @param transAmt    交易金额（分）
     * @param packageName 调用方包名
     * @param orderNo     订单号
     * @return Intent
     */
    public static Intent getCardConsumeIntent(final String transAmt, final String packageName,
                                              final String orderNo) {
        Intent intent = new Intent();
        intent.setComponent(getComponentName());
        // This literal equals TRANS_CODE_CONSUME, and the type is fixed to bank_card, so the
        // Bundle gets trans_tp 0 and trans_code "T00001".
        String transType = "T00001"; // 消费类型
        Bundle bundle = createBundle(TRANS_TP.bank_card, transType, transAmt, packageName, "", orderNo);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * createBundle writes only the number from getType; the description string never enters the
     * Bundle.
     */
    public enum TRANS_TP{

        /**
         * 银行卡
         */
        bank_card(0, "银行卡"),
        /**
         * 扫码收款（支持微信、支付宝、银联二维码）
         */
        SCAN(3, "扫码收款（支持微信、支付宝、银联二维码）"),
        /**
         * 二维码收款（支持微信、支付宝、银联二维码）
         */
        CODE(4, "二维码收款（支持微信、支付宝、银联二维码）"),
        /**
         * 微信二维码收款
         */
        CODE_WECHAT(41, "微信二维码收款"),
        /**
         * 支付宝二维码收款
         */
        CODE_ALIPAY(42, "支付宝二维码收款"),
        /**
         * 银联二维码收款
         */
        CODE_UNIONPAY(43, "银联二维码收款"),
        /**
         * 签到
         */
        sign_in(91, "签到");

        private int type;
        private String describe;

        private TRANS_TP(int type, String describe) {
            this.type = type;
            this.describe = describe;
        }

        public int getType() { return type; }
        public String getDescribe() { return describe; }
    }

    /**
     * Public result fields with no parsing in this class; toString quotes the strings but prints
     * scan_tp as a bare int, so an unset entity shows scan_tp=0.
     */
    public static class PaySuccessEntity {

        public String cardNo;
        public String trans_time;
        public String retri_ref_no;
        public String plat_trans_no;
        public int scan_tp;

        /**
         * 转码为二维码类型
         */
        public static final int SCAN_TP_ALIPAY= 1;
        public static final int SCAN_TP_WECHAT = 2;
        public static final int SCAN_TP_UNIONPAY = 3;

        @Override
        public String toString() {
            return "PaySuccessEntity{" +
                    "cardNo='" + cardNo + '\'' +
                    ", trans_time='" + trans_time + '\'' +
                    ", retri_ref_no='" + retri_ref_no + '\'' +
                    ", plat_trans_no='" + plat_trans_no + '\'' +
                    ", scan_tp=" + scan_tp +
                    '}';
        }
    }

    /**
     * Holds the two values that createBundle serializes into "remark1"; getPayIntent and
     * getCardConsumeIntent both pass an empty partner number.
     */
    public static class RemarkInfo {
        private String partner_no;
        private String order_no;

        public RemarkInfo(String partner_no, String order_no) {
            this.partner_no = partner_no;
            this.order_no = order_no;
        }

        public String getPartner_no() { return partner_no; }
        public void setPartner_no(String partner_no) { this.partner_no = partner_no; }

        public String getOrder_no() { return order_no; }
        public void setOrder_no(String order_no) { this.order_no = order_no; }

        @Override
        public String toString() {
            return "{" +
                    "partner_no='" + partner_no + '\'' +
                    ", order_no='" + order_no + '\'' +
                    '}';
        }
    }
}
