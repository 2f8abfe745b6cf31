/*
 * Drives one order ticket through each built-in printer adapter and checks the text that reaches
 * the device's printer. Each test first sets the device maker and clears the static singletons of
 * PrinterTask, PrinterUSB and DeviceFactory, so the next PrinterTask.get picks its adapter afresh.
 * It then saves the local printer choice, prints the order fixture through PrinterUtils and waits
 * for one result on the shared listener. Stub devices write what they print to text files in a
 * temporary folder named by system properties, and the tests read those files back and match them
 * by pattern. The Bluetooth test reads raw socket bytes instead, and the Rockchip failure test
 * calls the adapter directly.
 */
package com.telvotra.app.common.printer.pos;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.EnumSDKType;
import com.framework.common.utils.DataUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import a1088sdk.PrnDspA1088;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.regex.Pattern;

import stubs.printer.DraleroDeviceService;
import stubs.printer.EscPosText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order ticket through each built-in POS printer adapter, as PrinterTask picks it from the device maker and
 * the printer settings: the lines that reach the device's printer hold the goods, quantities and amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class PosPrinterAdaptersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects result codes and messages in arrival order; each test waits for one result and
     * reads index 0.
     */
    private final PrintRig.Results results = new PrintRig.Results();
    private File out;

    @Before
    public void setUp() throws Exception {
        out = tmp.newFolder("pos");
        // Both properties point at the same temporary folder, so every stub writes its paper file
        // where paperOf and the USB test look for it.
        System.setProperty("pos.printer.dir", out.getPath());
        System.setProperty("usb.printer.out", out.getPath());
    }

    @After
    public void tearDown() {
        // Cleared after each test so no later test writes into a folder that TemporaryFolder has
        // already deleted.
        System.clearProperty("pos.printer.dir");
        System.clearProperty("usb.printer.out");
    }

    /**
     * PrinterTask chooses its built-in printer once, from the maker, when it is first made.
     */
    private static void onDeviceOf(String manufacturer) throws Exception {
        // The maker is set before the singletons are cleared, because the choice is read only when
        // PrinterTask is next made.
        ShadowBuild.setManufacturer(manufacturer);
        reset(PrinterTask.class, "INSTANCE");
        reset(PrinterUSB.class, "instance");
        reset(PrinterUSB.class, "binder");
        reset(DeviceFactory.class, "instance");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // Works only on static fields: a set with a null target nulls the class-wide value, and a
        // renamed field fails the test with NoSuchFieldException.
        f.set(null, null);
    }

    private void printOrderTicket(PrintEnum.UsedPrinter printer) throws Exception {
        // Local printers need no host or port, so null and 0 are passed, and 58 mm paper is saved
        // with the choice.
        PrintRig.useLocalPrinter(printer, null, 0, PrintEnum.PaperSize.MM_58);
        OrderInfo order = PrintRig.fixture("order.json", OrderInfo.class);
        PrinterTask.get(BaseApp.getInstance());
        // made at the app's start, long before a ticket: its device service has connected by then
        shadowOf(Looper.getMainLooper()).idle();
        new PrinterUtils.Builder().setOrderInfo(order).setOnPrintListener(results)
                .printByOrderInfo(PrinterUtils.TYPE_EAT_FIRST_ORDER_TICKET, 1);
        results.await(1);
        // Code 0 means success; the collected messages are used as the failure text, so a failed
        // print shows why it failed.
        assertEquals(results.messages.toString(), Integer.valueOf(0), results.codes.get(0));
    }

    private static void assertGoods(String paper) {
        // Each " +" accepts any run of spaces, so column padding doesn't matter; the amounts are
        // formatted by DataUtil.fen2YuanToString rather than written out, so the expected text
        // follows that helper's format (5600 for two 宫保鸡丁, 600 for three 米饭).
        assertTrue(paper, Pattern.compile("◆宫保鸡丁 +2 +" + DataUtil.fen2YuanToString(5600)).matcher(paper).find());
        assertTrue(paper, Pattern.compile("◆米饭 +3 +" + DataUtil.fen2YuanToString(600)).matcher(paper).find());
        assertTrue(paper, Pattern.compile("订单总计： +￥" + DataUtil.fen2YuanToString(8200)).matcher(paper).find());
    }

    private String paperOf(String device) throws Exception {
        // Each stub device writes its paper to <device>.txt in the folder set in setUp.
        return PrintRig.read(new File(out, device + ".txt"));
    }

    @Test
    public void newland() throws Exception {
        onDeviceOf("Newland");
        printOrderTicket(PrintEnum.UsedPrinter.InternalPrinter);
        assertGoods(paperOf("newland"));
    }

    @Test
    public void rockchip() throws Exception {
        onDeviceOf("rockchip");
        printOrderTicket(PrintEnum.UsedPrinter.InternalPrinter);
        String paper = paperOf("rockchip");
        assertGoods(paper);
        // The paper must also hold a "[图片 " entry, so the picture part of the ticket has to reach
        // this adapter as well.
        assertTrue(paper.contains("[图片 "));
    }

    @Test
    public void rockchipOutOfPaperIsReportedByName() throws Exception {
        // Made directly rather than through PrinterTask, so no maker or singleton reset is needed;
        // its printer is swapped before any call.
        PrinterRockchip rockchip = new PrinterRockchip(BaseApp.getInstance());
        // The stub returns 0x10 from PRN_PrintText, and the test expects that status to come back
        // as FAILURE with the out-of-paper message.
        ReflectionHelpers.setField(rockchip, "mPrinter", new PrnDspA1088(BaseApp.getInstance()) {
            @Override
            public int PRN_PrintText(String text, int align, int font, int size) {
                return 0x10;
            }
        });
        rockchip.testConnet(results);
        results.await(1);
        assertEquals(Integer.valueOf(OnPrintListener.FAILURE), results.codes.get(0));
        assertEquals("打印机缺纸，请添加打印纸后继续打印", results.messages.get(0));
    }

    @Test
    public void dralero() throws Exception {
        onDeviceOf("DRALERO");
        Intent service = new Intent(EnumSDKType.CPAY_SDK.getServiceAction()).setPackage(EnumSDKType.CPAY_SDK.getPackageName());
        // Binding the CPAY SDK's service action now reaches the DraleroDeviceService stub's
        // binder; this must be in place before printOrderTicket makes PrinterTask, which binds the
        // device service.
        shadowOf(BaseApp.getInstance()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(EnumSDKType.CPAY_SDK.getPackageName(), "DeviceService"),
                Robolectric.buildService(DraleroDeviceService.class).create().get().onBind(service));
        printOrderTicket(PrintEnum.UsedPrinter.InternalPrinter);
        assertGoods(paperOf("dralero"));
    }

    @Test
    public void usbPrinter() throws Exception {
        // An unknown maker leaves no built-in printer, so the saved USBPrinter setting decides the
        // route.
        onDeviceOf("unknown");
        UsbManager usb = (UsbManager) BaseApp.getInstance().getSystemService(Context.USB_SERVICE);
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        // Added with permission already granted (true), so the adapter can open the device.
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        printOrderTicket(PrintEnum.UsedPrinter.USBPrinter);
        // The USB stub writes to 1.txt in the usb.printer.out folder, not to a file named after a
        // maker.
        assertGoods(PrintRig.read(new File(out, "1.txt")));
    }

    @Test
    public void bluetoothPrinter() throws Exception {
        onDeviceOf("unknown");
        // Granted first so the app may connect to the Bluetooth device.
        shadowOf(BaseApp.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // The socket's output sink blocks until bytes arrive, so it is drained on its own thread;
        // the loop ends when read returns 0 or -1, and any exception just ends the thread.
        Thread reader = new Thread(() -> {
            try (InputStream in = shadowOf(socket).getOutputStreamSink()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    received.write(buf, 0, n);
                }
            } catch (Exception ignored) {
            }
        });
        reader.start();

        // the printer settings screen tests a paired printer before saving it
        PrinterTask.get(BaseApp.getInstance()).testPrinter(PrintEnum.UsedPrinter.BluetoothPrinter, null, 0, device, results);
        results.await(1);
        assertEquals(results.messages.toString(), Integer.valueOf(0), results.codes.get(0));
        // The wait is bounded, so a sink that never closes can't hang the test; whatever was read
        // by then gets decoded.
        reader.join(5000);
        // EscPosText turns the ESC/POS bytes back into text; the test ticket must carry the
        // device's address.
        String paper = EscPosText.decode(received.toByteArray());
        assertTrue(paper, paper.contains("测试小票"));
        assertTrue(paper, paper.contains("00:11:22:33:AA:BB"));
    }
}
