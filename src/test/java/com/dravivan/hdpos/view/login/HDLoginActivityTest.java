package com.dravivan.hdpos.view.login;

import android.app.Activity;

import com.dravivan.hdpos.view.main.HDMainActivity;
import com.telvotra.app.Screens;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The HD POS launcher entry: signing in lands on the HD main screen. */
@RunWith(RobolectricTestRunner.class)
public class HDLoginActivityTest {

    private static final String ACCOUNT = "13800000000";

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        BackendServer.stop();
    }

    @Test
    public void signingInLandsOnTheHdMainScreen() {
        Activity login = Screens.launcher(true);
        assertTrue(login instanceof HDLoginActivity);
        Screens.type(login, "et_account", ACCOUNT);
        Screens.type(login, "et_password", "123456");
        Screens.click(login, "tv_login");
        Activity main = Screens.awaitNext(15000);
        Screens.settle(1500);

        assertTrue(String.valueOf(main), main instanceof HDMainActivity);
        assertEquals(ACCOUNT, SharedPreUtil.getAccount());
        System.out.println(Screens.texts(main));
    }
}
