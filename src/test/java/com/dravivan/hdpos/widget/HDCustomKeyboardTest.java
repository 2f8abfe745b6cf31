/*
 * Checks the cashier's amount keyboard on its real layout inside HDOrderMealActivity, tapping its
 * keys and recording every amount the keyboard reports to its listener. Amounts are in hundredths
 * of a yuan, so keying 12.53 reports 1253. Each test reads the last reported amount after a run of
 * taps, so a tap that reports nothing leaves the previous value as the result.
 */
package com.dravivan.hdpos.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dravivan.hdpos.view.ordermeal.HDOrderMealActivity;
import com.telvotra.app.miniposlizi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The amount keyboard of the cashier screens: whole yuan first, two decimals after the point, its upper bound, delete and clear. */
@RunWith(RobolectricTestRunner.class)
public class HDCustomKeyboardTest {

    private HDCustomKeyboard keyboard;
    /**
     * Every amount passed to onPriceChange, in order; commits counts the onCommit calls.
     */
    private final List<Long> amounts = new ArrayList<>();
    private int commits;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(HDOrderMealActivity.class).setup().get();
        View popup = LayoutInflater.from(activity).inflate(R.layout.view_cashier_keyboard_popup, null);
        activity.setContentView(popup);
        // Runs what the layout posted on the main looper before the keyboard is looked up and
        // used.
        ShadowLooper.idleMainLooper();
        keyboard = popup.findViewById(R.id.view_cashier);
        keyboard.setOnPriceChangeListener(new HDCustomKeyboard.OnPriceChangeListener() {
            @Override
            public void onPriceChange(long price) {
                amounts.add(price);
            }

            @Override
            public void onCommit() {
                commits++;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Taps the keys in turn, as a finger would (each tap lets the debounce pass). */
    private long press(int... keys) {
        for (int key : keys) {
            keyboard.findViewById(key).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Returns the newest reported amount; it throws if the keyboard has reported nothing yet.
        return amounts.get(amounts.size() - 1);
    }

    @Test
    public void digitsFillTheYuanThenTwoDecimalsAfterThePoint() {
        assertEquals(1253L, press(R.id.btn_1, R.id.btn_2, R.id.btn_point, R.id.btn_5, R.id.btn_3));
        // A third decimal is not taken, so 12.53 stays 1253.
        assertEquals(1253L, press(R.id.btn_9));
        // Delete removes decimals from the right: 12.53 becomes 12.50, then 12.00.
        assertEquals(1250L, press(R.id.btn_delete));
        assertEquals(1200L, press(R.id.btn_delete));
        // with no decimal typed, delete first only leaves the decimals, then drops the last yuan digit
        assertEquals(1200L, press(R.id.btn_delete));
        // The fourth delete drops the last yuan digit, so 12 becomes 1, reported as 100.
        assertEquals(100L, press(R.id.btn_delete));
        assertEquals(0L, press(R.id.btn_clear));
        // The 00 key after the point fills both decimals, so the 7 after it is dropped: 8.00 is
        // reported as 800.
        assertEquals(800L, press(R.id.btn_8, R.id.btn_point, R.id.btn_00, R.id.btn_7));
    }

    @Test
    public void aWholeAmountOfAMillionYuanOrMoreIsRefused() {
        // Six nines make 999999 yuan, reported as 99999900; one more nine would bring the whole
        // part to a million.
        assertEquals(99999900L, press(R.id.btn_9, R.id.btn_9, R.id.btn_9, R.id.btn_9, R.id.btn_9, R.id.btn_9));
        int calls = amounts.size();
        press(R.id.btn_9);

        // The refused key reports no amount at all, so the recorded list does not grow.
        assertEquals(calls, amounts.size());
        assertTrue("您所输入的金额过大！", ShadowToast.showedToast("您所输入的金额过大！"));
        // the bound holds the whole yuan only: decimals still go on
        assertEquals(99999990L, press(R.id.btn_point, R.id.btn_9));
    }

    @Test
    public void anAmountKeyedAfterTheAmountWasResetTakesBothDecimals() {
        press(R.id.btn_1, R.id.btn_2, R.id.btn_point, R.id.btn_5, R.id.btn_3);
        // Resets the current amount to 0 from outside the keys. The next amount then starts fresh,
        // and both decimals of 1.23 are taken, giving 123.
        keyboard.setmCurrentPrice(0, true, false);

        assertEquals(123L, press(R.id.btn_1, R.id.btn_point, R.id.btn_2, R.id.btn_3));
    }

    @Test
    public void confirmHandsTheAmountOn() {
        // Keying 5 and then confirm fires onCommit exactly once.
        press(R.id.btn_5, R.id.btn_confirm);

        assertEquals(1, commits);
    }
}
