/*
 * Binds WifiPrinterService as a client would, hands it the order fixture through the AIDL
 * interface and checks the slip that the kitchen network printer stub receives. One kitchen
 * printer is saved through PrintRig.useKitchenPrinters, and the result comes back through an
 * IPrintCallback that forwards to PrintRig.Results.
 */
package com.telvotra.app.common.printer.wifi;

import android.content.Intent;
import android.os.IBinder;

import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.miniposlizi.WifiPrintController;
import com.telvotra.app.miniposlizi.callback.IPrintCallback;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Pattern;

import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The kitchen print service that the app binds (WifiPrintController): an order handed to it comes out as a
 * slip per dish on the kitchen printer, and the result comes back through the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPrinterServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void boundServicePrintsTheOrdersDishesOnTheKitchenPrinter() throws Exception {
        try (NetworkPrinter kitchen = PrintRig.startPrinter(tmp.newFolder("kitchen"))) {
            // The printer is saved with the stub's port, so the service's print reaches this stub;
            // try-with-resources stops the stub even when an assertion fails.
            PrintRig.useKitchenPrinters(PrintRig.kitchenPrinter(1, "凉菜", Printer.Type.KITCHEN, kitchen.getPort(),
                    Printer.TicketSize.MM_76, "g3"));
            Intent intent = new Intent(BaseApp.getInstance(), WifiPrinterService.class);
            // onBind is called directly on a created service rather than through Android's
            // binding, and asInterface wraps the returned binder as the controller.
            IBinder binder = org.robolectric.Robolectric.buildService(WifiPrinterService.class, intent).create().get().onBind(intent);
            WifiPrintController controller = WifiPrintController.Stub.asInterface(binder);
            final PrintRig.Results results = new PrintRig.Results();

            // The callback only forwards, so results.await can wait for the code.
            controller.printForResult(PrintRig.fixture("order.json", OrderInfo.class), new IPrintCallback.Stub() {
                @Override
                public void onPrintResult(int code, String message) {
                    results.onPrintResult(code, message);
                }
            });

            // Reads the next slip that arrives; the dish line and its remark both come from the
            // order fixture.
            String slip = PrintRig.nextTicket(kitchen);
            assertTrue(slip, Pattern.compile("◆拍黄瓜 x 1份").matcher(slip).find());
            assertTrue(slip, slip.contains("备注：多放蒜"));
            results.await(1);
            // Code 0 means success.
            assertEquals(Integer.valueOf(0), results.codes.get(0));
        }
    }
}
