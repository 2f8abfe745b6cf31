/*
 * Robolectric tests of report printing on the more page, with a BackendServer and a NetworkPrinter
 * opened before each test and closed after it. setUp also points this till's printing at that
 * printer and starts a shift with a float of 100, so every test begins with a running shift.
 * reports() opens the report tab, and each test taps one report, prints it and reads the ticket
 * back through PrintRig. Date, category and open-shift rules are checked through their toasts and
 * dialogs before the printing succeeds.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.v7.widget.RecyclerView;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.service.OrderHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Report printing on the more page: the hand-over with its history and detail, the business report, the goods sales report, the daily end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDReportJobsTest {

    private HDMainActivity main;
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-reports"));
        main = HDPos.signIn();
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", printer.getPort(), PrintEnum.PaperSize.MM_58);
        // The shift is started before each test, so the hand-over report has a float to show.
        HDPos.startShift(main, "100");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    private HDReportPrintManagerFragment reports() {
        // The more page is opened, then its report tab, and the report fragment is returned.
        HDPos.page(main, HDMainActivity.POS_MORE);
        HDPos.tap(HDPos.fragment(main, HDMoreTabFragment.class), "rb_report_print");
        return HDPos.fragment(main, HDReportPrintManagerFragment.class);
    }

    private static Calendar minutesAgo(int minutes) {
        // Returns the current time moved back by the given minutes; for example, 40 * 24 * 60 =
        // 57600 minutes is 40 days back.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, -minutes);
        return time;
    }

    @Test
    public void theHandOverReportPrintsTheRunningShift() throws Exception {
        HDPos.tap(reports(), "tv_handover");
        HDHandOverFragment handOver = HDPos.fragment(main, HDHandOverFragment.class);
        // The hand-over shows the float of 100 set in setUp.
        assertEquals("￥100", HDPos.text(HDPos.view(handOver, "tv_money")));

        HDPos.tap(handOver, "tv_print");
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("交接班报表"));
        assertTrue(ticket, ticket.contains("收银员：王小明"));
    }

    @Test
    public void aShortCountAtTheShiftEndShowsTheFloatAndTheCashDue() {
        HDPos.tap(main, "tv_duty");
        HDPos.tapText(main, "结束收银");
        HDPos.authorize(main);
        ((android.widget.EditText) Screens.dialogView("editText")).setText("60");
        HDPos.tapText(main, "确定");

        String texts = Screens.texts(main);
        assertTrue(texts, texts.contains("零找金：¥100"));
        assertTrue(texts, texts.contains("应有现金：¥"));
    }

    @Test
    public void anEndedShiftShowsInTheHandOverHistoryWithItsDetail() throws Exception {
        // Ending the shift prints its report, which is read at once, so the next ticket read is
        // the detail print.
        HDPos.endShift(main, "100");
        assertTrue(PrintRig.nextTicket(printer).contains("收银报表"));

        HDPos.tap(reports(), "tv_handover");
        HDPos.tap(HDPos.fragment(main, HDHandOverFragment.class), "tv_history");
        HDHandOverHistoryFragment history = HDPos.fragment(main, HDHandOverHistoryFragment.class);
        RecyclerView shifts = (RecyclerView) HDPos.view(history, "rv_handover_history");
        // Only the shift just ended is listed.
        assertEquals(1, shifts.getAdapter().getItemCount());
        // The detail button inside the row is clicked directly, then the test waits for the detail
        // fragment.
        HDPos.row(shifts, "王小明").findViewById(Till.id("tv_enter_staff_detail")).performClick();
        Screens.settle(1500);

        HDHandOverDetailFragment detail = HDPos.fragment(main, HDHandOverDetailFragment.class);
        assertEquals("王小明", HDPos.text(HDPos.view(detail, "tv_staff")));
        HDPos.tap(detail, "tv_print");
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("收银员：王小明"));
    }

    @Test
    public void theBusinessReportPrintsThePeriodSearched() throws Exception {
        HDPos.tap(reports(), "tv_business_report");
        HDTradeFragment trade = HDPos.fragment(main, HDTradeFragment.class);
        HDPos.tap(trade, "tv_print");
        // Printing before a search is refused with a toast.
        assertTrue("请先查询出交易数据再打印", ShadowToast.showedToast("请先查询出交易数据再打印"));

        HDPos.tap(trade, "tv_search");
        // The search must return at least one row before printing can go through.
        assertTrue(((RecyclerView) HDPos.view(trade, "rv_trade_detail")).getAdapter().getItemCount() > 0);
        HDPos.tap(trade, "tv_print");
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("营业报表"));
        assertTrue(ticket, ticket.contains("现金"));
    }

    @Test
    public void theGoodsSalesReportNeedsAPeriodOfAtMost31DaysAndACategory() throws Exception {
        // a paid order, part refunded: its dishes were sold
        OrderInfo order = BackOfficeRig.order("POS", "21");
        // Payment comes first, since the refund is made on this paid order.
        BackOfficeRig.payCash(order);
        OrderRefundReasonInfo refund = new OrderRefundReasonInfo();
        refund.setOrderNo(order.getOrderNo());
        refund.setRefundAmount(1000);
        refund.setRefundAmountType("PART");
        BackOfficeRig.<Integer>call(cb -> OrderHttp.refundOrder(refund, cb));
        HDPos.tap(reports(), "tv_food_number");
        HDCateSalesPrintFragment sales = HDPos.fragment(main, HDCateSalesPrintFragment.class);
        HDPos.tap(sales, "btn_print");
        // With no dates picked, printing is refused because the start time is later than the end
        // time.
        assertTrue("开始时间不能晚于结束时间", ShadowToast.showedToast("开始时间不能晚于结束时间"));

        HDPos.tap(sales, "tv_start_date");
        // 40 days back is beyond the 31-day limit.
        HDPos.pickTime(main, minutesAgo(40 * 24 * 60));
        HDPos.tap(sales, "btn_print");
        assertTrue("最多只能选择31天", ShadowToast.showedToast("最多只能选择31天"));

        HDPos.tap(sales, "tv_start_date");
        // 60 minutes back passes the date checks, so the missing category is the next refusal.
        HDPos.pickTime(main, minutesAgo(60));
        HDPos.tap(sales, "btn_print");
        assertTrue("请选择菜品分类", ShadowToast.showedToast("请选择菜品分类"));

        HDPos.tap((RecyclerView) HDPos.view(sales, "rv_category"), "热菜");
        HDPos.tap(sales, "btn_print");
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("美食销量"));
        assertTrue(ticket, ticket.contains("宫保鸡丁"));
    }

    @Test
    public void theDailyEndWaitsForTheHandOverThenPrintsTheClearingReport() throws Exception {
        HDPos.tap(reports(), "tv_day_clear");
        HDPos.tapInDialog("tv_sure");
        // The daily end is refused while the shift is still running.
        assertTrue(Screens.texts(main).contains("收银员王小明尚未交班"));
        HDPos.tapInDialog("tv_ok");

        HDPos.endShift(main, "100");
        // The shift report is read and dropped here, so the next ticket read is the clearing
        // report.
        PrintRig.nextTicket(printer);
        HDPos.tap(reports(), "tv_day_clear");
        HDPos.tapInDialog("tv_sure");
        // After confirming, the daily end also needs authorization before it prints.
        HDPos.authorize(main);

        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("清机报表"));
    }
}
