/*
 * Payment request for an order: order number, total, member id, selected discount and a
 * discount-amount string, plus lists of per-method payments and order discounts. Nested types
 * describe one payment, one discount benefit and a coupon list with counts; order and payment
 * amounts are int, while benefit and coupon totals are long.
 */
package com.telvotra.httpservice.model.request.order;

import com.telvotra.httpservice.model.response.order.OrderDiscount;

import java.util.List;

public class OrderPayParam {
    public String orderNo;
    public int totalAmount;
    public String merchantMemberId;
    public String discountSelected;
    public String dsAmountJsonArray;

    public static class DsAmountEntity {
        public String discountSelected;
        public long benefitAmount;
    }

    public List<PayParam> payParamList;
    public List<OrderDiscount> orderDiscountList;

    public static class PayParam {
        public String paymentType;
        public int payAmount;
        public String paymentScene;
        public String bizData;
        public int accountFlowSource;
    }


    public static class MeituanCouponParam {

        public List<MeituanCouponListBean> meituanCouponList;
        public long amount;

        public static class MeituanCouponListBean {

            public String couponCode;
            public int count;

        }

    }
}
