package com.telvotra.app.view.ordercenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.telvotra.app.Screens;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordercenter.adapter.OrderCenterPageAdapter;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order centre from the home screen: its lists by order state and its search. */
@RunWith(RobolectricTestRunner.class)
public class OrdersCenterActivityTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    /**
     * Opens the page of the pager, pulls its list down to reload it and reads the orders it shows, once the order
     * expected there (if any) is in: the reply passes through the local order cache, which a loaded machine is slow at.
     */
    private static List<String> orderNos(Activity center, int page, String expected) {
        ViewPager pager = (ViewPager) Screens.view(center, "vp_order_center_fragment");
        pager.setCurrentItem(page);
        View pageView = ((OrderCenterPageAdapter) pager.getAdapter()).getItem(page).getView();
        ((SmartRefreshLayout) pageView.findViewById(id("srfl_order_center_order"))).autoRefresh();
        Screens.settle(2000);
        RecyclerView list = pageView.findViewById(id("rv_order_center_order"));
        if (expected != null) {
            Screens.waitFor(() -> orderNos(list).contains(expected), 10000);
        }
        return orderNos(list);
    }

    private static List<String> orderNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object item = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i);
            if (item instanceof OrderInfo) {
                nos.add(((OrderInfo) item).getOrderNo());
            }
        }
        return nos;
    }

    private static int id(String name) {
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    @Test
    public void eachOrderShowsUnderItsState() {
        OrderInfo open = BackOfficeRig.order("POS", "21");
        OrderInfo paid = BackOfficeRig.order("POS", "22");
        BackOfficeRig.payCash(paid);

        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_ORDERS);

        assertTrue(center instanceof OrdersCenterActivity);
        // the title bar's white words stand on a colour of its own
        assertTrue(Screens.view(center, "toolbar").getBackground() != null);
        List<String> waitingPayment = orderNos(center, 1, open.getOrderNo());
        List<String> finished = orderNos(center, 2, paid.getOrderNo());
        assertTrue(waitingPayment.contains(open.getOrderNo()));
        assertTrue(!waitingPayment.contains(paid.getOrderNo()));
        assertTrue(finished.contains(paid.getOrderNo()));
        assertTrue(!finished.contains(open.getOrderNo()));
        assertEquals(0, orderNos(center, 4, null).size());
    }

    @Test
    public void theSearchFindsAnOrderByItsNumber() {
        OrderInfo open = BackOfficeRig.order("POS", "21");
        BackOfficeRig.order("POS", "22");
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_ORDERS);

        Activity search = BackOfficeRig.open(center, "et_order_center_search");
        Screens.type(search, "et_order_center_search", open.getOrderNo());
        Screens.click(search, "tv_order_search_action");
        Screens.settle(2000);

        RecyclerView list = (RecyclerView) Screens.view(search, "rv_order_search_order");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(open.getOrderNo(), ((OrderInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getOrderNo());
    }
}
