package com.telvotra.app.view.orderdetail;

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
import com.telvotra.httpservice.service.OrderHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order detail, opened from a list of the order centre, and what it does to an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    private static int id(String name) {
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    /** Opens the order centre on the page, reloads it and taps the order's row. */
    private Activity detail(int page, OrderInfo order) {
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_ORDERS);
        ViewPager pager = (ViewPager) Screens.view(center, "vp_order_center_fragment");
        pager.setCurrentItem(page);
        View pageView = ((OrderCenterPageAdapter) pager.getAdapter()).getItem(page).getView();
        ((SmartRefreshLayout) pageView.findViewById(id("srfl_order_center_order"))).autoRefresh();
        Screens.settle(2000);
        RecyclerView list = pageView.findViewById(id("rv_order_center_order"));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (order.getOrderNo().equals(((OrderInfo) adapter.getData().get(i)).getOrderNo())) {
                list.getLayoutManager().findViewByPosition(i + adapter.getHeaderLayoutCount()).performClick();
                return BackOfficeRig.next();
            }
        }
        throw new AssertionError("no row for order " + order.getOrderNo());
    }

    private static OrderInfo read(OrderInfo order) {
        return BackOfficeRig.call(cb -> OrderHttp.getOrderInfoByOrderNo(order.getOrderNo(), 1, false, cb));
    }

    @Test
    public void anOrderIsCancelledWithAReason() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity detail = detail(1, order);

        BackOfficeRig.tap(detail, "btn_bottom_three_start");
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(500);
        BackOfficeRig.authorize();
        Activity cancel = BackOfficeRig.next();
        BackOfficeRig.tap(cancel, "tv_cancel_operation_reason_personal");
        BackOfficeRig.tap(cancel, "btn_operation_submit");
        Screens.settle(2000);

        assertEquals(detail, Screens.current());
        Screens.settle(2000);
        OrderInfo cancelled = read(order);
        assertEquals("CANCEL", cancelled.getOrderStatus());
        System.out.println("TXT " + Screens.texts(detail));
        assertTrue(Screens.texts(detail).contains("顾客个人原因"));
    }
}
