package com.telvotra.app;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.view.ordermeal.PlaceOrderActivity;
import com.telvotra.app.view.table.TableDetailActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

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

    /** From a free desk: open it, order, give the number of guests, place the order; the kitchen gets its ticket and the desk waits for payment. */
    public static void orderAtDesk(TableDetailActivity desks, String desk, String guests, String... goods) {
        tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), desk);
        tapInDialog("btn_action_1");
        OrderMealActivity meal = next(OrderMealActivity.class);
        tap((RecyclerView) Screens.view(meal, "rv_classification"), "热菜");
        for (String name : goods) {
            tap((RecyclerView) Screens.view(meal, "rv_merchandise"), name);
        }
        tap(meal, "btn_checkout");
        tap((RecyclerView) Screens.dialogView("rv_select_people"), guests);
        tapInDialog("btn_sure");
        PlaceOrderActivity place = next(PlaceOrderActivity.class);
        assertEquals("当前桌台：" + desk + "（" + guests + "人）", text(place, "tv_table_name"));
        placeOrder(place);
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

    /** Opens the desk tab of the home screen and, in the row of the area showing areaName, the desks of the status whose text starts with status. */
    public static TableDetailActivity openArea(MainActivity home, String areaName, String status) {
        ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.TABLE);
        Screens.settle(1000);
        View[] shows = new View[1];
        // the desk states come from the shop: wait until the area shows the one asked for
        Screens.waitFor(() -> (shows[0] = status(home, areaName, status)) != null, 10000);
        if (shows[0] != null) {
            shows[0].performClick();
            return next(TableDetailActivity.class);
        }
        RecyclerView statuses = row((RecyclerView) Screens.view(home, "rv_table"), areaName).findViewById(id("rv_table_status"));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < statuses.getChildCount(); i++) {
            shown.append(((TextView) statuses.getChildAt(i).findViewById(id("tv_status"))).getText()).append(" ");
        }
        throw new IllegalStateException("no status " + status + " for " + areaName + ": " + shown);
    }

    /** The state of the area on the desk tab that starts with the text, null while there is none. */
    private static View status(MainActivity home, String areaName, String status) {
        RecyclerView areas = (RecyclerView) Screens.view(home, "rv_table");
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (shows(areas.getChildAt(i), areaName)) {
                RecyclerView statuses = areas.getChildAt(i).findViewById(id("rv_table_status"));
                for (int j = 0; j < statuses.getChildCount(); j++) {
                    TextView text = statuses.getChildAt(j).findViewById(id("tv_status"));
                    if (text.getText().toString().startsWith(status)) {
                        return statuses.getChildAt(j);
                    }
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the text, scrolled into view. */
    public static View row(RecyclerView list, String text) {
        Screens.settle(300);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = -1; position < count; position++) {
            if (position >= 0) {
                list.scrollToPosition(position);
                Screens.settle(100);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (shows(child, text)) {
                    return child;
                }
            }
        }
        throw new IllegalStateException("no row shows " + text);
    }

    /** Scrolls the list to its end, so its footer shows. */
    public static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle(300);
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

    /**
     * Places the order of the place-order screen and returns to the home screen: acknowledges the
     * temporary-goods tip, and goes on without the receipt when the device has no printer of its
     * own (the kitchen ticket goes to the network printer all the same).
     */
    public static MainActivity placeOrder(Activity place) {
        tap(place, "btn_place_order");
        Screens.settle(2000);
        for (int i = 0; i < 3 && dialogShowing(); i++) {
            String message = dialogText("tv_dialog_message");
            tapInDialog(message.contains("临时商品") ? "btn_dialog_action_2" : "btn_dialog_action_1");
            Screens.settle(1000);
        }
        return next(MainActivity.class);
    }

    /** Gives the shop's authorization code (the seeded 888888) when the dialog in front asks for one. */
    public static void authorize() {
        if (dialogShowing() && ShadowDialog.getLatestDialog().findViewById(id("icv")) != null) {
            for (int i = 0; i < 6; i++) {
                Screens.dialogView("btn_8").performClick();
            }
            Screens.settle(2000);
        }
    }

    /** Opens the cashier's shift (authorized, with 100 of change money) when the till asks for it: the shop hands over between shifts. */
    public static void openShiftIfAsked() {
        if (dialogShowing() && "去开班".equals(dialogText("btn_dialog_action_2"))) {
            tapInDialog("btn_dialog_action_2");
            tapInDialog("btn_open_cash");
            authorize();
            ((android.widget.EditText) Screens.dialogView("et_change_money")).setText("100");
            tapInDialog("btn_change_money_confirm");
        }
    }

    public static String dialogText(String idName) {
        return ((TextView) Screens.dialogView(idName)).getText().toString();
    }

    public static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Whether the view, or one of its shown children, shows the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown view under root that shows the text (null if none). */
    public static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int id(String name) {
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }
}
