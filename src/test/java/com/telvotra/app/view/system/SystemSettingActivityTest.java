/*
 * Robolectric tests of the system settings screen opened from the shop tab: choosing the number of
 * receipt copies, saved to SharedPreUtil and shown on the settings row, and choosing one receipt
 * printer from a list of four.
 */
package com.telvotra.app.view.system;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.telvotra.app.Screens;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The system settings of the shop tab: the receipt copies and the receipt printer list. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    /**
     * Opens a new settings screen from the shop tab on each call.
     */
    private Activity settings() {
        return BackOfficeRig.fromShopTab(home, "tv_system_setting");
    }

    @Test
    public void threeReceiptCopiesArePicked() {
        Activity settings = settings();
        Activity copies = BackOfficeRig.open(settings, "cs_link_num_print");
        BackOfficeRig.tap(copies, "tv_print_link_three");
        assertTrue(Screens.view(copies, "tv_print_link_three").isSelected());
        assertFalse(Screens.view(copies, "tv_print_link_two").isSelected());
        // Leaving by the back button must return to the settings screen with the choice of 3
        // stored and shown as 3联 on its row.
        copies.onBackPressed();
        Screens.settle(300);

        assertEquals(settings, Screens.current());
        assertEquals(3, SharedPreUtil.getPrintNum());
        assertTrue(BackOfficeRig.textsUnder(Screens.view(settings, "cs_link_num_print")).contains("3联"));
    }

    @Test
    public void oneReceiptPrinterIsPickedFromTheList() {
        Activity printers = BackOfficeRig.open(settings(), "cs_printer_selected");
        RecyclerView list = (RecyclerView) Screens.view(printers, "rv_receipt");
        // The list is expected to hold four printers.
        assertEquals(4, list.getAdapter().getItemCount());

        // Looks up the checkbox id by name and takes it from the second row.
        CheckBox second = BackOfficeRig.row(list, 1).findViewById(Screens.app().getResources().getIdentifier("cb_printer_selected", "id", Screens.app().getPackageName()));
        second.performClick();
        Screens.settle(300);

        assertTrue(second.isChecked());
        // Checking one printer must clear the default checkbox and every other row; the loop skips
        // row 1, the one just checked, and finds the others' boxes by the same id.
        assertFalse(((CheckBox) Screens.view(printers, "cb_printer_default")).isChecked());
        for (int i = 0; i < 4; i++) {
            if (i != 1) {
                assertFalse(((CheckBox) BackOfficeRig.row(list, i).findViewById(second.getId())).isChecked());
            }
        }
    }
}
