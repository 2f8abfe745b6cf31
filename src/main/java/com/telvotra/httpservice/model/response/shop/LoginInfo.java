/*
 * Carries the user, shop, merchant and staff details returned by login, plus the cashier shift
 * status and the push platform. Some fields are public and others private, but every one also has
 * a getter and setter. The nested StaffRole and CashierStatus enums map the string codes to
 * constants. Their checks call equals on the constant's code, so they accept null without
 * throwing.
 */
package com.telvotra.httpservice.model.response.shop;

/**
 * 登录返回的用户与店铺信息，也存进 LOGIN_INFO 表（LoginInfoDao），以登录手机号为主键。
 */
public class LoginInfo {
    /**
     * 登录手机号（账号），LOGIN_INFO 表的主键
     */
    private String mobile;
    /**
     * 员工姓名
     */
    private String name;
    private String userId;
    /**
     * The fields from userName through staffRoleCode are public, so code can assign them directly
     * and bypass the setters; both paths write the same field.
     */
    public String userName;
    public String shopId;
    public String shopName;
    /**
     * 店铺 logo 的图片 id
     */
    public String shopLogo;
    public String merchantId;
    /**
     * "0" 为单店商户
     */
    public String merchantType;
    /**
     * 商户 logo 的图片 id
     */
    public String merchantLogoPicId;
    public String staffId;
    /**
     * 员工角色，见 StaffRole
     */
    public String staffRoleCode;
    /**
     * 收银班次状态，见 CashierStatus
     */
    private String cashierStatus;
    /**
     * 推送平台（MPUSH 或阿里云）
     */
    private String thirdPlatformTypeEnum;

    public LoginInfo() {
    }

    /**
     * Assigns its fourteen arguments in field order. Because all of them are strings, swapping two
     * at a call site still compiles and silently stores the values in the wrong fields.
     */
    public LoginInfo(String mobile, String name, String userId, String userName, String shopId, String shopName, String shopLogo, String merchantId, String merchantType, String merchantLogoPicId, String staffId, String staffRoleCode, String cashierStatus, String thirdPlatformTypeEnum) {
        this.mobile = mobile;
        this.name = name;
        this.userId = userId;
        this.userName = userName;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopLogo = shopLogo;
        this.merchantId = merchantId;
        this.merchantType = merchantType;
        this.merchantLogoPicId = merchantLogoPicId;
        this.staffId = staffId;
        this.staffRoleCode = staffRoleCode;
        this.cashierStatus = cashierStatus;
        this.thirdPlatformTypeEnum = thirdPlatformTypeEnum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getMerchantLogoPicId() {
        return merchantLogoPicId;
    }

    public void setMerchantLogoPicId(String merchantLogoPicId) {
        this.merchantLogoPicId = merchantLogoPicId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffRoleCode() {
        return staffRoleCode;
    }

    public void setStaffRoleCode(String staffRoleCode) {
        this.staffRoleCode = staffRoleCode;
    }

    public String getCashierStatus() {
        return cashierStatus;
    }

    public void setCashierStatus(String cashierStatus) {
        this.cashierStatus = cashierStatus;
    }

    public String getThirdPlatformTypeEnum() {
        return thirdPlatformTypeEnum;
    }

    public void setThirdPlatformTypeEnum(String thirdPlatformTypeEnum) {
        this.thirdPlatformTypeEnum = thirdPlatformTypeEnum;
    }

    /**
     * 员工角色
     */
    public enum StaffRole {
        /**
         * Each constant holds the code the server sends, which differs from the constant name for
         * shopManager ("shop_manager"); compare with getCode, not name().
         */
        admin("admin"),//管理员
        shopManager("shop_manager"),//店长
        cashier("cashier");//收银员

        private String code;

        StaffRole(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * A null or unknown code returns false instead of throwing: "cashier" gives true, while
         * "shop_manager" or null gives false.
         */
        public static boolean isCashier(String code) {
            return cashier.getCode().equals(code);
        }
    }

    /**
     * 收银班次状态："0" 已开班，"1" 未开班（默认）
     */
    public enum CashierStatus {
        /**
         * The codes are compared as exact strings, so values such as "00" or " 0" do not count as
         * started.
         */
        START("0"),
        END("1");

        private String status;

        CashierStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Only the exact string "0" returns true; null and every other value return false.
         */
        public static boolean isStart(String status) {
            return START.getStatus().equals(status);
        }

        /**
         * 开班与未开班互换；其他值按未开班处理，换成开班
         */
        public static String reverse(String status) {
            // Traced through isStart: reverse("0") gives "1", reverse("1") gives "0", and both
            // reverse(null) and reverse("x") give "0".
            return isStart(status) ? END.getStatus() : START.getStatus();
        }
    }
}
