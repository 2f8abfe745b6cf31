/*
 * Checks the print library's parser factories and parsers. The factories pick a text or block
 * parser from a printer config's link type, then its device type. The default block parser turns a
 * block into one byte array, while the built-in printers' block parsers turn it into a list of
 * device items. Configs are built inline from a link and device pair, so each case names exactly
 * the pair it checks.
 */
package com.dravivan.print.metadata.parsers;

import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;
import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.configs.WIFIPrinterConfig;
import com.dravivan.print.metadata.FeedLine;
import com.dravivan.print.metadata.PrintBlock;
import com.dravivan.print.metadata.PrintText;
import com.dravivan.print.metadata.enums.FontStyle;
import com.dravivan.print.metadata.enums.HeightZoom;
import com.dravivan.print.metadata.enums.TextAlign;
import com.dravivan.print.metadata.enums.WidthZoom;
import com.dravivan.print.metadata.items.DraleroPrinterDataItem;
import com.dravivan.print.metadata.items.NewLandPrinterDataItem;
import com.dravivan.print.metadata.parsers.impl.DefaultPrintBlockParser;
import com.dravivan.print.metadata.parsers.impl.DefaultPrintTextParser;
import com.dravivan.print.metadata.parsers.pos.DraleroPrintBlockParser;
import com.dravivan.print.metadata.parsers.pos.DraleroPrintTextParser;
import com.dravivan.print.metadata.parsers.pos.NewLandPrintBlockParser;
import com.dravivan.print.metadata.parsers.pos.NewLandPrintTextParser;
import com.dravivan.print.metadata.parsers.pos.RockchipPrintTextParser;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The print library's parsers: which parser a printer's link and maker get, and what each makes of a block.
 */
public class PrintParsersTest {

    /**
     * Builds a config that answers only the two getters, with whatever link and device it is
     * given, null included.
     */
    private static IPrinterConfig config(final IPrinterConfig.LinkType link, final IPrinterConfig.DeviceType device) {
        return new IPrinterConfig() {
            @Override
            public LinkType getLinkType() {
                return link;
            }

            @Override
            public DeviceType getDeviceType() {
                return device;
            }
        };
    }

    /**
     * A real WIFI config; the tests expect it to get the default parsers.
     */
    private static final IPrinterConfig WIFI = new WIFIPrinterConfig();

    @Test
    public void parserIsChosenByLinkThenMaker() {
        PrintTextParserFactory texts = new PrintTextParserFactory();
        assertEquals(DefaultPrintTextParser.class, texts.create(WIFI).getClass());
        // A USB link with a null device still gets the default parser.
        assertEquals(DefaultPrintTextParser.class, texts.create(config(IPrinterConfig.LinkType.USB, null)).getClass());
        assertEquals(DraleroPrintTextParser.class,
                texts.create(config(IPrinterConfig.LinkType.INNER, IPrinterConfig.DeviceType.DRALERO)).getClass());
        assertEquals(RockchipPrintTextParser.class,
                texts.create(config(IPrinterConfig.LinkType.INNER, IPrinterConfig.DeviceType.ROCK_CHIP)).getClass());
        // an unknown built-in printer falls back to New Land
        assertEquals(NewLandPrintTextParser.class,
                texts.create(config(IPrinterConfig.LinkType.INNER, IPrinterConfig.DeviceType.OTHER)).getClass());
        // A Bluetooth link gets no parser: create returns null rather than throwing.
        assertNull(texts.create(config(IPrinterConfig.LinkType.BLUE_TOOTH, null)));

        // The block factory follows the same choice for the two cases checked here.
        PrintBlockParserFactory blocks = new PrintBlockParserFactory();
        assertEquals(DefaultPrintBlockParser.class, blocks.create(WIFI).getClass());
        assertEquals(DraleroPrintBlockParser.class,
                blocks.create(config(IPrinterConfig.LinkType.INNER, IPrinterConfig.DeviceType.DRALERO)).getClass());
    }

    @Test
    public void defaultBlockGivesInitSpacingObjectsFeedAndCutInOrder() {
        // A block holding one styled text (centred, bold, double width and height) and a feed line
        // of 2, with feed forward 3 and cutting on.
        PrintBlock block = new PrintBlock(WIFI);
        block.add(new PrintText(WIFI, "宫保鸡丁 x2").setTextAlign(TextAlign.CENTER).setFontStyle(FontStyle.BOLD)
                .setWidthZoom(WidthZoom.MUL_2).setHeightZoom(HeightZoom.MUL_2));
        block.add(new FeedLine(WIFI, 2));
        block.setFeedForward(3);
        block.setCutAble(true);

        byte[] data = new DefaultPrintBlockParser().parse(block);

        // The text is expected in GBK, with a newline after it.
        byte[] text = "宫保鸡丁 x2\n".getBytes(Charset.forName("GBK"));
        // The expected bytes are fixed parts around the encoded text, joined in the order shown.
        // assertArrayEquals compares them byte for byte, so any change in order, encoding or style
        // bytes fails.
        byte[] expected = concat(
                new byte[]{0x1B, '@'}, new byte[]{0x1B, '2'},
                new byte[]{0x1C, '&', 0x1B, 'a', 1, 0x1B, 'E', 1, 0x1B, '-', 0, 0x1D, '!', 0x11}, text,
                new byte[]{0x1B, 'd', 2},
                new byte[]{0x1B, 'd', 3}, new byte[]{0x1D, 'V', 0});
        assertArrayEquals(expected, data);
        // parse also keeps its result as the block's print content, as the very same array.
        assertSame(data, block.getPrintContent());
        // An empty block parses to null, not to an empty array.
        assertNull(new DefaultPrintBlockParser().parse(new PrintBlock(WIFI)));
    }

    @Test
    public void builtInBlocksMapStyleAndLeaveOutFeedLines() throws Exception {
        IPrinterConfig dralero = config(IPrinterConfig.LinkType.INNER, IPrinterConfig.DeviceType.DRALERO);
        PrintBlock block = new PrintBlock(dralero);
        block.add(new PrintText(dralero, "合计 ￥36.00").setTextAlign(TextAlign.RIGHT)
                .setWidthZoom(WidthZoom.MUL_2).setHeightZoom(HeightZoom.MUL_1));
        block.add(new FeedLine(dralero, 1));
        block.add(new PrintText(dralero, "谢谢惠顾").setWidthZoom(WidthZoom.MUL_3).setHeightZoom(HeightZoom.MUL_3));

        List<DraleroPrinterDataItem> items = new DraleroPrintBlockParser().parse(block);

        // Two texts and a feed line go in and two items come out, so the feed line is left out.
        assertEquals(2, items.size());
        PrinterDataItem first = items.get(0).getPrinterDataItem();
        assertEquals("合计 ￥36.00", first.getText());
        // Right alignment is carried over to the device item; align and fontSize are read by
        // reflection.
        assertEquals(PrinterDataItem.Align.RIGHT, field(first, "align"));
        assertEquals(-4, field(first, "fontSize"));
        // zooms above double print at the double size
        assertEquals(-2, field(items.get(1).getPrinterDataItem(), "fontSize"));

        IPrinterConfig newland = config(IPrinterConfig.LinkType.INNER, IPrinterConfig.DeviceType.NEW_LAND);
        PrintBlock nlBlock = new PrintBlock(newland);
        nlBlock.add(new FeedLine(newland, 1));
        nlBlock.add(new PrintText(newland, "桌号：A01").setHeightZoom(HeightZoom.MUL_2));
        // New Land likewise drops the leading feed line, keeps the text as a text item and passes
        // its height zoom through unchanged.
        List<NewLandPrinterDataItem> nl = new NewLandPrintBlockParser().parse(nlBlock);
        assertEquals(1, nl.size());
        assertTrue(nl.get(0).isText);
        assertEquals(HeightZoom.MUL_2, nl.get(0).getHeightZoom());
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, so a field
        // inherited from a superclass would throw NoSuchFieldException. setAccessible lets private
        // fields be read.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /**
     * Sums the lengths first so that one array is allocated, then copies the parts in argument
     * order, each at the offset where the earlier parts end. For example, concat({1}, {2, 3})
     * gives {1, 2, 3}.
     */
    private static byte[] concat(byte[]... parts) {
        int len = 0;
        for (byte[] p : parts) len += p.length;
        byte[] all = new byte[len];
        int pos = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, all, pos, p.length);
            pos += p.length;
        }
        return all;
    }
}
