package com.telvotra.app.common.printer.business.ticket.base;

import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.httpservice.constant.PrintEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The ticket columns per paper width: a line holds 32, 40 or 48 GB2312 bytes (a Chinese character takes two), the
 * quantity column sits at 20, 25 or 30 and the amount ends at the line's edge; a long name wraps onto indented rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SpliceTextTest {

    private static int width(String s) {
        return s.getBytes(Charset.forName("GB2312")).length;
    }

    private static String[] lines(String s) {
        return s.split("\n");
    }

    private static void assertColumns(ISpliceText splice, TicketUtils.TicketSize size) {
        String row = lines(splice.printThreeData("◆宫保鸡丁", "12", "336.00"))[0];
        // the quantity is centred on the column boundary, the amount ends one byte before the edge
        assertEquals(row, size.getLeftLength() - 1, width(row.substring(0, row.indexOf("12"))));
        assertTrue(row, row.trim().endsWith("336.00"));
        assertEquals(row, size.getLineByteSize() - 1, width(row.trim()));

        String two = lines(splice.printTwoData("就餐人数", "3人"))[0];
        assertEquals(two, size.getLineByteSize() - 1, width(two));
        assertEquals(size.getLineByteSize(), splice.getLine().length());
    }

    @Test
    public void columnsFollowThePaperWidth() {
        assertColumns(new SpliceText_58Mm(), TicketUtils.TicketSize._58mm);
        assertColumns(new SpliceText_76Mm(), TicketUtils.TicketSize._76mm);
        assertColumns(new SpliceText_80Mm(), TicketUtils.TicketSize._80mm);
        assertColumns(new SpliceText_58Mm_Bluetooth(), TicketUtils.TicketSize._58mm);
    }

    @Test
    public void longNamesWrapOntoIndentedRows() {
        String name = "◆香辣干锅手撕包菜加肥牛";
        // 58 mm keeps 8 characters in the name column and carries the rest, indented, onto the next row
        String[] rows58 = lines(new SpliceText_58Mm().printThreeData(name, "1", "38.00"));
        assertTrue(rows58[0], rows58[0].startsWith("◆香辣干锅手撕包 "));
        assertTrue(rows58[0], rows58[0].trim().endsWith("38.00"));
        assertEquals("  菜加肥牛", rows58[1].trim().isEmpty() ? rows58[2].trim() : rows58[1].replaceAll(" +$", ""));
        // 80 mm has room for 14 characters: no wrap
        String[] rows80 = lines(new SpliceText_80Mm().printThreeData(name, "1", "38.00"));
        assertTrue(rows80[0], rows80[0].startsWith(name + " "));
        assertFalse(rows80.length > 1 && rows80[1].contains("肥牛"));
    }

    @Test
    public void everyLayoutEndsItsLines() {
        for (ISpliceText splice : new ISpliceText[]{new SpliceText_58Mm(), new SpliceText_76Mm(), new SpliceText_80Mm()}) {
            String header = splice.printOneData("单号:202401150012") + splice.printOneData("时间:2024-01-15 16:00:00");
            assertEquals(header, 2, lines(header).length);
            assertFalse(header, header.contains("null"));
            assertEquals(" \n \n", splice.appendBaseLineSpace(2));
        }
    }

    @Test
    public void adapterPicksTheLayoutOfThePrinterSettings() {
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", 9100, PrintEnum.PaperSize.MM_76);
        assertEquals(SpliceText_76Mm.class, new SpliceTextAdapter().iSpliceText.getClass());
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", 9100, PrintEnum.PaperSize.MM_80);
        assertEquals(SpliceText_80Mm.class, new SpliceTextAdapter().iSpliceText.getClass());
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.BluetoothPrinter, null, 0, PrintEnum.PaperSize.MM_58);
        assertEquals(SpliceText_58Mm_Bluetooth.class, new SpliceTextAdapter().iSpliceText.getClass());
        assertEquals(384, TicketUtils.getBitmapPageWidth());
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", 9100, PrintEnum.PaperSize.MM_58);
        assertEquals(SpliceText_58Mm.class, new SpliceTextAdapter().iSpliceText.getClass());
    }
}
