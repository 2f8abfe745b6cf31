/*
 * Exercises UserCache's shift and permission rules with users written straight into the cache; no
 * backend is started. setUp switches the change-shifts shop setting to OPEN through
 * ShopSettingCache before every test. logIn saves the account and role code in preferences and
 * writes the user row, which is the state getCurrentUser and the role checks read.
 */
package com.telvotra.httpservice.cache;

import com.telvotra.httpservice.DataTestApplication;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shift rules the cashier screens rest on: who must give the authorisation code, and the shift state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApplication.class)
public class UserCacheTest {

    private final UserCache cache = UserCache.getInstance();

    @Before
    public void setUp() {
        // The shift rules are checked with CHANGE_SHIFTS set to OPEN.
        ShopSettingInfo shifts = new ShopSettingInfo();
        shifts.setSettingCode(ShopEnum.ShopSetting.CHANGE_SHIFTS.getSettingCode());
        shifts.setOpenStatus(ShopEnum.OpenStatus.OPEN.getStatus());
        ShopSettingCache.getInstance().putAllSystemSynchronize(Collections.singletonList(shifts), false);
    }

    /**
     * Each call overwrites the saved account and role and updates the same mobile's row. Calling
     * it again within one test therefore switches roles without leaving older users behind.
     */
    private void logIn(String role, String cashierStatus) {
        LoginInfo user = new LoginInfo();
        user.setMobile("13800000000");
        user.staffRoleCode = role;
        user.setCashierStatus(cashierStatus);
        SharedPreUtil.saveAccount("13800000000");
        SharedPreUtil.saveStaffRoleCode(role);
        UserCache.getInstance().insertOrUpdate(user);
    }

    @Test
    public void shiftStartsAndEndsInTheDatabaseAndPreferences() {
        // A null cashier status counts as a shift not started; the cashier role has cashier
        // permission.
        logIn("cashier", null);
        assertFalse(cache.isCashierStarted());
        assertTrue(cache.hadCashierPermission());

        // One call starts the shift and writes START into both preferences and the current user
        // row; the next call ends it again.
        cache.reverseCashierStatus();
        assertTrue(cache.isCashierStarted());
        assertEquals(LoginInfo.CashierStatus.START.getStatus(), SharedPreUtil.getCashierStatus());
        assertEquals(LoginInfo.CashierStatus.START.getStatus(), cache.getCurrentUser().getCashierStatus());

        cache.reverseCashierStatus();
        assertFalse(cache.isCashierStarted());
    }

    @Test
    public void onlyStaffBelowShopManagerNeedTheAuthorisationCode() {
        // The cashier role must give the authorisation code, while shop_manager and admin need
        // not. shop_manager is also expected to lack cashier permission.
        logIn("cashier", "1");
        assertTrue(cache.needVerifyAuthCode());
        logIn("shop_manager", "1");
        assertFalse(cache.needVerifyAuthCode());
        assertFalse(cache.hadCashierPermission());
        logIn("admin", "1");
        assertFalse(cache.needVerifyAuthCode());
    }
}
