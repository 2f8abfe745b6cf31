// Stand-in for the Posprinter SDK service (not on any registry): its binder "connects" to a USB device that the
// system lists and writes each job it is handed to target/usb-printer/<n>.bin and <n>.txt, the ticket as text.
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.PosPrinterDev;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import stubs.printer.PrintJobFiles;

public class PosprinterService extends Service {
    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class PrinterBinder extends Binder implements IMyBinder {
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile String connectedPath;

        @Override
        public void connectUsbPort(Context context, String usbPathName, UiExecute execute) {
            // Only checks that the path is listed by the system; no USB port is opened.
            boolean ok = usbPathName != null && PosPrinterDev.GetUsbPathNames(context).contains(usbPathName);
            connectedPath = ok ? usbPathName : null;
            report(execute, ok);
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            connectedPath = null;
            report(execute, true);
        }

        @Override
        public void writeDataByYouself(final UiExecute execute, final ProcessData processData) {
            new Thread(() -> {
                boolean ok = false;
                if (connectedPath != null) {
                    ByteArrayOutputStream job = new ByteArrayOutputStream();
                    List<byte[]> data = processData.processDataBeforeSend();
                    if (data != null) {
                        for (byte[] bytes : data) {
                            job.write(bytes, 0, bytes.length);
                        }
                    }
                    // Jobs go to files in the folder named by the usb.printer.out system property,
                    // else target/usb-printer, instead of to the USB device.
                    PrintJobFiles files = new PrintJobFiles(new File(System.getProperty("usb.printer.out", "target/usb-printer")));
                    ok = files.save(job.toByteArray()) != null;
                }
                report(execute, ok);
            }).start();
        }

        private void report(final UiExecute execute, final boolean ok) {
            if (execute != null) {
                main.post(() -> {
                    if (ok) {
                        execute.onsucess();
                    } else {
                        execute.onfailed();
                    }
                });
            }
        }
    }
}
