package com.ys.serviceapi.api;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/**
 * The terminal's contactless card: a write that the card service cannot make is reported to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RFCardListenerTest {

    @Test
    public void aWriteWithoutTheCardServiceIsReportedAsFailed() {
        assertFalse(RFCardListener.writeDataBlock(4, new byte[16]));
    }
}
