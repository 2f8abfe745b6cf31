/*
 * Robolectric tests of the more page after sign-in, with a BackendServer and a NetworkPrinter
 * opened before each test and closed after it. setUp switches to POS_MORE and keeps its tab
 * fragment, and each test taps a tab to reach its fragment. The printer tests open a printer's
 * info screen and check renaming, goods and takeout goods, deleting, the port rule, and that
 * closed screens stop listening. Other tests set and test-print this till's network printer,
 * rename this cashier device, toggle the message switches and read the version.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.view.more.fragment.HDMsgSwitchFragment;
import com.dravivan.hdpos.view.printer.HDPrinterFoodActivity;
import com.dravivan.hdpos.view.printer.HDPrinterInfoActivity;
import com.dravivan.hdpos.view.printer.HDPrinterTakeoutFoodActivity;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.common.printer.wifi.PrinterManager;
import com.telvotra.app.miniposlizi.BuildConfig;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.device.Printer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.BindException;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The more page of the HD main screen: printers, this device's printing, the cashier devices, message switches, about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDMoreJobsTest {

    private HDMainActivity main;
    private NetworkPrinter printer;
    /**
     * The tab fragment of the more page, looked up once in setUp and used by every test to switch
     * tabs.
     */
    private HDMoreTabFragment tabs;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-more"));
        main = HDPos.signIn();
        HDPos.page(main, HDMainActivity.POS_MORE);
        tabs = HDPos.fragment(main, HDMoreTabFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    /** Opens the printers tab again, as the shop's printers have come in since the page was built. */
    private HDPrinterManagerFragment printers() {
        // Switching away and back rebuilds the printers tab, so it lists printers that arrived
        // after the page was first built.
        HDPos.tap(tabs, "rb_devices_manager");
        HDPos.tap(tabs, "rb_printer_manager");
        return HDPos.fragment(main, HDPrinterManagerFragment.class);
    }

    @Test
    public void aKitchenPrinterIsRenamedAndGivenItsGoods() {
        // The printer row is found by the name the backend gives it.
        HDPos.tap((RecyclerView) HDPos.view(printers(), "rv_right"), "厨房打印机");
        HDPrinterInfoActivity info = Till.next(HDPrinterInfoActivity.class);
        assertEquals("修改打印机信息", HDPos.text(Screens.view(info, "tv_printer_title")));

        HDPos.tap(info, "tv_printer_foods");
        HDPrinterFoodActivity foods = Till.next(HDPrinterFoodActivity.class);
        // The select-all label starts in its "cancel" state, so every good is selected; tapping it
        // clears the selection and one dish is then picked, which is why saved product ids number
        // 1 below.
        assertEquals("取消全选", HDPos.text(Screens.view(foods, "tv_select_all")));
        HDPos.tap(foods, "tv_select_all");
        HDPos.tap((RecyclerView) Screens.view(foods, "rv_right"), "鱼香肉丝");
        HDPos.tap(foods, "tv_save");
        // The pause lets the save finish before the goods screen is checked as finishing.
        Screens.settle(1000);
        assertTrue(foods.isFinishing());
        // Screens.current is called after each finished screen, before the test works on the
        // screen below it.
        Screens.current();

        HDPos.type(info, "tv_printer_name", "后厨一号");
        HDPos.type(info, "et_printer_ports", "9100");
        HDPos.tap(info, "tv_printer_save");
        // Saving closes the info screen once the request completes, so the test waits up to 10000
        // ms for it to finish.
        assertTrue(Screens.waitFor(info::isFinishing, 10000));
        Screens.current();

        // The cached printer must carry the new name, the port 9100 typed above, and the one dish
        // picked on the goods screen.
        Printer saved = PrinterCache.getInstance().get(41);
        assertEquals("后厨一号", saved.getName());
        assertEquals(9100, saved.getWifiPort());
        assertEquals(1, saved.getProductIds().size());
        Screens.settle(1000);
        // The manager list is looked up again after the pause, since it is refreshed once the info
        // screen closes.
        assertTrue(Till.shows(HDPos.view(HDPos.fragment(main, HDPrinterManagerFragment.class), "rv_right"), "后厨一号"));
    }

    @Test
    public void aPrinterDeletedOnItsScreenLeavesTheList() {
        HDPos.tap((RecyclerView) HDPos.view(printers(), "rv_right"), "厨房打印机");
        HDPrinterInfoActivity info = Till.next(HDPrinterInfoActivity.class);
        HDPos.tap(info, "tv_delete");
        HDPos.tapInDialog("btn_dialog_action_2");
        assertTrue(Screens.waitFor(info::isFinishing, 10000));
        Screens.current();
        Screens.settle(1000);

        // Deleting removes the printer from the cache and its row from the list.
        assertNull(PrinterCache.getInstance().get(41));
        assertFalse(Till.shows(HDPos.view(HDPos.fragment(main, HDPrinterManagerFragment.class), "rv_right"), "厨房打印机"));
    }

    @Test
    public void aPrinterIsGivenTheTakeoutGoodsItPrints() {
        HDPos.tap((RecyclerView) HDPos.view(printers(), "rv_right"), "厨房打印机");
        HDPrinterInfoActivity info = Till.next(HDPrinterInfoActivity.class);
        // Both counts start at 0; after two takeout goods are picked, only the count for
        // tv_eleme_food becomes 2, while tv_meituan_food stays at 0.
        assertEquals("共0件", HDPos.text(Screens.view(info, "tv_eleme_food")));

        HDPos.tap(info, "tv_eleme_food");
        HDPrinterTakeoutFoodActivity takeout = Till.next(HDPrinterTakeoutFoodActivity.class);
        HDPos.tap((RecyclerView) Screens.view(takeout, "rv_right"), "可乐");
        HDPos.tap((RecyclerView) Screens.view(takeout, "rv_right"), "米饭");
        HDPos.tap(takeout, "tv_save");
        assertTrue(takeout.isFinishing());
        Screens.current();

        assertEquals("共2件", HDPos.text(Screens.view(info, "tv_eleme_food")));
        assertEquals("共0件", HDPos.text(Screens.view(info, "tv_meituan_food")));
    }

    @Test
    public void aPrinterPortMustHaveFourDigits() {
        HDPos.tap((RecyclerView) HDPos.view(printers(), "rv_right"), "厨房打印机");
        HDPrinterInfoActivity info = Till.next(HDPrinterInfoActivity.class);
        // "19100" has five digits, so saving is refused with the toast and the screen stays open.
        HDPos.type(info, "et_printer_ports", "19100");
        HDPos.tap(info, "tv_printer_save");

        assertTrue("打印机端口号无效", ShadowToast.showedToast("打印机端口号无效"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void aClosedPrinterScreenNoLongerHearsThePrinterStatus() throws Exception {
        // The screen is opened and left twice; a screen that stayed registered would still be
        // found in the listeners list below.
        for (int i = 0; i < 2; i++) {
            HDPos.tap((RecyclerView) HDPos.view(printers(), "rv_right"), "厨房打印机");
            HDPrinterInfoActivity info = Till.next(HDPrinterInfoActivity.class);
            HDPos.tap(info, "iv_back");
            // Leaving by the back button asks for confirmation, given by tapping this dialog text.
            HDPos.tapText(info, "确认退出");
            assertTrue(info.isFinishing());
            Screens.current();
        }
        // The private field "listeners" of the PrinterManager singleton is read by reflection; no
        // entry in it may be an info screen.
        for (Object listener : ReflectionHelpers.<java.util.List<?>>getField(PrinterManager.getInstance(), "listeners")) {
            assertFalse(String.valueOf(listener), listener instanceof HDPrinterInfoActivity);
        }
    }

    /** A printer stand-in on a free port of four digits, as the till's own printer settings take only those. */
    private static NetworkPrinter printerOnAFourDigitPort() throws IOException {
        // Ports 9101 to 9999 are tried in order. A BindException means the port is taken, so the
        // next one is tried; any other IOException is thrown to the caller.
        for (int port = 9101; port <= 9999; port++) {
            try {
                return NetworkPrinter.start(port, new File("target/printer/hdpos-more-local"));
            } catch (BindException busy) {
                // taken: try the next one
            }
        }
        // Reached only when all 899 ports are taken.
        throw new IOException("no free port of four digits");
    }

    @Test
    public void thisTillPrintsOnTheNetworkPrinterItIsSetTo() throws Exception {
        // The shared printer's port comes from pos.printer.port and may not have four digits, so
        // it is closed and replaced.
        printer.close();
        printer = printerOnAFourDigitPort();
        HDPos.tap(tabs, "rb_devices_manager");
        HDLocalSettingFragment local = HDPos.fragment(main, HDLocalSettingFragment.class);
        // Picks a network printer, its brand, 58 mm paper and thermal printing before the address
        // and port are filled in.
        HDPos.tap(local, "rb_internet_printer");
        HDPos.tap(local, "rb_printer_brand_xprinter");
        HDPos.tap(local, "rb_mm_58");
        HDPos.tap(local, "rb_thermal_printing");
        ((EditText) HDPos.view(local, "et_printer_ip_address")).setText("127.0.0.1");
        ((EditText) HDPos.view(local, "et_printer_port")).setText(String.valueOf(printer.getPort()));
        HDPos.tap(local, "btn_save");
        assertTrue("保存成功", ShadowToast.showedToast("保存成功"));
        // The saved device info must include the address typed above.
        assertTrue(SharedPreUtil.getLocalPrintDeviceInfo().contains("127.0.0.1"));

        HDPos.tap(local, "btn_test_print");
        String ticket = PrintRig.nextTicket(printer);
        // Either text is accepted as the test print's contents.
        assertTrue(ticket, ticket.contains("打印测试") || ticket.contains("测试"));
    }

    @Test
    public void theCashierDevicesListThisTillWhichCanBeRenamed() {
        HDPos.tap(tabs, "rb_devices_manager");
        HDDevicesManagerFragment devices = HDPos.fragment(main, HDDevicesManagerFragment.class);
        HDPos.tap(devices, "rb_cashier_device");
        HDCashierDeviceFragment cashiers = HDPos.fragment(main, HDCashierDeviceFragment.class);
        System.out.println("DEV>>" + Screens.texts(main));
        // Tapping edit shows the name input; after saving, the screen adds a bracketed suffix to
        // the typed name.
        HDPos.tap(cashiers, "iv_edit_name");
        ((EditText) HDPos.view(cashiers, "et_input_name")).setText("前台收银");
        HDPos.tap(cashiers, "tv_save");
        Screens.settle(1500);
        assertEquals("前台收银（大屏收银机）", HDPos.text(HDPos.view(cashiers, "tv_name")));
    }

    @Test
    public void messageSwitchesAreSavedForThisTill() {
        HDPos.tap(tabs, "rb_msg_switch");
        HDMsgSwitchFragment switches = HDPos.fragment(main, HDMsgSwitchFragment.class);
        // The stored reminder value is kept so that the toggle can be shown to change it.
        int before = SharedPreUtil.getReminder();
        CheckBox call = (CheckBox) HDPos.view(switches, "cb_call");
        boolean wasOn = call.isChecked();
        HDPos.tap(switches, "cb_call");
        Screens.settle(1500);

        assertEquals(!wasOn, call.isChecked());
        // Toggling one switch must change the stored reminder value, whichever state it started
        // in.
        assertTrue(before != SharedPreUtil.getReminder());
        HDPos.tap(switches, "tv_selected");
        Screens.settle(1500);
        // Tapping tv_selected must store 31, and the button's label then changes.
        assertEquals(31, SharedPreUtil.getReminder());
        assertEquals("全部关闭", HDPos.text(HDPos.view(switches, "tv_selected")));
    }

    @Test
    public void aboutShowsThisVersion() {
        HDPos.tap(tabs, "rb_about");
        HDAboutFragment about = HDPos.fragment(main, HDAboutFragment.class);
        // The expected text uses BuildConfig.VERSION_NAME, so it follows whatever version is
        // built.
        assertEquals("版本号：" + BuildConfig.VERSION_NAME, HDPos.text(HDPos.view(about, "tv_version_name")));
    }
}
