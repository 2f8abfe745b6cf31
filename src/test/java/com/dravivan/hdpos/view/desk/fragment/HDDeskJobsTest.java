/*
 * Robolectric tests of the HD desk page, each against a fresh stub backend and stub network
 * printer. setUp signs in, shows the desk page and keeps its HDDeskManageFragment in page. The
 * tests then open, switch and search desks and check the status text of each desk row. Orders are
 * placed either on the desk's own meal screen or through HDPos.orderAtDesk.
 */
package com.dravivan.hdpos.view.desk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.desk.avtivity.HDOrderMealFragmentActivity;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The desk page of the HD main screen: opening a desk for its guests, switching desks, finding a desk. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDDeskJobsTest {

    private HDMainActivity main;
    private NetworkPrinter printer;
    /**
     * The desk page fragment, found once in setUp and reused by desks() and the tests.
     */
    private HDDeskManageFragment page;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-desks"));
        main = HDPos.signIn();
        HDPos.page(main, HDMainActivity.POS_DESK);
        page = HDPos.fragment(main, HDDeskManageFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    private RecyclerView desks() {
        // Looked up on each call, so a test always gets the list the page shows at that moment.
        return (RecyclerView) HDPos.view(page, "rv_desk");
    }

    /** Puts away the print failure the till's own (missing) printer reports, if it shows. */
    private static void ignorePrintFailure() {
        // Waits 1.5 seconds for the dialog, then dismisses it only when it shows 打印失败, leaving any
        // other dialog in place.
        Screens.settle(1500);
        if (Till.dialogShowing() && Till.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打印失败") != null) {
            HDPos.tapInDialog("btn_dialog_action_1");
        }
    }

    @Test
    public void aFreeDeskOpensForItsGuestsAndWaitsForPaymentOnceOrdered() throws Exception {
        HDPos.tap(desks(), "牡丹厅");
        // Picks 3 guests in the dialog that opens for a free desk.
        HDPos.tap((RecyclerView) Screens.dialogView("rv_member_select"), "3");
        HDPos.tapInDialog("tv_confirm");
        HDOrderMealFragmentActivity meal = Till.next(HDOrderMealFragmentActivity.class);
        assertTrue(Screens.texts(meal).contains("就餐人数：3人"));

        HDPos.tap((RecyclerView) Screens.view(meal, "rv_merchandise"), "拍黄瓜");
        HDPos.tap(meal, "tv_place_order");
        // The next ticket the stub printer received after the order was placed; it must name the
        // desk and the dish.
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("桌号:牡丹厅"));
        assertTrue(ticket, ticket.contains("拍黄瓜 x 1份"));
        // Placing the order closes the meal screen.
        assertTrue(meal.isFinishing());
        Screens.current();
        ignorePrintFailure();

        // The ordered desk now waits for payment. Its row shows 3/10, with the 3 guests chosen
        // above, and the status filter counts one such desk.
        assertTrue(Till.shows(HDPos.row(desks(), "牡丹厅"), "待付款"));
        assertTrue(Till.shows(HDPos.row(desks(), "牡丹厅"), "3/10"));
        assertTrue(Till.find(HDPos.view(page, "rv_status"), "待付款(1)") != null);
    }

    @Test
    public void anOrderedDeskSwitchesToAFreeOne() throws Exception {
        HDPos.orderAtDesk(main, "牡丹厅", "2", "鱼香肉丝");
        HDPos.page(main, HDMainActivity.POS_DESK);
        HDPos.tap(desks(), "牡丹厅");
        // tv_desk_change_desk opens the switch fragment inside the main screen, which is why it is
        // found through HDPos.fragment.
        HDPos.tapInDialog("tv_desk_change_desk");
        HDDeskSwitchDeskFragment change = HDPos.fragment(main, HDDeskSwitchDeskFragment.class);
        HDPos.tap((RecyclerView) HDPos.view(change, "rv_desk"), "芙蓉厅");
        HDPos.tap(change, "tv_confirm");
        Screens.settle(2000);

        // The order has moved: 芙蓉厅 waits for payment and 牡丹厅 is free again.
        assertTrue(Till.shows(HDPos.row(desks(), "芙蓉厅"), "待付款"));
        assertTrue(Till.shows(HDPos.row(desks(), "牡丹厅"), "空闲"));
    }

    @Test
    public void theDeskSearchShowsTheDesksWhoseNameMatches() {
        HDPos.tap(page, "iv_search");
        ((EditText) Screens.dialogView("et_input")).setText("芙蓉");
        HDPos.tapInDialog("tv_confirm");

        RecyclerView found = (RecyclerView) HDPos.view(page, "rv_search_desk");
        // Only one desk name contains 芙蓉, and that desk is still free.
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Till.shows(HDPos.row(found, "芙蓉厅"), "空闲"));
    }
}
