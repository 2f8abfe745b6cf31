/*
 * Defines the string codes for goods kind, package kind, tags, sell, online and removal states,
 * attributes and categories, each enum pairing a constant with the code a record holds. Most enums
 * add static is-checks that take a raw code and compare it with one or two constants' codes,
 * calling equals on the constant side so a null argument gives false rather than throwing.
 * Piquancy also carries a display label resolved from string resources when the enum loads, and
 * StatusPack can flip a pack state to its opposite.
 */
package com.telvotra.httpservice.constant;

import android.text.TextUtils;

import com.framework.common.utils.StringFormat;
import com.telvotra.httpservice.R;

public class GoodEnum {

    /**
     * 商品类型
     * 0：普通SKU
     * 1：规格SKU（含多个子SKU）
     * 2：多规格SKU（含多个子SKU）
     * 3：组合（含多个子SKU，可重复）
     */
    public enum TypeSku {
        NONE("NONE"),
        SINGLE("SINGLE"),
        COMPOSE("COMPOSE"),
        PACKAGE("PACKAGE");

        String type;

        private TypeSku(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Only the exact code NONE counts as a plain item; a null or unrecognised code returns
         * false from all three checks here.
         */
        public static boolean isNormalGoods(String goodstype) {
            String normal = TypeSku.NONE.getType();
            return normal.equals(goodstype);
        }

        /**
         * Both SINGLE and COMPOSE count as spec goods, so a COMPOSE code is true here and false in
         * isPackageGoods, which matches PACKAGE alone.
         */
        public static boolean isSpecGoods(String goodstype) {
            String single = TypeSku.SINGLE.getType();
            String compose = TypeSku.COMPOSE.getType();
            return single.equals(goodstype) || compose.equals(goodstype);
        }

        public static boolean isPackageGoods(String goodstype) {
            String pkg = TypeSku.PACKAGE.getType();
            return pkg.equals(goodstype);
        }
    }

    /**
     * 套餐类型
     * 0: 普通商品
     * 1: 主子套餐组
     * 2: 可重复套餐组
     * 3: 2.选2，搭配规则为规格固定
     * 4：2.选2，搭配规则为规格随意
     * 5：主套餐组
     * 6：子套餐组
     */
    public enum TypePackage {
        NONE("NONE"),
        MASTER_SLAVE("MASTER_SLAVE"),
        COMPOSE_MORE_SELECT("COMPOSE_MORE_SELECT"),
        DOUBLE_FIXED("DOUBLE_FIXED"), //3: 2.选2，搭配规则为规格固定
        DOUBLE_ANY("DOUBLE_ANY"), //4：2.选2，搭配规则为规格随意
        COMBO_MASTER("COMBO_MASTER"),
        COMBO_SLAVE("COMBO_SLAVE");

        String type;

        private TypePackage(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Each check below matches exactly one package code; for example COMBO_MASTER is true only
         * in isMasterPackagee, while MASTER_SLAVE is true only in isMasterSlavePackage, so the two
         * checks are not interchangeable.
         */
        public static boolean isNormalType(String pkgtype) {
            String normal = TypePackage.NONE.getType();
            return normal.equals(pkgtype);
        }

        public static boolean isDoubleAny(String pkgtype) {
            String doubleAny = TypePackage.DOUBLE_ANY.getType();
            return doubleAny.equals(pkgtype);
        }

        public static boolean isDoubleFixed(String pkgtype) {
            String doubleFixed = TypePackage.DOUBLE_FIXED.getType();
            return doubleFixed.equals(pkgtype);
        }

        public static boolean isMasterSlavePackage(String pkgtype) {
            String pkg = TypePackage.MASTER_SLAVE.getType();
            return pkg.equals(pkgtype);
        }

        public static boolean isMasterPackagee(String pkgtype) {
            String pkg = TypePackage.COMBO_MASTER.getType();
            return pkg.equals(pkgtype);
        }

        public static boolean isSlavePackagee(String pkgtype) {
            String pkg = TypePackage.COMBO_SLAVE.getType();
            return pkg.equals(pkgtype);
        }

        public static boolean isComposePackage(String type) {
            String compose = TypePackage.COMPOSE_MORE_SELECT.getType();
            return compose.equals(type);
        }
    }

    /**
     * 计算方式
     * CalculateMethod
     */
    public enum CalculateMethod {
        NUMBER("NUMBER"),
        WEIGHT("WEIGHT");

        String method;

        CalculateMethod(String method) {
            this.method = method;
        }

        public String getMethod() {
            return method;
        }

        /**
         * Any code other than WEIGHT, including NUMBER, null or empty, counts as not weighed;
         * OrderConstant.NUMBER and OrderConstant.WEIGHT hold the same two strings.
         */
        public static boolean isWeight(String method) {
            String weight = CalculateMethod.WEIGHT.getMethod();
            return weight.equals(method);
        }
    }

    /**
     * 商品标签
     */
    public enum TagType {
        ZHAO_PAI_CAI("ZHAO_PAI_CAI"),
        MEMBER_PRICE("MEMBER_PRICE"),
        CUSTOM_TAG("CUSTOM_TAG");

        String type;

        TagType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * 是否是会员价
         */
        public static boolean isMemberPriceTag(String type) {
            // TagType.MEMBER_PRICE and MenuCategory.MEMBER_PRICE share one string, so this returns
            // true for either constant's code.
            String tag = TagType.MEMBER_PRICE.getType();
            return tag.equals(type);
        }
    }

    /**
     * 可用状态
     * 在售商品&沽清商品
     */
    public enum StatusSell {
        AVAILABLE("AVAILABLE"),
        SELL_OUT("SELL_OUT");

        String status;

        StatusSell(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Tests sell state only: AVAILABLE gives true and SELL_OUT, null or any other code false;
         * online and removal states have their own isAvailable in StatusAvailable and
         * StatusRemove.
         */
        public static boolean isAvailable(String status) {
            String available = StatusSell.AVAILABLE.getStatus();
            return available.equals(status);
        }
    }

    /**
     * 可用状态
     * on_line&offline
     */
    public enum StatusAvailable {
        OFF_LINE("OFF_LINE"),
        ON_LINE("ON_LINE");

        String status;

        StatusAvailable(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * True only for ON_LINE; OFF_LINE, null and unknown codes give false.
         */
        public static boolean isAvailable(String status) {
            String available = StatusAvailable.ON_LINE.getStatus();
            return available.equals(status);
        }
    }

    /**
     * SKU状态的枚举
     */
    public enum StatusRemove {
        ACTIVE("ACTIVE"),
        INVISIBLE("INVISIBLE"),
        REMOVED("REMOVED"),
        RECYCLE("RECYCLE"); //回收站

        String status;

        StatusRemove(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Only ACTIVE counts; INVISIBLE, REMOVED and RECYCLE all return false, as does null.
         */
        public static boolean isAvailable(String status) {
            String active = StatusRemove.ACTIVE.getStatus();
            return active.equals(status);
        }
    }


    /**
     * 加料推荐包装类型
     * 包装打包
     */
    public enum StatusPack {
        /**
         * These codes equal OrderConstant.PACK_STATUS_PACK and PACK_STATUS_UNPACK, so either side
         * can be compared with equals.
         */
        PACK("PACK"),
        UN_PACK("UN_PACK");

        String status;

        private StatusPack(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public static StatusPack oppositeStatus(StatusPack packStatus){
            // Compares by identity, so PACK gives UN_PACK, UN_PACK gives PACK, and a null argument
            // also gives PACK.
            return (packStatus == PACK)?UN_PACK:PACK;
        }

    }

    public enum Piquancy {
        /**
         * Each label is resolved once when the enum first loads and kept in piquancyRes, so later
         * changes to the string resources are not picked up by these constants.
         */
        NONE("NONE", StringFormat.formatForRes(R.string.piquancy_none)),
        SLIGHT("SLIGHT", StringFormat.formatForRes(R.string.piquancy_slight)),
        MEDIUM("MEDIUM", StringFormat.formatForRes(R.string.piquancy_medium)),
        AWFUL("AWFUL", StringFormat.formatForRes(R.string.piquancy_awful));

        Piquancy(String piquancy, String piquancyRes) {
            this.piquancy = piquancy;
            this.piquancyRes = piquancyRes;
        }

        String piquancy;
        String piquancyRes;

        public String getPiquancy() {
            return piquancy;
        }

        public String getPiquancyRes() {
            return piquancyRes;
        }


        /**
         * 是否是有辣度的
         */
        public static boolean hasPiquancy(String name) {
            // Null and empty names return false, as does NONE; any other non-empty string returns
            // true, even one matching no constant, such as UNKNOWN.
            return !TextUtils.isEmpty(name)
                    && !TextUtils.equals(NONE.getPiquancy(), name);
        }

        /**
         * 根据code获取对应的名称
         */
        public static String getPiquancyString(String piquancy) {
            // TextUtils.equals handles null on both sides. A null or unknown piquancy therefore
            // matches no code and falls through to the NONE label.
            for (Piquancy data : Piquancy.values()) {
                if (TextUtils.equals(data.getPiquancy(), piquancy)) {
                    return data.getPiquancyRes();
                }
            }
            return Piquancy.NONE.getPiquancyRes();
        }
    }


    /**
     * 商品属性
     */
    public enum GoodsAttrID {
        /**
         * The ids are negative numbers held as strings, so compare them with equals against the id
         * text; per their comments the two VALUE_ID constants are fixed ids for custom remark and
         * cooking values.
         */
        SNACK("-88801"), //小吃
        TASTE("-88802"),  //口味
        REMARK("-88803"), //留言
        COOKING("-88804"), //做法
        REMARK_VALUE_ID("-77703"), //自定义留言固定id
        COOKING_VALUE_ID("-77704"); //自定义做法固定id

        String id;

        private GoodsAttrID(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * 商品SKUID
     */
    public enum GoodsSkuID {
        /**
         * The eleven ids fill each value from -999910 to -999900 exactly once, so no two constants
         * share an id. They are boxed Longs outside the small-value cache, so compare them with
         * equals or after unboxing, since == between two separately boxed Longs compares
         * references.
         */
        TEMP(-999905L),
        FEED(-999908L),
        COVER_CHARGE(-999909L),
        CUSTOM(-999910L),
        MERCHANDISE(-999900L),
        QR_CODE(-999901L),
        VALUE_ADD(-999902L),
        MEMBER_RECHARGE(-999903L),
        QUICK(-999904L),
        PACK_BILL(-999906L),
        PACK_ITEM(-999907L);

        Long id;

        private GoodsSkuID(Long id) {
            this.id = id;
        }

        public Long getId() {
            return id;
        }
    }


    /**
     * 业务层菜品类型
     */
    public enum MenuCategory {
        QUICK_MENU("QUICK_MENU"),
        MEMBER_PRICE("MEMBER_PRICE"),
        CUSTOM_CATEGORY("CUSTOM_CATEGORY");

        String type;

        private MenuCategory(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * 是否是自定义分类
         */
        public static boolean isCustom(String categoryType) {
            // Only CUSTOM_CATEGORY returns true; QUICK_MENU, MEMBER_PRICE, null and unknown codes
            // return false.
            String custom = MenuCategory.CUSTOM_CATEGORY.getType();
            return custom.equals(categoryType);
        }
    }

    /**
     * 菜品分类的类型
     */
    public enum TypeCategory {
        /**
         * This enum has no check method, so a code is tested by comparing getType() of CHAIN or
         * BRANCH_SELF with it.
         */
        CHAIN("CHAIN"), //连锁
        BRANCH_SELF("BRANCH_SELF");//分店自有

        String type;

        private TypeCategory(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
