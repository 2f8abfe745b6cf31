/*
 * Contract for a printer driver keyed by integer device id: set a status listener, connect by IP
 * and port, print PrinterModel items, query status and disconnect.
 */
package com.telvotra.app.common.printer.wifi;

import com.telvotra.app.common.printer.OnConnetListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.pos.PrinterModel;

import java.util.List;

public interface IPrinter {
    void setOnConnectListener(OnPrinterListener listener);
    void connect(int deviceId, String ip, int port, OnConnetListener connetListener);
    void disconnect(int deviceId);
    void print(int deviceId, List<PrinterModel> items, OnPrintListener callback);
    void queryDeviceStatus(int deviceId);

}
