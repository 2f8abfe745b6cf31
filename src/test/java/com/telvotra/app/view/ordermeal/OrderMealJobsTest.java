/*
 * Tests the ordering screens, run against BackendServer and a NetworkPrinter. The printer writes
 * each ticket it receives as a file under the tickets directory, and kitchen assertions read those
 * files back. setUp starts the backend, then the printer, then signs in; tearDown closes the
 * screens, the printer and the backend in turn. Tests pick categories, goods and options by their
 * visible text through Till. They check the counts and totals of the shopping car, the desk's bill
 * or the order detail, and the text of the kitchen tickets.
 */
package com.telvotra.app.view.ordermeal;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordermeal.adapter.GoodsAdapter;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.app.view.table.SelectDeskActivity;
import com.telvotra.app.view.table.TableDetailActivity;
import com.telvotra.httpservice.model.response.goods.Goods;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ordering a meal from the home screen: the goods, their options, the shopping car and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderMealJobsTest {

    private MainActivity home;
    private NetworkPrinter printer;
    /**
     * Folder shared by the printer and kitchenTicket. Nothing in this class deletes its files, so
     * tests compare counts taken before and after rather than absolute numbers.
     */
    private final File tickets = new File("target/printer/ordering-meal");

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // The port comes from the pos.printer.port system property, with 9100 as the default.
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), tickets);
        home = Till.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    private static RecyclerView list(OrderMealActivity meal, String idName) {
        return (RecyclerView) Screens.view(meal, idName);
    }

    /** Taps the option (a tag) showing the text in the goods detail on the side. */
    private static void option(OrderMealActivity meal, String text) {
        // find returns null when no view shows the text, so a missing option fails with a
        // NullPointerException at the click.
        View tag = find(Screens.view(meal, "layout_goods_detail"), text);
        tag.performClick();
        Screens.settle(300);
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose whole text equals
     * the given text. Subclasses such as buttons also match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The plus in the detail panel adds one unit, and submit puts it in the car; the wait lets the
     * car update.
     */
    private static void addFromDetail(OrderMealActivity meal) {
        Screens.view(meal, "layout_goods_detail").findViewById(Till.id("iv_add")).performClick();
        Screens.view(meal, "layout_goods_detail").findViewById(Till.id("btn_submit")).performClick();
        Screens.settle(800);
    }

    @Test
    public void aMealOfOptionsTastesAndATemporaryGoodIsPricedAndSentToTheKitchen() throws Exception {
        Till.tap(home, "iv_place_order");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);

        // a goods with SKUs: size and temperature
        Till.tap(list(meal, "rv_classification"), "饮品");
        Till.tap(list(meal, "rv_merchandise"), "柠檬茶");
        // Size and temperature are separate tags; both selected give "大杯,加冰" on the kitchen
        // ticket.
        option(meal, "大杯");
        option(meal, "加冰");
        addFromDetail(meal);
        // a weighed goods: 1.5 斤
        Till.tap(list(meal, "rv_classification"), "热菜");
        Till.tap(list(meal, "rv_merchandise"), "清蒸鲈鱼");
        ((EditText) Screens.view(meal, "layout_goods_detail").findViewById(Till.id("et_weight"))).setText("1.5");
        addFromDetail(meal);
        // a plain goods, then a taste and a remark for it
        Till.tap(list(meal, "rv_merchandise"), "鱼香肉丝");
        // The row's tv_add_msg opens a dialog that holds taste tags and a remark field.
        Till.row(list(meal, "rv_merchandise"), "鱼香肉丝").findViewById(Till.id("tv_add_msg")).performClick();
        Screens.settle(800);
        ((View) find(Screens.dialogView("layout_tag"), "微辣")).performClick();
        ((EditText) Screens.dialogView("et_remark")).setText("少放葱");
        Till.tapInDialog("btn_sure");
        // found by searching
        ((EditText) Screens.view(meal, "layout_search").findViewById(Till.id("et_content"))).setText("可乐");
        // The wait lets the search filter the goods list before a result is tapped.
        Screens.settle(800);
        // Search results show a number ahead of the name, so the tap uses that fuller text.
        Till.tap(list(meal, "rv_merchandise"), "007可乐");
        // a temporary goods, added in the shopping car
        Till.tap(meal, "iv_shopping_car");
        // A temporary good is given a name and price in a dialog and goes straight into the car.
        Till.tap(meal, "tv_add_temp_good");
        ((EditText) Screens.dialogView("et_good_name")).setText("酸梅汤");
        ((EditText) Screens.dialogView("et_good_price")).setText("8");
        Till.tapInDialog("btn_sure");

        // Five lines: tea, fish, 鱼香肉丝, cola and the temporary good.
        assertEquals("共5件", Till.text(meal, "tv_goods_count"));
        // 15 + 98 × 1.5 + 32 + 6 + 8
        assertEquals("208元", Till.text(meal, "tv_pay_total"));
        assertTrue(Till.shows(Till.row(list(meal, "rv_shopping_car"), "鱼香肉丝"), "微辣"));

        Till.tap(meal, "btn_checkout");
        SelectDeskActivity desks = Till.next(SelectDeskActivity.class);
        // Choosing a desk opens a dialog for the number of diners.
        Till.tap((RecyclerView) Screens.view(desks, "rv_table"), "芙蓉厅");
        Till.tap((RecyclerView) Screens.dialogView("rv_select_people"), "2");
        Till.tapInDialog("btn_sure");
        PlaceOrderActivity place = Till.next(PlaceOrderActivity.class);
        // Scrolling to the end lays out the price row, so its text can be read.
        Till.toEnd((RecyclerView) Screens.view(place, "rv_content"));
        assertEquals("¥208", Till.text(place, "tv_order_price"));
        ((EditText) Screens.view(place, "et_remark")).setText("靠窗");
        Till.placeOrder(place);

        // Polls until the tickets contain the temporary good, or fails after 5000 ms.
        assertTrue(Screens.waitFor(() -> kitchenTicket().contains("酸梅汤"), 5000));
        String ticket = kitchenTicket();
        // Reading the tickets once and checking every part in one assertion prints the whole
        // ticket if any part is missing.
        assertTrue(ticket, ticket.contains("芙蓉厅") && ticket.contains("柠檬茶") && ticket.contains("大杯,加冰") && ticket.contains("微辣") && ticket.contains("少放葱"));
    }

    @Test
    public void dishesAddedToAnOrderAreAddedToItsBill() {
        // Places a 鱼香肉丝 order at a free desk, then reopens the area filtered to desks waiting for
        // payment.
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "芙蓉厅", "2", "鱼香肉丝");
        TableDetailActivity desks = Till.openArea(home, "包间（2桌）", "待付款");

        Till.tap((RecyclerView) Screens.view(desks, "rv_desk_detail"), "芙蓉厅");
        assertEquals("加菜", ((TextView) Screens.dialogView("btn_action_2")).getText().toString());
        Till.tapInDialog("btn_action_2");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);
        // Adding dishes to an existing order shows no signed-in member.
        assertTrue(!Screens.texts(meal).contains("已登录会员"));
        Till.tap(list(meal, "rv_classification"), "热菜");
        Till.tap(list(meal, "rv_merchandise"), "宫保鸡丁");
        option(meal, "加花生");
        addFromDetail(meal);
        // Both counts are taken before checkout, so only printing done by this add-on is measured.
        int printed = printedTimes("鱼香肉丝");
        int added = printedTimes("宫保鸡丁");
        Till.tap(meal, "btn_checkout");
        Screens.settle(2000);
        // Checking out added dishes finishes the meal screen at once, with no desk or diner
        // dialogs.
        assertTrue(meal.isFinishing());

        Till.tap((RecyclerView) Screens.view(Screens.current(), "rv_desk_detail"), "芙蓉厅");
        Till.tapInDialog("btn_action_1");
        CashierActivity2 cashier = Till.next(CashierActivity2.class);
        // 32 + 38 + 2
        assertEquals("¥72", Till.text(cashier, "tv_total"));
        // Waits for the new chicken to print.
        assertTrue(Screens.waitFor(() -> printedTimes("宫保鸡丁") > added, 5000));
        // The extra wait gives a late reprint of the first dish time to arrive before the count is
        // compared.
        Screens.settle(1500);
        assertEquals("鱼香肉丝 printed again", printed, printedTimes("鱼香肉丝"));
    }

    @Test
    public void aDishThatWasPrintedShowsAsPrintedInTheOrderDetail() {
        // Count taken before ordering, so the wait below only passes on a new print.
        int printed = printedTimes("鱼香肉丝");
        Till.orderAtDesk(Till.openArea(home, "包间（2桌）", "空闲"), "芙蓉厅", "2", "鱼香肉丝");
        assertTrue(Screens.waitFor(() -> printedTimes("鱼香肉丝") > printed, 5000));
        Screens.settle(1500);
        Till.tap((RecyclerView) Screens.view(Till.openArea(home, "包间（2桌）", "待付款"), "rv_desk_detail"), "芙蓉厅");
        Till.tapInDialog("btn_show_order");
        RecyclerView dishes = (RecyclerView) Screens.view(Till.next(com.telvotra.app.view.orderdetail.OrderDetailActivity.class), "rv_order_detail_food_list");
        // The dish's row in the order detail carries the 后厨打印成功 label once it has printed.
        assertTrue(Till.shows(Till.row(dishes, "鱼香肉丝"), "后厨打印成功"));
    }

    @Test
    public void aGoodsOfSeveralSpecificationsWithoutAGoodsLevelPriceStillShowsInTheList() {
        Till.tap(home, "iv_place_order");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);
        Till.tap(list(meal, "rv_classification"), "饮品");
        RecyclerView goods = list(meal, "rv_merchandise");
        // the shop prices 柠檬茶 by its sizes only: the goods itself comes without a sell or member price
        for (Goods item : ((GoodsAdapter) goods.getAdapter()).getData()) {
            if ("柠檬茶".equals(item.goodsName)) {
                item.sellPrice = "";
                item.memberPrice = "";
            }
        }
        goods.getAdapter().notifyDataSetChanged();
        Screens.settle(300);

        View row = Till.row(goods, "柠檬茶");
        // The row still shows a starting price in the form "¥0起/杯", built from the blanked prices.
        assertEquals("¥0起/杯", ((TextView) row.findViewById(Till.id("tv_real_price"))).getText().toString());
    }

    @Test
    public void aTouchOutsideTheSearchFieldKeepsTheSearch() {
        Till.tap(home, "iv_place_order");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);
        EditText search = (EditText) Screens.view(meal, "layout_search").findViewById(Till.id("et_content"));
        search.setText("鲈鱼");
        Screens.settle(800);

        View row = Till.row(list(meal, "rv_merchandise"), "003清蒸鲈鱼");
        // The row's position in the window gives the touch point, 10 px in from its top-left
        // corner.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The down and up events, 50 ms apart, go through the activity's dispatchTouchEvent, so
        // its own touch handling sees them.
        meal.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        meal.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        Screens.settle(800);

        assertEquals("鲈鱼", search.getText().toString());
        // The search still filters the list to the single fish.
        assertEquals(1, list(meal, "rv_merchandise").getAdapter().getItemCount());
    }

    private int printedTimes(String dish) {
        // Counts occurrences by splitting the text. The -1 limit keeps trailing empty parts, so
        // the part count minus one is right even when the text ends with the dish; for example,
        // "A鱼B鱼" gives 3 parts and so 2 occurrences. The name is used as a regex, and these names
        // hold no regex symbols.
        return kitchenTicket().split(dish, -1).length - 1;
    }

    private String kitchenTicket() {
        StringBuilder all = new StringBuilder();
        // listFiles returns null if the folder does not exist yet, which gives an empty string.
        // File order is unspecified, which does not matter here because the text is only searched
        // and counted.
        File[] files = tickets.listFiles((dir, name) -> name.endsWith(".txt"));
        if (files != null) {
            for (File file : files) {
                try {
                    all.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (java.io.IOException e) {
                    // Read errors are made unchecked, so the method fits inside the lambda given
                    // to waitFor.
                    throw new IllegalStateException(e);
                }
            }
        }
        return all.toString();
    }
}
