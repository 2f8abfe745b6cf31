package com.telvotra.app;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.table.TableDetailActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a cashier does at the till in the ordering tests, on top of Screens: signs in, waits for
 * the screen the app opens (putting away the update offer the home screen may open first), taps
 * list rows by what they show, opens an area of the desk tab.
 */
public final class Till {

    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    private Till() {
    }

    public static MainActivity signIn() {
        Activity home = Screens.signIn(ACCOUNT, PASSWORD);
        if (!(home instanceof MainActivity)) {
            throw new IllegalStateException("signing in did not open the home screen: " + home);
        }
        return (MainActivity) home;
    }

    /** The next screen of the given type the app opens; screens the app opens meanwhile on its own (the update offer) are closed. */
    public static <T extends Activity> T next(Class<T> type) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Activity next = Screens.awaitNext(2000);
            if (type.isInstance(next)) {
                Screens.settle(1500);
                return type.cast(next);
            }
            if (next != null) {
                next.finish();
                Screens.current();
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " opened; in front: " + Screens.current());
    }

    /** Opens the desk tab of the home screen and the desks of the area whose row shows areaName, filtered by the status at statusIndex (0: all). */
    public static TableDetailActivity openArea(MainActivity home, String areaName, int statusIndex) {
        ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.TABLE);
        Screens.settle(2000);
        View area = row((RecyclerView) Screens.view(home, "rv_table"), areaName);
        RecyclerView statuses = area.findViewById(id("rv_table_status"));
        statuses.getChildAt(statusIndex).performClick();
        return next(TableDetailActivity.class);
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        Screens.settle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) {
                return child;
            }
        }
        throw new IllegalStateException("no row shows " + text);
    }

    public static void tap(RecyclerView list, String text) {
        row(list, text).performClick();
        Screens.settle(800);
    }

    /** Taps the view of the dialog in front and lets its work run. */
    public static void tapInDialog(String idName) {
        Screens.dialogView(idName).performClick();
        Screens.settle(1500);
    }

    public static void tap(Activity screen, String idName) {
        Screens.click(screen, idName);
        Screens.settle(1500);
    }

    public static String text(Activity screen, String idName) {
        return ((TextView) Screens.view(screen, idName)).getText().toString();
    }

    public static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    public static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int id(String name) {
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }
}
