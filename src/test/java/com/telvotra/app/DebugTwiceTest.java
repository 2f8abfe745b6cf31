package com.telvotra.app;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import stubs.backend.BackendServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DebugTwiceTest {
    @Before public void setUp() throws Exception { BackendServer.start(); }
    @After public void tearDown() { Screens.closeAll(); BackendServer.stop(); Timber.uprootAll(); }
    @Test public void a() { Activity home = Screens.signIn("13800000000", "123456"); System.out.println("A ==> " + home);
        ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(2); Screens.settle(1500);
        Screens.click(home, "tv_sleeper"); Screens.click(Screens.awaitNext(5000), "iv_switch"); System.out.println("A2 ==> " + Screens.awaitNext(5000)); Screens.settle(1500); }
    @Test public void b() { ShadowLog.stream = System.out; Timber.plant(new Timber.DebugTree()); System.out.println("B ==> " + Screens.signIn("13800000000", "123456")); }
}
