/*
 * Drives PrinterUtils end to end under Robolectric against a NetworkPrinter started fresh for each
 * test in a temporary folder. Each test picks a paper width with paper, which saves an internet
 * printer on the loopback address at that printer's port. It then builds a ticket from the
 * order.json fixture or other data and reads what the printer received with PrintRig.nextTicket.
 * Assertions match the ticket text with regular expressions, and assertRow also checks that a
 * goods row is one byte short of the line width in GB2312. Where a listener is set, Results
 * collects the reported codes: 0 for a success and -1 for a failure.
 */
package com.telvotra.app.common.printer.business;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.common.printer.business.ticket.ReportTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.custom.OrderPrintEvent;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each ticket the screens print through PrinterUtils, sent to the network printer stand-in: what comes out of
 * the printer holds the order's goods, quantities and amounts, laid out for the paper width in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterUtilsTest {
    /**
     * Gives each test its own folder for printer jobs and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private NetworkPrinter printer;
    /**
     * JUnit makes a new instance for each test, so codes from one test never appear in another.
     */
    private final PrintRig.Results results = new PrintRig.Results();

    @Before
    public void setUp() throws Exception {
        printer = PrintRig.startPrinter(tmp.newFolder("printer"));
    }

    @After
    public void tearDown() throws Exception {
        // Closing the printer frees its port after each test.
        printer.close();
    }

    private void paper(PrintEnum.PaperSize size) {
        // Every ticket goes over the network to this test's printer; only the paper width changes.
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", printer.getPort(), size);
    }

    private static OrderInfo order() throws Exception {
        return PrintRig.fixture("order.json", OrderInfo.class);
    }

    /**
     * A goods row: the name, then the quantity and the subtotal, each column padded to the paper width.
     */
    private static void assertRow(String ticket, String name, String quantity, String subtotal, int lineWidth) {
        // Requires the diamond and name, one or more spaces, the quantity, spaces, the literal
        // subtotal, and at most one trailing space before the line end; name and quantity are not
        // quoted, so they must contain no regex characters.
        Pattern row = Pattern.compile("(?m)◆" + name + " +" + quantity + " +" + Pattern.quote(subtotal) + " ?$");
        assertTrue(name + " 不在小票上：\n" + ticket, row.matcher(ticket).find());
        // Each printed line that holds the row must measure lineWidth - 1 GB2312 bytes from the
        // diamond on: 31 for 58 mm, 39 for 76 mm and 47 for 80 mm.
        for (String line : ticket.split("\n")) {
            int at = line.indexOf("◆" + name);
            if (at >= 0) {
                // the row fills the line up to its last column: the printer breaks before the next one
                assertEquals("行宽：" + line, lineWidth - 1, gbWidth(line.substring(at).trim()));
            }
        }
    }

    /**
     * An amount in fen as the tickets print it.
     */
    private static String yuan(long fen) {
        // The expected amounts use the same converter as the tickets, so 5600 fen is compared in
        // exactly the format the ticket prints.
        return DataUtil.fen2YuanToString(fen);
    }

    private static void has(String ticket, String regex) {
        // Searches anywhere in the ticket; callers wrap literal text in Pattern.quote.
        assertTrue(regex + " 不在小票上：\n" + ticket, Pattern.compile(regex).matcher(ticket).find());
    }

    private static int gbWidth(String s) {
        // A Chinese character takes two GB2312 bytes and an ASCII character one, which is how
        // ticket widths are measured.
        return s.getBytes(java.nio.charset.Charset.forName("GB2312")).length;
    }

    @Test
    public void orderTicketAt58mm() throws Exception {
        paper(PrintEnum.PaperSize.MM_58);
        new PrinterUtils.Builder().setOrderInfo(order()).setOnPrintListener(results)
                .printByOrderInfo(PrinterUtils.TYPE_EAT_FIRST_ORDER_TICKET, 1);

        String ticket = PrintRig.nextTicket(printer);
        // Tickets arrive in the order they were sent; this is the first and only job of the test.
        has(ticket, Pattern.quote("点单小票"));
        has(ticket, Pattern.quote("单号:202401150012"));
        assertRow(ticket, "宫保鸡丁", "2", yuan(5600), 32);
        assertRow(ticket, "酸辣土豆丝", "1", yuan(1200), 32);
        assertRow(ticket, "米饭", "3", yuan(600), 32);
        // 7 is the quantity total of the fixture's four items, 2 + 1 + 3 from these rows plus 1
        // for 拍黄瓜, and 8200 is 5600 + 1200 + 600 + 800.
        has(ticket, Pattern.quote("共7个美食"));
        has(ticket, "订单总计： +￥" + yuan(8200) + "");
        has(ticket, Pattern.quote("[图片 "));
        // The print reports once, and code 0 means it succeeded.
        results.await(1);
        assertEquals(Integer.valueOf(0), results.codes.get(0));
    }

    @Test
    public void prePaymentTicketAt76mm() throws Exception {
        paper(PrintEnum.PaperSize.MM_76);
        new PrinterUtils.Builder().setOrderInfo(order()).setOnPrintListener(results)
                .printByOrderInfo(PrinterUtils.TYPE_PAY_FIRST_ORDER_TICKET, 1);

        String ticket = PrintRig.nextTicket(printer);
        has(ticket, Pattern.quote("结账小票"));
        // At 76 mm a row spans 40 bytes, so it must measure 39 from the diamond on.
        assertRow(ticket, "拍黄瓜", "1", yuan(800), 40);
        has(ticket, Pattern.quote("备注：多放蒜"));
        has(ticket, "订单总计： +￥" + yuan(8200) + "");
        // The fixture's 8200 total less the 400 discount gives the 7800 payable.
        has(ticket, "优惠： +-￥" + yuan(400) + "");
        has(ticket, "应付： +￥" + yuan(7800) + "");
    }

    @Test
    public void paidTicketAt80mmShowsWhatWasPaidAndTheChange() throws Exception {
        paper(PrintEnum.PaperSize.MM_80);
        // Cash received is 10000 against 7800 paid (8200 less the 400 discount), so the ticket
        // must show 10000 - 7800 = 2200 change.
        PayModel pay = GsonUtil.gson().fromJson("{\"type\":0,\"orderNo\":\"202401150012\",\"time\":1705309200000,"
                + "\"price\":8200,\"bargainMoney\":400,\"paymentType\":5,\"cashReceivePrice\":10000}", PayModel.class);
        // The order is attached so the pay ticket also lists its goods.
        pay.orderInfo = order();
        new PrinterUtils.Builder().setPrintData(PrintData.toPrintData(pay)).setOnPrintListener(results)
                .printByPrintData(PrinterUtils.TYPE_ORDER_PAY_TICKET, 1);

        String ticket = PrintRig.nextTicket(printer);
        assertRow(ticket, "宫保鸡丁", "2", yuan(5600), 48);
        has(ticket, "实付： +￥" + yuan(7800) + "");
        has(ticket, "找零： +￥" + yuan(2200) + "");
    }

    @Test
    public void refundAndCancelTickets() throws Exception {
        paper(PrintEnum.PaperSize.MM_58);
        // No listener is set, so only the text is checked; both tickets go to the same printer in
        // turn, so the first nextTicket takes the refund and the second takes the cancel.
        new PrinterUtils.Builder().setOrderInfo(order()).printByOrderInfo(PrinterUtils.TYPE_REFUND_TICKET, 1);
        String refund = PrintRig.nextTicket(printer);
        has(refund, Pattern.quote("退款小票"));
        // The refund equals the 7800 that was paid.
        has(refund, "退款： +￥" + yuan(7800) + "");

        new PrinterUtils.Builder().setOrderInfo(order()).printByOrderInfo(PrinterUtils.TYPE_CANCEL_ORDER_TICKET, 1);
        String cancel = PrintRig.nextTicket(printer);
        has(cancel, Pattern.quote("取消订单小票"));
        assertRow(cancel, "宫保鸡丁", "2", yuan(5600), 32);
    }

    @Test
    public void orderModifiedTicketListsAddedAndReturnedGoods() throws Exception {
        paper(PrintEnum.PaperSize.MM_80);
        OrderInfo order = order();
        // Marks item 2 (拍黄瓜) as appended and item 1 (酸辣土豆丝) as deleted, so the ticket has one dish
        // in each section.
        order.getOrderItems().get(2).setAppendDishStatus(true);
        order.setAppendItems(Arrays.asList(order.getOrderItems().get(2)));
        order.setDeleteItems(Arrays.asList(order.getOrderItems().get(1)));
        new PrinterUtils.Builder().setOrderInfo(order).printByOrderInfo(PrinterUtils.TYPE_MODIFY_ORDER_TICKET, 1);

        String ticket = PrintRig.nextTicket(printer);
        has(ticket, Pattern.quote("改单小票"));
        // The added section must come before the returned one, and each dish must fall inside its
        // own section.
        int added = ticket.indexOf("加菜");
        int returned = ticket.indexOf("退菜");
        assertTrue(ticket, added >= 0 && returned > added);
        assertTrue(ticket, ticket.indexOf("拍黄瓜") > added && ticket.indexOf("拍黄瓜") < returned);
        assertTrue(ticket, ticket.indexOf("酸辣土豆丝") > returned);
        has(ticket, "◆\\[加\\]拍黄瓜 +1 +" + yuan(800));
        has(ticket, "◆\\[退\\]酸辣土豆丝 +1 +" + yuan(1200));
    }

    @Test
    public void anAddedDishesPushPrintsItsOwnRoundAndNotALaterOne() throws Exception {
        paper(PrintEnum.PaperSize.MM_80);
        OrderInfo order = order();
        for (OrderItem item : order.getOrderItems()) {
            // Print flag 0 on every item first, so only the two rounds set below are candidates
            // for printing.
            item.setPrintFlag(0);
        }
        // a later round of added dishes is listed before the round the push is about
        OrderItem later = order.getOrderItems().get(2);
        later.setAppendDishStatus(true);
        later.setPrintFlag(-1);
        later.setOrderVersion(1705309300000L);
        OrderItem pushed = order.getOrderItems().get(3);
        pushed.setAppendDishStatus(true);
        pushed.setPrintFlag(-1);
        // The pushed round is the earlier version, and it comes after the later round in the list.
        pushed.setOrderVersion(1705309200000L);

        // Posting to the default EventBus starts the print; the event names the pushed round's
        // version, so only the rice may appear and the cucumber from the later round must not.
        EventBus.getDefault().post(new OrderPrintEvent(order, "1705309200000", 3));

        String ticket = PrintRig.nextTicket(printer);
        has(ticket, Pattern.quote("[加]米饭"));
        assertFalse(ticket, ticket.contains("拍黄瓜"));
    }

    @Test
    public void takeoutTicket() throws Exception {
        paper(PrintEnum.PaperSize.MM_58);
        TakeoutOrderInfo takeout = PrintRig.fixture("takeout.json", TakeoutOrderInfo.class);
        PrinterUtils.Builder.getTakeoutTickBuilder(takeout).setOnPrintListener(results)
                .printByPrinterModels(PrinterUtils.TYPE_TAKEOUT_TICKET, 1);

        String ticket = PrintRig.nextTicket(printer);
        // Takeout tickets print quantities as "x n" rather than in columns; the 6300 paid comes
        // from takeout.json.
        has(ticket, "◆宫保鸡丁 +x 2");
        has(ticket, "◆拍黄瓜 +x 1");
        has(ticket, "支付金额: +￥" + yuan(6300) + "");
        has(ticket, Pattern.quote("滨江路88号"));
    }

    @Test
    public void memberRechargeAndQueueNumberTickets() throws Exception {
        paper(PrintEnum.PaperSize.MM_58);
        // The ticket must show 20000 fen as the recharge amount and 25000 as the balance after it.
        RechargeMemberPrintEntity recharge = new RechargeMemberPrintEntity(1705309200000L, "立智小馆", "张会员",
                "13900000000", 5000, 20000, 25000, "R0001");
        recharge.setOrderNo("R0001");
        // No paper call is made here; the printer saved at the start of the test still applies to
        // both tickets.
        PrinterUtils.Builder.getRechargeMemberTicketBuilder(recharge)
                .printByPrinterModels(PrinterUtils.TYPE_RECHARGE_MEMBER_TICKET, 1);
        String ticket = PrintRig.nextTicket(printer);
        has(ticket, Pattern.quote("会员充值小票"));
        has(ticket, Pattern.quote("充值金额:￥" + yuan(20000)));
        has(ticket, Pattern.quote("充值后余额:￥" + yuan(25000)));

        // The queue number, tables ahead and party size must come out on the ticket as given.
        ScheduleQueueInfo queue = GsonUtil.gson().fromJson("{\"queueNo\":\"A023\",\"beforeIndex\":4,\"peoples\":3,"
                + "\"ownTime\":1705309200000}", ScheduleQueueInfo.class);
        PrinterUtils.Builder.getScheduleQueueTicketBuilder(queue)
                .printByPrinterModels(PrinterUtils.TYPE_SCHEDULE_QUEUE_TICKET, 1);
        String number = PrintRig.nextTicket(printer);
        has(number, Pattern.quote("您的号码:A023"));
        has(number, Pattern.quote("您当前还有4桌在等待"));
        has(number, Pattern.quote("就餐人数:3"));
    }

    @Test
    public void handOverReportAndCategorySalesTickets() throws Exception {
        paper(PrintEnum.PaperSize.MM_76);
        ClearDeviceBean report = PrintRig.fixture("handover.json", ClearDeviceBean.class);
        // Report tickets are first built as PrinterModel lists, and printTest then sends them to
        // the configured printer.
        List<PrinterModel> handOver = ReportTicket.getInstance().getPrintModel(report, "交接班报表", true, 2);
        PrinterUtils.printTest(BaseApp.getInstance(), handOver, 1, results);
        String ticket = PrintRig.nextTicket(printer);
        has(ticket, Pattern.quote("交接班报表"));
        has(ticket, Pattern.quote("收银员：李收银"));
        // The totals row prints the amount and the count from handover.json in two columns.
        has(ticket, "营业总额 +1286.00 +23");

        MerchandiseReport kungPao = GsonUtil.gson().fromJson("{\"goodsName\":\"宫保鸡丁\",\"saleQuantity\":14}", MerchandiseReport.class);
        MerchandiseReport rice = GsonUtil.gson().fromJson("{\"goodsName\":\"米饭\",\"saleQuantity\":30}", MerchandiseReport.class);
        List<PrinterModel> sales = ReportTicket.getInstance().printFoodsSale("美食销量", "2024-01-15 00:00", "2024-01-15 23:59",
                Arrays.asList(kungPao, rice), false);
        PrinterUtils.printTest(BaseApp.getInstance(), sales, 1, results);
        String salesTicket = PrintRig.nextTicket(printer);
        has(salesTicket, "宫保鸡丁 +14");
        // The two products sell 14 + 30 = 44 portions, printed with one decimal place.
        has(salesTicket, "合计 +44.0份");
    }

    @Test
    public void testTicketAndAPrinterThatIsOff() throws Exception {
        paper(PrintEnum.PaperSize.MM_58);
        // The test ticket goes to the configured network printer and reports 0.
        PrinterUtils.testUSBPrinter(BaseApp.getInstance(), results);
        assertTrue(PrintRig.nextTicket(printer).contains("测试小票"));
        results.await(1);
        assertEquals(Integer.valueOf(0), results.codes.get(0));

        // Then the config points at a closed port: the order ticket becomes the second result,
        // with -1 and the failure message.
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", PrintRig.portOfPrinterThatIsOff(),
                PrintEnum.PaperSize.MM_58);
        new PrinterUtils.Builder().setOrderInfo(order()).setOnPrintListener(results)
                .printByOrderInfo(PrinterUtils.TYPE_EAT_FIRST_ORDER_TICKET, 1);
        results.await(2);
        assertEquals(Integer.valueOf(-1), results.codes.get(1));
        assertEquals("打印失败", results.messages.get(1));
        // The running printer must receive no job within the wait.
        assertFalse(printer.takeJob(200) != null);
    }
}
