/*
 * Robolectric tests of the home screen's queue page, with the ViewPager switched to it in setUp.
 * Numbers are taken either on the page through its dialog or straight through ScheduleQueueHttp,
 * as a guest's phone would with source H5. Each test then acts on list rows and reads back the row
 * texts, the backend status or the next printed ticket. Two paging tests fill the queue with 31
 * parties, one more than the first page of 30 shows, and pull the list up from its bottom edge to
 * load the rest.
 */
package com.telvotra.app.view.schedulequeue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.Screens;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleGetNumOrGetQueueStates;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;
import com.telvotra.httpservice.service.ScheduleQueueHttp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The queue page of the home screen: numbers taken, called to a table or passed, and their history. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleQueueFragmentTest {

    private MainActivity home;
    /**
     * The stub receipt printer whose next ticket the print tests read.
     */
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
        printer = BackOfficeRig.receiptPrinter();
        ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.SCHEDULEQUEUE);
        Screens.settle(1500);
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    /** Takes a number for a party of the given size from the queue page. */
    private void take(String peoples) {
        // The party size is typed as text into the dialog; the settle covers the request and the
        // print that follows.
        BackOfficeRig.tap(home, "btn_get_num");
        ((EditText) Screens.dialogView("et_people_num")).setText(peoples);
        Screens.dialogView("btn_confirm").performClick();
        Screens.settle(1500);
    }

    @Test
    public void aNumberIsTakenAndItsTicketPrinted() throws Exception {
        take("4");

        assertTrue(ShadowToast.showedToast("取号成功"));
        String ticket = PrintRig.nextTicket(printer);
        // The first number taken on the page is B001, and it must appear both on the ticket and in
        // the list.
        assertTrue(ticket, ticket.contains("B001"));
        assertTrue(BackOfficeRig.textsUnder(list()).contains("B001"));
    }

    @Test
    public void aNumberSeatedFromItsDetailLeavesTheList() throws Exception {
        take("6");
        BackOfficeRig.row(list(), 0).performClick();
        Activity detail = BackOfficeRig.next();
        BackOfficeRig.tap(detail, "tv_seated");
        Screens.current();
        Screens.settle(500);

        // After seating, the list has no rows left, so its collected texts are the empty string.
        assertEquals("", BackOfficeRig.textsUnder(list()));
    }

    /** A party of two waiting in the small-table queue, as a guest's own phone would take the number. */
    private ScheduleQueueInfo waiting() {
        ScheduleGetNumOrGetQueueStates param = new ScheduleGetNumOrGetQueueStates();
        param.setPeoples(2);
        param.setQueueType("SMALL_DESK");
        param.setQueueSource("H5");
        ScheduleQueueInfo taken = BackOfficeRig.call(cb -> ScheduleQueueHttp.getNum(param, cb));
        // Taps the small-table tab so the list shows the queue the number was taken in.
        BackOfficeRig.tap(home, "ll_small");
        Screens.settle(1000);
        return taken;
    }

    private RecyclerView list() {
        return (RecyclerView) Screens.view(home, "rv_schedule_queue");
    }

    private static String status(ScheduleQueueInfo entry) {
        // Fetches the entry again from the backend, so the status reflects any change made through
        // the screen.
        ScheduleQueueInfo now = BackOfficeRig.call(cb -> ScheduleQueueHttp.getScheduleQueueInfoByScheduleQueueId(entry.getScheduleQueueId(), cb));
        return now.getQueueStatus();
    }

    private static int id(String name) {
        // Resolves an id by its resource name at runtime; the result is 0 when the name is not
        // found.
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    @Test
    public void aWaitingPartyIsCalledToATable() {
        ScheduleQueueInfo entry = waiting();
        assertTrue(BackOfficeRig.textsUnder(list()).contains(entry.getQueueNo()));
        // Taps the seat button inside the first row, not the row itself, which opens the detail.
        BackOfficeRig.row(list(), 0).findViewById(id("tv_queue_seated")).performClick();
        Screens.settle(1500);

        // The backend must record SEATED, and the refreshed list must be empty.
        assertEquals("SEATED", status(entry));
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void aPartyThatDoesNotAnswerIsPassedAndShowsInTheHistory() throws Exception {
        ScheduleQueueInfo entry = waiting();
        BackOfficeRig.row(list(), 0).findViewById(id("tv_queue_missing")).performClick();
        Screens.settle(300);
        // The second dialog button confirms passing the party.
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(1500);
        assertEquals("MISSING", status(entry));

        Activity history = BackOfficeRig.open(home, "btn_history_call_num");
        Screens.settle(1000);
        // The first H5 small-table number is A001, shown with its party size of 2.
        assertTrue(BackOfficeRig.textsUnder(Screens.view(history, "rv_schedule_queue")).contains("A001\n2人"));
        RecyclerView passed = (RecyclerView) Screens.view(history, "rv_schedule_queue");
        BackOfficeRig.row(passed, 0).performClick();
        Activity detail = BackOfficeRig.next();
        assertEquals("已过号", ((TextView) Screens.view(detail, "tv_queue_state")).getText().toString());
        assertEquals("A001", ((TextView) Screens.view(detail, "tv_queue_num")).getText().toString());

        BackOfficeRig.tap(detail, "tv_print_ticket");
        String ticket = PrintRig.nextTicket(printer);
        // The reprinted ticket must repeat the number and the party size of 2.
        assertTrue(ticket, ticket.contains("您的号码:A001"));
        assertTrue(ticket, ticket.contains("就餐人数:2"));
    }

    /** Parties of two that take small-table numbers from their own phones, one after another. */
    private static List<ScheduleQueueInfo> guestsTake(int parties) {
        List<ScheduleQueueInfo> taken = new ArrayList<>();
        for (int i = 0; i < parties; i++) {
            // A new parameter object is built for each party, so every lambda captures its own
            // request.
            ScheduleGetNumOrGetQueueStates param = new ScheduleGetNumOrGetQueueStates();
            param.setPeoples(2);
            param.setQueueType("SMALL_DESK");
            param.setQueueSource("H5");
            taken.add(BackOfficeRig.call(cb -> ScheduleQueueHttp.getNum(param, cb)));
        }
        return taken;
    }

    private static List<String> queueNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        // Reads the adapter's backing data instead of bound views, so rows scrolled off screen are
        // counted too; this needs a BaseQuickAdapter or the cast throws.
        for (Object entry : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            nos.add(((ScheduleQueueInfo) entry).getQueueNo());
        }
        return nos;
    }

    /** Pulls the list up from its bottom edge and lets it load what that asks for. */
    private static void pullUp(View refresh) {
        // Pressed 10 px above the bottom edge and dragged up 100 px, then to 1000 px above the
        // start, with events 50 ms apart, then released and given 1500 ms to load.
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y - 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y - 1000, 0));
        Screens.settle(1500);
    }

    @Test
    public void theNextPageOfWaitingPartiesIsAddedBelowTheFirst() {
        guestsTake(31);
        BackOfficeRig.tap(home, "ll_small");
        // pulled down, the list reloads its first page and may load more again
        ((SmartRefreshLayout) Screens.view(home, "srfl_schedule_queue")).autoRefresh();
        Screens.settle(1500);
        // One page holds 30, so the 31st party is left for the next load.
        assertEquals(30, queueNos(list()).size());

        // the page shows 30 numbers; scrolled to its end and pulled up there it loads the 31st
        list().scrollBy(0, 100000);
        pullUp(Screens.view(home, "srfl_schedule_queue"));

        List<String> nos = queueNos(list());
        assertEquals(31, nos.size());
        // The loaded page is appended below, keeping the order A001 first and A031 last at index
        // 30.
        assertEquals("A001", nos.get(0));
        assertEquals("A031", nos.get(30));
    }

    @Test
    public void theNextPageOfTheHistoryIsAddedToTheFirst() {
        for (ScheduleQueueInfo entry : guestsTake(31)) {
            ScheduleGetNumOrGetQueueStates missed = new ScheduleGetNumOrGetQueueStates();
            // The id is narrowed from the entry's long-or-wider getter to the int the parameter
            // takes.
            missed.setScheduleQueueId((int) entry.getScheduleQueueId());
            missed.setQueueStatus("MISSING");
            BackOfficeRig.<Boolean>call(cb -> ScheduleQueueHttp.updateScheduleQueue(missed, cb));
        }
        Activity history = BackOfficeRig.open(home, "btn_history_call_num");
        Screens.settle(1000);
        RecyclerView passed = (RecyclerView) Screens.view(history, "rv_schedule_queue");
        // The history also shows 30 of the 31 passed parties at first.
        assertEquals(30, queueNos(passed).size());

        // the newest rows stand at the bottom; pulling the list up there loads the next page
        pullUp(Screens.view(history, "srfl_schedule_queue"));

        List<String> nos = queueNos(passed);
        assertEquals(31, nos.size());
        // After the pull there are 31 entries in order, from A001 to A031.
        assertEquals("A001", nos.get(0));
        assertEquals("A031", nos.get(30));
    }
}
