package com.telvotra.app.view.table;

import android.support.v7.widget.RecyclerView;

import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.view.ordermeal.PlaceOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The desk tab: opening a table for its guests, the desks' states, changing a table. */
@RunWith(RobolectricTestRunner.class)
public class TableJobsTest {

    private MainActivity home;
    private NetworkPrinter printer;
    private final File tickets = new File("target/printer/ordering-tables");

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(9100, tickets);
        home = Till.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    /** From a free desk: open it, order, give the number of guests, place the order; the kitchen gets its ticket and the desk waits for payment. */
    static void orderAtDesk(TableDetailActivity desks, String desk, String guests, String... goods) {
        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), desk);
        Till.tapInDialog("btn_action_1");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);
        Till.tap((RecyclerView) Screens.view(meal, "rv_classification"), "热菜");
        for (String name : goods) {
            Till.tap((RecyclerView) Screens.view(meal, "rv_merchandise"), name);
        }
        Till.tap(meal, "btn_checkout");
        Till.tap((RecyclerView) Screens.dialogView("rv_select_people"), guests);
        Till.tapInDialog("btn_sure");
        PlaceOrderActivity place = Till.next(PlaceOrderActivity.class);
        Till.tap(place, "btn_place_order");
        Screens.settle(2000);
        // no printer of its own on this device: the order goes on without its receipt
        if (Till.dialogShowing()) {
            Till.tapInDialog("btn_dialog_action_1");
        }
        Till.next(MainActivity.class);
    }

    @Test
    public void aDeskOpenedForItsGuestsWaitsForPaymentOnceTheOrderIsPlaced() {
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", 0);
        assertTrue(Till.shows(Till.row((RecyclerView) Screens.view(desks, "rv_desk_detail"), "牡丹厅"), "空闲"));

        orderAtDesk(desks, "牡丹厅", "4", "鱼香肉丝", "鱼香肉丝");

        TableDetailActivity after = Till.openArea(home, "包间（2桌）", 0);
        System.out.println("DBG " + Screens.current() + " " + after + "\n" + Screens.texts(after));
        RecyclerView list = (RecyclerView) Screens.view(after, "rv_desk_detail");
        assertTrue(Till.shows(Till.row(list, "牡丹厅"), "待付款"));
        assertTrue(Till.shows(Till.row(list, "牡丹厅"), "4/10"));
        assertTrue(Till.shows(Till.row(list, "芙蓉厅"), "空闲"));
        assertTrue(Screens.waitFor(() -> tickets.list() != null && tickets.list().length > 0, 5000));
    }

    @Test
    public void anOrderMovedToAFreeDeskLeavesItsDeskFree() {
        orderAtDesk(Till.openArea(home, "包间（2桌）", 0), "牡丹厅", "2", "鱼香肉丝");
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", 0);

        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "牡丹厅");
        Till.tapInDialog("btn_action_change_desk");
        SelectDeskActivity select = Till.next(SelectDeskActivity.class);
        Till.tap((RecyclerView) Screens.view(select, "rv_table"), "芙蓉厅");
        assertEquals("确定换到芙蓉厅吗？", Till.text(select, "tv_dialog_message"));
        Till.tapInDialog("btn_dialog_action_2");
        Screens.settle(2000);

        TableDetailActivity after = Till.openArea(home, "包间（2桌）", 0);
        RecyclerView list = (RecyclerView) Screens.view(after, "rv_desk_detail");
        assertTrue(Till.shows(Till.row(list, "芙蓉厅"), "待付款"));
        assertTrue(Till.shows(Till.row(list, "牡丹厅"), "空闲"));
    }
}
