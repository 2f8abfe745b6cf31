/*
 * Holds values placed in bundles: a screen-type marker and small enums for payment mode and desk
 * selection.
 */
package com.telvotra.httpservice.constant.intent;

public class BundleValue {
    public static final String TYPE_CHANGE_ORDER = "type_change_order";  //订单信息页

    public enum TypePay {
        /**
         * The stored numbers, not the ordinals, go into bundles and PayModel.type; CommonIntent
         * sends 1 for a checkout without an order and 2 for one with an order.
         */
        TYPE_NO_ORDER(1), TYPE_HAS_ORDER(2), TYPE_MEMBER_RECHARGE(3);
        int type;

        TypePay(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 穿的桌位的类型
     */
    public enum TypeForSelectedDeskResult {NORMAL, CUSTOM, NONE}

    /**
     * 选取桌位的类型
     */
    public enum TypeForSelectDesk {NORMAL, CHANGE}
}
