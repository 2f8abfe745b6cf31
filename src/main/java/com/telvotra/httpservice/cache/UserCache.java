/*
 * A singleton over the greenDAO login-info table plus the cashier values mirrored in
 * SharedPreUtil. The current user is the row whose key is the account stored in SharedPreUtil. The
 * status and permission checks prefer that row and fall back to the SharedPreferences copy only
 * when no row exists. insertOrUpdate and reverseCashierStatus write cashier status to both places
 * so they stay in step. needVerifyAuthCode combines the stored role with the change-shifts shop
 * setting from ShopSettingCache.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.greendao.auto.LoginInfoDao;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.List;

public class UserCache {
    private UserCache() {
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UserCache Instance = null;

    public static UserCache getInstance() {
        if (Instance == null) {
            synchronized (UserCache.class) {
                if (Instance == null) {
                    Instance = new UserCache();
                }
            }
        }
        return Instance;
    }


    private LoginInfoDao getLoginInfoDao() {
        return GreenDaoManager.getInstance().getDaoSession().getLoginInfoDao();
    }

    public void insertOrUpdate(LoginInfo loginInfo) {
        // SharedPreferences is written before the row, and a null loginInfo throws
        // NullPointerException here.
        SharedPreUtil.saveCashierStatus(loginInfo.getCashierStatus());
        getLoginInfoDao().insertOrReplace(loginInfo);
    }

    /**
     * 获取用户信息列表
     */
    public List<LoginInfo> getUserList() {
        return getLoginInfoDao().loadAll();
    }

    public LoginInfo getCurrentUser() {
        // Loads by primary key, and returns null when the stored account has no row.
        return getLoginInfoDao().load(SharedPreUtil.getAccount());
    }

    /**
     * 数据库中有用户则反转数据库和sp中的状态，没有用户则只反转sp中的状态
     */
    public void reverseCashierStatus() {
        LoginInfo user = getLoginInfoDao().load(SharedPreUtil.getAccount());
        if (user != null) {
            String cashierStatus = user.getCashierStatus();
            // An empty status in the row is treated as "1" before it is reversed.
            if (TextUtils.isEmpty(cashierStatus)) cashierStatus = "1";
            cashierStatus = LoginInfo.CashierStatus.reverse(cashierStatus);
            user.setCashierStatus(cashierStatus);
            getLoginInfoDao().update(user);
            SharedPreUtil.saveCashierStatus(cashierStatus);
        } else {
            // Without a row, the SharedPreferences value is reversed as is, with no default for an
            // empty value.
            String reverse = LoginInfo.CashierStatus.reverse(SharedPreUtil.getCashierStatus());
            SharedPreUtil.saveCashierStatus(reverse);
        }
    }

    /**
     * 功能设置-班次
     */
    public boolean isOpenChangeShifts() {
        ShopSettingInfo settingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.CHANGE_SHIFTS.getSettingCode());
        // A missing setting counts as closed.
        return settingInfo != null && ShopEnum.OpenStatus.isOpen(settingInfo.getOpenStatus());
    }

    /**
     * 班次是否开始,优先从数据库获取，再从sp获取
     */
    public boolean isCashierStarted() {
        LoginInfo currentUser = getCurrentUser();
        String cashierStatus;
        // When a row exists, its status is used even if empty, and SharedPreferences is not
        // consulted.
        if (currentUser != null) {
            cashierStatus = currentUser.getCashierStatus();
        } else {
            cashierStatus = SharedPreUtil.getCashierStatus();
        }
        return LoginInfo.CashierStatus.isStart(cashierStatus);
    }

    /**
     * 是否有收银员权限,优先从数据库获取，再从sp获取
     */
    public boolean hadCashierPermission() {
        LoginInfo currentUser = getCurrentUser();
        String staffCode;
        // The role follows the same rule as the status: the row's value wins whenever the row
        // exists.
        if (currentUser != null) {
            staffCode = currentUser.getStaffRoleCode();
        } else {
            staffCode = SharedPreUtil.getStaffRoleCode();
        }
        return LoginInfo.StaffRole.isCashier(staffCode);
    }

    public boolean needVerifyAuthCode() {
        boolean needVerifyAuthCode;
        String staffRoleCode = SharedPreUtil.getStaffRoleCode();
        // Shop managers and admins never need the code. Other roles need it only when change
        // shifts is open. The role is read only from SharedPreferences, not from the user row.
        if (!TextUtils.isEmpty(staffRoleCode) && (LoginInfo.StaffRole.shopManager.getCode().equals(staffRoleCode) || LoginInfo.StaffRole.admin.getCode().equals(staffRoleCode))) {
            needVerifyAuthCode = false;
        } else {
            needVerifyAuthCode = isOpenChangeShifts();
        }
        return needVerifyAuthCode;
    }
}
