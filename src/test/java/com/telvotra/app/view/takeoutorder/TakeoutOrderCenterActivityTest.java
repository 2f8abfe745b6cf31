/*
 * Exercises the takeout order centre reached from the home menu against the back-office rig's
 * seeded orders. One order waits to be taken and another is already finished. Helpers find a
 * page's RecyclerView by its fragment class and read the bound TakeoutOrderInfo items. status()
 * reads the order's state back from the server through TakeoutOrderHttp. Each test acts in the UI,
 * then checks both the server's status string and the page the order lands on. Tests that need the
 * order already taken call confirmOrder over HTTP before opening the centre.
 */
package com.telvotra.app.view.takeoutorder;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvotra.app.Screens;
import com.telvotra.app.view.BackOfficeRig;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.service.TakeoutOrderHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The takeout centre from the home screen and what it does to the seeded Meituan order MT20240001. */
@RunWith(RobolectricTestRunner.class)
public class TakeoutOrderCenterActivityTest {

    /**
     * Server-side id used in HTTP calls. The list shows the same order as "MT20240001" through
     * getOrderIdView; after taking, getOrderId returns this value.
     */
    private static final String ORDER = "T1001";

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = BackOfficeRig.signIn();
    }

    @After
    public void tearDown() throws Exception {
        BackOfficeRig.close();
    }

    private static int id(String name) {
        // Resolves a view id from its resource name in the app's package at run time.
        return Screens.app().getResources().getIdentifier(name, "id", Screens.app().getPackageName());
    }

    /** The list of the centre's page shown by the given fragment class. */
    private static RecyclerView list(Activity center, Class<? extends Fragment> page) {
        // Only fragments the manager already holds are searched, so a later page must be shown
        // with tab() first. getView() is null until the page is created.
        for (Fragment fragment : ((FragmentActivity) center).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(id("rv_order_center_order"));
            }
        }
        // Fails the test when no created page matches the class.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static TakeoutOrderInfo row(RecyclerView list, int position) {
        // Reads the model bound at the adapter position, not the row's view.
        return (TakeoutOrderInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String status() {
        // Fetches the order's details from the server through BackOfficeRig.call and returns its
        // status string.
        TakeoutOrderInfo order = BackOfficeRig.call(cb -> TakeoutOrderHttp.getTakeoutOrderDetailsByOrderIdWithNoLoading(ORDER, cb));
        return order.getStatus();
    }

    /** Goes to a tab of the bottom indicator. */
    private static void tab(Activity center, int position) {
        ((android.support.v4.view.ViewPager) Screens.view(center, "vp_takeout_fragment")).setCurrentItem(position);
        // Gives the newly shown page 1.5 s to load its orders.
        Screens.settle(1500);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text takes its real height
    public void aNewOrderIsTakenAndMovesToTheOrdersToDeliver() {
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        RecyclerView waiting = list(center, WaitManageTakeoutFragment.class);
        // The seeded data has exactly one order waiting to be taken.
        assertEquals(1, size(waiting));
        // the bottom tab's word shows whole under its icon
        android.view.View word = Screens.view(center, "tv_nav_takeout");
        // measure(0, 0) passes UNSPECIFIED specs, so the text reports its natural height. That
        // height must fit in the parent's laid-out height.
        word.measure(0, 0);
        assertTrue(word.getMeasuredHeight() <= ((android.view.View) word.getParent()).getHeight());
        assertEquals("MT20240001", row(waiting, 0).getOrderIdView());

        // The first action of a waiting row takes the order.
        BackOfficeRig.row(waiting, 0).findViewById(id("tv_waiting_order_action1")).performClick();
        Screens.settle(2000);

        // Taking moves the server status to "2", the same value the search test sees change from
        // "1".
        assertEquals("2", status());
        tab(center, TakeoutOrderCenterActivity.WAIT_DISTRIBUTION);
        assertEquals(ORDER, row(list(center, WaitDistributionTakeoutFragment.class), 0).getOrderId());
    }

    /** The badge of a bottom tab: the count of its orders. */
    private static TextView count(Activity center, int tab) {
        // The bottom indicator has one child per tab, in tab order; each child holds its count
        // badge.
        return ((android.view.ViewGroup) Screens.view(center, "fiv_takeout_bottom")).getChildAt(tab).findViewById(id("tv_nav_takeout_count"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void aTakenOrderLeavesThePendingPageWithItsCountAndPrintsOnce() throws Exception {
        stubs.printer.NetworkPrinter receipts = BackOfficeRig.receiptPrinter();
        com.telvotra.app.BaseApp.getInstance().registerPush(); // the app's start after a sign-in opens its push channel
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        RecyclerView waiting = list(center, WaitManageTakeoutFragment.class);
        // Before taking, the pending tab's badge counts the one seeded order.
        assertEquals("1", count(center, TakeoutOrderCenterActivity.WAIT_REC).getText().toString());
        Screens.screenshot(center, "takeout_pending_before");

        BackOfficeRig.row(waiting, 0).findViewById(id("tv_waiting_order_action1")).performClick();
        // Waits up to 20 s for the taken order to leave the pending list.
        assertTrue(Screens.waitFor(() -> size(waiting) == 0, 20000));
        Screens.settle(1000);
        Screens.screenshot(center, "takeout_pending_taken");
        // With no pending orders left the badge is hidden, not shown as 0.
        assertEquals(View.GONE, count(center, TakeoutOrderCenterActivity.WAIT_REC).getVisibility());
        assertEquals("1", count(center, TakeoutOrderCenterActivity.WAIT_DISTRIBUTION).getText().toString());
        // One receipt within 5 s, then none in a further 3 s settle plus 2 s wait, so taking
        // prints exactly once.
        assertTrue(receipts.takeJob(5000) != null);
        Screens.settle(3000);
        assertEquals(null, receipts.takeJob(2000));
    }

    @Test
    public void aNewOrderIsRejectedWithAReason() {
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        // The reject action opens a reason dialog; 300 ms lets it show.
        BackOfficeRig.row(list(center, WaitManageTakeoutFragment.class), 0).findViewById(id("tv_reject_order_action")).performClick();
        Screens.settle(300);

        ((RadioButton) Screens.dialogView("rb_too_busy")).setChecked(true);
        Screens.dialogView("btn_finish").performClick();
        Screens.settle(2000);

        // A rejected order gets status "5" and is listed first on the cancelled page.
        assertEquals("5", status());
        tab(center, TakeoutOrderCenterActivity.CANCEL);
        assertEquals(ORDER, row(list(center, CancelTakeoutFragment.class), 0).getOrderId());
    }

    @Test
    public void theFinishedPageListsTheDeliveredOrder() {
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        tab(center, TakeoutOrderCenterActivity.FINISH);
        RecyclerView finished = list(center, FinishTakeoutFragment.class);
        // The finished page lists one seeded order, EL20240002. Its row's texts include the
        // delivery man's name.
        assertEquals(1, size(finished));
        assertEquals("EL20240002", row(finished, 0).getOrderIdView());
        String texts = BackOfficeRig.textsUnder(BackOfficeRig.row(finished, 0));
        assertTrue(texts, texts.contains("赵师傅"));
    }

    /** Takes the order as the centre would, then opens the page of orders to deliver and taps its dispatch. */
    private Activity dispatch() {
        // Takes the order over HTTP without the UI, so it starts on the page of orders to deliver.
        // The String type argument sets the callback's result type.
        BackOfficeRig.<String>call(cb -> TakeoutOrderHttp.confirmOrder(ORDER, cb));
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        tab(center, TakeoutOrderCenterActivity.WAIT_DISTRIBUTION);
        // The dispatch button opens the delivery-man dialog; the callers fill or pick from it.
        BackOfficeRig.row(list(center, WaitDistributionTakeoutFragment.class), 0).findViewById(id("tv_waiting_ready_send")).performClick();
        Screens.settle(1000);
        return center;
    }

    @Test
    public void theFirstDeliveryManIsAddedAndTakesTheOrder() {
        // No delivery man is saved yet, so the dialog asks for a name and phone instead of listing
        // men.
        dispatch();

        ((EditText) Screens.dialogView("et_name")).setText("李师傅");
        ((EditText) Screens.dialogView("et_phone")).setText("13600000000");
        Screens.dialogView("btn_sure").performClick();
        Screens.settle(2000);

        // Assigning a delivery man moves the status to "4".
        assertEquals("4", status());
        TakeoutOrderInfo order = BackOfficeRig.call(cb -> TakeoutOrderHttp.getTakeoutOrderDetailsByOrderIdWithNoLoading(ORDER, cb));
        // The whole order is serialised to JSON so the name is found wherever the model keeps it.
        assertTrue(order.toString(), String.valueOf(com.framework.common.utils.GsonUtil.gson().toJson(order)).contains("李师傅"));
    }

    @Test
    public void aDeliveryManIsPickedForTheOrder() {
        com.telvotra.httpservice.model.response.takeout.DeliveryMan man = new com.telvotra.httpservice.model.response.takeout.DeliveryMan();
        man.setDeliveryManName("赵师傅");
        man.setMobile("13500000000");
        // Saving one delivery man before dispatching makes the dialog list him at row 0.
        BackOfficeRig.<String>call(cb -> TakeoutOrderHttp.saveDeliveryMan(man, cb));
        dispatch();

        RecyclerView men = (RecyclerView) BackOfficeRig.dialogView("rv_delivery_content");
        BackOfficeRig.row(men, 0).performClick();
        Screens.settle(2000);

        assertEquals("4", status());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("订单配送中"));
    }

    /** Opens the search from the takeout centre's third button and searches for the stand-in's order. */
    private Activity searchTheOrder() {
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        TextView search = (TextView) Screens.view(center, "tv_third_btn");
        // Event times use uptimeMillis. A single ACTION_UP lands one pixel inside the left
        // padding, halfway down the view.
        long now = SystemClock.uptimeMillis();
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getPaddingLeft() + 1, search.getHeight() / 2f, 0));
        Activity found = BackOfficeRig.next();
        Screens.type(found, "et_takeout_order_search", "MT20240001");
        BackOfficeRig.tap(found, "tv_takeout_order_search_action");
        Screens.settle(1500);
        return found;
    }

    @Test
    public void theSearchFindsAnOrderAndItsDetailShowsTheRecipient() {
        Activity found = searchTheOrder();
        RecyclerView results = (RecyclerView) Screens.view(found, "rv_takeout_order_search");
        assertEquals(1, size(results));

        BackOfficeRig.row(results, 0).performClick();
        Activity detail = BackOfficeRig.next();
        String texts = BackOfficeRig.textsUnder(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张先生"));
        assertTrue(texts, texts.contains("宫保鸡丁"));
    }

    @Test
    public void anOrderTakenFromItsDetailShowsItsNewStateInTheSearchResults() throws Exception {
        BackOfficeRig.receiptPrinter();
        Activity found = searchTheOrder();
        RecyclerView results = (RecyclerView) Screens.view(found, "rv_takeout_order_search");
        // Before taking, the search result reads status "1".
        assertEquals("1", row(results, 0).getStatus());

        BackOfficeRig.row(results, 0).performClick();
        Activity detail = BackOfficeRig.next();
        BackOfficeRig.tap(detail, "btn_receiver_order");
        Screens.settle(2000);
        assertEquals("2", status());
        detail.finish();
        // Finishing the detail must return to the search results screen.
        assertEquals(found, Screens.current());
        Screens.settle(1500);

        // The result row re-read after returning shows "2", so the results reflect a take made in
        // the detail.
        assertEquals("2", row(results, 0).getStatus());
    }

    @Test
    public void aFinishedPickupOrderWithoutDeliveryTimeIsListed() {
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        tab(center, TakeoutOrderCenterActivity.FINISH);
        RecyclerView finished = list(center, FinishTakeoutFragment.class);
        // the platform sends a pickup order with no delivery time
        row(finished, 0).setPickType("1");
        row(finished, 0).setDeliveryTime("");
        finished.getAdapter().notifyDataSetChanged();
        Screens.settle(500);

        String texts = BackOfficeRig.textsUnder(BackOfficeRig.row(finished, 0));
        assertTrue(texts, texts.contains("到店自取"));
    }

    @Test
    public void anOrderDeliveredByThePlatformShowsNoDispatchButton() {
        BackOfficeRig.<String>call(cb -> TakeoutOrderHttp.confirmOrder(ORDER, cb));
        Activity center = BackOfficeRig.fromMenu(home, BackOfficeRig.MENU_TAKEOUT);
        tab(center, TakeoutOrderCenterActivity.WAIT_DISTRIBUTION);
        RecyclerView toDeliver = list(center, WaitDistributionTakeoutFragment.class);
        // Before the change, an order to deliver shows its dispatch button.
        assertEquals(View.VISIBLE, BackOfficeRig.row(toDeliver, 0).findViewById(id("tv_waiting_ready_send")).getVisibility());

        // the row is bound again to the order once the platform's logistics take it
        row(toDeliver, 0).getLogisticsVO().setLogisticsCode("1");
        toDeliver.getAdapter().notifyDataSetChanged();
        Screens.settle(500);

        // Anything but VISIBLE passes, so both GONE and INVISIBLE are accepted.
        assertTrue(BackOfficeRig.row(toDeliver, 0).findViewById(id("tv_waiting_ready_send")).getVisibility() != View.VISIBLE);
    }
}
