/*
 * Checks the order centre opened from the home menu. Orders placed and paid through BackOfficeRig
 * on the stub backend must appear on the pager page for their state. An H5 order accepted on the
 * waiting page must move to the unpaid page, and the search screen must find one order by its
 * number. Pages are reloaded through BackOfficeRig.reloadOrderPage, which waits for an expected
 * order number when one is given, and are read back as lists of order numbers.
 */
package com.telvotra.app.view.ordercenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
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

    /** Reloads the page of the pager and reads the orders it shows, once the order expected there (if any) is in. */
    private static List<String> orderNos(Activity center, int page, String expected) {
        // Passing null as expected means no order is waited for, as with the empty page 4.
        return BackOfficeRig.orderNos(BackOfficeRig.reloadOrderPage(center, page, expected));
    }

    @Test
    public void eachOrderShowsUnderItsState() {
        OrderInfo open = BackOfficeRig.order("POS", "21");
        OrderInfo paid = BackOfficeRig.order("POS", "22");
        // One order stays open and one is paid in cash; the asserts below expect them on page 1
        // (unpaid) and page 2 (finished), each only on its own page.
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
        // Neither order may appear on page 4, so its list is empty.
        assertEquals(0, orderNos(center, 4, null).size());
    }

    @Test
    public void anAcceptedOrderLeavesTheWaitingListForTheUnpaidOne() {
        OrderInfo h5 = BackOfficeRig.order("H5", "21");
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_ORDERS);
        // The unpaid page is loaded first and kept, so the same RecyclerView can be read again
        // after the accept.
        RecyclerView unpaid = BackOfficeRig.reloadOrderPage(center, 1, null);
        RecyclerView waiting = BackOfficeRig.reloadOrderPage(center, 0, h5.getOrderNo());
        assertEquals(Arrays.asList(h5.getOrderNo()), BackOfficeRig.orderNos(waiting));
        // The action button sits on the first row, which is the only waiting order.
        waiting.getChildAt(0).findViewById(Till.id("tv_waiting_order_action")).performClick();
        // the lists come back through the local order cache: a loaded machine takes its time
        Screens.waitFor(() -> waiting.getAdapter().getItemCount() == 0 && BackOfficeRig.orderNos(unpaid).contains(h5.getOrderNo()), 10000);

        // waitFor's result is not checked, so these asserts are what fail the test if the 10
        // seconds run out.
        assertEquals(0, waiting.getAdapter().getItemCount());
        assertTrue(BackOfficeRig.orderNos(unpaid).contains(h5.getOrderNo()));
    }

    @Test
    public void theSearchFindsAnOrderByItsNumber() {
        OrderInfo open = BackOfficeRig.order("POS", "21");
        // A second order is placed so the search has to tell two orders apart and return exactly
        // one.
        BackOfficeRig.order("POS", "22");
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_ORDERS);

        // The search field in the centre opens the search screen, which has a field under the same
        // id that the number is typed into.
        Activity search = BackOfficeRig.open(center, "et_order_center_search");
        Screens.type(search, "et_order_center_search", open.getOrderNo());
        Screens.click(search, "tv_order_search_action");
        Screens.settle(2000);

        RecyclerView list = (RecyclerView) Screens.view(search, "rv_order_search_order");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(open.getOrderNo(), ((OrderInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getOrderNo());
    }
}
