/*
 * Defines the payment-related code tables as nested types: one class of int channel constants, and
 * enums for pay method, bank card type, payment type, order type, payment scene, pay status, pay
 * flow type, order business type and order source. Most enums pair an int code with a Chinese
 * label and offer a static get that walks values() in declaration order and returns the first
 * constant whose code matches, or null when none does. An int can thus be turned into a constant
 * with get and back with getCode or getStatus. There are no setters, so the values set in the
 * constructors never change.
 */
package com.telvotra.httpservice.constant;

public class PayEnum {

    /**
     * 支付渠道编码
     */
    public class ChannelCode {
        public static final int QianBao = 1; //千和钱包
        public static final int TongLian = 2; //通联
        public static final int XingYe = 3;   //兴业
        public static final int YinSheng = 4; //银盛（原亿极付）
        public static final int QunMai = 5;   //群脉
        public static final int LiZi = 6;   //力至
        public static final int HuiYi = 7;  //汇宜
        public static final int ZhongHui = 8;   //中汇
        public static final int GuoTong = 9;   //国通
        public static final int Fuiou = 11;  //富友
        public static final int NewlandOpenApi = 12;  //新大陆网开放平台
    }

    /**
     * 支付方式
     */
    public enum PayMethod {
        WeChat_QR_Code(1), //微信主动扫码
        WeChat_Scanning(2), //微信被扫
        Alipay_QR_Code(3), //支付宝主动扫码
        Alipay_Scanning(4), //支付宝被扫
        BankCard(5),
        Cash(6),
        MEMBER_BALANCE(7),
        MEI_TUAN_COUPON(8),
        PAYMENT_TYPE_PARTNER_MEMBER(13);

        private int code;

        public int getCode() {
            return this.code;
        }

        private PayMethod(int code) {
            this.code = code;
        }
    }

    public enum BankCardTypeEnum {
        UNKNOWN(1, "未知的"),
        DEPOSIT_CARD(1, "储蓄卡"),
        CREDIT_CARD(2, "信用卡 ");

        private int code;
        private String message;

        private BankCardTypeEnum(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Linear scan over values(). A code not listed, such as 0 or 3, gives null, so callers
         * must check before use.
         */
        public static BankCardTypeEnum get(int code) {

            for (BankCardTypeEnum pte : BankCardTypeEnum.values()) {
                if (pte.getCode() == code) {
                    return pte;
                }
            }
            return null;
        }
    }

    /**
     * The constants are not listed in code order (110 comes before 100, and 13 comes last). This
     * is harmless because get compares each constant's code instead of indexing by position.
     */
    public enum PaymentTypeEnum {
        PAYMENT_TYPE_UNKNOWN(0, "未知的"),
        PAYMENT_TYPE_ALIPAY(1, "支付宝"),
        PAYMENT_TYPE_WECHAT(2, "微信"),
        PAYMENT_TYPE_YINLIANQIANBAO(3, "银联钱包"),
        PAYMENT_TYPE_SWIPECARD(4, "银行卡支付"),
        PAYMENT_TYPE_CASH(5, "现金"),
        PAYMENT_TYPE_MEMBER(8, "会员余额"),
        PAYMENT_TYPE_COUPON(9, "优惠券"),
        PAYMENT_TYPE_MEI_TUAN_COUPON(10, "团购代金券"),
        PAYMENT_TYPE_REPLY_COUPON(12, "预付券"),
        PAYMENT_TYPE_BAIDUQIANBAO(110, "百度钱包"),
        PAYMENT_TYPE_JINGDONGQIANBAO(100, "京东钱包"),
        PAYMENT_TYPE_PARTNER_MEMBER(13, "股东抵扣券");
        private int code;
        private String message;

        private PaymentTypeEnum(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Codes in the gaps, such as 6, 7 or 11, return null. PAYMENT_TYPE_UNKNOWN is returned
         * only for an explicit 0 and is not a fallback.
         */
        public static PaymentTypeEnum get(int code) {

            for (PaymentTypeEnum pte : PaymentTypeEnum.values()) {
                if (pte.getCode() == code) {
                    return pte;
                }
            }
            return null;
        }
    }

    public enum OrderTypeEnum {
        NORMAL(1, "普通订单"),
        EAT_FIRST(2, "先食后付"),
        PAY_FIRST(3, "先付后食");

        private int code;
        private String message;

        private OrderTypeEnum(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Only codes 1 to 3 match; 0 or any other value returns null.
         */
        public static OrderTypeEnum get(int code) {

            for (OrderTypeEnum pte : OrderTypeEnum.values()) {
                if (pte.getCode() == code) {
                    return pte;
                }
            }
            return null;
        }
    }


    /**
     * Codes run 0 to 5 and 7 to 10, with 6 absent, so get(6) returns null. CASH (10) is listed
     * before PAYMENT_TYPE_CLOUD (9), which does not affect lookup.
     */
    public enum PaymentSceneEnum {
        DEFAULT(0, "默认的"),
        DESK_PAY_CODE(1, "收银台付款码"),
        SHOP_PAY_CODE(2, "店铺收款码"),
        ORDER_TICKET_PAY_CODE(3, "订单小票支付二维码"),
        POS_SCAN(4, "pos扫用户"),
        H5_ONLINE_PAY(5, "h5点餐在线支付"),
        SWIPECARD_CARD(7, "刷卡"),
        APP_PAY(8, "app支付"),
        CASH(10, "现金"),
        PAYMENT_TYPE_CLOUD(9, "云闪付");
        private int code;
        private String message;

        private PaymentSceneEnum(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public static PaymentSceneEnum get(int code) {

            for (PaymentSceneEnum pte : PaymentSceneEnum.values()) {
                if (pte.getCode() == code) {
                    return pte;
                }
            }
            return null;
        }
    }

    /**
     * This enum names its fields status and description, so its accessors are getStatus and
     * getDescription rather than getCode and getMessage.
     */
    public enum PayStatusEnum {
        UN_PAY(0, "未支付"),
        PAYING(1, "支付进行中"),
        PART_SUCCESS(2, "部分支付成功"),
        PAY_SUCCESS(3, "支付成功"),
        PAY_FAIL(4, "支付失败"),
        CANCEL_PAY(5, "取消支付");

        private int status;
        private String description;

        private PayStatusEnum(int status, String description) {
            this.status = status;
            this.description = description;
        }

        /**
         * Matches statuses 0 to 5; anything outside that range returns null rather than UN_PAY.
         */
        public static PayStatusEnum get(int status) {

            for (PayStatusEnum pse : PayStatusEnum.values()) {
                if (pse.getStatus() == status) {
                    return pse;
                }
            }
            return null;
        }


        public int getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * 支付流水类型
     */
    public enum PayFlowTypeEnum {

        ORDER_CALL(1, "正常下单的流水"),
        POS_CALL(2, "pos通知支付系统的流水");

        private PayFlowTypeEnum(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        private int code;
        private String message;

        /**
         * Only 1 and 2 match; every other code returns null.
         */
        public static PayFlowTypeEnum get(int code) {

            for (PayFlowTypeEnum pfte : PayFlowTypeEnum.values()) {
                if (pfte.getCode() == code) {
                    return pfte;
                }
            }
            return null;
        }
    }


    /**
     * 订单类型
     */
    public enum OrderBizTypeEnum {
        MERCHANDISE(1, "美食订单"),
        MONEY(2, "快捷收银订单"),
        MEMBER_RECHARGE(3, "会员充值"),
        VALUE_ADD(4, "增值服务");

        private OrderBizTypeEnum(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        private int code;
        private String message;

        /**
         * Codes 1 to 4 match; any other value returns null.
         */
        public static OrderBizTypeEnum get(int code) {

            for (OrderBizTypeEnum obte : OrderBizTypeEnum.values()) {
                if (obte.getCode() == code) {
                    return obte;
                }
            }
            return null;
        }
    }


    //订单来源枚举
    public enum ENUM_ORDER_SOURCE {

        H5("H5", "H5下单"),
        POS("POS", "pos主动下单"),
        QUICK("QUICK", "快捷收银台下单"),
        QR_CODE("QR_CODE", "店铺收款码下单"),
        VALUE_ADD("VALUE_ADD", "增值服务订单"),
        OTHER("OTHER", "其他");
        private String orderSource;
        /**
         * This field differs from Enum.name(): getName returns the Chinese label, while name()
         * still returns the constant identifier, which orderSource repeats as a string.
         */
        private String name;

        public String getOrderSource() {
            return orderSource;
        }

        public String getName() {
            return name;
        }

        private ENUM_ORDER_SOURCE(String orderSource, String name) {
            this.orderSource = orderSource;
            this.name = name;
        }
    }


}
