package com.dravivan.hdpos;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.view.main.fragment.HDGoodsListFragment;
import com.telvotra.app.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ProbeTest {
    @Before
    public void setUp() throws Exception { BackendServer.start(); }
    @After
    public void tearDown() { Screens.closeAll(); BackendServer.stop(); }

    @Test
    public void probe() throws Exception {
        HDMainActivity main = HDPos.signIn();
        HDPos.page(main, HDMainActivity.POS_ORDER_MEAL);
        HDGoodsListFragment goods = HDPos.fragment(main, HDGoodsListFragment.class);
        RecyclerView list = (RecyclerView) HDPos.view(goods, "rv_merchandise");
        HDPos.clickRow(list, 0);
        Activity detail = Screens.awaitNext(3000);
        System.out.println("DETAIL>>" + detail);
        if (detail != null) { Screens.screenshot(detail, "probe_detail"); System.out.println("DTEXT>>" + Screens.texts(detail)); Screens.click(detail, "btn_submit"); Screens.settle(1500); System.out.println("AFTERSUBMIT>>" + Screens.current()); }
        HDPos.clickRow(list, 1);
        Screens.settle(1000);
        Screens.screenshot(main, "probe_cart");
        System.out.println("CART>>" + Screens.texts(main));
        Screens.click(main, "tv_place_order");
        Screens.settle(2000);
        Activity next = Screens.awaitNext(3000);
        System.out.println("NEXT>>" + next);
        Activity cur = Screens.current();
        Screens.screenshot(cur, "probe_after_order");
        System.out.println("AFTER>>" + Screens.texts(cur));
    }
}
