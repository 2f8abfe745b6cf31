package com.telvotra.app.view.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.framework.common.utils.GsonUtil;
import com.telvotra.app.Screens;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.common.printer.wifi.PrinterManager;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.service.PrinterHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import stubs.printer.EscPosText;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device manager of the shop tab: this device's receipt printer (network, USB, Bluetooth). */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    private MainActivity home;
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        if (printer != null) {
            printer.close();
        }
        BackOfficeRig.close();
    }

    /**
     * The local device screen takes only a four-digit port, so the printer stand-in listens on the
     * first free one of those.
     */
    private static NetworkPrinter printerOnFourDigitPort() throws IOException {
        File dir = Files.createTempDirectory("receipts").toFile();
        // Ports 9100 to 9999 all have four digits. An IOException from start is taken as the port
        // being busy, and the next port is tried.
        for (int port = 9100; port < 10000; port++) {
            try {
                return NetworkPrinter.start(port, dir);
            } catch (IOException taken) {
                // try the next one
            }
        }
        // Reached only after all 900 ports have failed.
        throw new IOException("no free four-digit port");
    }

    private Activity localDevice() {
        // Each call opens the device manager anew from the home screen, then opens its local
        // device row.
        Activity manager = BackOfficeRig.fromShopTab(home, "tv_device");
        return BackOfficeRig.open(manager, "rl_local_device");
    }

    /** Opens the printer kinds from the device row and picks one. */
    private static PopupWindow kinds(Activity local) {
        BackOfficeRig.tap(local, "rl_select_device");
        // The tap shows a popup window, which the shadow application keeps as its latest one.
        return shadowOf((android.app.Application) Screens.app()).getLatestPopupWindow();
    }

    private static void pick(PopupWindow kinds, String id) {
        // The id is resolved from its name in the app package at run time. The 300 ms settle lets
        // the choice apply before the caller goes on.
        kinds.getContentView().findViewById(Screens.app().getResources().getIdentifier(id, "id", Screens.app().getPackageName())).performClick();
        Screens.settle(300);
    }

    private static void check(Activity screen, String id) {
        ((RadioButton) Screens.view(screen, id)).setChecked(true);
    }

    /** Fills the new-printer screen for an 80 mm thermal Xprinter kitchen printer at ip:port. */
    private static void fillNewKitchenPrinter(Activity add, String name, String ip, String port) {
        // Radio buttons are set checked directly rather than clicked.
        Screens.type(add, "et_printer_name", name);
        check(add, "rb_printer_type_kitchen");
        check(add, "rb_printer_brand_xprinter");
        check(add, "rb_mm_80");
        check(add, "rb_thermal_printing");
        Screens.type(add, "et_printer_ip_address", ip);
        Screens.type(add, "et_printer_port", port);
    }

    private static PrintDeviceConfig saved() {
        // Parses the JSON that the last save left in SharedPreUtil into a PrintDeviceConfig.
        return GsonUtil.gson().fromJson(SharedPreUtil.getLocalPrintDeviceInfo(), PrintDeviceConfig.class);
    }

    @Test
    public void aNetworkPrinterIsSetByItsAddressTestPrintedAndSaved() throws Exception {
        printer = printerOnFourDigitPort();
        Activity local = localDevice();
        pick(kinds(local), "tv_internet_printer");
        Screens.type(local, "et_printer_ip_address", "127.0.0.1");
        // This port has two digits, so the first test print must be refused by the four-digit port
        // check before anything is sent.
        Screens.type(local, "et_printer_port", "80");
        check(local, "rb_printer_brand_xprinter");
        check(local, "rb_thermal_printing");
        check(local, "rb_mm_58");

        BackOfficeRig.tap(local, "btn_test_print");
        assertTrue(ShadowToast.showedToast("端口号格式错误，请输入4位端口号"));

        Screens.type(local, "et_printer_port", String.valueOf(printer.getPort()));
        BackOfficeRig.tap(local, "btn_test_print");
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("测试小票"));
        assertTrue(ticket, ticket.contains("打印机端口：" + printer.getPort()));

        // The right toolbar button saves. The port is stored as a string, and the paper size as
        // the 58 mm code checked above.
        BackOfficeRig.tap(local, "framework_toolbar_right");
        PrintDeviceConfig config = saved();
        assertEquals(PrintEnum.UsedPrinter.InternetPrinter.getCode(), config.getPrintType());
        assertEquals("127.0.0.1", config.getPrintIP());
        assertEquals(String.valueOf(printer.getPort()), config.getPrintIPPort());
        assertEquals(PrintEnum.PaperSize.MM_58.getCode(), config.getPaperSize());
    }

    @Test
    public void aUsbPrinterIsOfferedOnlyWhenConnectedAndABluetoothOneIsPickedFromThePairedDevicesTestPrintedAndSaved() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter is switched on and reports exactly one bonded device, which has a
        // name. No USB printer is attached.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setName("蓝牙票据机");
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        Activity local = localDevice();
        PopupWindow kinds = kinds(local);
        TextView usb = kinds.getContentView().findViewById(Screens.app().getResources().getIdentifier("tv_usb_printer", "id", Screens.app().getPackageName()));
        // With no USB printer connected, its entry is disabled and labelled as not connected.
        assertFalse(usb.isEnabled());
        assertEquals("USB打印机（未连接）", usb.getText().toString());
        pick(kinds, "tv_bluetooth_printer");

        Activity devices = BackOfficeRig.open(local, "rl_select_bluetooth_device");
        // Choosing the first paired device closes the list and returns to the local screen, which
        // now shows the device's name.
        BackOfficeRig.clickRow(devices, "rv_device", 0);
        Screens.settle(500);
        assertEquals(local, Screens.current());
        assertEquals("蓝牙票据机", ((TextView) Screens.view(local, "tv_bluetooth_device")).getText().toString());

        check(local, "rb_printer_brand_xprinter");
        check(local, "rb_thermal_printing");
        check(local, "rb_mm_58");
        // The sink is an InputStream over the bytes written to the shadow socket for this service
        // UUID. It is fetched before the test print and read once printing is done.
        InputStream paper = shadowOf(paired.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        BackOfficeRig.tap(local, "btn_test_print");
        // Printing runs asynchronously, so the test waits up to 5000 ms for the success toast
        // before it reads the bytes.
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("打印成功"), 5000));
        // All available bytes are read in one go and decoded from ESC/POS into text.
        byte[] ticket = new byte[paper.available()];
        paper.read(ticket);
        assertTrue(EscPosText.decode(ticket).contains("蓝牙打印机：00:11:22:33:44:55"));
        BackOfficeRig.tap(local, "framework_toolbar_right");
        // Both the stored JSON and the parsed config must carry the paired device.
        assertTrue(SharedPreUtil.getLocalPrintDeviceInfo().contains("\"bluetoothDeviceName\":\"蓝牙票据机\""));
        assertEquals(paired, saved().getBluetoothDevice());
    }

    @Test
    public void thePairedDevicesOpenWithTheirHintOnADeviceWithoutBluetooth() {
        // The shadow adapter now reports Bluetooth as unsupported. The paired devices screen must
        // still open and show its hint.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity local = localDevice();
        pick(kinds(local), "tv_bluetooth_printer");
        Activity devices = BackOfficeRig.open(local, "rl_select_bluetooth_device");
        assertEquals(View.VISIBLE, Screens.view(devices, "tv_hint").getVisibility());
    }

    private Activity kitchenPrinters() {
        // Opens the kitchen printers row of a freshly opened device manager.
        Activity manager = BackOfficeRig.fromShopTab(home, "tv_device");
        return BackOfficeRig.open(manager, "rl_kitchen_device");
    }

    private static Printer backendPrinter(String name) {
        // Asks the backend for every printer and returns the first one whose name matches exactly,
        // or null when none does. The name passed in must not be null.
        for (Printer p : BackOfficeRig.<List<Printer>>call(PrinterHttp::getPrinter)) {
            if (name.equals(p.getName())) {
                return p;
            }
        }
        return null;
    }

    /** The seeded kitchen printer prints all seven goods; one is taken off, the Meituan foods are all put on. */
    @Test
    public void theKitchenPrinterGetsItsFoodsAndTakeoutFoodsAndIsTestPrinted() throws Exception {
        printer = printerOnFourDigitPort();
        Activity printers = kitchenPrinters();
        Screens.settle(1000);
        // Row 1 opens the seeded kitchen printer, which starts with 7 goods selected.
        BackOfficeRig.clickRow(printers, "rv_print", 1);
        Activity info = BackOfficeRig.next();
        assertEquals("已选7个", ((TextView) Screens.view(info, "tv_shop_num")).getText().toString());

        Activity foods = BackOfficeRig.open(info, "layout_select_shop_food");
        // Tapping the first goods row takes it off. Saving returns to the printer screen with 6
        // selected.
        BackOfficeRig.clickRow(foods, "rv_content", 0);
        Screens.settle(300);
        BackOfficeRig.tap(foods, "framework_toolbar_right");
        assertEquals(info, Screens.current());
        assertEquals("已选6个", ((TextView) Screens.view(info, "tv_shop_num")).getText().toString());

        Activity takeout = BackOfficeRig.open(info, "layout_select_meituan_food");
        // Select-all puts all 3 takeout foods on.
        BackOfficeRig.tap(takeout, "checkbox_all");
        BackOfficeRig.tap(takeout, "framework_toolbar_right");
        assertEquals(info, Screens.current());
        assertEquals("已选3个", ((TextView) Screens.view(info, "tv_meituan_num")).getText().toString());

        Screens.type(info, "et_printer_port", String.valueOf(printer.getPort()));
        BackOfficeRig.tap(info, "tv_printer_device_test");
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("设备正常"));

        BackOfficeRig.tap(info, "btn_save");
        // Saving calls the backend and closes the screen; the 1500 ms settle lets both finish
        // before the list is checked.
        Screens.settle(1500);
        assertEquals(printers, Screens.current());
        Printer saved = backendPrinter("厨房打印机");
        assertEquals(6, saved.getProductIds().size());
        assertFalse(saved.getProductIds().contains("5001"));
        assertEquals(printer.getPort(), (int) saved.getWifiPort());
        assertTrue(saved.getMeituanProducts(), saved.getMeituanProducts().contains("M5001"));
    }

    @Test
    public void aPrinterIsDeletedAndAnotherAddedAfterATestPrint() throws Exception {
        printer = printerOnFourDigitPort();
        Activity printers = kitchenPrinters();
        Screens.settle(1000);
        BackOfficeRig.clickRow(printers, "rv_print", 1);
        Activity info = BackOfficeRig.next();
        BackOfficeRig.tap(info, "tv_delete");
        // The second dialog button confirms the delete.
        Screens.dialogView("btn_dialog_action_2").performClick();
        Screens.settle(1500);
        assertEquals(printers, Screens.current());
        assertEquals(null, backendPrinter("厨房打印机"));
        // After the delete, the backend no longer has the printer and the list has a single row,
        // which holds the add button.
        assertEquals(1, BackOfficeRig.rows(printers, "rv_print"));

        BackOfficeRig.row((android.support.v7.widget.RecyclerView) Screens.view(printers, "rv_print"), 0)
                .findViewById(Screens.app().getResources().getIdentifier("tv_printer_add", "id", Screens.app().getPackageName())).performClick();
        Activity add = BackOfficeRig.next();
        fillNewKitchenPrinter(add, "吧台打印机", "127.0.0.1", String.valueOf(printer.getPort()));
        BackOfficeRig.tap(add, "tv_printer_device_test");
        assertTrue(PrintRig.nextTicket(printer).contains("设备正常"));
        Screens.settle(500);

        BackOfficeRig.tap(add, "btn_save");
        Screens.settle(1500);
        // The save adds the printer at the backend and returns to the list. After a further
        // settle, the list shows the new name.
        assertTrue(ShadowToast.showedToast("打印机添加成功"));
        Printer added = backendPrinter("吧台打印机");
        assertEquals(printer.getPort(), (int) added.getWifiPort());
        assertEquals(printers, Screens.current());
        Screens.settle(500);
        assertTrue(BackOfficeRig.textsUnder(Screens.view(printers, "rv_print")).contains("吧台打印机"));
    }

    @Test
    public void aPortTooLongIsRefusedWhenTestPrinting() {
        Activity printers = kitchenPrinters();
        Screens.settle(1000);
        BackOfficeRig.clickRow(printers, "rv_print", 1);
        Activity info = BackOfficeRig.next();
        // A twelve-digit port is refused by the device test with the invalid port toast.
        Screens.type(info, "et_printer_port", "123456789012");
        BackOfficeRig.tap(info, "tv_printer_device_test");
        assertTrue(ShadowToast.showedToast("打印机端口号无效"));
    }

    @Test
    public void aClosedPrinterScreenNoLongerHearsThePrinterStatus() throws Exception {
        Activity printers = kitchenPrinters();
        Screens.settle(1000);
        // Opens the seeded printer and backs out, twice. The second dialog button confirms
        // leaving, and the screen must then be finishing.
        for (int i = 0; i < 2; i++) {
            BackOfficeRig.clickRow(printers, "rv_print", 1);
            Activity info = BackOfficeRig.next();
            info.onBackPressed();
            Screens.dialogView("btn_dialog_action_2").performClick();
            assertTrue(info.isFinishing());
            assertEquals(printers, Screens.current());
            Screens.settle(1000);
        }
        // Reads PrinterManager's private listeners list by reflection; no closed printer screen
        // may still be registered there.
        for (Object listener : ReflectionHelpers.<List<?>>getField(PrinterManager.getInstance(), "listeners")) {
            assertFalse(String.valueOf(listener), listener instanceof PrinterInfoActivity);
        }
    }

    /** The printer manager prints through PrinterJobManager and drives no printer of its own. */
    @Test
    public void aConnectedReportFromAGPrinterDoesNotCrashThePrinterManager() {
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Uncaught exceptions on any thread are collected instead of ending the run. The old
        // handler is restored in finally, so later tests keep it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // A connected status report for the TYPE_GPRINTER kind, sent straight to the manager.
            PrinterManager.getInstance().onPrinterStatusChange(PrinterManager.TYPE_GPRINTER, 1, 0, "连接成功");
            // Waits up to 1000 ms for a crash to appear. The result of the wait is ignored; the
            // empty-list assertion decides the test.
            Screens.waitFor(() -> !crashes.isEmpty(), 1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    /** The first save of a new printer only keeps it; the second adds it, unless its name is taken. */
    @Test
    public void aNewPrinterRenamedToATakenNameAfterItsFirstSaveIsNotAdded() {
        Activity printers = kitchenPrinters();
        Screens.settle(1000);
        // The last row of the list holds the add button.
        BackOfficeRig.row((android.support.v7.widget.RecyclerView) Screens.view(printers, "rv_print"), BackOfficeRig.rows(printers, "rv_print") - 1)
                .findViewById(Screens.app().getResources().getIdentifier("tv_printer_add", "id", Screens.app().getPackageName())).performClick();
        Activity add = BackOfficeRig.next();
        fillNewKitchenPrinter(add, "吧台打印机", "127.0.0.2", "9100");
        // First save of the new printer, under a name that is free.
        BackOfficeRig.tap(add, "btn_save");
        Screens.type(add, "et_printer_name", "厨房打印机");
        // The second save, after renaming to the seeded printer's name, must give the
        // duplicate-name toast.
        BackOfficeRig.tap(add, "btn_save");
        Screens.settle(1500);
        assertTrue(ShadowToast.showedToast("已有同名打印机"));
        // The backend still holds only the seeded printer, so neither save added the new one.
        assertEquals(1, BackOfficeRig.<List<Printer>>call(PrinterHttp::getPrinter).size());
    }

    @Test
    public void thisCashierDeviceIsRenamed() {
        Activity devices = BackOfficeRig.fromShopTab(home, "tv_cashier_device");
        Screens.settle(1000);
        // Before the rename, the list counts one connected device.
        assertEquals("已连接设备（1）", ((TextView) Screens.view(devices, "tv_connected_count")).getText().toString());
        Activity rename = BackOfficeRig.open(devices, "rl_this_machine");
        Screens.type(rename, "et_alias", "前台收银");
        // Saving the alias returns to the device list, which shows the new name.
        BackOfficeRig.tap(rename, "framework_toolbar_right");
        Screens.settle(1500);
        assertEquals(devices, Screens.current());
        assertEquals("前台收银", ((TextView) Screens.view(devices, "tv_name")).getText().toString());
    }

    @Test
    public void anAliasOfSpacesIsNotSaved() {
        Activity devices = BackOfficeRig.fromShopTab(home, "tv_cashier_device");
        Screens.settle(1000);
        Activity rename = BackOfficeRig.open(devices, "rl_this_machine");
        // An alias made only of spaces counts as empty: the name prompt toast shows and the rename
        // screen stays in front.
        Screens.type(rename, "et_alias", "   ");
        BackOfficeRig.tap(rename, "framework_toolbar_right");
        Screens.settle(1500);
        assertTrue(ShadowToast.showedToast("请输入设备名称"));
        assertEquals(rename, Screens.current());
    }
}
