/*
 * Picks the IPrintDataMaker for a Printer by its type, brand and ticket size. It caches the chosen
 * maker in a static map so later calls reuse it. Only kitchen printers of the three brands checked
 * here, at 58, 76 or 80 mm, get a brand-specific maker. Every other non-null printer gets the
 * shared DefaultPrintDataMaker.
 */
package com.telvotra.app.common.printer.socket.subs;

import com.telvotra.app.common.printer.socket.subs.epson.EPrintDataMaker58;
import com.telvotra.app.common.printer.socket.subs.epson.EPrintDataMaker76;
import com.telvotra.app.common.printer.socket.subs.epson.EPrintDataMaker80;
import com.telvotra.app.common.printer.socket.subs.gprint.GPrintDataMaker58;
import com.telvotra.app.common.printer.socket.subs.gprint.GPrintDataMaker76;
import com.telvotra.app.common.printer.socket.subs.gprint.GPrintDataMaker80;
import com.telvotra.app.common.printer.socket.subs.xprint.XPrintDataMaker58;
import com.telvotra.app.common.printer.socket.subs.xprint.XPrintDataMaker76;
import com.telvotra.app.common.printer.socket.subs.xprint.XPrintDataMaker80;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.HashMap;

public class PrintDataMakerFactory {

    /**
     * The shared fallback is returned directly and never stored in makerInstances.
     */
    private static final IPrintDataMaker DEFAULT_MAKER = new DefaultPrintDataMaker();

    /**
     * Keyed by "type_brand_size". It holds only brand-specific makers, one instance per key, and
     * each instance is reused for every later printer with the same key.
     */
    private static HashMap<String, IPrintDataMaker> makerInstances = new HashMap<>();

    /**
     * Returns null when clientPrinter is null; otherwise the result is never null, because the
     * fallback covers every unmatched case.
     */
    public static IPrintDataMaker create(Printer clientPrinter) {

        IPrintDataMaker instance = null;

        if (clientPrinter != null) {
            String type = clientPrinter.getType();
            String brand = clientPrinter.getBrand();
            int ticketSize = clientPrinter.getTicketSize();
            Printer.TicketSize size = Printer.TicketSize.getEnum((ticketSize));
            // For example, type T, brand B and size MM_80 give the key "T_B_MM_80". A null type or
            // brand is concatenated as the text "null".
            String hashKey = type + "_" + brand + "_" + size.name();
            if (makerInstances.containsKey(hashKey)) {
                instance = makerInstances.get(hashKey);
            }
            if (instance == null) {
                // Only the kitchen type is matched here, so other types skip straight to the
                // fallback.
                if (Printer.Type.KITCHEN.getName().equals(type)) {
                    if (PrintEnum.Brand.XPrinter.getId().equals(brand)) {
                        if (Printer.TicketSize.MM_58.equals(size)) {
                            instance = new XPrintDataMaker58();
                        }
                        else if (Printer.TicketSize.MM_76.equals(size)) {
                            instance = new XPrintDataMaker76();
                        }
                        else if (Printer.TicketSize.MM_80.equals(size)) {
                            instance = new XPrintDataMaker80();
                        }
                    } else if (PrintEnum.Brand.GPrinter.getId().equals(brand)) {
                        if (Printer.TicketSize.MM_58.equals(size)) {
                            instance = new GPrintDataMaker58();
                        }
                        else if (Printer.TicketSize.MM_76.equals(size)) {
                            instance = new GPrintDataMaker76();
                        }
                        else if (Printer.TicketSize.MM_80.equals(size)) {
                            instance = new GPrintDataMaker80();
                        }
                    } else if (PrintEnum.Brand.EPrinter.getId().equals(brand)) {
                        if (Printer.TicketSize.MM_58.equals(size)) {
                            instance = new EPrintDataMaker58();
                        }
                        else if (Printer.TicketSize.MM_76.equals(size)) {
                            instance = new EPrintDataMaker76();
                        }
                        else if (Printer.TicketSize.MM_80.equals(size)) {
                            instance = new EPrintDataMaker80();
                        }
                    }
                }
                // Only a concrete match is cached. An unmatched key is checked again on every call
                // and ends at DEFAULT_MAKER each time.
                if (instance != null) {
                    makerInstances.put(hashKey, instance);
                }
            }
            if (instance == null) {
                instance = DEFAULT_MAKER;
            }
        }
        return instance;
    }
}
