package com.dravivan.push;

import android.app.Activity;

import com.telvotra.app.BaseApp;
import com.telvotra.app.Screens;
import com.telvotra.app.view.main.AppUpdateActivity;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.device.Printer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertTrue;

/**
 * A push the backend queues for this till comes through the MPush channel to MyReceiver, which
 * has the order fetched, printed on the shop's network printer and announced.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer"));
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    @Test
    public void aQueuedTakeoutOrderIsFetchedPrintedAndAnnounced() throws Exception {
        Activity home = Screens.signIn("13800000000", "123456");
        assertTrue(home instanceof MainActivity);
        Activity update = Screens.awaitNext(5000);
        assertTrue(update instanceof AppUpdateActivity);
        Screens.click(update, "tv_cancel");
        // the next start of the app registers the account's MPush channel
        BaseApp.getInstance().registerPush();
        Screens.settle(1500);

        // the shop has the kitchen printer print these Meituan dishes (the printer's takeout settings)
        Printer kitchen = PrinterCache.getInstance().get(41);
        kitchen.setMeituanProducts("{\"skuIds\":[\"MS5001\",\"MS5006\"],\"names\":[\"宫保鸡丁\",\"柠檬茶\"]}");
        PrinterCache.getInstance().update(kitchen);

        String sn = SharedPreUtil.getSN();
        BackendServer.queuePush(sn, "{\"msgId\":\"takeout-T1001\",\"type\":\"13\",\"subType\":\"1301\","
                + "\"shopId\":\"" + SharedPreUtil.getShopId() + "\",\"masterPos\":\"" + sn + "\","
                + "\"title\":\"外卖新订单\",\"scream\":\"您有新的美团外卖订单\","
                + "\"context\":\"{\\\"orderId\\\":\\\"T1001\\\",\\\"platformType\\\":\\\"0\\\",\\\"status\\\":\\\"1\\\",\\\"isOrders\\\":1}\"}");

        // the kitchen prints a slip a dish, in no set order
        StringBuilder printed = new StringBuilder();
        assertTrue(printed.toString(), Screens.waitFor(() -> {
            try {
                File ticket = printer.takeJob(0);
                if (ticket != null) {
                    printed.append(new String(Files.readAllBytes(ticket.toPath()), StandardCharsets.UTF_8));
                }
                return printed.indexOf("宫保鸡丁") >= 0;
            } catch (InterruptedException | java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }, 20000));
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").stream().anyMatch(log -> log.msg.contains("您有新的美团外卖订单")));
    }
}
