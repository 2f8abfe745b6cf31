/*
 * Owns the two brand-specific printer queues, each running on its own daemon thread, and routes
 * new print jobs to the queue that matches the printer's brand. It is a process-wide singleton:
 * init builds it once with a Context, and getInstance returns it or throws if init has not run.
 * Each queue also gets its own PrinterObserver, which handles job outcomes.
 */
package com.telvotra.app.common.printer.hpos;

import android.content.Context;

import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;
import java.util.Observable;

public class PrinterService implements OnPrinterListener {

    private IPrinter mXPrinter, mGPrinter;
    private static PrinterService INSTANCE = null;
    Thread
            xPrinterThread = null,
            gPrinterThread = null;

    /**
     * Double-checked creation; later calls return the first instance and ignore the Context they
     * pass.
     */
    public static PrinterService init(Context context) {
        if (INSTANCE == null) {
            synchronized (PrinterManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrinterService(context);
                }
            }
        }
        return INSTANCE;
    }

    public static PrinterService getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("Please init PrinterManager at application started");
        }
        return INSTANCE;
    }

    private PrinterService(Context context) {
        mGPrinter = new NGPrinter(context);
        mXPrinter = new NXPrinter(context);

        // Each printer is passed to a Thread as its Runnable and started at once; as daemon
        // threads they do not keep the process alive.
        xPrinterThread = new Thread((NXPrinter) mXPrinter, "xprinter-thread");
        xPrinterThread.setDaemon(true);
        xPrinterThread.start();
        gPrinterThread = new Thread((NGPrinter) mGPrinter, "gprinter-thread");
        gPrinterThread.setDaemon(true);
        gPrinterThread.start();

        // Registers this service for connection changes, which onPrinterStatusChange ignores, and
        // registers a separate observer on each printer for print outcomes.
        mGPrinter.setOnConnectListener(this);
        mXPrinter.setOnConnectListener(this);
        ((Observable) mXPrinter).addObserver(new PrinterObserver());
        ((Observable) mGPrinter).addObserver(new PrinterObserver());
    }

    /**
     * 入队列
     *
     * @param printer
     * @param printerModels
     * @param orderId
     * @param orderItemIds
     */
    public void enqueue(Printer printer, List<PrinterModel> printerModels, Long orderId, List<Long> orderItemIds, OnPrintListener listener) {
        // If the brand matches neither id, the job is built but never queued, and its listener is
        // never called.
        PrinterObject object = new PrinterObject(printer, printerModels, orderId, orderItemIds, listener);
        if (PrintEnum.Brand.GPrinter.getId().equals(printer.getBrand())) {
            NGPrinter gPrinter = (NGPrinter) mGPrinter;
            gPrinter.enQueue(object);
        } else if (PrintEnum.Brand.XPrinter.getId().equals(printer.getBrand())) {
            NXPrinter xPrinter = (NXPrinter) mXPrinter;
            xPrinter.enQueue(object);
        }
    }

    @Override
    public void onPrinterStatusChange(int type, int deviceId, int code, String msg) {

    }
}
