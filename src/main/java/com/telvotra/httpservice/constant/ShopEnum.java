/*
 * Nested enums that map the shop's wire values (strings or int codes from settings, table, member
 * and fee data) to typed constants, and for table statuses and fee modes also to Android color and
 * string resource ids. Boolean checks compare one constant's value to the argument with equals, so
 * null or unknown input gives false. Reverse lookups scan values() in declaration order with
 * case-sensitive TextUtils.equals and fall back to a fixed constant when nothing matches. Two
 * TableStatus lists read the ShopSettingCache singleton at call time, so their contents follow the
 * current cache.
 */
package com.telvotra.httpservice.constant;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.telvotra.httpservice.R;
import com.telvotra.httpservice.cache.ShopSettingCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop Enum
 *
 */

public final class ShopEnum {

    /**
     * 门店配置code
     */
    public enum ShopSetting {
        /* 商品设置 */
        STOCK_THRESHOLD(2001),
        PRODUCT_NUM(2002),
        MAKING_METHOD(2003),
        SPEC(2004),
        FEED(2005),
        STOCK(2006),
        ALIAS(2007),
        COST(2008),
        LABEL(2009),
        DOUBLE_DISHES(2010),
        OWN_SWITCH(2011),
        /* 桌台配置 */
        TABLE(1001),
        STATUS(1002),
        AREA(1003),
        /**
         * Codes are bound by value, not by position: CUSTOM_NUMBER (1008) sits ahead of 1004 to
         * 1007, so ordinal() or declaration order cannot stand in for getSettingCode().
         */
        CUSTOM_NUMBER(1008),
        BUSINESS(1004),
        COVER_CHARGE(1005),
        BALE_CHARGE(1006),
        /**
         * CHANGE_SHIFTS uses 1100 and FUNCTION and PROMOTION_METHOD use the 4000 range, outside
         * the 1001 to 1009 run of their neighbours.
         */
        CHANGE_SHIFTS(1100),
        POS_SETTING(1007),
        FUNCTION(4001),
        PROMOTION_METHOD(4002),
        KITCHEN_PRINTER(1009);

        /**
         * This enum has no lookup from int back to a constant, so callers compare getSettingCode()
         * results directly.
         */
        private int settingCode;

        ShopSetting(int code) {
            settingCode = code;
        }

        public int getSettingCode() {
            return settingCode;
        }
    }

    /**
     * 门店业务类型
     *
     */

    public enum ShopBizType {
        /**
         * Each wire string matches its constant name, but getType() is the value to compare with,
         * so the name() text and the wire value stay separate.
         */
        SHOP("SHOP"),//门店基础功能
        MERCHANDISE("MERCHANDISE"),//商品
        MARKETING("MARKETING"),
        MEMBER("MEMBER");

        private String type;

        ShopBizType(String Type) {
            this.type = Type;
        }

        public String getType() {
            return type;
        }

    }

    /**
     * 开关状态
     *
     */

    public enum OpenStatus {
        OPEN("OPEN"),//开启
        CLOSE("CLOSE");//关闭

        private String status;

        OpenStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Converts a flag to its wire string: true gives "OPEN" and false gives "CLOSE".
         */
        public static String getStatus(boolean isOpen) {
            return isOpen ? OPEN.getStatus() : CLOSE.getStatus();
        }

        /**
         * Calling equals on the constant's side means a null status returns false without
         * throwing; anything but exact "OPEN", lowercase included, reads as closed.
         */
        public static boolean isOpen(String status) {
            return OPEN.getStatus().equals(status);
        }

    }

    /**
     * 配置类型
     *
     */
    public enum ShopSettingType {
        SYSTEM("SYSTEM"),//系统默认
        CUSTOM("CUSTOM");//商户自定义

        private String type;

        ShopSettingType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Only the exact string "CUSTOM" is true; "SYSTEM", null or any other text gives false.
         */
        public static boolean isCustom(String type) {
            return CUSTOM.getType().equals(type);
        }
    }

    /**
     * 配置项目用途
     *
     */
    public enum ShopSettingUsedType {
        OTHER("OTHER"),//参与其他计算的配置项目
        FEE("FEE");//参与费用计算的配置项目

        private String type;

        ShopSettingUsedType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Only the exact string "FEE" is true; "OTHER" or null gives false.
         */
        public static boolean isFee(String type) {
            return FEE.getType().equals(type);
        }
    }


    /**
     * 门店支付模式配置值
     *
     */
    public enum ShopSettingValue {
        /**
         * These int values carry the same two payment modes that BusinessMode carries as "1" and
         * "2", so values from one enum cannot be passed where the other is expected.
         */
        EAT_FIRST(10041),//先吃后付
        PAY_FIRST(10042);//先付后吃

        private int value;

        ShopSettingValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * 配置默认状态
     *
     */
    public enum ShopSettingDefaultStatus {
        DEFAULT("DEFAULT"),//默认
        UN_DEFAULT("UN_DEFAULT");//非默认

        private String status;

        ShopSettingDefaultStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Only the exact string "DEFAULT" is true; "UN_DEFAULT" or null gives false.
         */
        public static boolean isDefault(String status) {
            return DEFAULT.getStatus().equals(status);
        }


    }

    /**
     * 当前门店支付模式
     *
     */
    public enum BusinessMode {
        EAT_FIRST("1"),//先吃后付
        PAY_FIRST("2");//先付后吃

        private String value;

        BusinessMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Only "1" is true; "2", null or an unknown value all read as not eat-first.
         */
        public static boolean isEatFirst(String value) {
            return EAT_FIRST.getValue().equals(value);
        }
    }

    /**
     * 当前门店接单模式
     *
     */
    public enum AutoTakeOrderMode {
        MANUAL("1"),//手动接单
        AUTO("2");//自动接单

        private String value;

        AutoTakeOrderMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Only "2" is true, so a missing or unknown value reads as manual order taking.
         */
        public static boolean isAuto(String value) {
            return AUTO.getValue().equals(value);
        }
    }

    /**
     * 母ID
     *
     */
    public enum ParentID {
        /**
         * "0" is the id that marks a record as having no parent.
         */
        NONE("0");//没有母ID

        private String id;

        ParentID(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * NONE is one instance shared by the whole process, so after setId every later getId call
         * anywhere returns the new id.
         */
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Staff角色
     *
     */
    public enum StaffRole {
        ADMIN("admin"),//管理员
        SHOP_MANAGER("shop_manager"),//店长
        CASHIER("cashier");//收银员

        private String role;

        StaffRole(String role) {
            this.role = role;
        }

        public String getRole() {
            return role;
        }

        public static boolean isCashier(String role) {
            return CASHIER.getRole().equals(role);
        }
    }

    /**
     * 呼叫状态
     *
     */
    public enum CallStatus {
        HAD_CALL("HAD_CALL"),//已呼叫
        NOT_CALL("NOT_CALL");//未呼叫

        private String status;

        CallStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * For example, "HAD_CALL" gives HAD_CALL, while "had_call" or null gives NOT_CALL, because
         * matching is case-sensitive and no constant holds a null status.
         */
        public static CallStatus getStatus(String status) {
            CallStatus[] values = CallStatus.values();

            for (CallStatus callStatus : values) {
                if (TextUtils.equals(callStatus.getStatus(), status)) {
                    return callStatus;
                }
            }
            return NOT_CALL;
        }

    }

    /**
     * 桌台子状态
     *
     */
    public enum TableSubStatus {
        WAIT("WAIT"),//等待
        NONE("NONE");//没有

        private String status;

        TableSubStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Unmatched input, null included, falls back to NONE, so only the exact "WAIT" yields
         * WAIT.
         */
        public static TableSubStatus getStatus(String status) {
            TableSubStatus[] values = TableSubStatus.values();
            for (TableSubStatus tableSubStatus : values) {
                if (TextUtils.equals(tableSubStatus.getStatus(), status)) {
                    return tableSubStatus;
                }
            }
            return NONE;
        }
    }

    /**
     * 清除桌台状态
     *
     */
    public enum DeskRemoveStatus {
        UN_REMOVED("UN_REMOVED"),
        REMOVED("REMOVED");

        String removeStatus;

        DeskRemoveStatus(String status) {
            removeStatus = status;
        }

        public String getRemoveStatus() {
            return removeStatus;
        }

        /**
         * Only the exact string "REMOVED" is true; null or "UN_REMOVED" gives false.
         */
        public static boolean isRemoved(String removeStatus) {
            return REMOVED.getRemoveStatus().equals(removeStatus);
        }
    }

    /**
     * 桌台状态：开台、锁台、清台......
     *
     */
    public enum TableStatus {
        /**
         * ALL is declared first with a transparent system color, and its "ALL" type matches in the
         * lookups below instead of falling through to FREE.
         */
        ALL("ALL", android.R.color.transparent, R.string.table_status_all, R.string.table_status_all_no_set),//全部
        FREE("FREE", R.color.ffffff, R.string.table_status_free_with_count, R.string.table_status_free),//桌台空闲中
        WAIT_ORDER("WAIT_ORDER", R.color.fb967b, R.string.table_status_waiting_place_order_with_count, R.string.table_status_waiting_place_order),//待下单
        WAIT_REC("WAIT_REC", R.color.fa7b8c, R.string.table_status_waiting_order_with_count, R.string.table_status_waiting_order),//待接单
        /**
         * The wire type "WAIT_PAYMENT" differs from the constant name, so TableStatus.valueOf
         * cannot parse wire strings; the static lookups match on getType().
         */
        WAIT_FOR_PAY("WAIT_PAYMENT", R.color.g4a8cc8, R.string.table_status_waiting_pay_with_count, R.string.table_status_waiting_pay),//待付款
        WAIT_DESK_CLEAN("WAIT_DESK_CLEAN", R.color.e8ad3c, R.string.table_status_waiting_clean_with_count, R.string.table_status_waiting_clean),//待清台
        LOCKED("LOCKED", R.color.g666666, R.string.table_status_lock_with_count, R.string.table_status_lock),//锁台
        /**
         * Both string slots use the same resource, so getStatusWithCountRes() and getStatusRes()
         * return the same id for this status.
         */
        WAIT_CALL_SERVICE("WAIT_CALL_SERV", R.color.ef475e, R.string.table_status_waiting_food, R.string.table_status_waiting_food),//待上菜
        CALL_SERVICE("CALL_SERVICE", R.color.ef475e, R.string.table_status_call_with_count, R.string.table_status_call);//桌台呼叫中


        /**
         * type is the wire string, colorRes the color for the status, statusWithCountRes the
         * *_with_count string resource and statusRes the plain label.
         */
        private String type;
        @ColorRes
        private int colorRes;
        @StringRes
        private int statusWithCountRes;
        @StringRes
        private int statusRes;

        TableStatus(String type, @ColorRes int colorRes, @StringRes int statusWithCountRes, @StringRes int statusRes) {
            this.type = type;
            this.colorRes = colorRes;
            this.statusWithCountRes = statusWithCountRes;
            this.statusRes = statusRes;
        }

        public String getType() {
            return type;
        }

        @ColorRes
        public int getColorRes() {
            return colorRes;
        }

        public int getStatusRes() {
            return statusRes;
        }

        public int getStatusWithCountRes() {
            return statusWithCountRes;
        }

        /**
         * An unmatched type, null included, returns FREE's color, so an unknown status is colored
         * as free; "LOCKED", for example, gives R.color.g666666.
         */
        public static int getColorRes(String type) {
            TableStatus[] values = TableStatus.values();

            for (TableStatus tableStatus : values) {
                if (TextUtils.equals(tableStatus.getType(), type)) {
                    return tableStatus.getColorRes();
                }
            }
            return TableStatus.FREE.getColorRes();
        }

        /**
         * Falls back to FREE's plain label when no type matches.
         */
        public static int getStatusRes(String type) {
            TableStatus[] values = TableStatus.values();

            for (TableStatus tableStatus : values) {
                if (TextUtils.equals(tableStatus.getType(), type)) {
                    return tableStatus.getStatusRes();
                }
            }
            return TableStatus.FREE.getStatusRes();
        }

        /**
         * Falls back to FREE's *_with_count resource when no type matches.
         */
        public static int getStatusWithCountRes(String type) {
            TableStatus[] values = TableStatus.values();

            for (TableStatus tableStatus : values) {
                if (TextUtils.equals(tableStatus.getType(), type)) {
                    return tableStatus.getStatusWithCountRes();
                }
            }

            return TableStatus.FREE.getStatusWithCountRes();
        }

        /**
         * Returns FREE for any unmatched type, null or lowercase input included.
         */
        public static TableStatus getStatus(String type) {
            TableStatus[] values = TableStatus.values();
            for (TableStatus tableStatus : values) {
                if (TextUtils.equals(tableStatus.getType(), type)) {
                    return tableStatus;
                }
            }
            return TableStatus.FREE;
        }

        /**
         * Builds a new list on each call: FREE always, plus WAIT_ORDER only while ShopSettingCache
         * reports table status enabled. When enabled the result is ["FREE", "WAIT_ORDER"],
         * otherwise ["FREE"].
         */
        public static List<String> getCanTakeOrderStatus() {
            List<String> status = new ArrayList<>();
            status.add(FREE.getType());
            if (ShopSettingCache.getInstance().isTableStatusEnable()) {
                status.add(WAIT_ORDER.getType());
            }
            return status;
        }

        /**
         * Builds a new list on each call: FREE always, plus WAIT_DESK_CLEAN only while table
         * status is enabled in ShopSettingCache.
         */
        public static List<String> getCanChangeDeskStatus() {
            List<String> status = new ArrayList<>();
            status.add(FREE.getType());
            if (ShopSettingCache.getInstance().isTableStatusEnable()) {
                status.add(WAIT_DESK_CLEAN.getType());
            }
            return status;
        }

        /**
         * Returns the wire string "WAIT_PAYMENT", not the constant name.
         */
        public static String getWaitForPayStatus(){
            return WAIT_FOR_PAY.getType();
        }
    }

    /**
     * 额外的桌台状态
     *
     */
    public enum TableExtraStatus {
        /**
         * Same shape as TableStatus but without lookups, and "MERGE_DESK" is not a TableStatus
         * type, so TableStatus.getStatus("MERGE_DESK") falls back to FREE.
         */
        MERGE_DESK("MERGE_DESK", R.color.g666666, R.string.table_status_merge_desk_count, R.string.table_status_merge_desk);//桌台并台

        private String type;
        @ColorRes
        private int colorRes;
        @StringRes
        private int statusWithCountRes;
        @StringRes
        private int statusRes;

        TableExtraStatus(String type, @ColorRes int colorRes, @StringRes int statusWithCountRes, @StringRes int statusRes) {
            this.type = type;
            this.colorRes = colorRes;
            this.statusWithCountRes = statusWithCountRes;
            this.statusRes = statusRes;
        }

        public String getType() {
            return type;
        }

        @ColorRes
        public int getColorRes() {
            return colorRes;
        }

        public int getStatusRes() {
            return statusRes;
        }

        public int getStatusWithCountRes() {
            return statusWithCountRes;
        }
    }


    /**
     * 会员类型
     */
    public enum TypeMember {
        /**
         * Wire values differ from constant names ("NONE", "MEMBER", "SUPER_MEMBER"), so conversion
         * has to go through getType rather than valueOf.
         */
        NON("NONE"),//非会员
        NORMAL("MEMBER"),//普通会员
        SPECIAL("SUPER_MEMBER");//超级会员

        private String type;

        TypeMember(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Unmatched input, null included, falls back to NON, the non-member constant.
         */
        public static TypeMember getType(String type) {
            TypeMember[] typeMembers = TypeMember.values();
            for (TypeMember typeMember : typeMembers) {
                if (TextUtils.equals(typeMember.getType(), type)) {
                    return typeMember;
                }
            }
            return NON;
        }
    }

    /**
     * 授权码操作权限对应标识码
     */
    public enum AuthCodeOperation {
        /**
         * Only getType() is offered, with no reverse lookup, so callers send these strings and do
         * not parse them back.
         */
        APPEND_DISH("APPEND_DISH"),//追加
        REMOVE_DISH("REMOVE_DISH"),//取消
        FREE_DISH("FREE_DISH"),//免单
        CANCEL_ORDER("CANCEL_ORDER"),//反结账
        REFUND_ORDER("REFUND_ORDER"),//退餐
        EXCHANGE_STAFF("EXCHANGE_STAFF");//交班


        private String type;

        AuthCodeOperation(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Each mode pairs its wire string with a unit string resource and a display string resource.
     */
    public enum ShopSettingFeeMode {
        ORDER("ORDER_MODE", R.string.fee_mode_order_unit, R.string.fee_mode_order),//按单
        PEOPLE("PEOPLE_MODE", R.string.fee_mode_people_unit, R.string.fee_mode_people),//人数
        DESK("DESK_MODE", R.string.fee_mode_desk_unit, R.string.fee_mode_desk);//桌台

        private String mode;
        @StringRes
        private int unitRes;
        @StringRes
        private int showRes;

        ShopSettingFeeMode(String mode, @StringRes int unitRes, @StringRes int showRes) {
            this.mode = mode;
            this.unitRes = unitRes;
            this.showRes = showRes;
        }

        public String getMode() {
            return mode;
        }

        public int getUnitRes() {
            return unitRes;
        }

        public int getShowRes() {
            return showRes;
        }

        /**
         * Returns the constant for a wire mode; "DESK_MODE" gives DESK, while "", null or any
         * unknown text gives PEOPLE.
         */
        public static ShopSettingFeeMode getMode(String mode) {
            ShopSettingFeeMode[] settingFeeModes = ShopSettingFeeMode.values();
            for (ShopSettingFeeMode feeMode : settingFeeModes) {
                if (TextUtils.equals(feeMode.getMode(), mode)) {
                    return feeMode;
                }
            }
            return PEOPLE;
        }

        /**
         * This overload goes from a display resource id back to the wire string and returns a
         * String, unlike getMode(String), which returns the enum. For example,
         * R.string.fee_mode_order gives "ORDER_MODE", and an unmatched id gives "PEOPLE_MODE".
         */
        public static String getMode(int showRes) {
            ShopSettingFeeMode[] settingFeeModes = ShopSettingFeeMode.values();
            for (ShopSettingFeeMode feeMode : settingFeeModes) {
                if(feeMode.getShowRes() == showRes){
                    return feeMode.getMode();
                }
            }
            return PEOPLE.getMode();
        }


        /**
         * Falls back to PEOPLE's unit resource when the mode is unknown or null.
         */
        public static int getUnitRes(String mode) {
            ShopSettingFeeMode[] settingFeeModes = ShopSettingFeeMode.values();
            for (ShopSettingFeeMode feeMode : settingFeeModes) {
                if (TextUtils.equals(feeMode.getMode(), mode)) {
                    return feeMode.getUnitRes();
                }
            }
            return PEOPLE.getUnitRes();
        }

        /**
         * Falls back to PEOPLE's display resource when the mode is unknown or null.
         */
        public static int getShowRes(String mode) {
            ShopSettingFeeMode[] settingFeeModes = ShopSettingFeeMode.values();
            for (ShopSettingFeeMode feeMode : settingFeeModes) {
                if (TextUtils.equals(feeMode.getMode(), mode)) {
                    return feeMode.getShowRes();
                }
            }
            return PEOPLE.getShowRes();
        }


    }

}
