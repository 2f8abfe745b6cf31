/*
 * Checks that StringFormat.formatForRes fills the app's string resources. With an argument it
 * formats the text, so 1234 fen passed through fenToYuan gives "¥12.34", and without one it
 * returns the resource text.
 */
package com.framework.common.utils;

import static org.junit.Assert.assertEquals;

import com.framework.R;
import com.framework.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class StringFormatTest {

    @Test
    public void fillsTheAppsStringResources() {
        assertEquals("¥12.34", StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(1234)));
        assertEquals("加载中…", StringFormat.formatForRes(R.string.framework_loading));
    }
}
