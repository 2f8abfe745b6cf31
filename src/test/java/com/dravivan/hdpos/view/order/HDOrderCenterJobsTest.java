/*
 * Drives the till's order centre end to end on a landscape tablet screen, against a stubbed
 * backend and a stubbed network printer. Each test starts from the one desk order placed in setUp.
 * It then moves that order, or self orders placed through the back office, between the centre's
 * tabs by accepting, cancelling, paying in cash or refunding. It checks the tab titles, list rows
 * and detail screen. The helper tab refreshes a tab from the backend before its list is read, and
 * the steps rely on fixed settles and timed waits because the screens load asynchronously.
 */
package com.dravivan.hdpos.view.order;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.cashier.HDCashCashierActivity;
import com.dravivan.hdpos.view.cashier.HDOrderCashierActivity;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.view.order.fragment.HDCancelOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDOrderCenterFragment;
import com.dravivan.hdpos.view.order.fragment.HDRefundOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDWaitingPayOrderFragment;
import com.dravivan.hdpos.view.order.fragment.HDWaitingRecOrderFragment;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order centre page: orders by state, an order's detail, cancelling and refunding an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDOrderCenterJobsTest {

    /**
     * Positions of the tabs in tl_order_center_tab, used both to select a tab and to read its
     * title.
     */
    private static final int WAIT_REC = 0;
    private static final int WAIT_PAY = 1;
    private static final int FINISHED = 2;
    private static final int REFUND = 3;
    private static final int CANCELLED = 4;

    /**
     * The signed-in main screen that every helper navigates from; printer is the stub that takes
     * print jobs and is closed in tearDown.
     */
    private HDMainActivity main;
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        // The backend stub is started before signIn, which talks to it. The printer stub's port
        // comes from the pos.printer.port system property, or 9100 when it is unset, and its jobs
        // are kept under target/printer/hdpos-orders.
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-orders"));
        main = HDPos.signIn();
        HDPos.startShift(main, "100");
        // Every test starts with this one unpaid desk order. That is why the unpaid tab counts 1
        // before anything else happens, and 2 once a self order has been accepted.
        HDPos.orderAtDesk(main, "牡丹厅", "2", "鱼香肉丝", "米饭");
    }

    @After
    public void tearDown() throws Exception {
        // Tears down in the reverse order of setUp: screens first, then the printer, then the
        // backend.
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    /** Shows the tab of the order centre, refreshed from the backend. */
    private HDOrderCenterFragment tab(int position) {
        // The main screen is switched to the order centre page before the centre fragment is
        // looked up.
        HDPos.page(main, HDMainActivity.POS_ORDER);
        HDOrderCenterFragment centre = HDPos.fragment(main, HDOrderCenterFragment.class);
        ((TabLayout) HDPos.view(centre, "tl_order_center_tab")).getTabAt(position).select();
        // The first settle gives the selected tab's page time to show before refresh is tapped.
        // The second, longer settle waits for the backend's answer to fill the list.
        Screens.settle(1000);
        HDPos.tap(centre, "iv_refresh");
        Screens.settle(2000);
        return centre;
    }

    /** The list of the tab's page. */
    private RecyclerView orders(Class<? extends android.support.v4.app.Fragment> page) {
        return (RecyclerView) HDPos.view(HDPos.fragment(main, page), "rv_order_center_order");
    }

    /** Opens the detail of the first order the shown tab lists. */
    private HDOrderDetailActivity detail() {
        // Taps the first view showing 详情, so which detail opens depends on the order the shown tab
        // lists first. Till.next then returns the detail screen that the tap opened.
        HDPos.tapText(main, "详情");
        return Till.next(HDOrderDetailActivity.class);
    }

    /**
     * Pays the desk's order through the cash cashier, keying the amount one digit at a time. For
     * example, payInCash("3", "4") keys 34, the ¥34.00 the order comes to.
     */
    private void payInCash(String... digits) {
        HDPos.page(main, HDMainActivity.POS_DESK);
        HDPos.tap((RecyclerView) Screens.view(main, "rv_desk"), "牡丹厅");
        HDPos.tapInDialog("tv_desk_pay");
        HDOrderCashierActivity cashier = Till.next(HDOrderCashierActivity.class);
        HDPos.tap((RecyclerView) Screens.view(cashier, "rv_receipt_way"), "现金");
        HDCashCashierActivity cash = Till.next(HDCashCashierActivity.class);
        for (String digit : digits) {
            HDPos.tap(cash, "btn_" + digit);
        }
        HDPos.tap(cash, "btn_confirm");
        // Allows up to 10 s for the cashier screen to close after confirming, then takes the
        // remaining screen as current and settles before looking for a dialog.
        Screens.waitFor(cashier::isFinishing, 10000);
        Screens.current();
        Screens.settle(2000);
        // A dialog may or may not follow payment; when one shows, its first action button is
        // tapped so that later steps reach the main screen.
        if (Till.dialogShowing()) {
            HDPos.tapInDialog("btn_dialog_action_1");
        }
    }

    @Test
    public void anOrderWaitingForPaymentShowsWithItsDetail() {
        HDOrderCenterFragment centre = tab(WAIT_PAY);
        // The title carries the tab's count in parentheses; with only setUp's order in the centre,
        // it reads 1.
        assertEquals("待支付(1)", ((TabLayout) HDPos.view(centre, "tl_order_center_tab")).getTabAt(WAIT_PAY).getText().toString());

        HDOrderDetailActivity detail = detail();
        assertEquals("待付款", HDPos.text(Screens.view(detail, "tv_order_status")));
        assertEquals("订单内容（2）", HDPos.text(Screens.view(detail, "tv_order_content")));
        assertTrue(Till.shows(HDPos.row((RecyclerView) Screens.view(detail, "rv_goods"), "鱼香肉丝"), "¥32.00"));
        assertEquals("¥34.00", HDPos.text(Screens.view(detail, "tv_order_amount")));
    }

    @Test
    public void selfOrdersWaitingToBeAcceptedAreCountedOnTheirTab() {
        // Both self orders wait to be accepted, so the waiting tab's title counts 2.
        com.telvotra.app.view.BackOfficeRig.order("H5", "21");
        com.telvotra.app.view.BackOfficeRig.order("H5", "22");
        HDOrderCenterFragment centre = tab(WAIT_REC);
        assertEquals("待接单(2)", ((TabLayout) HDPos.view(centre, "tl_order_center_tab")).getTabAt(WAIT_REC).getText().toString());
    }

    @Test
    public void anAcceptedOrderLeavesTheWaitingListForTheUnpaidOne() {
        com.telvotra.app.view.BackOfficeRig.order("H5", "21");
        tab(WAIT_PAY);
        HDOrderCenterFragment centre = tab(WAIT_REC);
        RecyclerView waiting = orders(HDWaitingRecOrderFragment.class);
        // Only the one self order is waiting at this point.
        assertEquals(1, waiting.getAdapter().getItemCount());
        // Clicks the action button on the list's first row, which is the single waiting order, to
        // accept it.
        waiting.getChildAt(0).findViewById(Till.id("tv_action_btn")).performClick();
        // the lists come back through the local order cache: a loaded machine takes its time
        Screens.waitFor(() -> waiting.getAdapter().getItemCount() == 0 && orders(HDWaitingPayOrderFragment.class).getAdapter().getItemCount() == 2, 10000);

        // After acceptance, the waiting list is empty and the unpaid list holds setUp's desk order
        // plus the accepted one, so its tab reads 2.
        assertEquals(0, waiting.getAdapter().getItemCount());
        assertEquals(2, orders(HDWaitingPayOrderFragment.class).getAdapter().getItemCount());
        assertEquals("待支付(2)", ((TabLayout) HDPos.view(centre, "tl_order_center_tab")).getTabAt(WAIT_PAY).getText().toString());
    }

    @Test
    public void anUnpaidOrderCancelledWithItsReasonMovesToCancelled() {
        tab(WAIT_PAY);
        HDOrderDetailActivity detail = detail();
        // Cancelling asks for authorization and then opens the refund screen, where the reason is
        // picked.
        HDPos.tap(detail, "tv_cancel_order");
        HDPos.authorize(detail);
        HDOrderRefundActivity cancel = Till.next(HDOrderRefundActivity.class);
        HDPos.tap(cancel, "rb_customer_reason");
        HDPos.tap(cancel, "tv_refund_submit");
        // waitFor returns whether the screen finished within 10 s, so the assertion fails if the
        // cancel never completes.
        assertTrue(Screens.waitFor(cancel::isFinishing, 10000));
        Screens.current();

        HDOrderCenterFragment centre = tab(CANCELLED);
        // The cancelled order keeps its ¥34.00 amount on the cancelled tab, and the unpaid list is
        // left empty.
        assertTrue(Till.shows(HDPos.row(orders(HDCancelOrderFragment.class), "牡丹厅"), "¥34.00"));
        tab(WAIT_PAY);
        assertEquals("待付款", ((TabLayout) HDPos.view(centre, "tl_order_center_tab")).getTabAt(WAIT_PAY).getText().toString());
        assertEquals(0, orders(HDWaitingPayOrderFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void aPaidOrderIsRefundedInFullOrNotAboveWhatWasPaid() {
        HDOrderDetailActivity detail = paidOrderDetail();
        assertEquals("已完成", HDPos.text(Screens.view(detail, "tv_order_status")));
        // A part refund of 34 equals the whole ¥34.00 paid, so the screen refuses it with this
        // toast and stays open. The same screen then goes on to a full refund.
        HDOrderRefundActivity refund = partRefund(detail, "34");
        assertTrue("部分退款金额须小于实付金额", ShadowToast.showedToast("部分退款金额须小于实付金额"));

        HDPos.tap(refund, "rb_all_refund");
        HDPos.tap(refund, "tv_refund_submit");
        assertTrue(Screens.waitFor(refund::isFinishing, 10000));
        assertTrue("退款成功", ShadowToast.showedToast("退款成功"));
        Screens.current();
        tab(REFUND);
        assertTrue(Till.shows(HDPos.row(orders(HDRefundOrderFragment.class), "牡丹厅"), "¥34.00"));
    }

    @Test
    public void aPartRefundShowsOnTheRefundTabAndInTheDetail() {
        HDOrderDetailActivity detail = paidOrderDetail();
        // 10 is below the 34 paid, so this part refund goes through and the refund screen closes.
        HDOrderRefundActivity refund = partRefund(detail, "10");
        assertTrue(Screens.waitFor(refund::isFinishing, 10000));
        Screens.current();
        Screens.settle(2000);
        // The refund amount is read from the detail screen while it is still open, after the
        // settle lets it update. The check on this value runs at the end of the test.
        String refundShown = HDPos.text(Screens.view(detail, "tv_refund_amount"));

        // Closing the detail screen returns to the main screen for the refund tab check.
        detail.finish();
        Screens.current();
        tab(REFUND);
        assertTrue(Till.shows(HDPos.row(orders(HDRefundOrderFragment.class), "牡丹厅"), "¥10.00"));
        assertTrue(refundShown, refundShown.contains("¥10.00"));
    }

    /** A desk's order paid in cash, opened from the 已完成 tab. */
    private HDOrderDetailActivity paidOrderDetail() {
        // Keys 34, the full amount, so the order lands on the finished tab.
        payInCash("3", "4");
        tab(FINISHED);
        return detail();
    }

    /** Asks for a part refund of the amount, for wrong food, on the order's refund screen. */
    private static HDOrderRefundActivity partRefund(HDOrderDetailActivity detail, String amount) {
        // Asks for authorization, as cancelling does, then chooses a part refund. The amount is
        // set directly on the EditText rather than keyed. The screen is returned without waiting,
        // so each caller decides whether it should have closed.
        HDPos.tap(detail, "tv_order_action");
        HDPos.authorize(detail);
        HDOrderRefundActivity refund = Till.next(HDOrderRefundActivity.class);
        HDPos.tap(refund, "rb_part_refund");
        ((EditText) Screens.view(refund, "et_amount")).setText(amount);
        HDPos.tap(refund, "rb_wrong_food");
        HDPos.tap(refund, "tv_refund_submit");
        return refund;
    }
}
