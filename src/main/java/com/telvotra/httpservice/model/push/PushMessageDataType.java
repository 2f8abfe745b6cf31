/*
 * Defines string codes for pushed data: top-level data types, each followed by its sub-type codes.
 * Sub-type values start again at "1" inside each group. A sub-type therefore only means something
 * together with its data type: "1" is GOODS_CHANGE under GOODS but STAFF_INFO_CHANGE under STAFF.
 * Top-level values can also equal sub-type values in other groups; MEMBER is "2", the same as
 * GOODS_CATEGORY_CHANGE. Compare the codes with equals, since they are Strings.
 */
package com.telvotra.httpservice.model.push;

/**
 * 推送消息数据类型定义
 * */
public class PushMessageDataType {
    /**
     *标识为商品信息数据
     */
    public static final String GOODS="1";

    /**
     * 商品信息变化
     */
    public static final String GOODS_CHANGE="1";
    /**
     * 商品分类变化
     */
    public static final String GOODS_CATEGORY_CHANGE="2";
    /**
     * 商品零食
     */
    public static final String GOODS_SNACK_CHANGE="3";
    /**
     * 商品模板
     */
    public static final String GOODS_TEMPLATE_CHANGE="4";

    /**
     * 美食享会员标识
     */
    @Deprecated
    public static final String MEMBER = "2";
    /**
     * These deprecated member sub-types reuse "1" to "3", the same values as the goods sub-types.
     * They can only be told apart by the data type sent with them.
     */
    @Deprecated
    public static final String MEMBER_SETTING_CHANGE="1";
    @Deprecated
    public static final String MEMBER_LIST_CHANGE="2";
    @Deprecated
    public static final String MEMBER_INFO_CHANGE="3";

    /**
     * 店铺员工数据
     */
    public static final String STAFF="5";
    /**
     * 员工信息
     */
    public static final String STAFF_INFO_CHANGE="1";

    /**
     * 优惠券信息
     */
    public static final String COUPONS="4";
    /**
     * 订单信息
     */
    public static final String ORDER="3";
    /**
     * 店铺数据
     */
    public static final String SHOP="6";
    /**
     * 营销信息
     */
    public static final String MARKETING="7";
    /**
     * 商品打折同步
     */
    public static final String MARKETING_CUT_PRICE_CHANGE="1";
    /**
     * 店铺数据信息
     */
    public static final String DATA="8";
    /**
     * 单位信息
     */
    public static final String DATA_UNIT_CHANGE="1";
    /**
     * 店铺口味信息
     */
    public static final String DATA_TASTE_CHANGE="2";
    /**
     * 店铺标签信息
     */
    public static final String DATA_TAG_CHANGE="3";
    /**
     * 叫号数据
     */
    public static final String DATA_CALL_CHANGE="4";
    /**
     * Sub-type "5", next in the run that starts with DATA_UNIT_CHANGE at "1".
     */
    public static final String DATA_INTERULE_CHANGE="5";

    /**
     * 店铺基本信息
     */
    public static final String SHOP_SETTING_CHANGE="6";

    /**
     * 库存信息变化
     */
    public static final String SHOP_STOCK_CHANGE="7";

    /**
     * WiFi打印机信息变化
     */
    public static final String SHOP_WIFI_PRINTER_CHANGE="8";

    /**
     * 桌位信息变化
     */
    public static final String SHOP_TABLE_CHANGE="9";
    /**
     * 区域桌位信息变化
     */
    public static final String SHOP_AREA_CHANGE="10";




    /**
     *标识为商户提示消息
     */
    public static final String SHOP_NOTICE_CHANGE="2";
    /**
     *标识为商户的功能编码
     */
    public static final String SHOP_FUNCTION_CHANGE="3";
    /**
     * 商户一级类目编码
     */
    public static final String SHOP_BUSINESS_CHANGE="4";
    /**
     * 美食享pos机
     */
    public static final String SHOP_POS_CHANGE="5";
    /**
     * 标识为座位图
     */
    public static final String SHOP_DESK_MANAGE_CHANGE="1";
}
