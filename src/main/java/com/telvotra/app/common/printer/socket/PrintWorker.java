/*
 * Makes one print attempt for a PrinterObject and reports the outcome to an IPrintListener. It
 * builds the print bytes from the printer's models once, caches them on the object, stamps the
 * first-attempt time, and sends them through SocketPrinter.print. A failure reports TRY_FAIL and
 * bumps the try count while less than five minutes have passed since the first attempt, and FAIL
 * after that. SocketPrinter, as the listener, submits a new worker on TRY_FAIL, so retries run as
 * a chain of workers.
 */
package com.telvotra.app.common.printer.socket;

import com.telvotra.app.common.printer.hpos.PrinterObject;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.subs.IPrintDataMaker;
import com.telvotra.app.common.printer.socket.subs.PrintDataMakerFactory;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;

public class PrintWorker implements Runnable {
    /**
     * Five minutes in milliseconds, measured from the job's first print time rather than from this
     * run.
     */
    private static final int PRINT_FAILED_TIME_OUT = 300000;
    private IPrintListener printListener;
    private PrinterObject po;

    public PrintWorker(IPrintListener printListener, PrinterObject po) {
        this.printListener = printListener;
        this.po = po;
    }

    @Override
    public void run() {
        if (po != null) {
            Printer printer = po.getPrinter();
            if (printer != null) {
                List<PrinterModel> ls = po.getModels();
                // A null object, missing printer or empty model list ends the run without any
                // callback, so the listener never hears about such a job.
                if (ls != null && ls.size() > 0) {
                    byte[] bytes = po.getCacheData();
                    if (bytes == null) {
                        IPrintDataMaker printDataMaker = PrintDataMakerFactory.create(printer);
                        bytes = printDataMaker.makePrintData(po.getModels());
                        po.setCacheData(bytes);
                    }
                    boolean success = false;
                    if (bytes != null) {
                        // Only the first attempt sets the print time, so later retries keep
                        // measuring from it.
                        if (po.getPrintTime() <= 0) {
                            po.setPrintTime(System.currentTimeMillis());
                        }
                            Boolean result = SocketPrinter.print(printer.getWifiIpAddress(), printer.getWifiPort(), bytes);
                            if (result) {
                                success = true;
                                po.setPrintSuccess(true);
                                if (printListener != null) {
                                    printListener.onPrintResult(PrintResultEnum.SUCCESS, po);
                                }
                            }
                    }
                    if (!success) {
                        // If the bytes were null and no time had been stamped (print time 0), the
                        // difference is the whole current epoch time, so the job is reported FAIL
                        // at once instead of retrying.
                        if (System.currentTimeMillis() - po.getPrintTime() >= PRINT_FAILED_TIME_OUT) {
                            po.setPrintSuccess(false);
                            if (printListener != null) {
                                printListener.onPrintResult(PrintResultEnum.FAIL, po);
                            }
                        } else {
                            po.setTryPrinterCount(po.getTryPrinterCount() + 1);
                            if (printListener != null) {
                                printListener.onPrintResult(PrintResultEnum.TRY_FAIL, po);
                            }
                        }
                    }

                }
            }
        }
    }
}
