/*
 * Checks GoodsUtil.computeScheduleDiscount on goods parsed from JSON that carry a single timed
 * price plan. When the plan's cron matches the present moment, both the goods price and its SKU
 * prices should shift by the plan's amount. A plan whose time is long past, or whose expression
 * cannot be parsed, should leave the prices as they were.
 */
package com.telvotra.httpservice;

import com.google.gson.Gson;
import com.telvotra.httpservice.model.response.goods.Goods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Timed price plans (cron schedules) change the prices the ordering screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApplication.class)
public class GoodsUtilTest {

    /**
     * Builds goods priced 3800 with one SKU at 4200. The three arguments are spliced into the JSON
     * text unescaped, so they must not contain quotes.
     */
    private static Goods goods(String cron, String operateType, String amount) {
        return new Gson().fromJson("{\"id\":\"1\",\"sellPrice\":\"3800\",\"skuList\":[{\"skuId\":\"11\",\"sellPrice\":\"4200\"}],"
                + "\"scheduleDiscounts\":[{\"cronExpression\":\"" + cron + "\",\"operateType\":\"" + operateType
                + "\",\"amount\":\"" + amount + "\"}]}", Goods.class);
    }

    @Test
    public void planInForceNowChangesTheGoodsAndSkuPrices() {
        // "* * * * * ?" matches every second, so the plan is always in force: 3800 - 500 = 3300
        // and 4200 - 500 = 3700.
        Goods cut = GoodsUtil.computeScheduleDiscount(goods("* * * * * ?", "MINUS", "500"));
        assertEquals("3300", cut.sellPrice);
        assertEquals("3700", cut.skuList.get(0).sellPrice);
        // A cut larger than the price is expected to stop at zero: 3800 - 9999 gives "0", not a
        // negative price.
        assertEquals("0", GoodsUtil.computeScheduleDiscount(goods("* * * * * ?", "MINUS", "9999")).sellPrice);
    }

    @Test
    public void planOutOfItsTimeOrUnreadableLeavesThePrice() {
        // This seven-field cron fires only in a single year that has long passed, so the PLUS plan
        // is not in force and 3800 stays.
        assertEquals("3800", GoodsUtil.computeScheduleDiscount(goods("0 0 0 1 1 ? 2000", "PLUS", "500")).sellPrice);
        assertEquals("3800", GoodsUtil.computeScheduleDiscount(goods("not a cron", "PLUS", "500")).sellPrice);
    }
}
