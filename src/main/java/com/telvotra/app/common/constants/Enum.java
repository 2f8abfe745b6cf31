/*
 * Groups the app's status and type enums as nested types of one final holder class. Most constants
 * pair an int code with a string tag. Those shown on screen also carry a string resource id, and
 * the order states also carry a text color resource id. None of the enums offers a lookup from a
 * code or tag back to a constant, so callers must compare getType or getValueStr themselves.
 */
package com.telvotra.app.common.constants;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.telvotra.app.miniposlizi.R;

public final class Enum {

   /**
    * Invoice flag: YES carries code 0 and NO carries code 1.
    */
   public static enum INVOICE_STATUS{
        YES(0,"YES"),NO(1,"NO");

        private int type;
        private String valueStr;

        INVOICE_STATUS(int type, String valueStr) {
            this.type = type;
            this.valueStr = valueStr;
        }

        @NonNull
        public String getValueStr() {
            return valueStr;
        }

        public int getType() {
            return type;
        }

        /**
         * Compares the argument with YES's tag, case-sensitively, whichever constant it is called
         * on. So NO.isInvoice("YES") is true, and a null argument gives false.
         */
        public boolean isInvoice(String valueStr) {
            return YES.getValueStr().equals(valueStr);
        }
    }
    /**
     * Activation state with codes 0 to 2 in declaration order; each tag equals the constant's
     * name.
     */
    public static enum ACTIVATED_STATUS {
        TRAIL(0, "TRAIL"), ACTIVE(1, "ACTIVE"), TIME_OUT(2, "TIME_OUT");
        private int type;
        private String valueStr;

        ACTIVATED_STATUS(int type, String valueStr) {
            this.type = type;
            this.valueStr = valueStr;
        }

        @NonNull
        public String getValueStr() {
            return valueStr;
        }

        public int getType() {
            return type;
        }
    }
    public static enum REFUND_REASON {
        /**
         * Codes don't follow declaration order: NONE is -1, and OTHER, declared last, is 0.
         * Several tags differ from the constant names, e.g. ERROR_FOOD sends "MISTAKE" and
         * QUALITY_PROBLEM sends "GOODS_PROBLEM", so matching by name() would miss them.
         */
        NONE(-1,R.string.refund_order_reason_none,"NONE"), SELL_OUT(1,R.string.refund_order_reason_sell_out,"SELL_OUT"), ERROR_FOOD(2,R.string.refund_order_reason_error_food,"MISTAKE"), PERSONAL_REASON(3,R.string.refund_order_reason_personal_reason,"CUSTOMER_REASON"), QUALITY_PROBLEM(4,R.string.refund_order_reason_quality_problem,"GOODS_PROBLEM"), OTHER(0,R.string.refund_order_reason_other,"OTHER");

        @StringRes
        private int stringRes;
        private int type;
        private String valueStr;
        /**
         * The third argument, named tagStr, is stored as valueStr.
         */
        REFUND_REASON(int type, @StringRes int stringRes, String  tagStr ) {
            this.type = type;
            this.stringRes = stringRes;
            this.valueStr = tagStr;
        }
        @NonNull
        public String getValueStr() {
            return valueStr;
        }
        public int getType() {
            return type;
        }

        public int getStringRes() {
            return stringRes;
        }
    }

    public static enum REFUND_AMOUNT_TYPE {
        /**
         * Tags are "ALL" and "PART" rather than the constant names, so compare against
         * getValueStr.
         */
        FULL_REFUND(1,R.string.refund_order_full_refund,"ALL"), PART_REFUND(2,R.string.refund_order_part_refund,"PART");

        @StringRes
        private int stringRes;
        private int type;
        private String valueStr;
        REFUND_AMOUNT_TYPE(int type, @StringRes int stringRes, String  valueStr ) {
            this.type = type;
            this.stringRes = stringRes;
            this.valueStr = valueStr;
        }
        @NonNull
        public String getValueStr() {
            return valueStr;
        }
        public int getType() {
            return type;
        }

        public int getStringRes() {
            return stringRes;
        }
    }

    //退款方式：0-现金退款；1-原路退款
    public static enum REFUND_WAY {
        /**
         * Codes match the comment above. ORIGINAL_REFUND's tag is "ORG_REFUND", not its name.
         */
        CASH_REFUND(0,R.string.refund_order_cash_refund,"CASH_REFUND"), ORIGINAL_REFUND(1,R.string.refund_order_original_refund,"ORG_REFUND");

        @StringRes
        private int stringRes;
        private int type;
        private String valueStr;
        REFUND_WAY(int type, @StringRes int stringRes,String  valueStr ) {
            this.type = type;
            this.stringRes = stringRes;
            this.valueStr = valueStr;
        }
        @NonNull
        public String getValueStr() {
            return valueStr;
        }
        public int getType() {
            return type;
        }

        public int getStringRes() {
            return stringRes;
        }
    }

    public static enum STATUS_ORDER {
        /**
         * Order states. Code 3 is not used, and REFUND_FAIL and CANCEL both carry 6, so getType
         * alone cannot tell those two apart while their tags can. FULL_REFUND_SUCCESS uses ff8700,
         * REFUND_FAIL and REFUNDING use e03434, and the rest use g999999.
         */
        WAIT_FOR_ORDER(0, R.string.order_status_wait_for_accepting,R.color.g999999,"STATISTIC_TYPE_WAIT_REC"), WAIT_FOR_PAY(1, R.string.order_status_wait_for_payment,R.color.g999999,"STATISTIC_TYPE_WAIT_PAY"), FINISHED(2, R.string.order_status_finished,R.color.g999999,"STATISTIC_TYPE_HAD_SUCCESS"), FULL_REFUND_SUCCESS(4, R.string.order_status_full_refund_success,R.color.ff8700,"FULL_REFUND_SUCCESS"),PART_REFUND_SUCCESS(5, R.string.order_status_part_refund_success,R.color.g999999,"PART_REFUND_SUCCESS"),REFUND_FAIL(6, R.string.order_status_refund_fail,R.color.e03434,"REFUND_FAIL"),REFUNDING(7,R.string.order_status_refunding,R.color.e03434,"ORDER_STATUS_REFUNDING") ,CANCEL(6, R.string.order_status_cancel,R.color.g999999,"CANCEL");

        @StringRes
        private int stringRes;
        private int type;
        private String valueStr;
        @ColorRes
        private int textColorRes;
        /**
         * Arguments come in the order code, text, color, tag, which differs from the order the
         * fields are declared.
         */
        STATUS_ORDER(int type, @StringRes int stringRes,@ColorRes int textColorRes,String  valueStr ) {
            this.type = type;
            this.stringRes = stringRes;
            this.textColorRes = textColorRes;
            this.valueStr = valueStr;
        }
        @NonNull
        public String getValueStr() {
            return valueStr;
        }
        public int getType() {
            return type;
        }

        public int getTextColorRes() {
            return textColorRes;
        }

        public int getStringRes() {
            return stringRes;
        }
    }
    public static enum STATUS_ORDER_STATISTIC {
        /**
         * Statistic categories with contiguous codes 0 to 4, all with the same color. Their tags
         * are short forms like "WAIT_REC" where STATUS_ORDER uses "STATISTIC_TYPE_WAIT_REC", so
         * the two enums' tags are not interchangeable.
         */
        WAIT_FOR_ORDER(0, R.string.order_status_wait_for_accepting,R.color.g999999,"WAIT_REC"), WAIT_FOR_PAY(1, R.string.order_status_wait_for_payment,R.color.g999999,"WAIT_PAY"), FINISHED(2, R.string.order_status_finished,R.color.g999999,"FINISHED"), REFUND(3, R.string.order_status_refund,R.color.g999999,"REFUND"), CANCEL(4, R.string.order_operation_cancel_order,R.color.g999999,"CANCEL");

        @StringRes
        private int stringRes;
        private int type;
        private String valueStr;
        @ColorRes
        private int textColorRes;
        STATUS_ORDER_STATISTIC(int type, @StringRes int stringRes,@ColorRes int textColorRes,String  valueStr ) {
            this.type = type;
            this.stringRes = stringRes;
            this.textColorRes = textColorRes;
            this.valueStr = valueStr;
        }
        @NonNull
        public String getValueStr() {
            return valueStr;
        }
        public int getType() {
            return type;
        }

        public int getTextColorRes() {
            return textColorRes;
        }

        public int getStringRes() {
            return stringRes;
        }
    }

    public static enum STATUS_PROCESS_ORDER {
        /**
         * Pending actions on an order. Codes start at 1, and there is no string tag, only text and
         * color resources.
         */
        ACCEPT_ORDER(1, R.string.item_order_accept_order,R.color.e03434), PAY_ORDER(2, R.string.item_order_payment,R.color.e03434), REFUNDING(3,R.string.order_status_refunding,R.color.ff8700);

        @StringRes
        private int stringRes;
        private int type;
        @ColorRes
        private int textColorRes;
        STATUS_PROCESS_ORDER(int type, @StringRes int stringRes,@ColorRes int textColorRes) {
            this.type = type;
            this.stringRes = stringRes;
            this.textColorRes = textColorRes;
        }
        public int getType() {
            return type;
        }


        public int getTextColorRes() {
            return textColorRes;
        }

        public int getStringRes() {
            return stringRes;
        }
    }
    public static enum TAKEOUT_ORDER_TYPE {
        /**
         * Each tag is the decimal form of the code, from "0" to "12", so
         * Integer.parseInt(getValueStr()) equals getType() for every constant.
         */
        ORDER(0,"0"), WAIT_OPERATION(1,"1"), WAIT_DISTRIBUTION(2,"2"), REJECT(3,"3"), DISTRIBUTION_ING(4,"4"), CANCEL(5,"5"), FINISH(6,"6"), INVALID(7,"7"), REFUND(8,"8"), SELF_TAKE(9,"9"), OPERATION_ING(10,"10"),CANCEL_ING(11,"11"),REFUND_ING(12,"12");

        private int type;
        private String valueStr;

        TAKEOUT_ORDER_TYPE(int type, String valueStr) {
            this.type = type;
            this.valueStr = valueStr;
        }

        @NonNull
        public String getValueStr() {
            return valueStr;
        }

        public int getType() {
            return type;
        }

    }

    public static enum TAKEOUT_ORDER_DISTRIBUTION_TYPE {
        /**
         * Same scheme as the enum above: codes 0 to 2 with tags "0" to "2".
         */
        SELF(0,"0"), MEITUAN(1,"1"), ZHONGBAO(2,"2");

        private int type;
        private String valueStr;
        TAKEOUT_ORDER_DISTRIBUTION_TYPE(int type, String valueStr) {
            this.type = type;
            this.valueStr = valueStr;
        }


        @NonNull
        public String getValueStr() {
            return valueStr;
        }

        public int getType() {
            return type;
        }
    }

    public static enum RefundStatusEnum {
        /**
         * Refund progress with codes 0 to 3. describe holds display text rather than a tag.
         */
        NORMAL(0, "默认状态"),APPLY(1,"退款申请,"),SUCCESS(2,"退款成功"),FAIL(3,"退款失败");
        private int code;
        private String describe;

        private RefundStatusEnum(int code, String describe) {
            this.code = code;
            this.describe = describe;
        }


        public int getCode() {
            return code;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
