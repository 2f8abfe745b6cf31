/*
 * Checks kitchen printing through WifiPrinterUtils using two NetworkPrinters, hot and cold,
 * started for each test. Each test registers back-office printers with
 * PrintRig.useKitchenPrinters, mapped either to product ids or to platform sku ids and names, then
 * prints an order or a takeout order and reads each printer's jobs. slips takes a given number of
 * jobs, checks the table number on each and keeps the first food line, then sorts the list so the
 * comparison does not depend on print order. After the expected slips, takeJob returning null
 * shows that no extra slip was printed.
 */
package com.telvotra.app.common.printer.business;

import com.framework.common.utils.GsonUtil;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Kitchen printing as the order screens start it: each kitchen printer gets a slip for each of its foods.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPrinterUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private NetworkPrinter hot;
    private NetworkPrinter cold;
    private final PrintRig.Results results = new PrintRig.Results();

    @Before
    public void setUp() throws Exception {
        hot = PrintRig.startPrinter(tmp.newFolder("hot"));
        cold = PrintRig.startPrinter(tmp.newFolder("cold"));
    }

    @After
    public void tearDown() throws Exception {
        hot.close();
        cold.close();
    }

    private static OrderInfo order() throws Exception {
        return PrintRig.fixture("order.json", OrderInfo.class);
    }

    /**
     * The foods on the slips a printer printed, "name x quantity" each.
     */
    private static List<String> slips(NetworkPrinter printer, int count) throws Exception {
        List<String> foods = new ArrayList<>();
        // Captures the name and the quantity with its unit, for example 宫保鸡丁 and 2份.
        Pattern food = Pattern.compile("◆(\\S+) x (\\d+份)");
        for (int i = 0; i < count; i++) {
            String slip = PrintRig.nextTicket(printer);
            assertTrue(slip, slip.contains("桌号:A01"));
            Matcher m = food.matcher(slip);
            assertTrue(slip, m.find());
            foods.add(m.group(1) + " x " + m.group(2));
        }
        Collections.sort(foods);
        return foods;
    }

    @Test
    public void eachKitchenPrinterGetsASlipForEachOfItsFoods() throws Exception {
        // The hot printer takes g1 and g2, and the cold printer takes g3.
        PrintRig.useKitchenPrinters(
                PrintRig.kitchenPrinter(1, "热菜", Printer.Type.KITCHEN, hot.getPort(), Printer.TicketSize.MM_80, "g1", "g2"),
                PrintRig.kitchenPrinter(2, "凉菜", Printer.Type.KITCHEN, cold.getPort(), Printer.TicketSize.MM_58, "g3"));
        OrderInfo order = order();
        // a temporary dish has no printer of its own: it goes to the first kitchen printer
        order.getOrderItems().add(GsonUtil.gson().fromJson("{\"orderItemId\":5,\"goodsId\":\"t1\",\"skuId\":1005,"
                + "\"goodsName\":\"时价海鲜\",\"sellVolume\":1,\"sellPrice\":9800,\"tempDishStatus\":true,\"printStatus\":false}",
                OrderItem.class));

        // Four slips are expected: three on hot, including the temporary dish, and one on cold.
        WifiPrinterUtils.print(order, results);

        List<String> hotSlips = slips(hot, 3);
        assertEquals("[宫保鸡丁 x 2份, 时价海鲜 x 1份, 酸辣土豆丝 x 1份]", hotSlips.toString());
        assertEquals("[拍黄瓜 x 1份]", slips(cold, 1).toString());
        // the rice was printed before, so no slip for it
        assertNull(hot.takeJob(300));
        assertNull(cold.takeJob(10));
        // One result per slip, four in all, each 0.
        results.await(4);
        assertEquals("[0, 0, 0, 0]", results.codes.toString());
    }

    @Test
    public void labelPrinterPrintsOneLabelPerPortion() throws Exception {
        // A label printer (TAG) for g1: the 2 portions of 宫保鸡丁 come out as two "x 1份" entries in
        // one job.
        PrintRig.useKitchenPrinters(
                PrintRig.kitchenPrinter(3, "标签", Printer.Type.TAG, hot.getPort(), Printer.TicketSize.MM_58, "g1"));
        WifiPrinterUtils.print(order(), results);

        String labels = PrintRig.nextTicket(hot);
        Matcher portion = Pattern.compile("◆宫保鸡丁 *x 1份").matcher(labels);
        int count = 0;
        while (portion.find()) {
            count++;
        }
        assertEquals(labels, 2, count);
        assertNull(hot.takeJob(300));
    }

    @Test
    public void takeoutKitchenSlipsFollowThePlatformFoodsOfEachPrinter() throws Exception {
        // Neither printer has product ids; the hot printer matches takeout foods by sku id and the
        // cold printer matches them by name.
        Printer hotPrinter = PrintRig.kitchenPrinter(1, "热菜", Printer.Type.KITCHEN, hot.getPort(), Printer.TicketSize.MM_58);
        hotPrinter.setMeituanProducts("{\"skuIds\":[\"s1001\"],\"names\":[]}");
        Printer coldPrinter = PrintRig.kitchenPrinter(2, "凉菜", Printer.Type.KITCHEN, cold.getPort(), Printer.TicketSize.MM_58);
        coldPrinter.setMeituanProducts("{\"skuIds\":[],\"names\":[\"拍黄瓜\"]}");
        PrintRig.useKitchenPrinters(hotPrinter, coldPrinter);

        WifiPrinterUtils.printTakeoutOrderTick(PrintRig.fixture("takeout.json", TakeoutOrderInfo.class), true, results);

        String hotSlip = PrintRig.nextTicket(hot);
        // The hot slip carries the takeout header from the fixture.
        assertTrue(hotSlip.contains("#12 美团外卖"));
        assertTrue(Pattern.compile("◆宫保鸡丁 *x 2").matcher(hotSlip).find());
        assertTrue(Pattern.compile("◆拍黄瓜 *x 1").matcher(PrintRig.nextTicket(cold)).find());
        assertNull(hot.takeJob(300));
    }

    @Test
    public void kitchenPrinterThatIsOffReportsTheFailure() throws Exception {
        // Only g3 is mapped, to a closed port, so the single result is -1 with the connection
        // failure message.
        PrintRig.useKitchenPrinters(PrintRig.kitchenPrinter(1, "热菜", Printer.Type.KITCHEN,
                PrintRig.portOfPrinterThatIsOff(), Printer.TicketSize.MM_58, "g3"));
        WifiPrinterUtils.print(order(), results);

        results.await(1);
        assertEquals(Integer.valueOf(-1), results.codes.get(0));
        assertEquals("连接失败", results.messages.get(0));
    }
}
