package com.telvotra.app.common.printer.socket;

import com.dravivan.print.metadata.cmds.DefaultPrinterCommand;

/**
 * 网络打印机的 ESC/POS 指令; 指令本身在打印库的 DefaultPrinterCommand 里
 */
public class PrinterCommand extends DefaultPrinterCommand {
}
