/*
 * Collects the string codes an order carries, one group per field: weighing, calculation method,
 * item kind, packing, receipt, refund, statistics, source, payment, business type, takeout state,
 * platform, pick-up, cancel reasons, charge mode, invoice and ordering mode, plus three enums for
 * discount types, nodes and states. Most groups are followed by an empty annotation with source
 * retention that names the group; these markers are dropped at compile time and carry no checks.
 * Many values repeat across groups, such as "1" or "CANCEL", so a code means something only when
 * read against the field it came from.
 */
package com.telvotra.httpservice.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderConstant {

    /**
     * YES and NO hold the same strings as WEIGHT_STATUS_YES and WEIGHT_STATUS_NO, so either pair
     * compares equal.
     */
    public static final String YES = "YES";
    public static final String NO = "NO";

    /**
     * 称重状态
     * <p>
     * YES：是
     * NO：否
     */
    public static final String WEIGHT_STATUS_YES = "YES";
    public static final String WEIGHT_STATUS_NO = "NO";

    @Retention(RetentionPolicy.SOURCE)
    public @interface WeightStatus {
    }

    /**
     * 加菜类型
     * 1：数量  2:重量
     */
    public static final String NUMBER = "NUMBER";
    /**
     * These equal the GoodEnum.CalculateMethod codes, so GoodEnum.CalculateMethod.isWeight(WEIGHT)
     * returns true.
     */
    public static final String WEIGHT = "WEIGHT";

    @Retention(RetentionPolicy.SOURCE)
    public @interface CalcMethod {
    }

    /**
     * 商品类型
     * <p>
     * 1、商 品
     * 2、规 格
     * 3、组 合
     * 4、变更商品
     * 5、其他费用
     */
    public static final String SKU = "SKU"; //规格

    /**
     * MERCHANDISE also names a GoodEnum.GoodsSkuID constant, but that one holds a negative numeric
     * id, so this string never equals it.
     */
    public static final String MERCHANDISE = "MERCHANDISE";//商品

    public static final String COOKING_METHOD = "COOKING_METHOD";//做法

    public static final String FLAVOR = "FLAVOR";//口味

    public static final String CUSTOM_REMARK = "CUSTOM_REMARK";//自定义

    public static final String SNACK = "SNACK";//小吃

    /**
     * 打包状态
     * <p>
     * UN_PACK：否
     * PACK：是
     */
    public static final String PACK_STATUS_UNPACK = "UN_PACK";

    /**
     * PACK and UN_PACK equal the GoodEnum.StatusPack codes, so StatusPack.getStatus() can be
     * compared with these directly.
     */
    public static final String PACK_STATUS_PACK = "PACK";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PackStatus {
    }


    /**
     * 自定义费用明细计费方式
     * 1：按下单数量收费
     * 2：按人数收费
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomCostMode {
    }

    /**
     * 小票类型
     * <p>
     * 1预结单
     * 2结算单
     * 3退款单
     */
    public static final String ORDER = "0";
    public static final String REFUND_ORDER = "REFUND_ORDER";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReceiptType {
    }

    /**
     * 退款状态：1撤单 3全部退款 4部分退款
     */

    public static final String ORDER_STATUS_CANCEL = "CANCEL"; //可以撤单
    /**
     * The refund states start with ORDER_STATUS_CANCEL above, whose value CANCEL also equals
     * STATISTIC_TYPE_CANCEL; only REFUNDING keeps the ORDER_STATUS_ prefix inside its value.
     */
    public static final String ORDER_STATUS_REFUNDING = "ORDER_STATUS_REFUNDING";//退款中
    public static final String ORDER_STATUS_FULL_REFUND_SUCCESS = "FULL_REFUND_SUCCESS";//全部退款
    public static final String ORDER_STATUS_PART_REFUND_SUCCESS = "PART_REFUND_SUCCESS";//部分退款
    public static final String ORDER_STATUS_REFUND_FAIL = "REFUND_FAIL";

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundStatus {
    }

    /**
     * 订单状态 以及订单统计列表都是这个状态码
     * 待付款, 待接单
     * STATISTIC_TYPE_WAITING(等待接单: 可以接单拒单修改金额)
     * STATISTIC_TYPE_CONFIRM(确认配送: 确认配送以后订单直接关闭)
     * STATISTIC_TYPE_CONFIRM_TAKE_GOOD(确认取货:确认取货以后商家没有后续操作, 前台直接关闭)
     * STATISTIC_TYPE_CLOSED(已关闭: 包括支付完成后的主动退款取消/客户付款30分钟未确认商家强制取消)
     * STATISTIC_TYPE_REFUND(退单完成)
     */

    public static final String STATISTIC_TYPE_WAIT_REC = "WAIT_REC";//待接单
    public static final String STATISTIC_TYPE_WAIT_PAY = "WAIT_PAY";//待付款
    /**
     * STATISTIC_TYPE_HAD_SUCCESS holds FINISHED, not its own name, so text matching must use that
     * value.
     */
    public static final String STATISTIC_TYPE_HAD_SUCCESS = "FINISHED";//已完成
    public static final String STATISTIC_TYPE_REFUND = "REFUND";//退单完成
    public static final String STATISTIC_TYPE_CANCEL = "CANCEL";//已关闭

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticsType {
    }

    /**
     * These values spell out statistics constant names, for example ORDER_STATUS_WAIT_REC is
     * STATISTIC_TYPE_WAIT_REC, not WAIT_REC, so comparing a statistics code with one of these
     * returns false.
     */
    public static final String ORDER_STATUS_WAIT_REC = "STATISTIC_TYPE_WAIT_REC";//待接单
    public static final String ORDER_STATUS_WAIT_PAY = "STATISTIC_TYPE_WAIT_PAY";//待付款
    public static final String ORDER_STATUS_HAD_SUCCESS = "STATISTIC_TYPE_HAD_SUCCESS";//已经完成 状态

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatus {
    }

    /**
     * 关闭订单的
     * <p>
     * 1：正常关闭
     * 2：超时关闭
     */
    public static final String NORMAL = "NORMAL";
    /**
     * NORMAL and CLOSED are the stored close reasons; the 1 and 2 in the doc above are only list
     * numbers and appear in no value.
     */
    public static final String CLOSED = "CLOSED";

    @Retention(RetentionPolicy.SOURCE)
    public @interface CloseStatus {
    }

    /**
     * 订单来源
     */
    public static final String ORDER_SOURCE_POS = "POS";

    /**
     * ORDER_SOURCE_VALUE_ADD equals the business type VALUE_ADD further down, and
     * ORDER_SOURCE_OTHER equals REFUND_REASON_TYPE_OTHER, so one string serves several fields.
     */
    public static final String ORDER_SOURCE_QUICK = "QUICK";
    public static final String ORDER_SOURCE_VALUE_ADD = "VALUE_ADD";
    public static final String ORDER_SOURCE_QR_CODE = "QR_CODE";
    public static final String ORDER_SOURCE_RECHARGE = "RECHARGE";
    public static final String ORDER_SOURCE_OTHER = "OTHER";
    public static final String ORDER_SOURCE_H5 = "H5";

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderSource {
    }

    /**
     * 线上支付类型
     */
    public static final String PAYMENT_TYPE_WECHAT = "PAYMENT_TYPE_WECHAT";
    public static final String PAYMENT_TYPE_ALIPAY = "PAYMENT_TYPE_ALIPAY";
    /**
     * Values mostly repeat the constant name, but YINLIAN_QIANBAO and SWIPE_CARD drop the inner
     * underscore, for example PAYMENT_TYPE_SWIPE_CARD holds PAYMENT_TYPE_SWIPECARD.
     */
    public static final String PAYMENT_TYPE_YINLIAN_QIANBAO = "PAYMENT_TYPE_YINLIANQIANBAO";
    public static final String PAYMENT_TYPE_CASH = "PAYMENT_TYPE_CASH";
    public static final String PAYMENT_TYPE_COUPON = "PAYMENT_TYPE_COUPON";
    public static final String PAYMENT_TYPE_MEI_TUAN_COUPON = "PAYMENT_TYPE_MEI_TUAN_COUPON";//美团代金券
    public static final String PAYMENT_TYPE_CLOUD = "PAYMENT_TYPE_CLOUD";
    public static final String PAYMENT_TYPE_SWIPE_CARD = "PAYMENT_TYPE_SWIPECARD";
    public static final String PAYMENT_TYPE_MEMBER = "PAYMENT_TYPE_MEMBER";
    public static final String PAYMENT_TYPE_QRCODE = "PAYMENT_TYPE_QRCODE";
    public static final String PAYMENT_TYPE_APP_PAY = "PAYMENT_TYPE_APP_PAY";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentType {
    }

    /**
     * OrderBizType 业务类型
     * <p>
     * MERCHANDISE：商品
     * QUICK：快速收款
     * VALUE_ADD：增值服务
     * QR_CODE：二维码
     * MEMBER_RECHARGE：会员充值
     * PACK_BILL：打包小票
     * PACK_ITEM:打包商品
     */
    public static final String VALUE_ADD = "VALUE_ADD";
    public static final String MODIFY_ORDER = "MODIFY_ORDER";
    /**
     * VALUE_ADD, MEMBER_RECHARGE and PACK_ITEM repeat constant names from GoodEnum.GoodsSkuID, but
     * those hold negative numeric ids, so a business-type string never equals a sku id.
     */
    public static final String MEMBER_RECHARGE = "MEMBER_RECHARGE";
    public static final String PACKAGE = "PACKAGE";
    public static final String PACK_ITEM = "PACK_ITEM";

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderBizType {
    }


    /**
     * 退款类型
     * <p>
     * ORG_REFUND:原路退回
     * CASH_REFUND:现金退款
     */
    public static final String REFUND_TYPE_ORG_REFUND = "ORG_REFUND";
    /**
     * Per the doc, refund type picks the route for returned money, original route or cash, while
     * REFUND_AMOUNT_TYPE below picks all or part.
     */
    public static final String REFUND_TYPE_CASH_REFUND = "CASH_REFUND";

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundType {
    }


    /**
     * 退款金额类型
     * <p>
     * ALL:全部退款
     * PART:部分退款
     */
    public static final String REFUND_AMOUNT_TYPE_ALL = "ALL";
    public static final String REFUND_AMOUNT_TYPE_PART = "PART";

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundAmountType {
    }

    /**
     * 退款原因
     * RefundReasonType 退款原因类型
     * <p>
     * SELL_OUT：商品沽清，无法做菜
     * MISTAKE：误操作下单
     * GOODS_PROBLEM：商品质量问题
     * CUSTOMER_REASON：顾客原因，改口味
     * OTHER：其他
     */
    public static final String REFUND_REASON_TYPE_SELL_OUT = "SELL_OUT";
    /**
     * SELL_OUT here equals GoodEnum.StatusSell.SELL_OUT's code and OTHER equals
     * ORDER_SOURCE_OTHER, so these strings mean a refund reason only inside a reason field.
     */
    public static final String REFUND_REASON_TYPE_MISTAKE = "MISTAKE";
    public static final String REFUND_REASON_TYPE_GOODS_PROBLEM = "GOODS_PROBLEM";
    public static final String REFUND_REASON_TYPE_CUSTOMER_REASON = "CUSTOMER_REASON";
    public static final String REFUND_REASON_TYPE_OTHER = "OTHER";

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundReasonType {
    }

    /**
     * 金额优惠的类型
     * BENEFIT_TYPE_DOING :优惠券即将生效
     * BENEFIT_TYPE_INVALID :优惠券已经失效
     */
    public static final String BENEFIT_TYPE_DOING = "BENEFIT_TYPE_DOING";
    public static final String BENEFIT_TYPE_INVALID = "BENEFIT_TYPE_INVALID";

    @Retention(RetentionPolicy.SOURCE)
    public @interface BenefitType {
    }

    /**
     * 聚合支付结果
     */
    public static final String SUCCESS = "SUCCESS"; //支付成功
    public static final String POS_PAY_PAID = "PAY_SUCCESS";    // 已付款，未入账，只允许退款
    public static final String POS_PAY_PAYING = "PAYING";   // 支付超时, 支付到一半取消,或者支付中(轮询或者查询至20s不收款者),不允许退款,收款
    public static final String POS_PAY_UNPAY = "UN_PAY";  // 未付款,可以收款
    /**
     * PAY_FAIL differs from FAIL below, and SUCCESS above differs from POS_PAY_PAID's PAY_SUCCESS,
     * so compare against the exact constant the field uses.
     */
    public static final String POS_PAY_PAY_FAIL = "PAY_FAIL";

    public static final String FAIL = "FAIL";//支付失败 或支付超时

    @Retention(RetentionPolicy.SOURCE)
    public @interface PosPayResult {
    }


    public static final String MONEY = "MONEY";

    /**
     * 外卖订单关闭状态
     * TakeoutOrderMasterStatus
     * <p>
     * 1：未操作（等待商家接收，代商家接收）
     * 2：待配送（等待配送）
     * 3：拒单
     * 4：配送中（客户拒收）
     * 5：客户取消(已接单客户申请退单已同意)
     * 6：已完成（订单完成条件有：1.确定后平台做了商家入账和用户支付金额入账动作 免配送-确定接单后 2.第三方配送-第三方配送完成（配送送达）, 3.商家自配送,需要商家自己发起配送完成动作 ）
     * <p>
     * 9:用户自取(确定接单后的动作)
     */
    public static final String WAIT_OPERATION = "1"; // 待操作
    /**
     * Takeout states run from 1 to 12 as strings, so compare with equals rather than numerically
     * or by order; CANCEL here is 5, unlike the word CANCEL held by STATISTIC_TYPE_CANCEL.
     */
    public static final String WAIT_DISTRIBUTION = "2";
    public static final String REJECT = "3";
    public static final String DISTRIBUTION_ING = "4"; //配送中
    public static final String CANCEL = "5"; //客户取消
    public static final String FINISH = "6"; //已完成
    public static final String INVALID = "7"; //无效订单 或 客户付款30分钟未确认商家强制取消
    public static final String REFUND = "8";
    public static final String SELF_TAKE = "9";//顾客自己接单

    public static final String OPERATION_ING = "10";
    public static final String CANCEL_ING = "11";
    public static final String REFUND_ING = "12";


    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeoutOrderType {
    }


    /**
     * PlatformType
     * <p>
     * 0：美团外卖
     * 1：饿了么
     * 2: 自有点餐平台
     */
    public static final String ELEME = "1";
    /**
     * Platform codes are 0, 1 and 2 as strings; ELEME is declared first but holds 1, with MEI_TUAN
     * at 0, so rely on the constants, not declaration order.
     */
    public static final String MEI_TUAN = "0";
    public static final String ONLINE = "2";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeoutOrderPlatformType {
    }


    /**
     * 平台绑定状态
     * <p>
     * 0：未绑定
     * 1：已绑定
     */
    public static final String PLATFORM_STATUS_UNBIND = "0";
    /**
     * The bind, pick-up and pay-type groups reuse 0 and 1, so the same string means different
     * things across these groups.
     */
    public static final String PLATFORM_STATUS_BIND = "1";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeoutOrderPlatformStatus {
    }

    /**
     * TakeoutOrderPickType
     * <p>
     * 0：商家配送
     * 1：用户自取
     */
    public static final String PICK_TYPE_NORMAL = "0";
    public static final String PICK_TYPE_SELF_TAKE = "1";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeoutOrderPickType {
    }


    /**
     * TakeoutOrderPayType 外卖订单支付方式
     * <p>
     * 1：货到付款
     */

    public static final String CASH_ON_DELIVERY = "1";


    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeoutOrderPayType {
    }


    /**
     * 美团特殊取消理由
     * 2007:其他原因【PS：以上为通用的，如果用户选择其他原因，那么会有用户自己填写的理由】
     * 2008:门店太忙
     * 2009:商品已售完
     * 2010:配送距离太远
     * 2011:商家已打烊
     * 2012:无法联系上用户
     */

    public static final String MEITUAN_OTHER_REASON = "2007";
    /**
     * The MEITUAN_ reason codes are numeric strings from 2007 to 2012, while the ELEME_ reasons
     * below are camel-case words, so each set applies only to its own platform.
     */
    public static final String MEITUAN_TOO_BUSY = "2008";
    public static final String MEITUAN_SOLD_OUT = "2009";
    public static final String MEITUAN_TOO_FAR = "2010";
    public static final String MEITUAN_CLOSED = "2011";
    public static final String MEITUAN_CONTACT_FAIL = "2012";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeoutMeiTuanCancelType {
    }


    /**
     * 饿了么特殊的取消理由
     * 3、取消订单类型（0-其他原因，1-餐厅已经打烊，2-联系骑手失败，3-联系用户失败，4-配送距离太远，5-商品已经售完，6-餐厅太忙了）
     */

    public static final String ELEME_OTHER_REASON = "others";
    /**
     * The doc's numbers 0 to 6 are not stored; each reason is held as a camel-case word such as
     * restaurantClosed.
     */
    public static final String ELEME_CLOSED = "restaurantClosed";
    public static final String ELEME_CONTACT_FAIL = "contactUserFailed";
    public static final String ELEME_TOO_FAR = "distanceTooFar";
    public static final String ELEME_SOLD_OUT = "foodSoldOut";
    public static final String ELEME_TOO_BUSY = "restaurantTooBusy";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeoutElemeCancelType {
    }


    /**
     * 计费模式
     */

    public static final String DESK_MODE = "DESK_MODE";
    /**
     * The marker annotation for these charge modes is named AttrCode.
     */
    public static final String PEOPLE_MODE = "PEOPLE_MODE";
    public static final String ORDER_MODE = "ORDER_MODE";

    @Retention(RetentionPolicy.SOURCE)
    public @interface AttrCode {
    }

    /**
     * 打印优惠券 优惠的类型
     * ActionType
     */
    public static final String GO_TO_CASHIER = "GO_TO_CASHIER"; //把优惠券类型改成去收银
    public static final String GO_TO_PRINT = "GO_TO_PRINT"; //把类型改成去打印

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }

    /**
     * 发票状态
     */
    public static final String APPLY = "APPLY";
    public static final String OPENED = "OPENED";

    @Retention(RetentionPolicy.SOURCE)
    public @interface InvoiceStatus {
    }

    /**
     * 下单模式
     */
    public static final String EAT_FIRST_REC = "EAT_FIRST_REC";
    /**
     * The REC pair and the ORDER_TYPE_ pair differ by the _REC suffix, for example EAT_FIRST_REC
     * versus EAT_FIRST, so the two pairs never compare equal.
     */
    public static final String PAY_FIRST_REC = "PAY_FIRST_REC";
    public static final String ORDER_TYPE_EAT_FIRST = "EAT_FIRST";
    public static final String ORDER_TYPE_PAY_FIRST = "PAY_FIRST";

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
    }


    /**
     * Each type stores its own name as its code; the numbers 21, 31, 42, 51, 61 and 71 in the
     * trailing comments also appear as codes in ENUM_DISCOUNT_TYPE_NODE.
     */
    public enum ENUM_DISCOUNT_TYPE {
        FULL_ORDER("FULL_ORDER"),    //21	满额返
        LIMIT_TIME("LIMIT_TIME"),    //31	限时特价
        BARGAIN("BARGAIN"),          //42	多人特惠
        MEMBER_DIS("MEMBER_DIS"),    //51	会员优惠价
        ERASE_ODD("ERASE_ODD"),     //61	抹零
        COUPON("COUPON");            //71	赠送代金券

        String type;

        ENUM_DISCOUNT_TYPE(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

    }


    /**
     * Each node pairs an int code with its name, and all twelve codes are distinct, so a code
     * picks out one node; this enum offers no lookup by code, so finding one means scanning
     * values() and comparing getCode().
     */
    public enum ENUM_DISCOUNT_TYPE_NODE {
        FULL_DIS(21, "FULL_DIS"),
        FULL_CUT(22, "FULL_CUT"),
        SINGLE_DIS(31, "SINGLE_DIS"),   // 单品折扣
        CATEGORY_DIS(32, "CATEGORY_DIS"), // 分类折扣
        TIME_DISCOUNT(33, "TIME_DISCOUNT"), // 时段折扣
        SINGLE_BARGAIN(42, "SINGLE_BARGAIN"),
        FULL_BARGAIN(43, "FULL_BARGAIN"),
        MEMBER_PRICE(51, "MEMBER_PRICE"),
        MEMBER_LEVEL(52, "MEMBER_LEVEL"),
        ZERO(61, "ZERO"),
        CASH_COUPON(71, "CASH_COUPON"),//赠送代金券
        PARTNER_MEMBER_LEVEL(81, "PARTNER_MEMBER_LEVEL");//联名会员

        int code;
        String typeNode;

        ENUM_DISCOUNT_TYPE_NODE(int code, String typeNode) {
            this.code = code;
            this.typeNode = typeNode;
        }

        public String getTypeNode() {
            return typeNode;
        }

        public int getCode() {
            return code;
        }
    }


    public enum ENUM_DISCOUNT_STATUS {
        /**
         * Status codes equal the constant names; DOING and INVALID also appear, with a
         * BENEFIT_TYPE_ prefix, in the BenefitType strings above, so the two sets never compare
         * equal.
         */
        DOING("DOING"),
        INVALID("INVALID"),
        VALID("VALID");

        String status;

        ENUM_DISCOUNT_STATUS(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

}
