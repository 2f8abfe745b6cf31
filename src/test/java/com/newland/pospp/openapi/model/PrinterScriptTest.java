/*
 * Writes a PrinterScript holding a text line and a 2-line feed into a Parcel and reads it back, as
 * it would cross to the printer service, then checks the line count, the feed and the default
 * config. The int written after the script must read back as 42, which holds only if reading
 * consumes exactly the bytes that writing produced.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;

import com.newland.pospp.openapi.model.printer.PrinterConfig;
import com.newland.pospp.openapi.model.printer.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A print script as it crosses to the printer service: its lines and its default format arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterScriptTest {

    @Test
    public void scriptKeepsItsDefaultFormatAcrossAParcel() {
        PrinterScript script = new PrinterScript().addText(new Text().setTxt("宫保鸡丁")).addFeedLine(2);
        script.setDefaultConfig(new PrinterConfig().setLineSpace(6));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(script, 0);
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        // The class loader lets readParcelable find PrinterScript's CREATOR.
        PrinterScript sent = parcel.readParcelable(PrinterScript.class.getClassLoader());
        assertEquals(2, sent.size());
        assertEquals(2, sent.getLine(1).getFeedLine());
        assertNotNull("default format", sent.getDefaultConfig());
        assertEquals(6, sent.getDefaultConfig().getLineSpace());
        assertEquals(42, parcel.readInt());
        parcel.recycle();
    }
}
