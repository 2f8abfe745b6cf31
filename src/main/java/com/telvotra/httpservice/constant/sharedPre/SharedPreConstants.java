/*
 * Names the shared-preferences keys for the signed-in user and session, shop details, printer
 * setup, sync cursors, payment and ordering links, the current member and device identity. Each
 * constant is the exact stored key, so values are found only by the same string, including case
 * and any trailing space.
 */
package com.telvotra.httpservice.constant.sharedPre;

public class SharedPreConstants {

    public final static String KEY_USER_ID = "key_user_id";
    public final static String KEY_MERCHANT_ID = "key_merchant_id";
    /**
     * This key has a capital T, and keys are case-sensitive, so it must be read with exactly this
     * constant.
     */
    public final static String KEY_MERCHANT_TYPE = "key_merchant_Type";
    public final static String KEY_USER_NAME = "key_user_name";
    public final static String KEY_USER_ACCOUNT = "key_user_account";
    public final static String KEY_USER_PWD = "key_user_pwd";
    public final static String KEY_TOKEN = "key_user_token";
    public final static String KEY_UUID = "key_user_uuid";
    public final static String KEY_SHOP_ID = "key_shop_id";
    public final static String KEY_STAFF_ID = "key_staff_id";
    public final static String KEY_STAFF_ROLE_CODE = "key_staff_role_code";
    public final static String KEY_TAKEOUT_BIND_STATUS = "key_takeout_bind_status";
    public final static String KEY_USER_SHOP_ID = "key_user_shop_id";
    public final static String KEY_SERVICE_INFO = "key_service_info";
    public final static String KEY_THIRDPLATFORM_TYPE = "key_thirdplatform_type";
    /**
     * The key string ends with a space, and that space is part of the stored key; KEY_SHOP_NAME
     * and the four link keys below do the same.
     */
    public final static String KEY_SHOP_LOGO = "key_shop_logo ";
    public final static String KEY_SHOP_NAME = "key_shop_name ";
    public final static String KEY_REMINDER = "key_reminder";   //店铺公告
    public final static String KEY_USED_PRINTER = "key_used_printer";
    public final static String KEY_OPEN_KITCHEN_PRINTER = "key_open_kitchen_printer";
    public final static String KEY_PRINTER_JSON = "key_printer_json";
    public final static String KEY_PRINT_NUM = "key_print_num";
    public final static String KEY_NET_DIFFER_TIME = "key_net_differ_time";
    public final static String KEY_PAYMENT_CONFIG = "key_payment_config";
    public final static String KEY_FIRST_OPEN = "key_first_open";
    public final static String KEY_USER_CASHIERSTATUS = "key_user_cashierStatus";
    public final static String KEY_LOCAL_PRINT_DEVICE_INFO = "key_local_print_device_info";
    public final static String KEY_USER = "key_user_obj";
    /**
     * The two cursor keys hold separate positions, one for push messages and one for data sync, so
     * advancing one does not move the other.
     */
    public final static String KEY_MESSAGE_CURSOR = "key_push_message_cursor";   //推送消息游标
    public final static String KEY_SYN_DATA_CURSOR = "key_syn_data_cursor";   //数据同步游标

    public final static String KEY_VOICE_ALERT = "key_voice_alert";

    /**
     * These two keys use camel-case literals instead of the key_ prefix; the literal as written is
     * what is stored.
     */
    public static final String KEY_LAST_DAILY_TIME = "lastDailyEndTime";   //结算经营数据
    public static final String KEY_LAST_SUCCESS_PRINT_SEQ = "lastSucceedPrintSeq";   //最后一次成功流水号

    public static final String KEY_ORDER_TICKET_PAY_URL = "order_ticket_payurl "; //订单二维码支付链接
    public static final String KEY_SHOP_PAY_CODE_URL = "shop_pay_code_url ";      //店铺二维码支付链接
    public static final String KEY_SCAVENGING_ORDER_URL = "scavenging_order_url "; //扫码点餐链接
    public static final String KEY_SCAVENGING_NUMBER_URL = "scavenging_number_url "; //顾客扫码领号链接

    public static final String KEY_MEMBER_ID = "key_member_id";
    public static final String KEY_MEMBER_NAME = "key_member_name";
    public static final String KEY_MEMBER_PHONE = "key_member_phone";
    public static final String KEY_SN = "key_device_sn";
    public static final String KEY_MAIN_POS = "key_main_pos";
}
