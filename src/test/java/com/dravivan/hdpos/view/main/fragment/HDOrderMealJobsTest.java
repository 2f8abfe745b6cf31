/*
 * Robolectric tests of the order-meal page after sign-in, with a BackendServer and a
 * NetworkPrinter opened before each test and closed after it. setUp keeps the goods list fragment,
 * the cart fragment and the goods grid, which the helpers read. Taps add goods to the cart, and
 * placeAt sends the cart to a desk for a number of guests. The kitchen ticket is then read from
 * the printer, or the desk, order and cashier screens are checked. Shop settings and sold-out
 * goods are changed directly through ShopSettingCache and OrderMealHttp.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivan.hdpos.HDPos;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.view.ordermeal.HDSelectDeskFragmentActivity;
import com.dravivan.hdpos.view.ordermeal.HDSelectedGoodsDetailActivity;
import com.telvotra.app.Screens;
import com.telvotra.app.Till;
import com.telvotra.app.common.printer.PrintRig;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.request.ordermeal.OutSellRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.OrderMealHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubs.backend.BackendServer;
import stubs.printer.NetworkPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order meal page of the HD main screen: goods, goods detail, the selected goods in the cart,
 * remarks, temporary goods, the member, the custom sign, sold-out goods, placing the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HDOrderMealJobsTest {

    private HDMainActivity main;
    private NetworkPrinter printer;
    /**
     * The goods list fragment; it holds the grid, the category list and the order buttons.
     */
    private HDGoodsListFragment goods;
    private HDShopCarFragment car;
    /**
     * The goods grid, used to tap a dish by its name.
     */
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

    /**
     * Reads the text of a view on the cart fragment by its id name.
     */
    private String carText(String idName) {
        return HDPos.text(HDPos.view(car, idName));
    }

    private View carRow(String name) {
        // Finds a cart row by any text it shows.
        return HDPos.row((RecyclerView) HDPos.view(car, "rv_shopping_cart"), name);
    }

    private static String text(View row, String idName) {
        // Till.id turns the id name into a resource id; the cast fails if the view is not a
        // TextView.
        return ((TextView) row.findViewById(Till.id(idName))).getText().toString();
    }

    /** Places the cart's order at the desk for the guests. */
    private void placeAt(String desk, String guests) {
        HDPos.tap(goods, "tv_place_order");
        // Placing an order opens the desk screen, where the desk row is tapped by name.
        HDSelectDeskFragmentActivity desks = Till.next(HDSelectDeskFragmentActivity.class);
        HDPos.tap((RecyclerView) Screens.view(desks, "rv_desk"), desk);
        // The number of guests is picked from a list in a dialog, then confirmed.
        HDPos.tap((RecyclerView) Screens.dialogView("rv_member_select"), guests);
        HDPos.tapInDialog("tv_confirm");
        // Called after the desk screen closes, before the test goes on with the main screen.
        Screens.current();
    }

    @Test
    public void goodsPlacedAtADeskGoToTheKitchenAndTheDeskWaitsForPayment() throws Exception {
        HDPos.tap(grid, "鱼香肉丝");
        HDPos.tap(grid, "鱼香肉丝");
        // Two taps on the same dish give a quantity of 2 in one entry: at ¥32 each, 2 × 32 = ¥64.
        assertEquals("已选2件", carText("tv_goods_count"));
        assertEquals("¥64", carText("tv_shop_cart_price"));

        placeAt("牡丹厅", "4");

        // The kitchen ticket must name the desk, the guest count and the dish with its quantity of
        // 2.
        String ticket = PrintRig.nextTicket(printer);
        assertTrue(ticket, ticket.contains("桌号:牡丹厅"));
        assertTrue(ticket, ticket.contains("就餐人数:4"));
        assertTrue(ticket, ticket.contains("鱼香肉丝 x 2份"));
        // The cart empties after the order is sent; this is checked for up to 5000 ms.
        assertTrue(Screens.waitFor(() -> carText("tv_goods_count").equals("已选0件"), 5000));
        HDPos.page(main, HDMainActivity.POS_DESK);
        // On the desk page, the desk's row shows it as waiting for payment.
        assertTrue(Till.shows(HDPos.row((RecyclerView) Screens.view(main, "rv_desk"), "牡丹厅"), "待付款"));
    }

    @Test
    public void goodsWithCookingMethodsAreChosenOnTheirDetail() {
        HDPos.tap((RecyclerView) HDPos.view(goods, "rv_classification"), "热菜");
        HDPos.tap(grid, "宫保鸡丁");
        // Tapping this dish opens its detail screen rather than adding it straight to the cart.
        HDSelectedGoodsDetailActivity detail = Till.next(HDSelectedGoodsDetailActivity.class);
        assertEquals("宫保鸡丁", HDPos.text(Screens.view(detail, "tv_name")));
        HDPos.tapText(detail, "加辣");
        HDPos.tapText(detail, "加花生");
        HDPos.tapText(detail, "微辣");
        // Three options are tapped; the cart row below shows one as its attribute and one as a
        // snack with its own price of ¥2.
        HDPos.tap(detail, "btn_submit");
        Screens.current();
        Screens.settle(1000);

        View row = carRow("宫保鸡丁");
        assertEquals("加辣", text(row, "tv_sku_attr"));
        assertEquals("加花生", text(row, "tv_snack"));
        assertEquals("¥2", text(row, "tv_snack_price"));
        assertEquals("¥40", carText("tv_shop_cart_price"));
    }

    @Test
    public void aCartEntryTakesItsRemarkAndPackingToTheKitchen() throws Exception {
        HDPos.tap(grid, "鱼香肉丝");
        // Tapping the cart row opens its options, where packing is chosen and a remark typed.
        HDPos.tap((RecyclerView) HDPos.view(car, "rv_shopping_cart"), "鱼香肉丝");
        HDPos.tapText(main, "打包");
        ((EditText) Screens.dialogView("et_remark")).setText("少放葱");
        HDPos.tapInDialog("btn_sure");
        // The row is found by its quantity text "1".
        assertTrue(Till.shows(carRow("1"), "少放葱"));

        placeAt("芙蓉厅", "2");

        String ticket = PrintRig.nextTicket(printer);
        // The packing mark is put in front of the dish line on the ticket, and the remark gets its
        // own line.
        assertTrue(ticket, ticket.contains("[打包]鱼香肉丝 x 1份"));
        assertTrue(ticket, ticket.contains("备注：少放葱"));
    }

    @Test
    public void temporaryGoodsNeedANameAndAPriceToJoinTheCart() {
        HDPos.tap(goods, "tv_add_temp");
        ((EditText) Screens.dialogView("et_name")).setText("特价鸭");
        HDPos.tapInDialog("tv_confirm");
        // Confirming without a price brings up the toast, and the dialog stays open, so the price
        // is typed into it next.
        assertTrue("请输入价格！", ShadowToast.showedToast("请输入价格！"));

        ((EditText) Screens.dialogView("et_price")).setText("18.5");
        HDPos.tapInDialog("tv_confirm");
        assertEquals("已选1件", carText("tv_goods_count"));
        assertEquals("¥18.5", carText("tv_shop_cart_price"));
        // The row shows the typed name with a prefix added by the cart.
        assertTrue(Till.shows(carRow("1"), "临特价鸭"));
    }

    @Test
    public void aTemporaryPriceThatIsNoNumberIsAskedForAgain() {
        HDPos.tap(goods, "tv_add_temp");
        ((EditText) Screens.dialogView("et_name")).setText("特价鸭");
        ((EditText) Screens.dialogView("et_price")).setText(".");
        HDPos.tapInDialog("tv_confirm");
        assertTrue("请输入价格！", ShadowToast.showedToast("请输入价格！"));
    }

    @Test
    public void theMemberLoggedInByMobileShowsOnTheOrder() {
        HDPos.tap(goods, "tv_member_login");
        ((EditText) Screens.dialogView("et_input")).setText("13900000000");
        HDPos.tapInDialog("tv_confirm");
        Screens.settle(1000);

        // After sign-in, the member button shows the mobile number it was given.
        assertEquals("会员手机号：13900000000", HDPos.text(HDPos.view(goods, "tv_member_login")));

        HDPos.tap(grid, "宫保鸡丁");
        HDPos.tap(Till.next(HDSelectedGoodsDetailActivity.class), "btn_submit");
        Screens.current();
        // The order is placed at a desk through HDPos.orderAtDesk, then looked up on the order
        // page.
        HDPos.orderAtDesk(main, "牡丹厅", "2");
        HDPos.page(main, HDMainActivity.POS_ORDER);
        com.dravivan.hdpos.view.order.fragment.HDOrderCenterFragment centre = HDPos.fragment(main, com.dravivan.hdpos.view.order.fragment.HDOrderCenterFragment.class);
        ((android.support.design.widget.TabLayout) HDPos.view(centre, "tl_order_center_tab")).getTabAt(1).select();
        // the order reaches the till's order cache off the main thread: refresh until it shows
        Screens.waitFor(() -> HDPos.view(centre, "iv_refresh").performClick() && Till.shows(centre.getView(), "详情"), 10000);
        HDPos.tapText(main, "详情");
        android.app.Activity detail = Till.next(com.dravivan.hdpos.view.order.HDOrderDetailActivity.class);
        // The order detail must list a ¥3.00 discount, and the cashier screen opened from it must
        // show ¥35 receivable.
        assertTrue(Till.shows(Screens.view(detail, "rv_discount_info"), "-¥3.00"));
        HDPos.tap(detail, "tv_order_action");
        android.app.Activity cashier = Till.next(com.dravivan.hdpos.view.cashier.HDOrderCashierActivity.class);
        assertEquals("¥35", HDPos.text(Screens.view(cashier, "tv_receivable")));
    }

    @Test
    public void withoutDesksTheOrderTakesACustomSign() throws Exception {
        // Tables are switched off and custom numbers on, so placing the order asks for a sign
        // instead of a desk.
        setting(ShopEnum.ShopSetting.TABLE.getSettingCode(), false);
        setting(ShopEnum.ShopSetting.CUSTOM_NUMBER.getSettingCode(), true);
        HDPos.tap(grid, "米饭");
        HDPos.tap(goods, "tv_place_order");
        ((EditText) Screens.dialogView("et_input")).setText("A8");
        HDPos.tapInDialog("tv_confirm");

        String ticket = PrintRig.nextTicket(printer);
        // The typed sign is printed in the desk field of the ticket.
        assertTrue(ticket, ticket.contains("桌号:A8"));
        assertTrue(ticket, ticket.contains("米饭 x 1碗"));
    }

    @Test
    public void soldOutGoodsShowSoAndStayOutOfTheCart() {
        ArrayList<OutSellRequest> cola = new ArrayList<>();
        OutSellRequest request = new OutSellRequest();
        // Goods id "5007" is marked sold out straight through OrderMealHttp, without using the
        // screens.
        request.goodsId = "5007";
        cola.add(request);
        boolean[] done = new boolean[1];
        OrderMealHttp.onOutSell(cola, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                done[0] = true;
            }
        });
        // The callback only sets the flag; waitFor gives the request up to 10000 ms to succeed.
        assertTrue(Screens.waitFor(() -> done[0], 10000));
        // the goods are loaded again when the main screen comes back to the front after the change
        GoodsCache.getInstance().setNeedReload(true);
        // Opening and closing the cashier record screen brings the main screen back to the front,
        // which starts the reload.
        HDPos.page(main, HDMainActivity.POS_CASHIER);
        HDPos.tap(HDPos.fragment(main, com.dravivan.hdpos.view.cashier.fragment.HDQuickCashierFragment.class), "tv_cashier_record");
        Till.next(com.dravivan.hdpos.view.cashier.HDQuickCashierRecordActivity.class).finish();
        Screens.current();
        Screens.settle(2000);
        HDPos.page(main, HDMainActivity.POS_ORDER_MEAL);
        // Choosing all categories makes sure the sold-out dish is in the grid.
        HDPos.tap((RecyclerView) HDPos.view(goods, "rv_classification"), "全部");

        assertTrue(Till.shows(HDPos.row(grid, "可乐"), "已售罄"));
        HDPos.tap(grid, "可乐");
        // Tapping the sold-out dish leaves the cart at zero.
        assertEquals("已选0件", carText("tv_goods_count"));
    }

    /**
     * Sets a shop setting in the cache, creating the entry with its code when the cache has none.
     */
    private static void setting(int code, boolean open) {
        ShopSettingInfo info = ShopSettingCache.getInstance().get(code);
        if (info == null) {
            info = new ShopSettingInfo();
            info.setSettingCode(code);
        }
        info.setOpenStatus(ShopEnum.OpenStatus.getStatus(open));
        ShopSettingCache.getInstance().put(code, info, false);
    }
}
