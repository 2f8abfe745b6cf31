package com.telvotra.app.view.food;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.ordermeal.OrderMealActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods management: a goods marked sold out can't be ordered until it is put back on sale. */
@RunWith(RobolectricTestRunner.class)
public class FoodManagerActivityTest {

    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Started before Till.signIn, which talks to it.
        BackendServer.start();
        home = Till.signIn();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        BackendServer.stop();
    }

    private FoodManagerActivity openGoodsManagement() {
        ((ViewPager) Screens.view(home, "layout_content")).setCurrentItem(MainActivity.SHOP);
        Screens.settle(1500);
        Till.tap(home, "tv_goods_manage");
        return Till.next(FoodManagerActivity.class);
    }

    private static View soldOutBadge(FoodManagerActivity goods, String name) {
        // Finds the row by its goods name, then that row's sold-out badge.
        return Till.row((RecyclerView) Screens.view(goods, "recyclerView"), name).findViewById(Till.id("iv_food_sell_out"));
    }

    @Test
    public void aGoodsSoldOutCantBeOrderedUntilItIsOnSaleAgain() {
        FoodManagerActivity goods = openGoodsManagement();
        // At first the badge is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, soldOutBadge(goods, "鱼香肉丝").getVisibility());

        Till.tap((RecyclerView) Screens.view(goods, "recyclerView"), "鱼香肉丝");
        // Tapping the goods opens a dialog whose sell button offers to mark it sold out;
        // confirming shows the badge.
        assertEquals("沽清", Till.dialogText("btn_sell"));
        Till.tapInDialog("btn_sell");
        assertEquals(View.VISIBLE, soldOutBadge(goods, "鱼香肉丝").getVisibility());

        goods.finish();
        Screens.current();
        Till.tap(home, "iv_place_order");
        OrderMealActivity meal = Till.next(OrderMealActivity.class);
        Till.tap((RecyclerView) Screens.view(meal, "rv_classification"), "热菜");
        RecyclerView list = (RecyclerView) Screens.view(meal, "rv_merchandise");
        // On the order screen, the goods carries the sold-out label under its category.
        assertEquals(View.VISIBLE, Till.row(list, "鱼香肉丝").findViewById(Till.id("tv_sell_out")).getVisibility());
        Till.tap(list, "鱼香肉丝");
        // Tapping the goods must not open its quantity controls.
        assertTrue(Till.row(list, "鱼香肉丝").findViewById(Till.id("ll_calculate")).getVisibility() != View.VISIBLE);
        meal.finish();
        Screens.current();

        FoodManagerActivity again = openGoodsManagement();
        Till.tap((RecyclerView) Screens.view(again, "recyclerView"), "鱼香肉丝");
        // When the screen is reopened, the same button offers to restore sales, and tapping it
        // hides the badge again.
        assertEquals("恢复售卖", Till.dialogText("btn_sell"));
        Till.tapInDialog("btn_sell");
        assertTrue(soldOutBadge(again, "鱼香肉丝").getVisibility() != View.VISIBLE);
    }

    @Test
    public void aSearchShowsTheMatchingGoodsOfATabNotOpenedYet() {
        FoodManagerActivity goods = openGoodsManagement();
        Screens.type(goods, "et_search_food_name", "拍黄");
        Till.tap(goods, "btn_search");

        ViewPager tabs = (ViewPager) Screens.view(goods, "viewPager");
        int cold = 0;
        // Finds the index of the page with this title. The tab must exist; otherwise getPageTitle
        // is asked for a page past the last one.
        while (!"凉菜".contentEquals(tabs.getAdapter().getPageTitle(cold))) {
            cold++;
        }
        tabs.setCurrentItem(cold);
        Screens.settle(1500);
        // Takes that page's fragment from the adapter, then its list. The search must leave
        // exactly one row, holding the matching goods.
        RecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(cold).getView().findViewById(Till.id("recyclerView"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Till.shows(Till.row(list, "拍黄瓜"), "拍黄瓜"));
    }
}
