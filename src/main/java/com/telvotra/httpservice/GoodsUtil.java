/*
 * Applies time-scheduled price adjustments, in place, to goods and their SKUs. For each adjustment
 * plan whose cron expression matches the current time, computeSellPrice raises or lowers the goods
 * price and every SKU price by the plan's amount. Prices are handled as strings of digits only.
 * The single-goods overload and the list overload run the same loop. Plans that match at the same
 * moment stack in list order, and a plan whose cron expression fails to parse is logged and
 * skipped.
 */
package com.telvotra.httpservice;

import android.text.TextUtils;

import com.telvotra.httpservice.model.response.goods.AdjustPricePlan;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class GoodsUtil {

    /**
     * Mutates and returns the same Goods object, so goods must be non-null. A null or empty plan
     * list returns it untouched.
     */
    public static Goods computeScheduleDiscount(Goods goods) {
        if (goods.scheduleDiscounts != null && !goods.scheduleDiscounts.isEmpty()) {
            for (AdjustPricePlan scheduleDiscountDTO : goods.scheduleDiscounts) {
                try {
                    CronExpression cronExpression = new CronExpression(scheduleDiscountDTO.cronExpression);
                    // A new Date is created for each plan, so each plan is checked against its own
                    // moment.
                    if (cronExpression.isSatisfiedBy(new Date())) {
                        long amount = 0L;
                        // The amount must contain digits only. A value such as "-5" or "1.5" gives
                        // 0, which leaves the price unchanged for both PLUS and MINUS.
                        if (!TextUtils.isEmpty(scheduleDiscountDTO.amount) && TextUtils.isDigitsOnly(scheduleDiscountDTO.amount)) {
                            amount = Long.parseLong(scheduleDiscountDTO.amount);
                        }
                        // Example: a price of "1000" with two matching plans, PLUS 100 and then
                        // MINUS 50, becomes "1100" and then "1050".
                        goods.sellPrice = computeSellPrice(goods.sellPrice, scheduleDiscountDTO.operateType, amount);
                        //sku
                        if (goods.skuList != null && !goods.skuList.isEmpty()) {
                            for (Sku skuDTO : goods.skuList) {
                                skuDTO.sellPrice = computeSellPrice(skuDTO.sellPrice, scheduleDiscountDTO.operateType, amount);
                            }
                        }
                    }
                } catch (ParseException e) {
                    Timber.e("GoodsUtil.computeScheduleDiscount occurs exception:\n{%s}", e);
                }
            }
        }
        return goods;
    }

    /**
     * Returns the same list after mutating its items. A null or empty list is returned as is.
     */
    public static List<Goods> computeScheduleDiscount(List<Goods> goodsDTOS) {
        if (goodsDTOS != null && !goodsDTOS.isEmpty()) {
            for (Goods goods : goodsDTOS) {
                if (goods.scheduleDiscounts != null && !goods.scheduleDiscounts.isEmpty()) {
                    for (AdjustPricePlan scheduleDiscountDTO : goods.scheduleDiscounts) {
                        try {
                            CronExpression cronExpression = new CronExpression(scheduleDiscountDTO.cronExpression);
                            if (cronExpression.isSatisfiedBy(new Date())) {
                                long amount = 0L;
                                if (!TextUtils.isEmpty(scheduleDiscountDTO.amount) && TextUtils.isDigitsOnly(scheduleDiscountDTO.amount)) {
                                    amount = Long.parseLong(scheduleDiscountDTO.amount);
                                }
                                goods.sellPrice = computeSellPrice(goods.sellPrice, scheduleDiscountDTO.operateType, amount);
                                //sku
                                if (goods.skuList != null && !goods.skuList.isEmpty()) {
                                    for (Sku skuDTO : goods.skuList) {
                                        skuDTO.sellPrice = computeSellPrice(skuDTO.sellPrice, scheduleDiscountDTO.operateType, amount);
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            Timber.e("GoodsUtil.computeScheduleDiscount occurs exception:\n{%s}", e);
                        }
                    }
                }
            }
        }
        return goodsDTOS;
    }

    private static String computeSellPrice(String sellPrice, String operateType, long amount) {
        // An empty price, or one that is not digits only (such as "12.50"), becomes null once any
        // plan matches. Later plans then leave it null.
        if (TextUtils.isEmpty(sellPrice) || !TextUtils.isDigitsOnly(sellPrice))
            return null;
        long originSellPrice = Long.parseLong(sellPrice);
        // TextUtils.equals is null-safe. An operateType that matches neither constant returns the
        // original price string unchanged.
        if (TextUtils.equals(OperateTypeEnum.PLUS.getType(), operateType)) {
            sellPrice = String.valueOf(originSellPrice + amount);
        } else if (TextUtils.equals(OperateTypeEnum.MINUS.getType(), operateType)) {
            // The result is floored at zero. For example, "1000" with MINUS 1500 gives "0", while
            // MINUS 300 gives "700".
            sellPrice = String.valueOf(originSellPrice - amount >= 0 ? originSellPrice - amount : 0);
        }
        return sellPrice;
    }


    /**
     * The type strings are compared with each plan's operateType in computeSellPrice to choose
     * between addition and subtraction.
     */
    public enum OperateTypeEnum {

        MINUS("MINUS"),
        PLUS("PLUS");

        String type;

        OperateTypeEnum(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
