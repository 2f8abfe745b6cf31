/*
 * Checks how PrintDataMakerFactory maps a printer's type, brand and ticket size to a command
 * maker, and what bytes the makers write for a list of PrinterModel lines. Printers are built with
 * only those three fields set, and the written bytes are turned back into text by EscPosText for
 * matching.
 */
package com.telvotra.app.common.printer.socket.subs;

import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.subs.epson.EPrintDataMaker80;
import com.telvotra.app.common.printer.socket.subs.gprint.GPrintDataMaker76;
import com.telvotra.app.common.printer.socket.subs.xprint.XPrintDataMaker58;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.device.Printer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.printer.EscPosText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Which command maker a kitchen printer's type, brand and paper give, and what a maker writes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintDataMakerFactoryTest {

    private static Printer printer(Printer.Type type, PrintEnum.Brand brand, Printer.TicketSize size) {
        Printer printer = new Printer();
        printer.setType(type.getName());
        // A null brand stays null instead of becoming an id, so the no-brand case can be reached.
        printer.setBrand(brand == null ? null : brand.getId());
        printer.setTicketSize(size.getSize());
        return printer;
    }

    @Test
    public void kitchenPrintersGetTheirBrandsMakerOthersTheDefault() {
        assertEquals(XPrintDataMaker58.class,
                PrintDataMakerFactory.create(printer(Printer.Type.KITCHEN, PrintEnum.Brand.XPrinter, Printer.TicketSize.MM_58)).getClass());
        assertEquals(GPrintDataMaker76.class,
                PrintDataMakerFactory.create(printer(Printer.Type.KITCHEN, PrintEnum.Brand.GPrinter, Printer.TicketSize.MM_76)).getClass());
        assertEquals(EPrintDataMaker80.class,
                PrintDataMakerFactory.create(printer(Printer.Type.KITCHEN, PrintEnum.Brand.EPrinter, Printer.TicketSize.MM_80)).getClass());
        // one maker per combination
        assertSame(PrintDataMakerFactory.create(printer(Printer.Type.KITCHEN, PrintEnum.Brand.XPrinter, Printer.TicketSize.MM_58)),
                PrintDataMakerFactory.create(printer(Printer.Type.KITCHEN, PrintEnum.Brand.XPrinter, Printer.TicketSize.MM_58)));
        // A non-kitchen type gets the default maker even with a brand, and so does a kitchen
        // printer without one; a null printer gives null, not a default.
        assertEquals(DefaultPrintDataMaker.class,
                PrintDataMakerFactory.create(printer(Printer.Type.TAG, PrintEnum.Brand.XPrinter, Printer.TicketSize.MM_58)).getClass());
        assertEquals(DefaultPrintDataMaker.class,
                PrintDataMakerFactory.create(printer(Printer.Type.KITCHEN, null, Printer.TicketSize.MM_80)).getClass());
        assertNull(PrintDataMakerFactory.create(null));
    }

    @Test
    public void makerWritesEachTextLineAndEndsWithACut() {
        PrinterModel desk = new PrinterModel("桌号:A01").setTextSize(PrinterModel.TextSize.BIG);
        PrinterModel dish = new PrinterModel("◆宫保鸡丁 x 2份\n备注：少放辣\n");
        byte[] data = new XPrintDataMaker58().makePrintData(Arrays.asList(desk, dish));

        // Output starts with ESC @ (0x1B 0x40), the ESC/POS initialise command.
        assertEquals(0x1B, data[0]);
        assertEquals('@', data[1]);
        String paper = EscPosText.decode(data);
        // The desk line has no newline of its own yet is followed by a blank line, while the dish
        // text already ends in a newline and gets one more.
        assertTrue(paper, paper.startsWith("桌号:A01\n\n◆宫保鸡丁 x 2份\n备注：少放辣\n\n"));
        assertTrue(paper, paper.endsWith("切纸 ----------------\n"));

        String plain = EscPosText.decode(new DefaultPrintDataMaker().makePrintData(Arrays.asList(dish)));
        // The default maker writes the dish's own final newline and then seven more line feeds.
        assertTrue(plain, plain.startsWith("◆宫保鸡丁 x 2份\n备注：少放辣\n\n\n\n\n\n\n\n"));
    }
}
