/*
 * Drives the till's desk screens under Robolectric against a stub backend and a stub network
 * printer. Each test signs in, opens an area's desk list through a status label such as "空闲(2)" or
 * "待付款(1)", acts on a desk, and checks the state shown in that desk's row. The labels carry
 * counts: "空闲(2)" is both desks of the two-desk area free. setUp must start the backend and
 * printer before signing in, and tearDown closes screens before stopping them. Most tests first
 * place an order with Till.orderAtDesk. Where the home screen's desk list must reflect the shop's
 * state before an area is reopened, they call pullDesksDown.
 */
package com.telvotra.app.view.table;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.pay.CashActivity;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.app.view.pay.PaySuccessActivity;
import com.telvotra.app.view.table.adapter.SearchWaitPayActivity;
import com.telvotra.app.view.table.adapter.TableAdapter;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.response.desk.ShopAreaMember;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The desk tab: opening a table for its guests, the desks' states, changing a table. */
@RunWith(RobolectricTestRunner.class)
public class TableJobsTest {

    private MainActivity home;
    private NetworkPrinter printer;
    /**
     * Folder the stub printer writes tickets into; the first test passes only once a ticket file
     * shows up here.
     */
    private final File tickets = new File("target/printer/ordering-tables");

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // The port comes from the system property pos.printer.port, falling back to 9100 when it
        // is unset.
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), tickets);
        home = Till.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // Screens close first, while the printer and backend they may still talk to are running.
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    @Test
    public void aDeskOpenedForItsGuestsWaitsForPaymentOnceTheOrderIsPlaced() {
        // Before any order, both desks of the area are free, so the free label reads "空闲(2)".
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "空闲(2)");
        assertTrue(Till.shows(Till.row((RecyclerView) Screens.view(desks, "rv_desk_detail"), "牡丹厅"), "空闲"));

        // Orders at 牡丹厅, passing "4" and the same dish twice; the area then counts one desk under
        // 待付款.
        Till.orderAtDesk(desks, "牡丹厅", "4", "鱼香肉丝", "鱼香肉丝");

        TableDetailActivity waiting = Till.openArea(home, "包间（2桌）", "待付款(1)");
        RecyclerView list = (RecyclerView) Screens.view(waiting, "rv_desk_detail");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Till.shows(Till.row(list, "牡丹厅"), "待付款"));
        // File.list() returns null while the folder does not exist, hence the null check; waits up
        // to 5000 ms for at least one printed ticket.
        assertTrue(Screens.waitFor(() -> tickets.list() != null && tickets.list().length > 0, 5000));
    }

    @Test
    public void aDeskWaitingForPaymentShowsHowLongItsGuestsHaveDined() {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "牡丹厅", "2", "鱼香肉丝");
        // the shop's desk list carries the time the order came in
        pullDesksDown();

        TableDetailActivity waiting = Till.openArea(home, "包间（2桌）", "待付款(1)");
        View desk = Till.row((RecyclerView) Screens.view(waiting, "rv_desk_detail"), "牡丹厅");
        TextView dineTime = desk.findViewById(R.id.tv_description);
        // The row's description must be visible and read as digits, 时, digits, 分, for example
        // "0时3分". The shown text is the assertion message, so a failure reports what was shown.
        assertTrue(dineTime.getText().toString(), dineTime.isShown() && dineTime.getText().toString().matches("\\d+时\\d+分"));
    }

    @Test
    public void anOrderMovedToAFreeDeskLeavesItsDeskFree() {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "牡丹厅", "2", "鱼香肉丝");
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "待付款");

        // Tapping a waiting desk opens its action dialog, which holds the change-desk button.
        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "牡丹厅");
        Till.tapInDialog("btn_action_change_desk");
        SelectDeskActivity select = Till.next(SelectDeskActivity.class);
        // The target 芙蓉厅 is the other desk of the area, still free.
        Till.tap((RecyclerView) Screens.view(select, "rv_table"), "芙蓉厅");
        assertEquals("确定换到芙蓉厅吗？", Till.dialogText("tv_dialog_message"));
        // The second dialog button confirms the move named in the message.
        Till.tapInDialog("btn_dialog_action_2");
        Screens.settle(2000);

        TableDetailActivity after = Till.openArea(home, "包间（2桌）", "待付款(1)");
        RecyclerView list = (RecyclerView) Screens.view(after, "rv_desk_detail");
        assertTrue(Till.shows(Till.row(list, "芙蓉厅"), "待付款"));
        // Still one waiting desk, now 芙蓉厅: the order moved rather than being copied.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void desksWaitingForPaymentAreListedAndFoundByName() {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "牡丹厅", "2", "鱼香肉丝");

        // the home screen's round menu: its fourth item is 付款
        ((android.view.ViewGroup) Screens.view(home, "layout_menu")).getChildAt(3).performClick();
        WaitPayDeskActivity waiting = Till.next(WaitPayDeskActivity.class);
        RecyclerView list = (RecyclerView) Screens.view(waiting, "rv_table");
        assertTrue(Till.shows(Till.row(list, "牡丹厅"), "待付款"));
        // The count of 2 covers the area title row plus 牡丹厅. The area-title test below taps "包间"
        // in this same list.
        assertEquals(2, list.getAdapter().getItemCount());

        Till.tap(waiting, "framework_toolbar_right");
        ((android.widget.EditText) Screens.dialogView("et_desk_name")).setText("牡丹");
        Till.tapInDialog("btn_sure");
        SearchWaitPayActivity found = Till.next(SearchWaitPayActivity.class);
        Till.tap((RecyclerView) Screens.view(found, "rv_table"), "牡丹厅");

        CashierActivity2 till = Till.next(CashierActivity2.class);
        // The cashier opens on the found desk's bill, ¥32 for the order placed above.
        assertEquals("¥32", Till.text(till, "tv_total"));
    }

    @Test
    public void aDeskWhoseBillIsPaidWaitsToBeClearedAndIsFreedByClearingIt() {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "牡丹厅", "2", "鱼香肉丝");
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "待付款");
        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "牡丹厅");
        // On a waiting desk the dialog's first button opens the cashier.
        Till.tapInDialog("btn_action_1");
        CashierActivity2 till = Till.next(CashierActivity2.class);
        // Handles the prompt to open a shift when the till asks for one before taking money.
        Till.openShiftIfAsked();
        Till.tap(till, "tv_operation_cashier");
        Till.tap((RecyclerView) Screens.view(till, "rv_content"), "现金");
        CashActivity cash = Till.next(CashActivity.class);
        // Keys 3 then 2 enter 32, the same amount as the ¥32 bill the other tests see.
        Till.tap(cash, "btn_3");
        Till.tap(cash, "btn_2");
        Till.tap(cash, "btn_ok");
        Till.next(PaySuccessActivity.class).finish();
        Screens.current();
        // the till frees the desk on this device at once; pulling the desk list down fetches the shop's state
        pullDesksDown();

        // Only one desk counts as free after paying; 牡丹厅 waits to be cleared instead.
        TableDetailActivity cleaning = Till.openArea(home, "包间（2桌）", "空闲(1)");
        RecyclerView list = (RecyclerView) Screens.view(cleaning, "rv_desk_detail");
        // a desk waiting to be cleared shows under all desks (the header starts on 全部, so pick another first)
        Till.tap((RecyclerView) Screens.view(cleaning, "rv_table_status"), "待付款(0)");
        Till.tap((RecyclerView) Screens.view(cleaning, "rv_table_status"), "全部(2)");
        assertTrue(Till.shows(Till.row(list, "牡丹厅"), "待清台"));
        Till.tap(list, "牡丹厅");
        // For a desk waiting to be cleared, the dialog's first button reads 清台 rather than opening
        // the cashier.
        assertEquals("清台", Till.dialogText("btn_action_1"));
        Till.tapInDialog("btn_action_1");

        // The row on this screen switches to free right after clearing, before any refresh.
        assertTrue(Till.shows(Till.row(list, "牡丹厅"), "空闲"));
        // the shop was told: pulled down again, the desk list still has both desks free
        cleaning.finish();
        Screens.current();
        pullDesksDown();
        Till.openArea(home, "包间（2桌）", "空闲(2)");
    }

    @Test
    public void tappingAnAreaTitleWhenChangingDesksAsksNothing() {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "牡丹厅", "2", "鱼香肉丝");
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "待付款");
        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "牡丹厅");
        Till.tapInDialog("btn_action_change_desk");
        SelectDeskActivity select = Till.next(SelectDeskActivity.class);

        // Tapping the area title row must leave the select screen as the current one and ask
        // nothing. The next line then shows that tapping a desk still asks.
        Till.tap((RecyclerView) Screens.view(select, "rv_table"), "包间");
        assertEquals(select, Screens.current());
        Till.tap((RecyclerView) Screens.view(select, "rv_table"), "芙蓉厅");
        assertEquals("确定换到芙蓉厅吗？", Till.dialogText("tv_dialog_message"));
    }

    @Test
    public void tappingAnAreaTitleAmongTheDesksWaitingForPaymentOpensNothing() {
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "牡丹厅", "2", "鱼香肉丝");
        ((android.view.ViewGroup) Screens.view(home, "layout_menu")).getChildAt(3).performClick();
        WaitPayDeskActivity waiting = Till.next(WaitPayDeskActivity.class);

        // The area title row in this list opens nothing; the desk row after it opens the cashier
        // with ¥32.
        Till.tap((RecyclerView) Screens.view(waiting, "rv_table"), "包间");
        assertEquals(waiting, Screens.current());
        Till.tap((RecyclerView) Screens.view(waiting, "rv_table"), "牡丹厅");
        assertEquals("¥32", Till.text(Till.next(CashierActivity2.class), "tv_total"));
    }

    @Test
    public void anAreasMemberTotalsShowUnderTheirOwnRoles() {
        ((android.support.v4.view.ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.TABLE);
        RecyclerView areas = (RecyclerView) Screens.view(home, "rv_table");
        // Waits up to 10 s for the areas to load into the table tab's list.
        Screens.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() > 0, 10000);
        // The first area's summary is edited in place before its detail is opened with it.
        ShopAreaSummary area = ((TableAdapter) areas.getAdapter()).getData().get(0);
        // the shop lists an area's members by role, in its own order, super members too
        area.setShopAreaMember(Arrays.asList(member("SUPER_MEMBER", "1"), member("MEMBER", "5"), member("NONE", "3")));
        // Opens the detail straight from the edited summary, so the totals shown come from these
        // three members.
        CommonIntent.gotoTableDetail(home, area, null);

        TableDetailActivity desks = Till.next(TableDetailActivity.class);
        // NONE's total of 3 shows as 非会员 and MEMBER's 5 as 会员. The SUPER_MEMBER total of 1 appears
        // in neither.
        assertEquals("非会员：3 会员：5", Till.text(desks, "tv_total_member"));
    }

    /**
     * Builds one role's entry; totals are carried as strings.
     */
    private static ShopAreaMember member(String role, String total) {
        ShopAreaMember member = new ShopAreaMember();
        member.setMemberRole(role);
        member.setMemberTotal(total);
        return member;
    }

    /** Pulls the desk list down; the app rebuilds the list from the shop's answer 5 s later, by the clock. */
    private void pullDesksDown() {
        ((android.support.v4.view.ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.TABLE);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) Screens.view(home, "srfl_table")).autoRefresh();
        // Adds 6000 ms to now: the 5 s rebuild plus a second's margin. 60000 is the limit passed
        // to waitFor.
        long rebuilt = System.currentTimeMillis() + 6000;
        Screens.waitFor(() -> System.currentTimeMillis() > rebuilt, 60000);
    }
}
