/*
 * Defines string codes for push message types and subtypes. A system type is a round number ("100"
 * to "900", then "1000" to "1300"). Its business subtypes add a small offset: for example "601" to
 * "606" go with SYS_TYPE_ORDER "600", and "1301" and "1302" go with "1300". The negative "-9000"
 * family is used by the PushMessage print-failure factories for messages built on the device.
 * Because the values are Strings, they must be compared with equals, not ==.
 */
package com.telvotra.httpservice.model.push;

/**
 * 推送消息定义
 * */
public class PushMessageType {
    /**
     * 订单打印失败
     */
    public static final String BIZ_PRINT_ORDER_FAILURE = "-9001";

    /**
     * 外卖订单打印失败
     */
    public static final String BIZ_PRINT_TAKEOUT_ORDER_FAILURE = "-9002";

    /**
     * 打印失败类
     */
    public static final String SYS_PRINT_FAILURE = "-9000";

    /* 美食享的消息定义 */
    /**
     * 餘额類
     */
    public static final String SYS_TYPE_BALANCE="900";

    /**
     * 报表类
     */
    public static final String SYS_TYPE_REPORT="800";

    /**
     * 支付类
     */
    public static final String SYS_TYPE_PAY="700";

    /**
     * 订单类
     */
    public static final String SYS_TYPE_ORDER="600";
    /**
     *
     * 用户类
     */
    public static final String SYS_TYPE_USER="500";
    /**
     *
     * 店铺类
     */
    public static final String SYS_TYPE_SHOP="400";
    /**
     *
     * 会员类
     */
    public static final String SYS_TYPE_MEMBER="300";

    /**
     * 商家类
     */
    public static final String SYS_TYPE_MERCHANT="200";


    /**
     * 商品类
     */
    public static final String SYS_TYPE_GOODS="100";

    /** 外卖系统信息*/
    public static final String SYS_TYPE_TAKEOUT_ORDER = "1300";

    /** 外卖订单*/
    public static final String BIZ_TYPE_TAKEOUT_ORDER = "1301";

    /** 外卖绑定关系*/
    public static final String BIZ_TYPE_TAKEOUT_ORDER_BIND_STATUS = "1302";



    /** 根据商家编号和需要同步的主数据类型编号同步数据*/
    public static final String SYS_TYPE_DATA = "1100";

    /** 数据同步通知*/
    public static final String BIZ_TYPE_DATA_SYN = "1101";

    /**
     * 运营维护类
     */
    public static final String SYS_TYPE_OPERATION = "1000";
    /**
     * APP 升级
     */
    public static final String BIZ_TYPE_OPERATION_APP_UPDATE = "1001";


    /**
     * 设备类
     */
    public static final String SYS_TYPE_DEVICE = "1200";

    /**
     * 设备停用
     */
    public static final String BIZ_TYPE_DEVICE_INVALID = "1201";

    /**
     * 设备状态异常
     */
    public static final String BIZ_TYPE_DEVICE_ABNORMAL = "1202";


    /**
     * 商品停，开启
     */
    public  static final String BIZ_TYPE_GOODS_OFF= "101";
    /**
     * H5顾客呼叫服务
     */
    public  static final String BIZ_TYPE_SHOP_H5_CALL= "401";

    /**
     * 会员营销
     */
    public  static final String BIZ_TYPE_MEMBER_PROMOTION= "301";
    /**
     * 订单支付
     */
    public  static final String BIZ_TYPE_ORDER_H5_PAY= "601";

    /**
     * "602" sits between BIZ_TYPE_ORDER_H5_PAY "601" and BIZ_TYPE_ORDER_H5_PLACE_ORDER "603", in
     * the block that goes with SYS_TYPE_ORDER "600".
     */
    public  static final String BIZ_TYPE_ORDER_CHARGE_CODE= "602";

    /**
     * 订单状态变化
     */
    public  static final String BIZ_TYPE_ORDER_STATUS_CHANGE= "604";


    /**
     * 桌台下单
     */
    public static final String BIZ_TYPE_ORDER_H5_PLACE_ORDER= "603";
    /**
     * H5追加菜品
     */
    public  static final String BIZ_TYPE_ORDER_H5_APPEND= "605";

    /**
     * H5静默转自提
     */
    public  static final String BIZ_TYPE_ORDER_H5_RECIEVER= "606";


    /* 美食享的消息定义结束 */
}
