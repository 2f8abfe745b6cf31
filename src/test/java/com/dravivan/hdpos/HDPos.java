package com.dravivan.hdpos;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivan.hdpos.view.main.HDMainActivity;
import com.shizhefei.view.viewpager.SViewPager;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * Test helper for the HD POS screens: signing in from the HD launcher entry, moving between the
 * main screen's pages and finding the fragments and list rows on them.
 */
public final class HDPos {

    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    private HDPos() {
    }

    /** From the HD launcher entry, signs in with the seeded account; returns the HD main screen. */
    public static HDMainActivity signIn() {
        Activity login = Screens.launcher(true);
        Screens.type(login, "et_account", ACCOUNT);
        Screens.type(login, "et_password", PASSWORD);
        Screens.click(login, "tv_login");
        Activity main = Screens.awaitNext(15000);
        assertTrue(String.valueOf(main), main instanceof HDMainActivity);
        // the main screen offers the backend's newer version: put the offer away
        Activity offer = Screens.awaitNext(5000);
        if (offer != null) {
            offer.finish();
        }
        Screens.current();
        Screens.settle(1000);
        return (HDMainActivity) main;
    }

    /** Shows the main screen's page at the position (HDMainActivity.POS_...). */
    public static void page(HDMainActivity main, int position) {
        ((SViewPager) Screens.view(main, "viewPager_content")).setCurrentItem(position);
        Screens.settle(2000);
    }

    /** The first fragment of the type in the activity, child fragments included (null if none). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A view of the fragment by its id name. */
    public static View view(Fragment fragment, String idName) {
        View root = fragment.getView();
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + fragment.getClass().getSimpleName());
        }
        return view;
    }

    /** Clicks the row of the list at the position, as a finger would. */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.settle(200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new IllegalStateException("no row " + position + " in the list");
        }
        holder.itemView.performClick();
        Screens.settle(500);
    }

    /** The shown row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        Screens.settle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Till.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new IllegalStateException("no row shows " + text);
    }

    /** Taps the row of the list that shows the text and lets its work run. */
    public static void tap(RecyclerView list, String text) {
        row(list, text).performClick();
        Screens.settle(1000);
    }

    /** Taps a view of the activity and lets its work run. */
    public static void tap(Activity screen, String idName) {
        Screens.click(screen, idName);
        Screens.settle(1500);
    }

    /** Taps a view of the fragment and lets its work run. */
    public static void tap(Fragment fragment, String idName) {
        view(fragment, idName).performClick();
        Screens.settle(1500);
    }

    /** Taps a view of the dialog in front and lets its work run. */
    public static void tapInDialog(String idName) {
        Screens.dialogView(idName).performClick();
        Screens.settle(1500);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps what shows the text on the screen (or in the dialog in front) and lets its work run. */
    public static void tapText(Activity screen, String text) {
        View root = Till.dialogShowing() ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : screen.getWindow().getDecorView();
        View view = Till.find(root, text);
        if (view == null) {
            throw new IllegalStateException("nothing shows " + text);
        }
        view.performClick();
        Screens.settle(1000);
    }

    /** Types into the field with the id name: an EditText, or the one inside a search box. */
    public static void type(Activity screen, String idName, String text) {
        View view = Screens.view(screen, idName);
        if (!(view instanceof EditText)) {
            view = view.findViewById(Till.id("et_content"));
        }
        ((EditText) view).setText(text);
    }

    /** On the order meal page: puts the goods in the cart, places the order at the desk for the guests; back on the main screen. */
    public static void orderAtDesk(HDMainActivity main, String desk, String guests, String... goods) {
        page(main, HDMainActivity.POS_ORDER_MEAL);
        com.dravivan.hdpos.view.main.fragment.HDGoodsListFragment list = fragment(main, com.dravivan.hdpos.view.main.fragment.HDGoodsListFragment.class);
        RecyclerView grid = (RecyclerView) view(list, "rv_merchandise");
        for (String name : goods) {
            tap(grid, name);
        }
        tap(list, "tv_place_order");
        Activity desks = Till.next(com.dravivan.hdpos.view.ordermeal.HDSelectDeskFragmentActivity.class);
        tap((RecyclerView) Screens.view(desks, "rv_desk"), desk);
        tap((RecyclerView) Screens.dialogView("rv_member_select"), guests);
        tapInDialog("tv_confirm");
        Screens.current();
        Screens.settle(2000);
        if (Till.dialogShowing()) {
            // no printer of its own on this till: the order goes on without its receipt
            tapInDialog("btn_dialog_action_1");
        }
    }

    /** Types the shop's authorization code on the number keyboard of the code dialog and confirms. */
    public static void authorize(Activity screen) {
        for (int i = 0; i < 6; i++) {
            tapText(screen, "8");
        }
        tapInDialog("btn_confirm");
    }

    /** Starts the cashier's shift from the main screen's 交班 with the given float (yuan). */
    public static void startShift(HDMainActivity main, String cash) {
        tap(main, "tv_duty");
        tapText(main, "开启收银");
        authorize(main);
        ((EditText) Screens.dialogView("editText")).setText(cash);
        tapText(main, "确定");
    }

    /** Ends the cashier's shift from the main screen's 交班, counting the cash (yuan); the shift's report then prints. */
    public static void endShift(HDMainActivity main, String cash) {
        tap(main, "tv_duty");
        tapText(main, "结束收银");
        authorize(main);
        ((EditText) Screens.dialogView("editText")).setText(cash);
        tapText(main, "确定");
        tapText(main, "确定");
    }

    /** In the time picker in front: turns its wheels to the time and confirms it. */
    public static void pickTime(Activity screen, java.util.Calendar time) {
        int[] values = {time.get(java.util.Calendar.YEAR), time.get(java.util.Calendar.MONTH) + 1, time.get(java.util.Calendar.DAY_OF_MONTH),
                time.get(java.util.Calendar.HOUR_OF_DAY), time.get(java.util.Calendar.MINUTE)};
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < wheels.size() && i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tapText(screen, "完成");
    }

    private static void wheels(View view, java.util.List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
