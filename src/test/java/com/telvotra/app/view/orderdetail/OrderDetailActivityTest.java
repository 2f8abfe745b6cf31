/*
 * Robolectric tests that drive the order detail screen through BackOfficeRig. Each test signs in
 * afresh and creates an order with BackOfficeRig.order. It opens that order's detail either by
 * scanning or by tapping its row in the order centre, then acts through buttons and dialogs found
 * by resource name. Most tests end by reading the order again over OrderHttp to check what the
 * server stored. The Screens.settle waits between taps let posted UI work and network callbacks
 * finish before the next step, so server reads always come after a wait. The helpers build on one
 * another: fromMore and refundScreen both start from detail.
 */
package com.telvotra.app.view.orderdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvotra.app.Screens;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order detail, opened from a list of the order centre, and what it does to an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Main activity returned by sign-in; it is replaced before every test, and every helper starts
     * its navigation from it.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // A fresh sign-in per test, paired with close in tearDown, so no test inherits screens or
        // state from the one before.
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    /**
     * Resolves a view id from its resource name at run time, in the app's own package;
     * getIdentifier returns 0 when no id has that name.
     */
    private static int id(String name) {
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    /** Opens the order centre on the page, reloads it and taps the order's row once it is in. */
    private Activity detail(int page, OrderInfo order) {
        // The page chooses which list of the order centre is reloaded. Tests here use 0 for H5
        // self-orders, 1 for open POS orders and 2 for an order after payCash.
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_ORDERS);
        RecyclerView list = BackOfficeRig.reloadOrderPage(center, page, order.getOrderNo());
        // The row is the order's index among the listed order numbers; failing here gives a
        // clearer message than a null view at the click.
        int row = BackOfficeRig.orderNos(list).indexOf(order.getOrderNo());
        if (row < 0) {
            throw new AssertionError("no row for order " + order.getOrderNo());
        }
        // The adapter can put header views ahead of the data rows, so the layout position is the
        // data index plus the header count. For example, with one header the order at index 2 sits
        // at position 3.
        int headers = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // findViewByPosition only returns rows that are laid out, so the order must be visible
        // after the reload for this click to land.
        list.getLayoutManager().findViewByPosition(row + headers).performClick();
        // The row click starts the detail activity, and next hands back that newly started screen.
        return BackOfficeRig.next();
    }

    private static OrderInfo read(OrderInfo order) {
        // Reads the order from the server by its number, so assertions see what the operations
        // stored rather than what the screen shows.
        return BackOfficeRig.call(cb -> OrderHttp.getOrderInfoByOrderNo(order.getOrderNo(), 1, false, cb));
    }

    @Test
    public void theHomeScanScreenOpensTheScannedOrder() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        ScanBarcodeActivity scan = (ScanBarcodeActivity) BackOfficeRig.open(home, "iv_scan");
        // The scan callback is given the order id as the decoded text, while the assertion looks
        // for the order number on the detail.
        scan.onScanQRCodeSuccess(String.valueOf(order.getOrderId()));
        Activity detail = BackOfficeRig.next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertTrue(Screens.texts(detail).contains(order.getOrderNo()));
    }

    @Test
    public void anOrderIsCancelledWithAReason() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity detail = detail(1, order);

        // The start button opens a dialog whose second action leads, after authorization, to a
        // separate cancel screen.
        BackOfficeRig.tap(detail, "btn_bottom_three_start");
        Screens.dialogView("btn_dialog_action_2").performClick();
        // The wait lets the dialog action finish before the authorization prompt is answered.
        Screens.settle(500);
        BackOfficeRig.authorize();
        Activity cancel = BackOfficeRig.next();
        BackOfficeRig.tap(cancel, "tv_cancel_operation_reason_personal");
        BackOfficeRig.tap(cancel, "btn_operation_submit");
        // After submit the cancel screen closes, so the detail is current again; the second wait
        // gives the detail's refresh time to finish.
        Screens.settle(2000);

        assertEquals(detail, Screens.current());
        Screens.settle(2000);
        OrderInfo cancelled = read(order);
        assertEquals("CANCEL", cancelled.getOrderStatus());
        // The personal reason chosen on the cancel screen appears as its text on the refreshed
        // detail.
        assertTrue(Screens.texts(detail).contains("顾客原因"));
    }

    /** Opens the open order's detail and, from its 更多 button, the entry given, with the code. */
    private Activity fromMore(OrderInfo order, String entry) {
        // Always opens from page 1, so this helper only suits open POS orders; it returns the
        // detail because the chosen entry acts on that same screen.
        Activity detail = detail(1, order);
        BackOfficeRig.tap(detail, "btn_bottom_three_middle");
        // The entry is the resource name of a view inside the 更多 dialog; authorization follows the
        // click, after a 1000 ms wait.
        Screens.dialogView(entry).performClick();
        Screens.settle(1000);
        BackOfficeRig.authorize();
        return detail;
    }

    @Test
    public void aDishIsGivenFree() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity detail = fromMore(order, "tv_bottom_selected_give_food");
        // Row 1 is the second chicken unit, since the order holds one row per unit.
        BackOfficeRig.clickRow(detail, "rv_give_food", 1);
        Screens.settle(300);
        BackOfficeRig.tap(detail, "btn_give_food_confirm");
        Screens.settle(2000);

        OrderInfo given = read(order);
        // Only item 1 becomes free; it is not flagged as appended, and item 0 keeps its charge.
        assertTrue(given.getOrderItems().get(1).getFreeDishStatus());
        assertTrue(!given.getOrderItems().get(1).getAppendDishStatus());
        assertTrue(!given.getOrderItems().get(0).getFreeDishStatus());
        // one of the two Kung Pao chicken (a row a unit) is given: 91.00 - 38.00
        assertEquals(5300L, given.getNeedAmount().longValue());
    }

    @Test
    public void aDishIsLoweredByOneFromMore() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity detail = fromMore(order, "tv_bottom_selected_reduce_food");
        RecyclerView dishes = (RecyclerView) Screens.view(detail, "rv_changed_order_food");
        // The row's minus opens a count dialog with its own minus; one press there, then confirm,
        // lowers the chicken from two to one.
        BackOfficeRig.row(dishes, 0).findViewById(id("iv_reduce")).performClick();
        Screens.settle(300);
        Screens.dialogView("iv_reduce").performClick();
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(300);
        // The change is only sent to the server when 保存 is tapped.
        BackOfficeRig.tapText(detail, "保存");
        Screens.settle(2000);

        // Lowering one chicken leaves the same 5300 fen due as giving one away does.
        assertEquals(5300L, read(order).getNeedAmount().longValue());
        String foods = BackOfficeRig.textsUnder(Screens.view(detail, "rv_order_detail_food_list"));
        // The message argument prints the whole food list text when the check fails.
        assertTrue(foods, foods.startsWith("宫保鸡丁\nx1\n") && foods.contains("柠檬茶"));
    }

    /** Deleting the last dish offers to cancel the order; backed out of, the cancel dialog's cancel then asks nothing. */
    @Test
    public void theCancelDialogsCancelAfterABackedOutLastDishDeleteAsksNothing() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity detail = fromMore(order, "tv_bottom_selected_reduce_food");
        RecyclerView dishes = (RecyclerView) Screens.view(detail, "rv_changed_order_food");
        // Row 1's single unit is removed straight from the confirm dialog, with no count dialog
        // before it.
        BackOfficeRig.row(dishes, 1).findViewById(id("iv_reduce")).performClick();
        Screens.settle(300);
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(300);
        // Row 0 then goes from two chicken to one through the count dialog.
        BackOfficeRig.row(dishes, 0).findViewById(id("iv_reduce")).performClick();
        Screens.settle(300);
        Screens.dialogView("iv_reduce").performClick();
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(300);
        // This minus hits the last unit left in the order, so the dialog offers to cancel the
        // order. Action 1 takes that offer, authorization opens the cancel screen, and finishing
        // that screen backs out with nothing cancelled.
        BackOfficeRig.row(dishes, 0).findViewById(id("iv_reduce")).performClick();
        Screens.settle(300);
        Screens.dialogView("btn_dialog_action_1").performClick();
        Screens.settle(500);
        BackOfficeRig.authorize();
        BackOfficeRig.next().finish();
        Screens.settle(500);

        // The start button now opens its dialog, and action 1 is chosen there this time.
        BackOfficeRig.tap(detail, "btn_bottom_three_start");
        Screens.dialogView("btn_dialog_action_1").performClick();
        Screens.settle(500);
        // Screens.dialogView signals a missing view with IllegalStateException, so asked stays
        // true only if a dialog with an "et" input appears.
        boolean asked = true;
        try {
            Screens.dialogView("et");
        } catch (IllegalStateException none) {
            asked = false;
        }
        assertTrue(!asked);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text takes its real width
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void theReceiptOfAnOpenOrderIsPrinted() throws Exception {
        // The receipt printer is set up before the order is opened, so the ticket sent by the
        // print button reaches it.
        NetworkPrinter printer = BackOfficeRig.receiptPrinter();
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity detail = detail(1, order);
        // the diners row reads its label and count on one line; the total row shows its label once
        View diners = Screens.view(detail, "sbtv_order_detail_dining_count");
        // One assertion checks three things: the diners label and count, that the count's text
        // view wraps to a single line at the real text width set by the native graphics mode and
        // the fixed screen, and the total row.
        assertEquals("就餐人数\n2人\n1 line\n订单金额： ¥91.00\n", BackOfficeRig.textsUnder(diners)
                + ((android.widget.TextView) diners.findViewById(id("tv_layout_text_space_second"))).getLineCount() + " line\n"
                + BackOfficeRig.textsUnder(Screens.view(detail, "ll_order_detail_payment_total")));
        // the two Kung Pao chicken (a row a unit) show as one line with their whole amount
        String foods = BackOfficeRig.textsUnder(Screens.view(detail, "rv_order_detail_food_list"));
        // The two unit rows merge into one line: x2 with 2 × 38.00 = 76.00.
        assertTrue(foods, foods.startsWith("宫保鸡丁\nx2\n") && foods.contains("¥76.00"));

        BackOfficeRig.tap(detail, "btn_print_receipt");

        // nextTicket yields the next ticket the printer received.
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket.contains(order.getOrderNo()));
        assertTrue(ticket.contains("宫保鸡丁"));
    }

    @Test
    public void aCancelForProblemDishesNamesTheDishAndItsProblem() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity detail = detail(1, order);
        BackOfficeRig.tap(detail, "btn_bottom_three_start");
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(500);
        BackOfficeRig.authorize();
        Activity cancel = BackOfficeRig.next();

        // The problem reason shows a list of the order's dishes. Tapping a row's description opens
        // its input, and the text is set directly on the EditText.
        BackOfficeRig.tap(cancel, "tv_cancel_operation_reason_problem");
        RecyclerView dishes = (RecyclerView) Screens.view(cancel, "rv_food_problem");
        BackOfficeRig.row(dishes, 0).findViewById(id("tv_selected_input_desc")).performClick();
        Screens.settle(300);
        ((android.widget.EditText) BackOfficeRig.row(dishes, 0).findViewById(id("et_selected_input_input"))).setText("太咸了");
        // The problems are saved on the list before the cancel itself is submitted.
        BackOfficeRig.tap(cancel, "btn_food_problem_save");
        BackOfficeRig.tap(cancel, "btn_operation_submit");
        Screens.settle(2000);

        assertEquals(detail, Screens.current());
        Screens.settle(2000);
        assertEquals("CANCEL", read(order).getOrderStatus());
        String texts = Screens.texts(detail);
        assertTrue(texts.contains("宫保鸡丁"));
        // After the refresh the detail shows both the dish and its problem text.
        assertTrue(texts.contains("太咸了"));
    }

    @Test
    public void aSelfOrderIsAccepted() {
        OrderInfo order = BackOfficeRig.order("H5", "21");
        // Orders from H5 are listed on page 0, not on the page of POS orders.
        Activity detail = detail(0, order);

        // For a self-order the end button accepts it, which moves its status to WAIT_PAY.
        BackOfficeRig.tap(detail, "btn_bottom_three_end");
        Screens.settle(2000);

        assertEquals("WAIT_PAY", read(order).getOrderStatus());
    }

    /** A self-order's 更多 has no giving; once the order is accepted, the same 更多 offers it. */
    @Test
    public void anAcceptedSelfOrderOffersGivingFromMore() {
        OrderInfo order = BackOfficeRig.order("H5", "21");
        Activity detail = detail(0, order);
        BackOfficeRig.tap(detail, "btn_bottom_three_middle");
        // Before acceptance the give entry is present but GONE; the dialog's cancel closes it.
        assertEquals(View.GONE, Screens.dialogView("tv_bottom_selected_give_food").getVisibility());
        Screens.dialogView("tv_bottom_selected_cancel").performClick();
        Screens.settle(300);

        // Accepting the order changes which entries the same 更多 dialog offers.
        BackOfficeRig.tap(detail, "btn_bottom_three_end");
        Screens.settle(2000);
        BackOfficeRig.tap(detail, "btn_bottom_three_middle");

        View give = Screens.dialogView("tv_bottom_selected_give_food");
        assertEquals(View.VISIBLE, give.getVisibility());
        assertTrue(give.isEnabled());
    }

    /** A paid order's detail, opened from the finished page, on its refund screen. */
    private Activity refundScreen(OrderInfo order) {
        // The order is paid in cash first, so that it appears on page 2.
        BackOfficeRig.payCash(order);
        Activity detail = detail(2, order);
        // The refund button needs authorization before the refund screen opens.
        BackOfficeRig.tap(detail, "btn_order_refund");
        BackOfficeRig.authorize();
        return BackOfficeRig.next();
    }

    @Test
    public void aPaidOrderIsRefundedInFullWithAReason() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity refund = refundScreen(order);

        BackOfficeRig.tap(refund, "tv_refund_operation_cash_refund");
        BackOfficeRig.tap(refund, "tv_refund_operation_full_refund");
        BackOfficeRig.tap(refund, "tv_refund_operation_reason_sell_out");
        BackOfficeRig.tap(refund, "btn_refund_operation_submit");
        Screens.settle(2000);

        OrderInfo refunded = read(order);
        assertEquals("REFUND", refunded.getOrderStatus());
        // A full cash refund returns the whole 91.00, stored in fen as 9100.
        assertEquals(9100L, refunded.getRefundAmount().longValue());
    }

    @Test
    public void aPartRefundMustStayBelowWhatWasPaid() {
        OrderInfo order = BackOfficeRig.order("POS", "21");
        Activity refund = refundScreen(order);
        View part = Screens.view(refund, "layout_refund_operation_part_refund");
        BackOfficeRig.tap(refund, "tv_refund_operation_cash_refund");
        // Selecting the part-refund option inside its own layout opens the amount field in that
        // layout.
        part.findViewById(id("iv_selected_input_selected")).performClick();
        Screens.settle(300);
        BackOfficeRig.tap(refund, "tv_refund_operation_reason_personal");
        android.widget.EditText amount = part.findViewById(id("et_selected_input_input"));

        // 91 equals what was paid, so it is not below it: the refund is refused with a toast, and
        // the server's refund amount stays 0.
        amount.setText("91");
        BackOfficeRig.tap(refund, "btn_refund_operation_submit");
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("部分退款金额须小于实付金额"));
        assertEquals(0L, read(order).getRefundAmount().longValue());

        // 20.5 yuan is stored as 2050 fen, and even a partial refund sets the status to REFUND.
        amount.setText("20.5");
        BackOfficeRig.tap(refund, "btn_refund_operation_submit");
        Screens.settle(2000);
        OrderInfo refunded = read(order);
        assertEquals(2050L, refunded.getRefundAmount().longValue());
        assertEquals("REFUND", refunded.getOrderStatus());
    }
}
