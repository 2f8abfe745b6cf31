package com.dravivan.hdpos.view.main.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.telvotra.app.Screens;
import com.telvotra.app.common.printer.PrintRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The more page of the HD main screen: printers, devices, message switches, about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDMoreJobsTest {

    private HDMainActivity main;
    private NetworkPrinter printer;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-more"));
        main = HDPos.signIn();
        HDPos.page(main, HDMainActivity.POS_MORE);
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    @Test
    public void probePrinters() throws Exception {
        HDMoreTabFragment tabs = HDPos.fragment(main, HDMoreTabFragment.class);
        HDPos.tap(tabs, "rb_devices_manager");
        HDPos.tap(tabs, "rb_printer_manager");
        System.out.println("P1>>" + Screens.texts(main));
        HDPrinterManagerFragment printers = HDPos.fragment(main, HDPrinterManagerFragment.class);
        HDPos.tap((RecyclerView) HDPos.view(printers, "rv_right"), "厨房打印机");
        Activity info = HDPos.next(Activity.class);
        System.out.println("P2>>" + info + Screens.texts(info));
        HDPos.tap(info, "tv_printer_foods");
        Activity foods = HDPos.next(Activity.class);
        System.out.println("P3>>" + foods + Screens.texts(foods));
        HDPos.tap(foods, "tv_select_all");
        HDPos.tap(foods, "tv_save");
        Screens.settle(1500);
        Activity back = Screens.current();
        System.out.println("P4>>" + back + " toast=" + ShadowToast.getTextOfLatestToast() + Screens.texts(back));
        HDPos.type(back, "tv_printer_name", "后厨一号");
        HDPos.tap(back, "tv_printer_save");
        Screens.settle(2000);
        Activity after = Screens.current();
        System.out.println("P5>>" + after + " toast=" + ShadowToast.getTextOfLatestToast() + Screens.texts(after));
    }

    @Test
    public void probeReports() throws Exception {
        PrintRig.useLocalPrinter(com.telvotra.httpservice.constant.PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", printer.getPort(), com.telvotra.httpservice.constant.PrintEnum.PaperSize.MM_58);
        HDMoreTabFragment tabs = HDPos.fragment(main, HDMoreTabFragment.class);
        HDPos.tap(tabs, "rb_report_print");
        HDReportPrintManagerFragment reports = HDPos.fragment(main, HDReportPrintManagerFragment.class);
        HDPos.tap(reports, "tv_handover");
        System.out.println("R1>>" + Screens.texts(main));
        HDHandOverFragment hand = HDPos.fragment(main, HDHandOverFragment.class);
        HDPos.tap(hand, "tv_print");
        System.out.println("R2>> toast=" + ShadowToast.getTextOfLatestToast() + Screens.texts(main));
        try { System.out.println("R2T>>" + PrintRig.nextTicket(printer)); } catch (Throwable t) { System.out.println("R2T>> none " + t); }
        HDPos.tap(hand, "tv_history");
        System.out.println("R3>>" + Screens.texts(main));
        HDPos.tap(HDPos.fragment(main, HDHandOverHistoryFragment.class), "iv_back");
        HDPos.tap(HDPos.fragment(main, HDReportPrintManagerFragment.class) == null ? tabs : tabs, "rb_about");
        HDPos.tap(tabs, "rb_report_print");
        reports = HDPos.fragment(main, HDReportPrintManagerFragment.class);
        HDPos.tap(reports, "tv_business_report");
        HDTradeFragment trade = HDPos.fragment(main, HDTradeFragment.class);
        HDPos.tap(trade, "tv_search");
        System.out.println("R4>> toast=" + ShadowToast.getTextOfLatestToast() + Screens.texts(main));
        HDPos.tap(trade, "tv_print");
        try { System.out.println("R4T>>" + PrintRig.nextTicket(printer)); } catch (Throwable t) { System.out.println("R4T>> none " + t); }
        HDPos.tap(trade, "iv_back");
        reports = HDPos.fragment(main, HDReportPrintManagerFragment.class);
        HDPos.tap(reports, "tv_food_number");
        HDCateSalesPrintFragment cate = HDPos.fragment(main, HDCateSalesPrintFragment.class);
        System.out.println("R5>>" + Screens.texts(main));
        HDPos.tap((RecyclerView) HDPos.view(cate, "rv_category"), "热菜");
        HDPos.tap(cate, "btn_print");
        System.out.println("R6>> toast=" + ShadowToast.getTextOfLatestToast());
        try { System.out.println("R6T>>" + PrintRig.nextTicket(printer)); } catch (Throwable t) { System.out.println("R6T>> none " + t); }
        HDPos.tap(cate, "btn_back");
        reports = HDPos.fragment(main, HDReportPrintManagerFragment.class);
        HDPos.tap(reports, "tv_day_clear");
        System.out.println("R7>>" + Screens.texts(main));
        HDPos.tapInDialog("tv_sure");
        System.out.println("R8>> toast=" + ShadowToast.getTextOfLatestToast() + Screens.texts(main));
    }
}
