package com.dravivan.hdpos.view.main.fragment;

import android.support.v7.widget.RecyclerView;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.view.ordermeal.HDSelectDeskFragmentActivity;
import com.dravivan.hdpos.view.ordermeal.HDSelectedGoodsDetailActivity;
import com.telvotra.app.Screens;
import com.telvotra.app.common.printer.PrintRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The order meal page of the HD main screen: goods, goods detail, the cart, temporary goods, remark, member, placing the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDOrderMealJobsTest {

    private HDMainActivity main;
    private NetworkPrinter printer;
    private HDGoodsListFragment goods;
    private HDShopCarFragment car;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        printer = NetworkPrinter.start(Integer.getInteger("pos.printer.port", 9100), new File("target/printer/hdpos-ordermeal"));
        main = HDPos.signIn();
        HDPos.page(main, HDMainActivity.POS_ORDER_MEAL);
        goods = HDPos.fragment(main, HDGoodsListFragment.class);
        car = HDPos.fragment(main, HDShopCarFragment.class);
        grid = (RecyclerView) HDPos.view(goods, "rv_merchandise");
    }

    @After
    public void tearDown() throws Exception {
        Screens.closeAll();
        printer.close();
        BackendServer.stop();
    }

    private String carText(String idName) {
        return HDPos.text(HDPos.view(car, idName));
    }

    @Test
    public void goodsPlacedAtADeskGoToTheKitchenAndTheDeskWaitsForPayment() throws Exception {
        HDPos.tap(grid, "鱼香肉丝");
        HDPos.tap(grid, "鱼香肉丝");
        assertEquals("已选2件", carText("tv_goods_count"));
        assertEquals("¥64", carText("tv_shop_cart_price"));

        HDPos.tap(goods, "tv_place_order");
        HDSelectDeskFragmentActivity desks = HDPos.next(HDSelectDeskFragmentActivity.class);
        HDPos.tap((RecyclerView) Screens.view(desks, "rv_desk"), "牡丹厅");
        HDPos.tap((RecyclerView) Screens.dialogView("rv_member_select"), "4");
        HDPos.tapInDialog("tv_confirm");
        Screens.current();

        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("桌号:牡丹厅"));
        assertTrue(ticket, ticket.contains("就餐人数:4"));
        assertTrue(ticket, ticket.contains("鱼香肉丝 x 2份"));
        assertTrue(Screens.waitFor(() -> carText("tv_goods_count").equals("已选0件"), 5000));
        HDPos.page(main, HDMainActivity.POS_DESK);
        assertTrue(HDPos.shows(HDPos.row((RecyclerView) Screens.view(main, "rv_desk"), "牡丹厅"), "待付款"));
    }

    @Test
    public void goodsWithCookingMethodsAreChosenOnTheirDetail() {
        HDPos.tap(grid, "宫保鸡丁");
        HDSelectedGoodsDetailActivity detail = HDPos.next(HDSelectedGoodsDetailActivity.class);
        assertEquals("宫保鸡丁", HDPos.text(Screens.view(detail, "tv_name")));
        HDPos.tapText(detail, "加辣");
        HDPos.tapText(detail, "加花生");
        HDPos.tapText(detail, "微辣");
        HDPos.tap(detail, "btn_submit");
        Screens.current();
        System.out.println("CAR>>" + Screens.texts(main));
    }
}
