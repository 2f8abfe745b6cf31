package com.telvotra.app.tmpord;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.app.view.table.TableDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        BackendServer.start();
        stubs.printer.NetworkPrinter printer = stubs.printer.NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new java.io.File("target/printer/probe"));
        try {
            MainActivity home = Till.signIn();
            Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "芙蓉厅", "2", "鱼香肉丝", "鱼香肉丝");
            TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "待付款");
            Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "芙蓉厅");
            Till.tapInDialog("btn_action_1");
            CashierActivity2 cashier = Till.next(CashierActivity2.class);
            Till.openShiftIfAsked();
            Till.tap(cashier, "tv_wiping_zero");
            System.out.println("WIPE\n" + Screens.texts(cashier));
            Till.tapInDialog("tv_erase_unit");
            Till.authorize();
            System.out.println("WIPED\n" + Screens.texts(cashier));
            Screens.screenshot(cashier, "probe_wiped");
            Till.tap(cashier, "tv_operation_cashier");
            Till.tap((RecyclerView) Screens.view(cashier, "rv_content"), "现金");
            Activity cash = Till.next(com.telvotra.app.view.pay.CashActivity.class);
            System.out.println("CASH\n" + Screens.texts(cash));
            Till.tap(cash, "btn_1"); Till.tap(cash, "btn_0"); Till.tap(cash, "btn_0");
            Till.tap(cash, "btn_ok");
            Activity done = Till.next(com.telvotra.app.view.pay.PaySuccessActivity.class);
            System.out.println("DONE\n" + Screens.texts(done));
            Screens.screenshot(done, "probe_done2");
        } finally {
            Screens.closeAll();
            printer.close();
            BackendServer.stop();
        }
    }
}
