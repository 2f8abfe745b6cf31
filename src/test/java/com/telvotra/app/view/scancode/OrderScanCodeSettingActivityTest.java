/*
 * Robolectric tests of two shop-tab screens opened through BackOfficeRig after signing in: the
 * scan-code ordering switch reached from the tv_order_buffer entry, and the store manager screen.
 */
package com.telvotra.app.view.scancode;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvotra.app.Screens;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The scan-code ordering settings of the shop tab; the store's cashier screen of the same tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderScanCodeSettingActivityTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    @Test
    public void scanCodeOrderingIsSwitchedOffAndOn() {
        // The tv_order_buffer entry must open the scan-code settings screen itself, not some other
        // screen.
        Activity settings = BackOfficeRig.fromShopTab(home, "tv_order_buffer");
        assertEquals(OrderScanCodeSettingActivity.class, settings.getClass());
        CheckBox enabled = (CheckBox) Screens.view(settings, "cb_order_scan_code_enable");
        TextView state = (TextView) Screens.view(settings, "tv_order_scan_code_enable_state");

        // Off at sign-in, the state label reads 未启动. The first click clears it to the empty
        // string, and the second click brings the label back.
        assertEquals("未启动", state.getText().toString());

        enabled.performClick();
        assertEquals("", state.getText().toString());
        enabled.performClick();
        assertEquals("未启动", state.getText().toString());
    }

    @Test
    public void theStoreManagerOpensFromTheShopTab() {
        Activity store = BackOfficeRig.fromShopTab(home, "tv_store_manager");
        assertEquals(com.telvotra.app.view.store.StoreManagerActivity.class, store.getClass());
        // The store screen must show the 门店收银机 label somewhere among its texts.
        assertEquals(true, Screens.texts(store).contains("门店收银机"));
    }
}
