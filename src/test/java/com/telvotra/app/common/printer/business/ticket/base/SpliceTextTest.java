/*
 * Tests the ISpliceText layouts for each paper width directly, measuring text in GB2312 bytes.
 * assertColumns checks that a three-column row puts the quantity where the size's left length
 * says, that it ends the amount one byte short of the line width, and that the separator line has
 * exactly as many characters as the line has bytes. paper imitates a printer that breaks at each
 * newline and at the byte limit, so the wrapping tests see lines as they would print. The last
 * test saves printer settings through PrintRig and checks which layout SpliceTextAdapter picks.
 */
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
        // Only the first line is checked; a short name fits on one row.
        String row = lines(splice.printThreeData("◆宫保鸡丁", "12", "336.00"))[0];
        // the quantity is centred on the column boundary, the amount ends one byte before the edge
        assertEquals(row, size.getLeftLength() - 1, width(row.substring(0, row.indexOf("12"))));
        assertTrue(row, row.trim().endsWith("336.00"));
        // trim drops padding on both sides, so the visible row must be 31, 39 or 47 bytes.
        assertEquals(row, size.getLineByteSize() - 1, width(row.trim()));

        String two = lines(splice.printTwoData("就餐人数", "3人"))[0];
        // Only trailing spaces are cut here, so the row keeps its leading text and must reach
        // width - 1.
        assertEquals(two, size.getLineByteSize() - 1, width(two.replaceAll(" +$", "")));
        // getLine must have as many characters as the line has bytes.
        assertEquals(size.getLineByteSize(), splice.getLine().length());
    }

    @Test
    public void columnsFollowThePaperWidth() {
        assertColumns(new SpliceText_58Mm(), TicketUtils.TicketSize._58mm);
        assertColumns(new SpliceText_76Mm(), TicketUtils.TicketSize._76mm);
        assertColumns(new SpliceText_80Mm(), TicketUtils.TicketSize._80mm);
        // The Bluetooth 58 mm layout must keep the same columns as the network one.
        assertColumns(new SpliceText_58Mm_Bluetooth(), TicketUtils.TicketSize._58mm);
    }

    /**
     * The lines as a printer of that width prints them: it breaks at each newline and when a line is full.
     */
    private static java.util.List<String> paper(String text, int lineBytes) {
        java.util.List<String> printed = new java.util.ArrayList<>();
        for (String line : text.split("\n")) {
            StringBuilder current = new StringBuilder();
            for (char c : line.toCharArray()) {
                // The current line is closed before a character that would push it past lineBytes,
                // so a two-byte character reaching byte 31 of 32 starts the next line.
                if (width(current.toString() + c) > lineBytes) {
                    printed.add(current.toString());
                    current.setLength(0);
                }
                current.append(c);
            }
            printed.add(current.toString());
        }
        return printed;
    }

    @Test
    public void longNamesWrapOntoTheNextLine() {
        String name = "◆香辣干锅手撕包菜加肥牛";
        // 58 mm keeps 8 characters in the name column and carries the rest onto the next printed line
        java.util.List<String> on58 = paper(new SpliceText_58Mm().printThreeData(name, "1", "38.00"), 32);
        assertTrue(on58.toString(), on58.get(0).startsWith("◆香辣干锅手撕包 ") && on58.get(0).trim().endsWith("38.00"));
        assertEquals("菜加肥牛", on58.get(1).trim());
        // At 76 mm ten characters fit in the name column and the last four wrap.
        java.util.List<String> on76 = paper(new SpliceText_76Mm().printThreeData(name + "套餐", "1", "38.00"), 40);
        assertTrue(on76.toString(), on76.get(0).startsWith("◆香辣干锅手撕包菜加 ") && on76.get(0).trim().endsWith("38.00"));
        assertEquals("肥牛套餐", on76.get(1).trim());
        // 80 mm has room for 14 characters: no wrap
        java.util.List<String> on80 = paper(new SpliceText_80Mm().printThreeData(name, "1", "38.00"), 48);
        assertTrue(on80.toString(), on80.get(0).startsWith(name + " ") && on80.get(0).trim().endsWith("38.00"));
        assertFalse(on80.toString(), on80.size() > 1 && on80.get(1).contains("肥牛"));
    }

    @Test
    public void twoTextsThatDoNotFitEndTheirRow() {
        for (ISpliceText splice : new ISpliceText[]{new SpliceText_58Mm(), new SpliceText_76Mm(), new SpliceText_80Mm(), new SpliceText_58Mm_Bluetooth()}) {
            // A card number and a balance too wide to share a line must still end their rows, so
            // the closing text stands alone on the last line.
            String text = splice.printTwoData("会员卡号:62220202001122334455", "余额:1234567.89元") + splice.printOneData("谢谢惠顾");
            String[] rows = lines(text);
            assertEquals(text, "谢谢惠顾", rows[rows.length - 1].trim());
            // a pair that fills the line exactly loses no character
            String left = splice.getLine().substring(1).replace('-', '8');
            assertEquals(left + "9", lines(splice.printTwoData(left, "9"))[0].trim());
        }
    }

    @Test
    public void everyLayoutEndsItsLines() {
        for (ISpliceText splice : new ISpliceText[]{new SpliceText_58Mm(), new SpliceText_76Mm(), new SpliceText_80Mm()}) {
            String header = splice.printOneData("单号:202401150012") + splice.printOneData("时间:2024-01-15 16:00:00");
            // Each printOneData ends its line, so two calls give exactly two lines and no null
            // text.
            assertEquals(header, 2, lines(header).length);
            assertFalse(header, header.contains("null"));
            // appendBaseLineSpace(n) gives n lines of one space each.
            assertEquals(" \n \n", splice.appendBaseLineSpace(2));
        }
    }

    @Test
    public void adapterPicksTheLayoutOfThePrinterSettings() {
        // Port 9100 only fills the config; nothing connects in this test.
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", 9100, PrintEnum.PaperSize.MM_76);
        assertEquals(SpliceText_76Mm.class, new SpliceTextAdapter().iSpliceText.getClass());
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", 9100, PrintEnum.PaperSize.MM_80);
        assertEquals(SpliceText_80Mm.class, new SpliceTextAdapter().iSpliceText.getClass());
        // A Bluetooth printer at 58 mm gets its own layout and a bitmap page 384 wide.
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.BluetoothPrinter, null, 0, PrintEnum.PaperSize.MM_58);
        assertEquals(SpliceText_58Mm_Bluetooth.class, new SpliceTextAdapter().iSpliceText.getClass());
        assertEquals(384, TicketUtils.getBitmapPageWidth());
        // Switching back shows that each new adapter reads the current settings.
        PrintRig.useLocalPrinter(PrintEnum.UsedPrinter.InternetPrinter, "127.0.0.1", 9100, PrintEnum.PaperSize.MM_58);
        assertEquals(SpliceText_58Mm.class, new SpliceTextAdapter().iSpliceText.getClass());
    }
}
