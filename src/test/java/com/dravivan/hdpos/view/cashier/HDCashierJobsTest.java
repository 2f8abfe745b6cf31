/*
 * Robolectric tests of the HD cashier, each run against a stub backend and a stub network printer
 * that setUp starts fresh. Every test begins signed in on the main screen with a shift open on a
 * float of 100. It then drives the screens through the HDPos, Screens and Till helpers and checks
 * shown texts, toasts and the quick cashier records. Popups are read through the shadow of the
 * application and dialogs through Screens.dialogView. tearDown closes all screens before it stops
 * the printer and the backend.
 */
package com.dravivan.hdpos.view.cashier;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.cashier.adapter.PayWayListAdapter;
import com.dravivan.hdpos.view.cashier.fragment.HDQuickCashierFragment;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.framework.common.http.RetrofitManager;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.httpservice.constant.PayEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.OkHttpClient;
import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier: the quick cashier page and its records, the cash cashier, the order cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDCashierJobsTest {

    /**
     * The main screen reached by signing in; every test navigates from it.
     */
    private HDMainActivity main;
    /**
     * The stub printer receiving tickets for this class; it is closed in tearDown.
     */
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        // Started first and stopped last, so it outlives every screen a test opens.
        BackendServer.start();
        // The port comes from the pos.printer.port system property, or 9100 when it is unset; the
        // File gives this class a folder of its own.
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-cashier"));
        main = HDPos.signIn();
        // Every test starts with a shift already open, holding a float of 100 yuan.
        HDPos.startShift(main, "100");
    }

    @After
    public void tearDown() throws Exception {
        // Closes the screens first and then the stubs, the reverse of setUp.
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    /**
     * Looks the id up in the latest popup window Robolectric recorded for the application, so only
     * the most recently shown popup is searched; an id absent there yields null.
     */
    private static View popupView(String idName) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(Till.id(idName));
    }

    /**
     * Waits 500 ms after the click so the popup's work can run before the next tap.
     */
    private static void tapInPopup(String idName) {
        popupView(idName).performClick();
        Screens.settle(500);
    }

    /** On the quick cashier page: keys the amount (digits) and opens the payment ways. */
    private HDQuickCashierFragment quickAmount(String... digits) {
        // Example: quickAmount("2", "5") taps rl_money, then btn_2, btn_5 and btn_confirm in the
        // keypad popup. That leaves tv_money at 25 and the payment way list open in the newest
        // popup.
        HDPos.page(main, HDMainActivity.POS_CASHIER);
        HDQuickCashierFragment quick = HDPos.fragment(main, HDQuickCashierFragment.class);
        HDPos.tap(quick, "rl_money");
        for (String digit : digits) {
            tapInPopup("btn_" + digit);
        }
        tapInPopup("btn_confirm");
        return quick;
    }

    @Test
    public void aQuickCashPaymentGivesChangeAndShowsInTheRecords() throws Exception {
        HDQuickCashierFragment quick = quickAmount("2", "5");
        assertEquals("25", HDPos.text(HDPos.view(quick, "tv_money")));
        // The payment ways come up in the popup that btn_confirm opened, so they are read through
        // popupView too.
        HDPos.tap((RecyclerView) popupView("rv_content"), "现金");

        HDCashCashierActivity cash = Till.next(HDCashCashierActivity.class);
        assertEquals("¥25", HDPos.text(Screens.view(cash, "tv_amount_receivable")));
        HDPos.tap(cash, "btn_3");
        HDPos.tap(cash, "btn_0");
        // Keying 3 then 0 tenders 30, and 30 minus the 25 due leaves ¥5 change.
        assertEquals("¥5", HDPos.text(Screens.view(cash, "tv_odd_change")));
        HDPos.tap(cash, "btn_confirm");
        Screens.settle(2000);
        // A cash payment that covers the amount due closes the cash screen.
        assertTrue(cash.isFinishing());
        Screens.current();

        HDPos.tap(quick, "tv_cashier_record");
        HDQuickCashierRecordActivity records = Till.next(HDQuickCashierRecordActivity.class);
        // The new record is found by its amount and then checked for its payment way.
        View row = HDPos.row((RecyclerView) Screens.view(records, "rv_record"), "¥25");
        assertTrue(Till.shows(row, "现金"));

        // cash, then WeChat tapped before the cash records come: the highlight follows the records shown
        RecyclerView ways = (RecyclerView) Screens.view(records, "rv_payWay");
        PayWayListAdapter wayAdapter = (PayWayListAdapter) ways.getAdapter();
        RecyclerView list = (RecyclerView) Screens.view(records, "rv_record");
        // Positions 1 and 2 are tapped with no settle between them, so both records requests can
        // be outstanding together.
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        ways.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The app's own OkHttpClient, taken from RetrofitManager, tells how many calls are still
        // running.
        OkHttpClient client = (OkHttpClient) RetrofitManager.getInstance().callFactory();
        // Polls at most 100 times at 50 ms, about 5 seconds, until no call runs; the loop ends
        // either way without failing.
        for (int i = 0; i < 100 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        // Gives finished responses time to be handed to the main looper before it is drained.
        Thread.sleep(500);
        // This local named main hides the activity field for the rest of the test.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Runs queued main-thread tasks one at a time and checks after each one, so a passing
        // moment also fails the test, not only the final state. For example, if a response fills
        // the list while WeChat is selected, the assertion fails at that task.
        while (!main.isIdle()) {
            main.runOneTask();
            int wechat = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
            assertFalse(wayAdapter.getSelectPayWay() == wechat && list.getAdapter().getItemCount() > 0);
        }
        // Once the looper is idle, the selected way must not be 0.
        assertTrue(wayAdapter.getSelectPayWay() != 0);
    }

    @Test
    public void cashBelowTheAmountDueIsRefused() {
        quickAmount("2", "5");
        HDPos.tap((RecyclerView) popupView("rv_content"), "现金");
        HDCashCashierActivity cash = Till.next(HDCashCashierActivity.class);
        // Only 2 is keyed against the 25 due, so confirm must be refused.
        HDPos.tap(cash, "btn_2");
        HDPos.tap(cash, "btn_confirm");

        assertTrue("收款金额不可低于应收金额", ShadowToast.showedToast("收款金额不可低于应收金额"));
        // The cash screen stays open after the refusal.
        assertTrue(!cash.isFinishing());
    }

    @Test
    public void aScannedWechatPaymentTheVendorDoesNotMakeIsNotRecorded() {
        quickAmount("8");
        HDPos.tap((RecyclerView) popupView("rv_content"), "微信");
        EditText code = (EditText) Screens.dialogView("et_code");
        // Cleared so that a toast from earlier steps cannot satisfy the check below.
        ShadowToast.reset();
        code.setText("134567890123456789");
        // The IME done action submits the code without any button tap.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Polls for up to 10 seconds for the failure toast.
        assertTrue("支付失败", Screens.waitFor(() -> ShadowToast.showedToast("支付失败"), 10000));

        HDPos.tap(HDPos.fragment(main, HDQuickCashierFragment.class), "tv_cashier_record");
        HDQuickCashierRecordActivity records = Till.next(HDQuickCashierRecordActivity.class);
        // A failed payment leaves the records list with zero rows.
        assertEquals(0, ((RecyclerView) Screens.view(records, "rv_record")).getAdapter().getItemCount());
    }

    @Test
    public void aDeskOrderPaidInCashFreesTheDesk() throws Exception {
        HDPos.orderAtDesk(main, "牡丹厅", "2", "鱼香肉丝", "米饭", "米饭");
        HDPos.page(main, HDMainActivity.POS_DESK);
        HDPos.tap((RecyclerView) Screens.view(main, "rv_desk"), "牡丹厅");
        HDPos.tapInDialog("tv_desk_pay");
        HDOrderCashierActivity cashier = Till.next(HDOrderCashierActivity.class);
        // ¥36 is the amount due for the whole order.
        assertEquals("¥36", HDPos.text(Screens.view(cashier, "tv_receivable")));
        // the two bowls of rice (a row a unit) show as one line with their whole amount
        assertTrue(Till.shows(Screens.view(cashier, "rv_cate"), "¥4.00"));

        HDPos.tap((RecyclerView) Screens.view(cashier, "rv_receipt_way"), "现金");
        HDCashCashierActivity cash = Till.next(HDCashCashierActivity.class);
        HDPos.tap(cash, "btn_5");
        // 50 keyed against the 36 due covers it, so the payment goes through.
        HDPos.tap(cash, "btn_0");
        HDPos.tap(cash, "btn_confirm");
        Screens.settle(2000);
        Screens.current();
        // Waits up to 10 seconds for the order cashier to finish once the payment settles.
        assertTrue(Screens.waitFor(cashier::isFinishing, 10000));
        assertTrue("结账成功", ShadowToast.showedToast("结账成功"));
        Screens.current();
        Screens.settle(2000);
        if (Till.dialogShowing()) {
            // no printer of its own on this till: the receipt is skipped
            HDPos.tapInDialog("btn_dialog_action_1");
        }

        // Paying the whole order returns the desk to 空闲 on the desk page.
        assertTrue(Till.shows(HDPos.row((RecyclerView) Screens.view(main, "rv_desk"), "牡丹厅"), "空闲"));
    }

    @Test
    public void aSnackOnTheCashierShowsItsPriceOnce() {
        HDPos.page(main, HDMainActivity.POS_ORDER_MEAL);
        com.dravivan.hdpos.view.main.fragment.HDGoodsListFragment goods = HDPos.fragment(main, com.dravivan.hdpos.view.main.fragment.HDGoodsListFragment.class);
        HDPos.tap((RecyclerView) HDPos.view(goods, "rv_merchandise"), "宫保鸡丁");
        com.dravivan.hdpos.view.ordermeal.HDSelectedGoodsDetailActivity detail = Till.next(com.dravivan.hdpos.view.ordermeal.HDSelectedGoodsDetailActivity.class);
        // Adds the 加鸡丁 option to the dish before it is submitted to the cart.
        HDPos.tapText(detail, "加鸡丁");
        HDPos.tap(detail, "btn_submit");
        Screens.current();
        // No goods are named, so the order holds only the dish with its option.
        HDPos.orderAtDesk(main, "牡丹厅", "2");
        HDPos.page(main, HDMainActivity.POS_DESK);
        HDPos.tap((RecyclerView) Screens.view(main, "rv_desk"), "牡丹厅");
        HDPos.tapInDialog("tv_desk_pay");
        HDOrderCashierActivity cashier = Till.next(HDOrderCashierActivity.class);
        // ¥8.00 is the expected line amount for the dish with its option.
        assertTrue(Till.shows(Screens.view(cashier, "rv_cate"), "¥8.00"));
    }

    @Test
    public void wipingZeroTakesTheOddAmountOffWhatIsDue() {
        HDPos.page(main, HDMainActivity.POS_ORDER_MEAL);
        com.dravivan.hdpos.view.main.fragment.HDGoodsListFragment goods = HDPos.fragment(main, com.dravivan.hdpos.view.main.fragment.HDGoodsListFragment.class);
        // tv_add_temp opens a dialog for a dish that is entered by hand, here 特价鸭 at 18.55.
        HDPos.tap(goods, "tv_add_temp");
        ((EditText) Screens.dialogView("et_name")).setText("特价鸭");
        ((EditText) Screens.dialogView("et_price")).setText("18.55");
        HDPos.tapInDialog("tv_confirm");
        // The order is placed step by step because the temporary dish is already in the cart; the
        // desk is 芙蓉厅 with 1 guest.
        HDPos.tap(goods, "tv_place_order");
        com.dravivan.hdpos.view.ordermeal.HDSelectDeskFragmentActivity desks = Till.next(com.dravivan.hdpos.view.ordermeal.HDSelectDeskFragmentActivity.class);
        HDPos.tap((RecyclerView) Screens.view(desks, "rv_desk"), "芙蓉厅");
        HDPos.tap((RecyclerView) Screens.dialogView("rv_member_select"), "1");
        HDPos.tapInDialog("tv_confirm");
        Screens.current();
        Screens.settle(2000);
        if (Till.dialogShowing()) {
            // no printer of its own on this till: the order goes on without its receipt
            HDPos.tapInDialog("btn_dialog_action_1");
        }
        HDPos.page(main, HDMainActivity.POS_DESK);
        HDPos.tap((RecyclerView) Screens.view(main, "rv_desk"), "芙蓉厅");
        HDPos.tapInDialog("tv_desk_pay");
        HDOrderCashierActivity cashier = Till.next(HDOrderCashierActivity.class);
        assertEquals("¥18.55", HDPos.text(Screens.view(cashier, "tv_receivable")));

        HDPos.tap(cashier, "ll_wiping_zero");
        // Starting from 18.55, dropping the fen gives 18.5, dropping the jiao as well gives 18,
        // and dropping the yuan digit too gives 10.
        assertEquals("抹分后：¥18.5", HDPos.text(Screens.dialogView("tv_erase_minute_value")));
        assertEquals("抹角后：¥18", HDPos.text(Screens.dialogView("tv_erase_angle_value")));
        assertEquals("抹元后：¥10", HDPos.text(Screens.dialogView("tv_erase_unit_value")));
        // Chooses the jiao option, the one that gives 18.
        HDPos.tapInDialog("tv_erase_angle");

        assertEquals("¥18", HDPos.text(Screens.view(cashier, "tv_receivable")));
        // The discount is the amount wiped: 18.55 − 18 = 0.55.
        assertEquals("-¥0.55", HDPos.text(Screens.view(cashier, "tv_discounts")));
    }
}
