package com.telvotra.app.common.printer.hpos;

import android.os.Looper;

import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.model.response.device.Printer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The HD POS print queue: a job handed to it is printed on the network printer once the printer connects, and
 * its result comes back to the job's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A printer not saved yet is tried under device id 19. */
    @Test
    public void theTestTicketOfAPrinterNotSavedYetIsPrintedAndReported() throws Exception {
        try (NetworkPrinter printer = PrintRig.startPrinter(tmp.newFolder("printer"))) {
            Printer entity = PrintRig.kitchenPrinter(1, "厨房打印机", Printer.Type.KITCHEN, printer.getPort(),
                    Printer.TicketSize.MM_80);
            entity.setDeviceId(19);
            PrinterManager manager = PrinterManager.init(BaseApp.getInstance());
            shadowOf(Looper.getMainLooper()).idle();
            PrintRig.Results results = new PrintRig.Results();

            manager.enqueue(entity, Collections.singletonList(new PrinterModel("测试小票")), results);

            assertTrue(PrintRig.nextTicket(printer).contains("测试小票"));
            results.await(1);
            assertEquals(Integer.valueOf(OnPrintListener.SUCCESS), results.codes.get(0));
        }
    }
}
