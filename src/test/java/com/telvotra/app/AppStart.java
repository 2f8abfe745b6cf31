package com.telvotra.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

/**
 * The app's start (README, "## Start"): starts the backend stand-in and the network printer
 * stand-in on this machine, then opens the manifest's launcher screen as Android would (the phone
 * UI's on a phone; with -Dstart.ui=hd the HD POS one on a landscape tablet), prints the texts on it and saves its picture under
 * target/screens/. With -Dstart.account and -Dstart.password it then signs in with them and does
 * the same for the screen it lands on. -Dstart.wait=SECONDS keeps the stand-ins running after.
 * Not a test: surefire runs it only when named (mvn test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        NetworkPrinter printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer"));
        System.out.println("后台替身: " + backend.url() + "  网络打印机替身: 127.0.0.1:" + printer.getPort());
        try {
            boolean hd = "hd".equals(System.getProperty("start.ui"));
            if (hd) {
                RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
            }
            Activity screen = Screens.launcher(hd);
            Screens.settle(2500);
            show(screen, hd ? "hd_login" : "login");

            String account = System.getProperty("start.account");
            if (account != null) {
                Screens.type(screen, "et_account", account);
                Screens.type(screen, "et_password", System.getProperty("start.password", ""));
                Screens.click(screen, hd ? "tv_login" : "tv_next_btn");
                Activity next = Screens.awaitNext(15000);
                Screens.settle(3000);
                show(next != null ? next : Screens.current(), next != null ? "home" : "login_result");
            }
            Thread.sleep(Long.getLong("start.wait", 0L) * 1000);
        } finally {
            Screens.closeAll();
            printer.close();
            BackendServer.stop();
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        File png = Screens.screenshot(screen, name);
        System.out.println("==== " + screen.getClass().getSimpleName() + " (" + png.getPath() + ")");
        System.out.print(Screens.texts(screen));
    }
}
