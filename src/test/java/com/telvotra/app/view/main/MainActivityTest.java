/*
 * Exercises the home screen after a real sign-in against the stub backend. Each test starts on
 * MainActivity with the offered update dismissed. It then switches the pager to the shop tab or
 * taps a home entry, and checks what the opened screen or dialog shows, what ends up in
 * SharedPreUtil or the caches, or what the stub backend and stub network printer receive. The
 * helpers openShopTab and open follow a fixed order: click, wait for the next activity, then
 * settle. askToOpenTheShift and handOver drive the hand-over dialog, and shifts, orders and the
 * printer come from BackOfficeRig.
 */
package com.telvotra.app.view.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivan.push.PushMessageBiz;
import com.framework.view.widget.WordImageView;
import com.telvotra.app.Screens;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.common.service.SynchronizeOrderService;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.login.LoginActivity;
import com.telvotra.app.widget.order.IdentifyingCodeView;
import com.telvotra.httpservice.cache.MsgRemindCache;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its shop tab and the screens the shop tab opens, signed in with the seeded account. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The signed-in home activity, set in setUp and used by every test and helper as the root for
     * view lookups and clicks.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // The fixed account signs in against the backend started just above, so the start has to
        // come first.
        home = (MainActivity) Screens.signIn("13800000000", "123456");
        // the backend offers version 2.3.44: put the update off
        Activity update = Screens.awaitNext(5000);
        assertTrue(update instanceof AppUpdateActivity);
        // Cancelling leaves the update for later, and the assert below confirms home is the
        // foreground screen again, which every test's clicks on home views rely on.
        Screens.click(update, "tv_cancel");
        assertTrue(Screens.current() == home);
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    private void openShopTab() {
        ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.SHOP, false);
        Screens.settle(1500);
    }

    /**
     * Clicks a home view by its id name, waits up to 5 s for the next activity and lets it settle,
     * so callers may only use it for entries that start a new screen.
     */
    private Activity open(String entry) {
        Screens.click(home, entry);
        Activity screen = Screens.awaitNext(5000);
        Screens.settle(1500);
        return screen;
    }

    @Test
    public void homeOpensOnItsPageAndTheShopTabShowsTheShopAndItsService() {
        ViewPager pager = (ViewPager) Screens.view(home, "layout_content");
        assertEquals(MainActivity.HOME, pager.getCurrentItem());
        // The pager holds four pages; the current one at start is MainActivity.HOME, and
        // openShopTab moves to MainActivity.SHOP.
        assertEquals(4, pager.getAdapter().getCount());
        // each item of the round menu shows its word
        ViewGroup menu = (ViewGroup) Screens.view(home, "layout_menu");
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            words.append(((WordImageView) ((ViewGroup) menu.getChildAt(i)).getChildAt(0)).getContentDescription()).append(' ');
        }
        assertEquals("外卖订单 订单中心 会员中心 待付款桌台 ", words.toString());

        openShopTab();

        assertEquals("立智小馆", ((TextView) Screens.view(home, "tv_shop_name")).getText().toString());
        // the seeded shop's service ran out at the end of 2025
        assertTrue(Screens.texts(home).contains("已过期"));
    }

    @Test
    public void advancedFunctionsTellThatTheServiceHasRunOut() {
        openShopTab();
        Activity advanced = open("layout_vip_function");

        assertTrue(advanced instanceof AdvancedFunctionActivity);
        // For a service that has run out, the expiry text view holds the expired message, and the
        // date range view is hidden.
        assertEquals("您的服务已过期，请及时续费", ((TextView) Screens.view(advanced, "tv_expiry_date")).getText().toString());
        assertEquals(View.GONE, Screens.view(advanced, "tv_expiry_date_range").getVisibility());
    }

    @Test
    public void deskQrCodesAreAnAdvancedFunctionThatTheServiceThatRanOutNoLongerShows() {
        openShopTab();
        Activity codes = open("tv_table_code");

        assertTrue(codes instanceof DeskQRCodeListActivity);
        assertEquals("未开通高级功能，无法使用桌台二维码", ((TextView) Screens.view(codes, "tv_empty_tips")).getText().toString());
        RecyclerView list = (RecyclerView) Screens.view(codes, "rv_qrcode");
        // Either no adapter or an empty one passes, since the screen may never set an adapter when
        // the function is not open.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aMessageSwitchTurnedOffIsSavedForTheShop() {
        openShopTab();
        Activity switches = open("tv_message_reminding");
        // The summary label holds one text before the switch changes and the other after it, as
        // the assert below checks.
        assertEquals("全部关闭", ((TextView) Screens.view(switches, "tv_selected")).getText().toString());

        Screens.click(switches, "cb_call");
        Screens.settle(2000);

        // The change is checked in two places, the reminder value stored in SharedPreUtil (15
        // after the click) and the call flag in MsgRemindCache, because the screen writes both.
        assertEquals(15, SharedPreUtil.getReminder());
        assertTrue(!MsgRemindCache.getInstance().isReciveCallMsg());
        assertEquals("全部开启", ((TextView) Screens.view(switches, "tv_selected")).getText().toString());
    }

    @Test
    public void theSleeperScreenTurnsSleepOff() {
        // A known 30-second timeout is set first, so the tips text has a fixed starting value of
        // 30秒.
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        openShopTab();
        Activity sleeper = open("tv_sleeper");
        assertEquals("休眠时间：30秒", ((TextView) Screens.view(sleeper, "tv_tips")).getText().toString());

        Screens.click(sleeper, "iv_switch");

        assertEquals("休眠时间：永不", ((TextView) Screens.view(sleeper, "tv_tips")).getText().toString());
        // Turning sleep off stores Integer.MAX_VALUE as the system screen-off timeout, and the
        // tips text changes to 永不.
        assertEquals(Integer.MAX_VALUE, Settings.System.getInt(home.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
    }

    @Test
    public void aboutShowsTheShop() {
        openShopTab();
        Activity about = open("tv_abouts");

        assertTrue(about instanceof AboutUsActivity);
        assertEquals("立智小馆", ((TextView) Screens.view(about, "tv_shop_name")).getText().toString());
    }

    /** Opens the shop tab's hand-over dialog and asks to open the shift: the code dialog shows. */
    private void askToOpenTheShift() {
        openShopTab();
        Screens.click(home, "tv_handover");
        // The half-second settles let each dialog show before its views are looked up through
        // Screens.dialogView.
        Screens.settle(500);
        Screens.dialogView("btn_open_cash").performClick();
        Screens.settle(500);
    }

    @Test
    public void theHandOverDialogOpensTheShiftWithTheChangeMoney() {
        askToOpenTheShift();
        // The close icon's content description is compared as text, so changing its accessibility
        // label breaks this test.
        assertEquals("关闭", ((WordImageView) Screens.dialogView("dismiss_iv")).getContentDescription().toString());
        ((EditText) Screens.dialogView("et")).setText("888888");
        Screens.settle(1500);
        ((EditText) Screens.dialogView("et_change_money")).setText("100");
        Screens.dialogView("btn_change_money_confirm").performClick();
        Screens.settle(2000);

        assertEquals("当班中", ((TextView) Screens.view(home, "tv_work_status")).getText().toString());
    }

    @Test
    public void aWrongCodeEmptiesTheCodeBoxesAndShowsTheTipAndTheRightOneOpensTheShift() {
        askToOpenTheShift();
        // Each digit is pressed on the dialog keypad and no confirm is clicked, so the sixth digit
        // is what submits the code.
        for (char digit : "123456".toCharArray()) Screens.dialogView("btn_" + digit).performClick();
        Screens.settle(1500);

        // After the wrong code, the code view is emptied and the tip is shown with the retry text;
        // lookups here go through BackOfficeRig.dialogView.
        assertEquals("", ((IdentifyingCodeView) BackOfficeRig.dialogView("icv")).getTextContent());
        assertTrue(BackOfficeRig.dialogView("tv_tips").isShown());
        assertEquals("授权码错误，请重新输入", ((TextView) BackOfficeRig.dialogView("tv_tips")).getText().toString());
        // Six presses of 8 enter 888888, and the change-money field showing afterwards proves the
        // shift opens.
        for (int i = 0; i < 6; i++) BackOfficeRig.dialogView("btn_8").performClick();
        Screens.settle(1500);
        assertTrue(BackOfficeRig.dialogView("et_change_money").isShown());
    }

    /** Ends the open shift from the shop tab with the cash counted in the box. */
    private void handOver(String counted) {
        openShopTab();
        Screens.click(home, "tv_handover");
        Screens.settle(500);
        Screens.dialogView("btn_close_cash").performClick();
        Screens.settle(500);
        // BackOfficeRig.authorize enters the code that the previous test types digit by digit.
        BackOfficeRig.authorize();
        ((EditText) BackOfficeRig.dialogView("et_cash_box_money")).setText(counted);
        BackOfficeRig.dialogView("btn_cash_box_confirm").performClick();
        Screens.settle(2000);
    }

    @Test
    public void theHandOverShowsTheCountedCashTheChangeMoneyTheCashDueAndTheDifference() {
        BackOfficeRig.openShift(home);
        // The order at table 21 is 91 in cash (the ticket test prints 91.00), and the shift opened
        // with 100 of change money. So the cash due is 91 + 100 = 191, and counting 200 leaves a
        // difference of 200 − 191 = 9.
        BackOfficeRig.payCash(BackOfficeRig.order("POS", "21"));
        handOver("200");

        // The four rows are read in this order and joined with spaces, which gives the expected
        // string its trailing space.
        String[] rows = {"tv_cash_box", "tv_cash_change", "tv_cash_actual", "tv_cash_balance"};
        StringBuilder shown = new StringBuilder();
        for (String row : rows) shown.append(((TextView) BackOfficeRig.dialogView(row)).getText()).append(' ');
        assertEquals("¥200 ¥100 ¥191 ¥9 ", shown.toString());
    }

    @Test
    public void theHandOverTicketCountsTheOrdersPaidInTheShiftAndNoReason() throws Exception {
        NetworkPrinter printer = BackOfficeRig.receiptPrinter();
        // The order is placed before the shift opens but paid after, so the ticket must count it,
        // since its payment falls inside the shift.
        OrderInfo placedBefore = BackOfficeRig.order("POS", "21");
        BackOfficeRig.openShift(home);
        BackOfficeRig.payCash(placedBefore);
        // Counting 191 matches the cash due exactly, so the hand-over has no difference to
        // explain.
        handOver("191");
        // Confirming the hand-over prints the ticket to the stub network printer fetched at the
        // start of the test.
        BackOfficeRig.dialogView("btn_handover_work").performClick();

        String ticket = PrintRig.nextTicket(printer);
        // (?s) lets .* cross line breaks; the pattern needs both the total row and the cash row to
        // show 91.00 with a count of 1.
        assertTrue(ticket, ticket.matches("(?s).*营业总额\\s+91\\.00\\s+1 .*现金\\s+91\\.00\\s+1 .*"));
        // Java string joining turns a null value into the word null, which must not appear
        // anywhere on the ticket.
        assertFalse(ticket, ticket.contains("null"));
    }

    @Test
    public void aReceivedMessageShowsOnHomeAndInTheMessageCentreUntilCleared() {
        // as MyReceiver hands on a pushed notice
        PushMessage notice = new PushMessage();
        notice.setMsgId("notice-1");
        notice.setJPushMsgId("1");
        notice.setShopId(SharedPreUtil.getShopId());
        notice.setSubType("101");
        notice.setTitle("系统公告");
        notice.setAlert("今晚十点停机维护");
        notice.setReceivedTime(System.currentTimeMillis());
        // handleMessage is called directly with home as the context, so the notice goes through
        // the same handling without a real push.
        PushMessageBiz.getInstance().handleMessage(home, notice);
        Screens.settle(500);
        assertTrue(Screens.texts(home).contains("今晚十点停机维护"));

        Activity centre = open("iv_message");
        assertTrue(centre instanceof MessageActivity);
        assertTrue(Screens.texts(centre).contains("系统公告"));

        // The toolbar's right action asks for confirmation before clearing, and afterwards both
        // the list adapter and PushMessageCache must be empty.
        Screens.click(centre, "framework_toolbar_right");
        Screens.settle(300);
        Screens.dialogView("btn_confirm").performClick();
        Screens.settle(300);

        assertEquals(0, ((RecyclerView) Screens.view(centre, "recycler_message_view")).getAdapter().getItemCount());
        assertTrue(PushMessageCache.getInstance().getMessages().isEmpty());
    }

    @Test
    public void theSettingsIconOpensTheSystemSettings() {
        // a device's settings app answers the action; Android throws for an intent nothing answers
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(settings, filter);
        // checkActivities(true) makes the shadow application throw when an intent resolves to
        // nothing, so the settings activity and filter registered above are what let the start
        // succeed.
        shadowOf(home.getApplication()).checkActivities(true);

        Screens.click(home, "iv_setting");

        // No screen opens under Robolectric, so the started intent is read back and its action
        // checked.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aNoticePulledByTheSyncServiceShowsOnHomeIsSpokenAndKeptInTheMessageCentre() {
        // The stub backend keeps this notice queued under the device's SN until the sync service
        // pulls it; its JSON fields mirror those set on the PushMessage in the earlier test.
        BackendServer.queuePush(SharedPreUtil.getSN(), "{\"msgId\":\"notice-2\",\"subType\":\"101\",\"shopId\":\""
                + SharedPreUtil.getShopId() + "\",\"title\":\"盘点通知\",\"alert\":\"明早九点盘点\"}");
        // the service pulls once a minute: that minute passes on a test clock
        TestScheduler clock = new TestScheduler();
        // Every RxJava new-thread scheduler is replaced by the test clock, so the one-minute
        // interval passes without a real wait. The finally block resets the handler, so later code
        // gets real threads again.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> clock);
        try {
            // The service is built and created through Robolectric, and its work is started by
            // hand with a null intent and zero flags and start id.
            Robolectric.buildService(SynchronizeOrderService.class).create().get().startWork(null, 0, 0);
            // Advancing the clock by one minute fires the scheduled pull once, before the screens
            // settle.
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
        } finally {
            RxJavaPlugins.setNewThreadSchedulerHandler(null);
        }
        Screens.settle(1500);

        assertTrue(Screens.texts(home).contains("明早九点盘点"));
        // Speech is checked through Robolectric's captured log lines with the SpeechSynthesizer
        // tag; one of them must carry the notice title.
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").stream().anyMatch(log -> log.msg.contains("盘点通知")));
        assertTrue(Screens.texts(open("iv_message")).contains("盘点通知"));
    }

    @Test
    public void loggingOutReturnsToLogin() {
        openShopTab();
        Screens.click(home, "tv_logout");
        Screens.settle(300);
        // The second action of the logout dialog is the one that goes through with logging out.
        Screens.dialogView("btn_dialog_action_2").performClick();
        Activity login = Screens.awaitNext(5000);

        assertTrue(login instanceof LoginActivity);
        // Logging out clears the stored token, so an empty or null value passes.
        assertTrue(TextUtils.isEmpty(SharedPreUtil.getToken()));
        assertEquals(View.VISIBLE, Screens.view(login, "tv_next_btn").getVisibility());
    }
}
