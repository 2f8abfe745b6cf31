/*
 * Robolectric tests of the main screen after HDPos.signIn, with a BackendServer and a
 * NetworkPrinter opened before each test and closed after it. A push message is handed straight to
 * PushMessageBiz, checked on the home fragment, and then cleared. A shift is started and ended
 * with a float of 100, and the printed hand-over ticket is read back through PrintRig. The float's
 * input field is edited to check how it formats amounts, and logging out is checked to return to
 * the login screen with the token cleared.
 */
package com.dravivan.hdpos.view.main;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.EditText;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.login.HDLoginActivity;
import com.dravivan.hdpos.view.main.fragment.HDHomeFragment;
import com.dravivan.push.PushMessageBiz;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushMessage;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The HD main screen and its home page: messages, the cashier's shift, logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDMainActivityTest {

    private HDMainActivity main;
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Integer.getInteger reads the system property pos.printer.port and falls back to 9100
        // when it is unset or not a number.
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-main"));
        main = HDPos.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        // The printer is closed in every test, so the next setUp can open its port again.
        printer.close();
        BackendServer.stop();
    }

    @Test
    public void aReceivedMessageShowsOnHomeUntilCleared() {
        PushMessage notice = new PushMessage();
        notice.setMsgId("notice-1");
        notice.setJPushMsgId("jpush-1");
        notice.setSubType("101");
        notice.setTitle("系统公告");
        notice.setAlert("今晚十点停机维护");
        notice.setReceivedTime(System.currentTimeMillis());
        PushMessageBiz.getInstance().handleMessage(main, notice);
        // The pause gives the pushed message time to reach the home list before the list is read.
        Screens.settle(500);

        HDHomeFragment home = HDPos.fragment(main, HDHomeFragment.class);
        RecyclerView messages = (RecyclerView) HDPos.view(home, "rv_message");
        assertTrue(Till.shows(HDPos.row(messages, "系统公告"), "今晚十点停机维护"));

        HDPos.tap(home, "tv_clear");
        // Both the adapter and the cache must end up empty: clearing empties the list on screen
        // and the stored unread messages.
        assertEquals(0, messages.getAdapter().getItemCount());
        assertTrue(PushMessageCache.getInstance().getUnReadMessages().isEmpty());
    }

    @Test
    public void aShiftStartedWithItsFloatEndsWithTheHandOverTicket() throws Exception {
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", printer.getPort(), PrintEnum.PaperSize.MM_58);
        HDPos.startShift(main, "100");
        assertTrue("收银开启成功", ShadowToast.showedToast("收银开启成功"));
        assertTrue(UserCache.getInstance().isCashierStarted());

        HDPos.tap(main, "tv_duty");
        HDPos.tapText(main, "结束收银");
        HDPos.authorize(main);
        ((EditText) com.telvotra.app.Screens.dialogView("editText")).setText("100");
        HDPos.tapText(main, "确定");
        assertFalse(UserCache.getInstance().isCashierStarted());
        assertTrue(Screens.texts(main).contains("已结班！"));
        // This closes the result dialog; the ticket is read only afterwards.
        HDPos.tapText(main, "确定");

        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("收银报表"));
        assertTrue(ticket, ticket.contains("收银员：王小明"));
    }

    @Test
    public void theFloatReplacesItsSelectionAndRefusesASecondPoint() {
        HDPos.tap(main, "tv_duty");
        HDPos.tapText(main, "开启收银");
        HDPos.authorize(main);
        // Editing through the Editable runs the field's own handling. Appending "100" and then
        // replacing all of it with "5" leaves "5". Appending ".2" gives "5.2", the second "." is
        // refused, and "3" gives "5.23".
        Editable cash = ((EditText) Screens.dialogView("editText")).getText();
        cash.append("100");
        cash.replace(0, cash.length(), "5");
        assertEquals("5", cash.toString());
        cash.append(".2");
        cash.append(".");
        cash.append("3");
        assertEquals("5.23", cash.toString());
    }

    @Test
    public void loggingOutFromHomeReturnsToTheHdLogin() {
        HDPos.tap(main, "tv_exits");
        // The dialog's second action button confirms the logout.
        HDPos.tapInDialog("btn_dialog_action_2");
        HDLoginActivity login = Till.next(HDLoginActivity.class);

        assertTrue(login != null);
        assertTrue(main.isFinishing());
        // An empty token shows that logging out dropped the stored session.
        assertTrue(android.text.TextUtils.isEmpty(SharedPreUtil.getToken()));
    }
}
