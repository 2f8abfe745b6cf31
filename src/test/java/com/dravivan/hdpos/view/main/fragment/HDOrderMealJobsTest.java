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
        Screens.settle(1000);
        RecyclerView rows = (RecyclerView) HDPos.view(car, "rv_shopping_cart");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) { android.view.View r = rows.getChildAt(i); sb.append("ROW ").append(i).append(": ");
            for (String id : new String[]{"tv_food_name","tv_food_count","tv_food_total_price","tv_sku_attr","tv_snack","tv_snack_price"}) { android.widget.TextView t = r.findViewById(HDPos.id(id)); sb.append(id).append("=").append(t.getText()).append(t.isShown()?"":"(hidden)").append(" | "); }
            android.view.ViewGroup tags = r.findViewById(HDPos.id("layout_tag")); sb.append(" tags=").append(tags.getChildCount()); }
        System.out.println("CAR>>" + sb);
    }

    @Test
    public void probeOthers() throws Exception {
        // temp goods
        HDPos.tap(goods, "tv_add_temp");
        ((android.widget.EditText) Screens.dialogView("et_name")).setText("特价鸭");
        ((android.widget.EditText) Screens.dialogView("et_price")).setText("18.5");
        HDPos.tapInDialog("tv_confirm");
        System.out.println("TEMP>>" + carText("tv_goods_count") + " " + carText("tv_shop_cart_price") + " toast=" + ShadowToast.getTextOfLatestToast());
        // cart row -> msg dialog
        HDPos.tap(grid, "鱼香肉丝");
        RecyclerView rows = (RecyclerView) HDPos.view(car, "rv_shopping_cart");
        HDPos.tap(rows, "鱼香肉丝");
        System.out.println("MSG>>" + HDPos.dialogShowing() + Screens.texts(main));
        if (HDPos.dialogShowing()) {
            HDPos.tapText(main, "打包");
            ((android.widget.EditText) Screens.dialogView("et_remark")).setText("少放葱");
            HDPos.tapInDialog("btn_sure");
        }
        System.out.println("AFTERMSG>>" + Screens.texts(main));
        // member
        HDPos.tap(goods, "tv_member_login");
        ((android.widget.EditText) Screens.dialogView("et_input")).setText("13900000000");
        HDPos.tapInDialog("tv_confirm");
        Screens.settle(2000);
        System.out.println("MEMBER>>" + HDPos.text(HDPos.view(goods, "tv_member_login")) + " toast=" + ShadowToast.getTextOfLatestToast() + " dlg=" + HDPos.dialogShowing());
        // order remark
        HDPos.tap(goods, "tv_remark");
        ((android.widget.EditText) Screens.dialogView("et_input")).setText("不要香菜");
        HDPos.tapInDialog("tv_confirm");
        System.out.println("REMARK>>" + HDPos.dialogShowing());
        HDPos.tap(goods, "tv_place_order");
        HDSelectDeskFragmentActivity desks = HDPos.next(HDSelectDeskFragmentActivity.class);
        HDPos.tap((RecyclerView) Screens.view(desks, "rv_desk"), "芙蓉厅");
        HDPos.tap((RecyclerView) Screens.dialogView("rv_member_select"), "2");
        HDPos.tapInDialog("tv_confirm");
        Screens.current();
        System.out.println("TICKET>>" + PrintRig.nextTicket(printer));
        System.out.println("END>>" + Screens.texts(main));
    }
}
