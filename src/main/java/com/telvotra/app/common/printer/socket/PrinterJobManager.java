/*
 * Process-wide singleton that forwards print jobs to PrintTaskManager. The session-level enqueue
 * drops any session id already in the shared printTaskMap, then passes the models and order item
 * ids to the list-level enqueue. That method builds the bytes for the printer's type, wraps them
 * with its Wi-Fi address and port, and attaches a WIFIPrintCallBack observed by the shared
 * SocketPrinterObserver to report the result.
 */
package com.telvotra.app.common.printer.socket;

import android.content.Context;

import com.dravivan.print.PrintTaskManager;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.hpos.PrinterModelsObject;
import com.telvotra.app.common.printer.hpos.SocketPrinterObserver;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.subs.IPrintDataMaker;
import com.telvotra.app.common.printer.socket.subs.PrintDataMakerFactory;
import com.telvotra.app.common.printer.wifi.WIFIPrintCallBack;
import com.telvotra.app.common.printer.wifi.WIFIPrintData;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterJobManager {
    /**
     * Volatile so the double-checked creation in init publishes a fully built instance to other
     * threads.
     */
    private static volatile PrinterJobManager INSTANCE = null;
    /**
     * Session ids already submitted; this class only adds to it, so a repeated session id is
     * ignored unless other code removes it.
     */
    public static Map<Integer, Boolean> printTaskMap = new HashMap<>();

    Map<Integer, SocketPrinter> socketPrinterMap = new HashMap<>();
    SocketPrinterObserver socketPrinterObserver = new SocketPrinterObserver();
    PrinterThreadFactory threadFactory = new PrinterThreadFactory();

    public static PrinterJobManager init(Context context) {
        if (INSTANCE == null) {
            synchronized (PrinterJobManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrinterJobManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Falls back to creating the instance with the application object as context when init was
     * never called.
     */
    public static PrinterJobManager getInstance() {
        if (INSTANCE == null) {
            init(BaseApp.getInstance());
        }
        return INSTANCE;
    }

    /**
     * The context is not kept; construction only calls the empty initPrinter.
     */
    private PrinterJobManager(Context context) {
        initPrinter();
    }

    private void initPrinter() {

    }

    public synchronized void enqueue(Printer entity, PrinterModelsObject printerModelsObject, Long orderId, OnPrintListener listener) {
        if (printerModelsObject !=  null) {
            if (!printTaskMap.containsKey(printerModelsObject.getSessionId())) {
                printTaskMap.put(printerModelsObject.getSessionId(), true);
                enqueue(entity, printerModelsObject.getPrinterModels(), orderId, printerModelsObject.getOrderItemIds(), listener);
            }
        }
    }

    /**
     * Both enqueue methods are synchronized on the manager, so byte building for one job finishes
     * before another starts; the sending itself is left to PrintTaskManager.
     */
    public synchronized void enqueue(Printer entity, List<PrinterModel> models, Long orderId, List<Long> oderItemIds, OnPrintListener listener) {
        IPrintDataMaker printDataMaker = PrintDataMakerFactory.create(entity);
        byte[] bytes = printDataMaker.makePrintData(models);
        WIFIPrintData printData = new WIFIPrintData(entity.getWifiIpAddress(), entity.getWifiPort(), bytes);
        WIFIPrintCallBack callBack = new WIFIPrintCallBack(entity, models, orderId, oderItemIds, listener);
        callBack.addObserver(socketPrinterObserver);
        printData.setListener(callBack);
        PrintTaskManager.getInstance().printTask(printData);
    }
}
