/*
 * Robolectric tests of the back-office report screens reached from the shop tab. Each test checks
 * what a screen shows or what its print button sends to the stub network printer. Every test
 * starts from the same setUp: sign in, open a shift, pay two cash orders, then open the report
 * hub, so the expected totals are 182.00 over 2 payments. Tests move from screen to screen through
 * BackOfficeRig and read each printed ticket with PrintRig.nextTicket. Two helpers work by
 * reflection: touchDay with findDay taps a day in the calendar dialog, and shopAuthCode changes
 * the backend stub's shop authorization code.
 */
package com.telvotra.app.view.report;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.widget.CommonSettingView;
import com.telvotra.httpservice.model.request.reporting.HandOverQueryParam;
import com.telvotra.httpservice.model.response.report.HandOverBean;
import com.telvotra.httpservice.service.ReportHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reports of the shop tab and the tickets they print; two orders of 91.00 are paid in cash on an open shift. */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerManagerActivityTest {

    private MainActivity home;
    /**
     * The stub receipt printer whose next ticket each print test reads.
     */
    private NetworkPrinter printer;
    /**
     * The report hub opened in setUp; the category-sales test finishes it and assigns a fresh one.
     */
    private Activity reports;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
        printer = BackOfficeRig.receiptPrinter();
        // The shift is opened before the payments, so both fall within the shift that the
        // hand-over reports sum.
        BackOfficeRig.openShift(home);
        // Two orders of 91.00 each give the total of 182.00 and the count of 2 that the assertions
        // expect.
        BackOfficeRig.payCash(BackOfficeRig.order("POS", "21"));
        BackOfficeRig.payCash(BackOfficeRig.order("POS", "22"));
        reports = BackOfficeRig.fromShopTab(home, "tv_report");
    }

    @After
    public void tearDown() throws Exception {
        // Shuts down whatever BackOfficeRig started, so the next test begins from a fresh sign-in.
        BackOfficeRig.close();
    }

    @Test
    public void theHandOverTicketSumsTheShiftsPayments() throws Exception {
        Activity handOver = BackOfficeRig.open(reports, "layout_hand_over");
        BackOfficeRig.tap(handOver, "tv_print");

        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("交接班报表"));
        // The (?s) flag lets .* cross line breaks. The pattern needs 182.00, then whitespace, then
        // a count of 2 followed by a space, so a count of 20 or 21 would not match.
        assertTrue(ticket, ticket.matches("(?s).*营业总额\\s+182\\.00\\s+2 .*"));
        assertTrue(ticket, ticket.matches("(?s).*现金\\s+182\\.00\\s+2 .*"));
    }

    @Test
    public void confirmingTheCashierPickWithoutTappingARowKeepsTheReportToPrint() throws Exception {
        HandOverActivity handOver = (HandOverActivity) BackOfficeRig.open(reports, "layout_hand_over");
        BackOfficeRig.tap(handOver, "tv_change_cashier");
        // Waits for the cashier popup to appear before its content view is searched.
        Screens.settle(1000);
        // Confirms the popup straight away with no row chosen; the print that follows must still
        // hold the full 182.00 over 2 payments.
        handOver.popWindow.getContentView().findViewById(R.id.btn_role_sure).performClick();
        Screens.settle(300);
        BackOfficeRig.tap(handOver, "tv_print");

        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.matches("(?s).*营业总额\\s+182\\.00\\s+2 .*"));
    }

    @Test
    public void aHandedOverShiftIsInTheHistoryWithItsDetail() {
        HandOverQueryParam shift = new HandOverQueryParam();
        // Hands the shift over through the report API instead of the screen, so the history list
        // is expected to hold exactly one shift.
        BackOfficeRig.<HandOverBean>call(cb -> ReportHttp.handOver(shift, cb));
        Activity handOver = BackOfficeRig.open(reports, "layout_hand_over");

        // The toolbar's right button opens the hand-over history.
        Screens.click(handOver, "framework_toolbar_right");
        Activity history = BackOfficeRig.next();
        RecyclerView shifts = (RecyclerView) Screens.view(history, "rv_handover_history");
        assertEquals(1, shifts.getAdapter().getItemCount());
        // Tapping the only row opens that shift's detail, whose texts must include the 182.00
        // total.
        BackOfficeRig.row(shifts, 0).performClick();
        Activity detail = BackOfficeRig.next();

        String texts = Screens.texts(detail);
        assertTrue(texts, texts.contains("182.00"));
    }

    @Test
    public void theTradeReportOfTodayShowsAndPrintsTheSales() throws Exception {
        Activity trade = BackOfficeRig.open(reports, "layout_trade_report");
        // Searching with the dates the screen starts with opens the detail screen.
        Activity detail = BackOfficeRig.open(trade, "tv_search");
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("182.00"));

        BackOfficeRig.tap(detail, "tv_print");
        String ticket = PrintRig.nextTicket(printer);
        // Only the amount is matched here, not a payment count.
        assertTrue(ticket, ticket.matches("(?s).*营业总额\\s+182\\.00.*"));
    }

    @Test
    public void theTradeReportCanStartOnAnEarlierDayOrToday() {
        Activity trade = BackOfficeRig.open(reports, "layout_trade_report");
        BackOfficeRig.tap(trade, "layout_start_time");
        MaterialCalendarView calendar = (MaterialCalendarView) Screens.dialogView("calendarView");
        Date today = new Date();
        // Exactly 24 hours earlier; on the first of a month this falls in the previous month,
        // which touchDay handles by moving the calendar there first.
        Date yesterday = new Date(today.getTime() - 24L * 60 * 60 * 1000);
        TextView picked = (TextView) Screens.dialogView("tv_selected_date");

        // Touches yesterday, then today, then yesterday again; the label must follow each touch,
        // so a later day can be replaced by an earlier one and then back.
        touchDay(calendar, yesterday);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(yesterday), picked.getText().toString());
        touchDay(calendar, today);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(today), picked.getText().toString());
        touchDay(calendar, yesterday);
        Screens.dialogView("tv_submit").performClick();
        Screens.settle(300);

        String start = ((CommonSettingView) Screens.view(trade, "layout_start_time")).getRightText();
        // startsWith allows any text after the yyyy-MM-dd date in the row.
        assertTrue(start, start.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(yesterday)));
    }

    /** Touches the day of the month that shows it, as a finger would: a disabled day ignores it. */
    private static void touchDay(MaterialCalendarView calendar, Date day) {
        // Shows the month that holds the day, so its cell exists; the settle lets that month's
        // page lay out before the search.
        calendar.setCurrentDate(day);
        Screens.settle(300);
        // findDay returns null when no in-month cell matches, and the dispatch below would then
        // throw NullPointerException.
        View dayView = findDay(calendar, CalendarDay.from(day));
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at (1,1) inside the cell go through the view's own touch
        // handling, unlike performClick.
        dayView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dayView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.settle(300);
    }

    /**
     * Depth-first search for a view whose class simple name is DayView, matched through reflection
     * on its getDate result and its isInMonth field. A DayView ends its branch whether or not it
     * matches, and padding days from neighbouring months fail the isInMonth check. Returns the
     * first match, or null if there is none; a reflection failure becomes an
     * IllegalStateException.
     */
    private static View findDay(View view, CalendarDay day) {
        try {
            if ("DayView".equals(view.getClass().getSimpleName())) {
                Method date = view.getClass().getMethod("getDate");
                date.setAccessible(true);
                Field inMonth = view.getClass().getDeclaredField("isInMonth");
                inMonth.setAccessible(true);
                return day.equals(date.invoke(view)) && inMonth.getBoolean(view) ? view : null;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCategorySalesOfTheChosenCategoriesArePrinted() throws Exception {
        // A third paid order, built from BackOfficeRig.goods, supplies the dishes that the
        // category filter is checked against.
        BackOfficeRig.payCash(BackOfficeRig.order("POS", "23", BackOfficeRig.goods("5005", "6005", 1)));
        // the order screen was last left on 主食
        reports.finish();
        // Screens.current() is called after each finish, before the next screen is used.
        Screens.current();
        Till.tap(home, "iv_place_order");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);
        Till.tap((RecyclerView) Screens.view(meal, "rv_classification"), "主食");
        meal.finish();
        Screens.current();
        // Reopens the report hub after the detour to the order screen.
        reports = BackOfficeRig.fromShopTab(home, "tv_report");

        Activity sales = BackOfficeRig.open(reports, "layout_food_sale_num");
        // The print button must really be visible on screen, not just present in the layout.
        assertTrue(Screens.view(sales, "tv_print_category_sale").getGlobalVisibleRect(new android.graphics.Rect()));
        Activity categories = BackOfficeRig.open(sales, "layout_food_class");
        // Picks two categories by their labels; confirming must return to the sales screen.
        BackOfficeRig.tapText(categories, "热菜");
        BackOfficeRig.tapText(categories, "饮品");
        BackOfficeRig.tap(categories, "tv_make_sure");
        Screens.settle(1000);
        assertEquals(sales, Screens.current());
        BackOfficeRig.tap(sales, "layout_select_sale_top_num");
        // Opens the top-number picker and accepts its current value before printing.
        BackOfficeRig.tapDialogText("完成");
        BackOfficeRig.tap(sales, "tv_print_category_sale");

        String ticket = PrintRig.nextTicket(printer);
        // The ticket must hold the one dish name and not the other, which shows the category pick
        // filters the print.
        assertTrue(ticket, ticket.contains("宫保鸡丁") && !ticket.contains("米饭"));
    }

    @Test
    public void theClearDeviceReportIsPrintedOnceTheShiftIsHandedOver() throws Exception {
        // Hands the shift over through the API first.
        BackOfficeRig.<HandOverBean>call(cb -> ReportHttp.handOver(new HandOverQueryParam(), cb));
        Activity clear = BackOfficeRig.open(reports, "layout_clear_device_report");
        BackOfficeRig.tap(clear, "btn_daily_end_print");
        // The dialog's second button confirms the end-of-day prompt; the settle gives the
        // authorization step time to open.
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(1000);
        // The ticket printed after authorization must still carry the 182.00 that was handed over.
        BackOfficeRig.authorize();

        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.matches("(?s).*182\\.00.*"));
    }

    @Test
    public void anAuthorizationCodeStartingWithZeroEndsTheDay() throws Exception {
        // The code is set before the hand-over and stays a String, so its leading zero is kept.
        shopAuthCode("012345");
        BackOfficeRig.<HandOverBean>call(cb -> ReportHttp.handOver(new HandOverQueryParam(), cb));
        Activity clear = BackOfficeRig.open(reports, "layout_clear_device_report");
        BackOfficeRig.tap(clear, "btn_daily_end_print");
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(1000);
        ((EditText) Screens.dialogView("et")).setText("012345");
        Screens.settle(1500);

        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.matches("(?s).*182\\.00.*"));
    }

    /** Gives the shop in the backend stand-in another authorization code. */
    private static void shopAuthCode(String code) throws ReflectiveOperationException {
        // Reads BackendServer's static running instance (hence get(null)) and that instance's
        // store, then overwrites the private authCode field on the shop object. Throws if any of
        // these fields is absent. It changes the live stub and does not restore the old code.
        Field running = BackendServer.class.getDeclaredField("running");
        Field store = BackendServer.class.getDeclaredField("store");
        running.setAccessible(true);
        store.setAccessible(true);
        Object shop = store.get(running.get(null));
        Field authCode = shop.getClass().getDeclaredField("authCode");
        authCode.setAccessible(true);
        authCode.set(shop, code);
    }
}
