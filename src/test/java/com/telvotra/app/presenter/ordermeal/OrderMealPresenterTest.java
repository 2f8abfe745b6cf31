/*
 * Drives OrderMealPresenter with a view whose calls do nothing and checks the car's count and
 * total after adds and removes. Goods and SKUs are built in code with prices as integer strings in
 * hundredths, so a sell price of "1500" counts as 15 in the total, and weighed goods give their
 * quantity in hundredths of the unit. createSelectedGoodsForSpec makes a selection for one SKU and
 * addToCar puts selections into the car. getShoppingCarPrice answers the total as a string without
 * trailing zeros, for example "242" or "4".
 */
package com.telvotra.app.presenter.ordermeal;

import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.CalculatePriceMethod;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuValue;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Taste;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The shopping car's count and total: SKU prices, weights in hundredths, snacks, tastes and temporary goods. */
@RunWith(RobolectricTestRunner.class)
public class OrderMealPresenterTest {

    private OrderMealPresenter presenter;

    @Before
    public void setUp() {
        // Every call on the view answers null, so the presenter can run without a screen.
        IOrderMealContract.View view = (IOrderMealContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IOrderMealContract.View.class}, (proxy, method, args) -> null);
        presenter = new OrderMealPresenter(view);
    }

    @Test
    public void theTotalAddsTheChosenSkuTheWeighedPriceAndTheSnacksButNotTheTastes() {
        Goods tea = goods("5006", "COMPOSE", null, sku("6006", "1200", "中杯"), sku("6008", "1500", "大杯"));
        Goods fish = goods("5003", "NONE", "WEIGHT", sku("6003", "9800"));
        Goods chicken = goods("5001", "NONE", null, sku("6001", "3800"));

        // Index 1 is the 大杯 SKU priced at 1500, and that SKU value becomes the car text checked
        // below.
        SelectedGoods largeTea = presenter.createSelectedGoodsForSpec(tea, null, null, tea.skuList.get(1), 1);
        // 1.5 斤 is kept as 150 hundredths
        SelectedGoods weighedFish = presenter.createSelectedGoodsForSpec(fish, null, null, fish.skuList.get(0), 150);
        CookingMethod lessOil = new CookingMethod();
        lessOil.name = "少油";
        // The snack's 200 is added to each copy of the chicken; the cooking method carries no
        // price.
        SelectedGoods chickenWithPeanuts = presenter.createSelectedGoodsForSpec(chicken,
                Collections.singletonList(snack("加花生", "200")), lessOil, chicken.skuList.get(0), 1);
        Taste mild = new Taste();
        mild.setTheFlavor("微辣");
        // The taste is attached after the selection is made, and the expected total shows that it
        // adds nothing.
        chickenWithPeanuts.tastes = new ArrayList<>(Collections.singletonList(mild));

        presenter.addToCar(tea, 0, Collections.singletonList(largeTea));
        presenter.addToCar(fish, 1, Collections.singletonList(weighedFish));
        // The chicken goes in twice, the second time as a clone, so the car holds two copies with
        // the same snack.
        presenter.addToCar(chicken, 2, Arrays.asList(chickenWithPeanuts, chickenWithPeanuts.clone()));

        // 15.00 + 98.00 × 1.5 + 2 × (38.00 + 2.00)
        assertEquals("242", presenter.getShoppingCarPrice());
        // Four items: one tea, the fish counted once however much it weighs, and two chickens.
        assertEquals(4, presenter.getShoppingCarCount());
        assertEquals("大杯", largeTea.contentForShoppingCar.toString());
        // 150 hundredths with the unit 斤, which the helper sets for any weighed method, read as
        // 1.5/斤.
        assertEquals("1.5/斤", weighedFish.contentForGoodsDetail.toString());
    }

    @Test
    public void aQuickAddTakesTheFirstSkuAndARemoveTakesOneBack() {
        Goods rice = goods("5005", "NONE", null, sku("6005", "200"));

        presenter.addToCar(rice, 0);
        presenter.addToCar(rice, 0);
        presenter.addToCar(rice, 0);
        // Three adds at 200 and one remove leave 2 × 200 = 400, shown as "4"; the quick add takes
        // the only SKU.
        presenter.removeFromCar(rice, 0);

        assertEquals(2, presenter.getSelectedGoodsCount("5005"));
        assertEquals("4", presenter.getShoppingCarPrice());
    }

    @Test
    public void removingACopyOfOneSkuLeavesTheOtherSkuInTheCar() {
        Goods tea = goods("5006", "COMPOSE", null, sku("6006", "1200", "中杯"), sku("6008", "1500", "大杯"));
        SelectedGoods medium = presenter.createSelectedGoodsForSpec(tea, null, null, tea.skuList.get(0), 1);
        SelectedGoods large = presenter.createSelectedGoodsForSpec(tea, null, null, tea.skuList.get(1), 1);
        presenter.addToCar(tea, 0, Arrays.asList(medium, medium.clone(), large, large.clone()));

        // The expected total shows that removeFromCar(row) takes back one copy, leaving one large
        // tea beside the two medium ones.
        for (SelectedGoods row : presenter.getSelectedGoods()) {
            if ("6008".equals(row.skuId)) {
                presenter.removeFromCar(row);
            }
        }

        // 2 × 12.00 + 15.00
        assertEquals("39", presenter.getShoppingCarPrice());
    }

    @Test
    public void aTemporaryGoodCountsItsOwnPrice() {
        // The temporary good's 800 adds to the rice's 600, giving 1400, shown as "14".
        presenter.addCustomToCar("酸梅汤", 800);
        presenter.addToCar(goods("5007", "NONE", null, sku("6010", "600")), 0);

        assertEquals("14", presenter.getShoppingCarPrice());
    }

    private static Goods goods(String id, String skuType, String calcMethod, Sku... skus) {
        Goods goods = new Goods();
        goods.id = id;
        goods.goodsName = "商品" + id;
        goods.skuType = skuType;
        goods.skuList = new ArrayList<>(Arrays.asList(skus));
        CalculatePriceMethod method = new CalculatePriceMethod();
        // With no method the goods are counted in 份; any method given is paired with the unit 斤.
        method.method = calcMethod == null ? "NUMBER" : calcMethod;
        method.unitName = calcMethod == null ? "份" : "斤";
        goods.calcPriceMethod = method;
        return goods;
    }

    private static Sku sku(String id, String sellPrice, String... values) {
        Sku sku = new Sku();
        sku.skuId = id;
        sku.sellPrice = sellPrice;
        sku.stock = "-1";
        sku.skuValues = new ArrayList<>();
        for (String value : values) {
            SkuValue skuValue = new SkuValue(value);
            // The value id joins the SKU id and the value text, so the same text under two SKUs
            // gets distinct ids.
            skuValue.id = id + value;
            sku.skuValues.add(skuValue);
        }
        return sku;
    }

    private static Snack snack(String name, String price) {
        Snack snack = new Snack();
        snack.name = name;
        snack.price = price;
        return snack;
    }
}
