/*
 * Sets up printing for Robolectric tests. It saves a local printer config to shared preferences
 * and to the app instance, fills the kitchen printer cache and switches kitchen printing on,
 * starts network printers on free ports and loads JSON fixtures from the /print/ resources. Tests
 * call useLocalPrinter or useKitchenPrinters before starting a print, then call nextTicket to take
 * each printed job and Results.await to collect the codes reported through OnPrintListener. Both
 * waits idle the main looper in a loop, because results are posted there, and both give up after
 * 20 seconds.
 */
package com.telvotra.app.common.printer;

import android.os.Looper;

import com.framework.common.utils.GsonUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rig for print jobs: the printer settings the screens save, the network printer stand-in, order
 * fixtures and waiting for the result that the print code reports on the main thread.
 */
public final class PrintRig {
    private PrintRig() {
    }

    /**
     * The local printer the order and pay tickets go to, saved the way the printer settings screen saves it.
     */
    public static void useLocalPrinter(PrintEnum.UsedPrinter type, String ip, int port, PrintEnum.PaperSize paper) {
        // The same config is saved as JSON and also set on the app instance, so code reading
        // either source sees one printer; the print way is always thermal.
        PrintDeviceConfig config = new PrintDeviceConfig(type.getCode());
        config.setPrintIP(ip);
        config.setPrintIPPort(String.valueOf(port));
        config.setPaperSize(paper.getCode());
        config.setPrintWay(PrintEnum.PrintWay.THERMAL_PRINT.getCode());
        SharedPreUtil.saveLocalPrintDeviceInfo(GsonUtil.gson().toJson(config));
        BaseApp.getInstance().setPrintDeviceConfig(config);
        SharedPreUtil.saveShopName("立智小馆");
    }

    /**
     * Kitchen printers as the back office stores them, with the kitchen printing switch on.
     */
    public static void useKitchenPrinters(Printer... printers) {
        // Clearing first leaves the cache with exactly the given printers, so printers from an
        // earlier test receive no slips.
        PrinterCache.getInstance().clear();
        for (Printer printer : printers) {
            PrinterCache.getInstance().add(printer);
        }
        ShopSettingInfo kitchen = new ShopSettingInfo();
        kitchen.setSettingCode(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
        kitchen.setOpenStatus(ShopEnum.OpenStatus.getStatus(true));
        // The switch is stored as an open setting under its own setting code, so lookups by that
        // code find it.
        ShopSettingCache.getInstance().put(kitchen.getSettingCode(), kitchen, false);
    }

    /**
     * Builds a back-office kitchen printer on the loopback address at the given port; goodsIds
     * become its product list, which the tests use to route foods to it, and with no goodsIds that
     * list is empty.
     */
    public static Printer kitchenPrinter(int id, String name, Printer.Type type, int port, Printer.TicketSize size, String... goodsIds) {
        Printer printer = new Printer();
        printer.setPrinterId(id);
        printer.setName(name);
        printer.setType(type.getName());
        printer.setBrand(PrintEnum.Brand.XPrinter.getId());
        printer.setTicketSize(size.getSize());
        printer.setWifiIpAddress("127.0.0.1");
        printer.setWifiPort(port);
        // Copied into an ArrayList so the list can grow later, which the fixed-size list from
        // Arrays.asList cannot.
        printer.setProductIds(new ArrayList<>(Arrays.asList(goodsIds)));
        return printer;
    }

    public static NetworkPrinter startPrinter(File dir) throws IOException {
        // Port 0 asks the system for a free port; tests read the chosen port back with getPort().
        return NetworkPrinter.start(0, dir);
    }

    /**
     * A port nothing listens on: a printer that is off.
     */
    public static int portOfPrinterThatIsOff() throws IOException {
        // Binding port 0 gets a free port, and the socket closes when the try block ends, so
        // nothing listens on the returned port and connections to it are refused.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * The next ticket the stand-in printed, as text.
     */
    public static String nextTicket(NetworkPrinter printer) throws Exception {
        File job = null;
        // Each pass of the loop runs the main looper's pending tasks so the print code can move
        // on, then waits briefly for a job, until a job arrives or 20 seconds pass.
        long end = System.currentTimeMillis() + 20000;
        while (job == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            job = printer.takeJob(50);
        }
        // No job before the deadline fails the test.
        assertNotNull("打印机没有收到小票", job);
        return read(job);
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static <T> T fixture(String name, Class<T> type) throws IOException {
        // Reads from the /print/ folder on the test classpath and parses the JSON with the app's
        // Gson; a missing resource fails the assertion with its name.
        try (InputStream in = PrintRig.class.getResourceAsStream("/print/" + name)) {
            assertNotNull(name, in);
            return GsonUtil.gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
        }
    }

    /**
     * Collects what the print code reports, idling the main looper that it reports on.
     */
    public static class Results implements OnPrintListener {
        /**
         * Codes and messages are appended together, so index i in both lists belongs to the same
         * result, in arrival order.
         */
        public final List<Integer> codes = new ArrayList<>();
        public final List<String> messages = new ArrayList<>();

        /**
         * Synchronized, as is the size check in await, so a result added from another thread is
         * seen by the waiting test.
         */
        @Override
        public synchronized void onPrintResult(int code, String message) {
            codes.add(code);
            messages.add(message);
        }

        /**
         * Returns once at least count results have arrived; otherwise it idles the main looper,
         * checks, sleeps 20 ms and retries, and after 20 seconds it fails with the messages
         * received so far.
         */
        public void await(int count) throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (this) {
                    if (codes.size() >= count) {
                        return;
                    }
                }
                Thread.sleep(20);
            }
            fail("打印结果没有回来，已收到：" + messages);
        }
    }
}
