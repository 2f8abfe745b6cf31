/*
 * Declares the driver contract GPrinter76 fulfils, keyed by an integer printer id: a connection
 * lifecycle, printing a list of PrinterModel items, and status reporting, with every result
 * delivered through listener callbacks rather than return values.
 */
package com.telvotra.app.common.printer.hpos;

import com.telvotra.app.common.printer.OnConnetListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.pos.PrinterModel;

import java.util.List;

public interface IPrinter {

    void setOnConnectListener(OnPrinterListener listener);

    void connect(int printerId, String ip, int port,OnConnetListener connetListener);

    void disconnect(int printerId);

    void print(int printerId, List<PrinterModel> modelList, OnPrintListener listener);

    void queryDeviceStatus(int id);
}
