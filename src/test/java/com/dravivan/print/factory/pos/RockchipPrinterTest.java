/*
 * Checks that RockchipPrinter.doPrint throws PrintException when the device's text print call
 * returns a non-zero status, by swapping its private printer field for a stub.
 */
package com.dravivan.print.factory.pos;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.exception.PrintException;
import com.dravivan.print.metadata.items.RockchipPrinterDataItem;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import a1088sdk.PrnDspA1088;

import static org.junit.Assert.fail;

/**
 * The print library's Rockchip printer stops a print that the printer answers with its status.
 */
public class RockchipPrinterTest {

    @Test
    public void outOfPaperStopsThePrint() throws Exception {
        RockchipPrinter rockchip = new RockchipPrinter(null);
        // ReflectionHelpers replaces the printer field, so no call reaches the device; the stub
        // answers every text print with 0x10.
        ReflectionHelpers.setField(rockchip, "printer", new PrnDspA1088(null) {
            @Override
            public int PRN_PrintText(String text, int align, int font, int size) {
                return 0x10;
            }
        });
        RockchipPrinterDataItem item = new RockchipPrinterDataItem();
        item.isText = true;
        item.setText("桌号 1");
        try {
            rockchip.doPrint(new PrintBaseModel<>(null, Collections.singletonList(item)));
            // Reached only if doPrint returns normally, which fails the test.
            fail("a print the printer answers with out of paper counts as done");
        } catch (PrintException expected) {
        }
    }
}
