/*
 * Checks HorizontalActionDialog built without a context. It shows on the activity currently
 * showing, fills in its message, and closes or stays open according to what the click listener
 * returns, with true keeping it open.
 */
package com.framework.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.framework.R;
import com.framework.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HorizontalActionDialogTest {

    @Test
    public void showsOnTheShowingScreenAndClosesOnAnswer() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // answers[0] counts positive taps and answers[1] negative ones; an array lets the
        // anonymous listener change them.
        final int[] answers = new int[2];
        HorizontalActionDialog dialog = new HorizontalActionDialog(null)
                .setDialogTitle("提示")
                .setDialogMessage("确定清台吗？")
                .setNegative("取消")
                .setPositive("确定")
                .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog d) {
                        answers[0]++;
                        return answers[0] == 1; // the first tap keeps the dialog open
                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog d) {
                        answers[1]++;
                        return false;
                    }
                });
        dialog.show();

        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity set up above rather than being that activity, so
        // the test unwraps it.
        assertEquals(screen, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("确定清台吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // btn_dialog_action_2 calls onPositive. The first tap returns true and the dialog stays
        // open, the second returns false and it closes, and onNegative is never called.
        dialog.findViewById(R.id.btn_dialog_action_2).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_action_2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, answers[0]);
        assertEquals(0, answers[1]);
    }
}
