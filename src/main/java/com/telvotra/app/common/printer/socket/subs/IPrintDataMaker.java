/*
 * Contract for turning a PrinterModel list into raw printer bytes.
 */
package com.telvotra.app.common.printer.socket.subs;

import com.telvotra.app.common.printer.pos.PrinterModel;

import java.util.List;

public interface IPrintDataMaker {

    byte[] makePrintData(List<PrinterModel> printList);

}
