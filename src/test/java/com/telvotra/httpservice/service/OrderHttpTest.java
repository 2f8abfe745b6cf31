/*
 * Runs a three-line cart through OrderHttp against the seeded backend: it prices the cart, adds it
 * as an order, then reads the order back by its number. setUp starts the backend and logs in
 * before each test. The call helper turns each callback-style request into a blocking step, so the
 * steps run in order. A second test writes one cart line to a Parcel and checks that its cooking
 * method and snacks survive.
 */
package com.telvotra.httpservice.service;

import android.os.Parcel;

import com.telvotra.httpservice.DataTestApplication;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCarItem;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApplication.class)
public class OrderHttpTest {

    /**
     * Only UserHttp.login is called here, without SharedPreUtil.login. UserHttpTest shows that
     * this call alone leaves a token in preferences, which is what the request headers read.
     */
    @Before
    public void setUp() throws Exception {
        DataTestApplication.startBackend();
        SharedPreUtil.saveSN("test-sn");
        AtomicReference<LoginInfo> user = new AtomicReference<>();
        UserHttp.login("13800000000", UserHttpTest.PASSWORD_MD5, new CallbackSuccess<Response<LoginInfo>>() {
            @Override
            public void handlerSuccess(Response<LoginInfo> data) {
                user.set(data.data);
            }
        });
        DataTestApplication.await(() -> user.get() != null);
    }

    @AfterClass
    public static void tearDown() {
        DataTestApplication.stopBackend();
    }

    /**
     * sameGoodsTotal and nums both start as the count; weight goods overwrite nums afterwards.
     */
    private static SelectedGoods goods(String goodsId, String skuId, int count) {
        SelectedGoods goods = new SelectedGoods();
        goods.goodsID = goodsId;
        goods.skuId = skuId;
        goods.sameGoodsTotal = count;
        goods.nums = count;
        return goods;
    }

    /**
     * Hands the request a callback that records the order, and waits until one arrives. A failed
     * request never sets it, so the test ends in the await timeout. Whatever the request returns
     * is ignored.
     */
    private static OrderInfo call(java.util.function.Function<CallbackSuccess<Response<OrderInfo>>, ?> request) throws Exception {
        AtomicReference<OrderInfo> order = new AtomicReference<>();
        request.apply(new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> data) {
                order.set(data.data);
            }
        });
        DataTestApplication.await(() -> order.get() != null);
        return order.get();
    }

    @Test
    public void orderIsPricedAddedAndReadBack() throws Exception {
        // Two portions of 5001, each with snack 7001.
        SelectedGoods chicken = goods("5001", "6001", 2);
        Snack peanuts = new Snack();
        peanuts.id = "7001";
        chicken.snacks = Collections.singletonList(peanuts);
        // Goods 5006 with the two spec values chosen, priced as the large tea.
        SelectedGoods tea = goods("5006", "6009", 1);
        tea.skuValueIds = Arrays.asList("8102", "8202");
        SelectedGoods fish = goods("5003", "6003", 1);
        fish.isWeight = true;
        // For weight goods nums is in hundredths: 150 stands for the 1.50 jin in the price
        // comment.
        fish.nums = 150;
        ShopDesk desk = new ShopDesk();
        desk.setAreaDeskId("21");
        desk.setPeoples("3");
        desk.setParentId("0");
        List<SelectedGoods> selected = new ArrayList<>(Arrays.asList(chicken, tea, fish));
        ShoppingCar car = ShoppingCar.getData(null, desk, selected, "少放盐");

        // Traced in cents: 2 x (3800 + 200) = 8000, plus 1500 for the tea, plus 150 x 9800 / 100 =
        // 14700 for the fish, gives 24200.
        OrderInfo priced = call(cb -> OrderHttp.calculatePrice(car, cb));
        // 2 x (38.00 + 2.00 peanuts) + 15.00 large tea + 1.50 jin of fish at 98.00
        assertEquals(24200L, priced.getTotalAmount().longValue());

        OrderInfo added = call(cb -> OrderHttp.addOrder(car, cb));
        // Reads the order back by the number that addOrder returned; it must be the same order,
        // waiting for payment, with the full amount still due.
        OrderInfo read = call(cb -> OrderHttp.getOrderInfoByOrderNo(added.getOrderNo(), 1, false, cb));
        assertEquals(added.getOrderId(), read.getOrderId());
        assertEquals("WAIT_PAY", read.getOrderStatus());
        assertEquals(24200L, read.getNeedAmount().longValue());
        // Desk 21 with 3 people comes back as desk A1 seating 3.
        assertEquals("A1", read.getDeskInfo().getAreaDeskName());
        assertEquals(3, read.getPeoples().intValue());
        List<String> lines = new ArrayList<>();
        for (OrderItem item : read.getOrderItems()) lines.add(item.getGoodsName() + " x" + item.getSellVolume());
        // The chicken with count 2 comes back as two lines of one each, in cart order. The weight
        // goods also shows as a single line.
        assertEquals("[宫保鸡丁 x1, 宫保鸡丁 x1, 柠檬茶 x1, 清蒸鲈鱼 x1]", lines.toString());
        // The first line's snack text is expected to name the peanuts.
        assertTrue(read.getOrderItems().get(0).getSnackContent().contains("加花生"));
    }

    @Test
    public void aCartLineWithACookingMethodAndSnacksIsParcelledWhole() {
        SelectedGoods chicken = goods("5001", "6001", 1);
        chicken.cookingMethod = new CookingMethod();
        chicken.cookingMethod.name = "微辣";
        Snack peanuts = new Snack();
        peanuts.id = "7001";
        chicken.snacks = Collections.singletonList(peanuts);
        // The null desk is cast to pick the ShopDesk overload of getData; the line is taken from
        // the built cart.
        ShoppingCarItem item = ShoppingCar.getData(null, (ShopDesk) null, Collections.singletonList(chicken), "").getItemParamList().get(0);

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The read position must go back to the start before createFromParcel, or it would read
        // past the written data.
        parcel.setDataPosition(0);
        ShoppingCarItem back = ShoppingCarItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, back.getItemAttrParamList().size());
        assertEquals("微辣", back.getItemAttrParamList().get(0).getItemAttrValueParamList().get(0).getAttrValueName());
        assertEquals("7001", back.getItemAttrParamList().get(1).getItemAttrValueParamList().get(0).getAttrValueId());
        assertEquals("5001", back.getGoodsId());
    }
}
