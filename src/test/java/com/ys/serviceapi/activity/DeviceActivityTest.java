/*
 * Builds a DeviceActivity subclass whose view tree has R.id.scrollView and R.id.tvOutput. It
 * checks that clearOutput empties the text in tvOutput. The test runs on a plain Application, not
 * DataTestApplication.
 */
package com.ys.serviceapi.activity;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ys.serviceapi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device screen with its output text in a scroll view: clearing the output empties that text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceActivityTest {

    /**
     * Builds the two views in code rather than from a layout, giving them the ids the activity
     * looks up. No listeners are needed, so onBindListener is empty.
     */
    public static class CardScreen extends DeviceActivity {
        @Override
        protected void onCreateView(Bundle savedInstanceState) {
            ScrollView scrollView = new ScrollView(this);
            scrollView.setId(R.id.scrollView);
            TextView output = new TextView(this);
            output.setId(R.id.tvOutput);
            // Any non-empty text will do; the test only checks that it becomes empty.
            output.setText("卡号: 6222 0000 0000 0000");
            scrollView.addView(output);
            setContentView(scrollView);
        }

        @Override
        protected void onBindListener() {
        }
    }

    @Test
    public void clearOutputEmptiesTheOutputText() {
        CardScreen screen = Robolectric.buildActivity(CardScreen.class).setup().get();
        screen.clearOutput();
        // Advances the main looper by 100 ms, so any work clearOutput posts has run before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("", ((TextView) screen.findViewById(R.id.tvOutput)).getText().toString());
    }
}
