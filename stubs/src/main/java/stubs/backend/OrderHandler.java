/*
 * Serves the order, payment and refund routes against the shared Store, which holds orders, desks,
 * goods, members and trade flows as JSON. Car lines are priced from the stored goods, and a line
 * of several units is split into one row per unit. total() then sums the rows and the non-INVALID
 * discounts, with the discounts capped at the total, into needAmount. Only cash (5) and member
 * balance (8) payments count as paid; any other type is logged as PAY_FAIL and the result is
 * false. An order becomes FINISHED once payAmount reaches needAmount. Refunds return the
 * member-balance share first and the rest as cash.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Api.arr;
import static stubs.backend.Api.bool;
import static stubs.backend.Api.num;
import static stubs.backend.Api.obj;
import static stubs.backend.Api.objects;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's IOrderAPI — price a shopping car,
 * add an order, append to it, cancel, hang up, accept, pay (order, quick payment, member
 * recharge), refund, the order list and the single order, offline orders synced up, the print
 * flags of the items.
 *
 * <p>Prices come from the stored goods (amounts in fen): the SKU's price times the count, or per
 * 100 units of weight for goods sold by weight, plus the chosen snacks; a free dish costs nothing.
 * With a member on the order and the member price in force, the difference to the member price
 * is a MEMBER_DIS discount. Cash and member-balance payments are recorded; a payment type that
 * would go to an outside payment channel (scan code, bank card, coupons) is answered as not paid.
 */
final class OrderHandler implements Api.Handler {

    static final long SKU_TEMP = -999905L;
    static final String ATTR_SNACK = "-88801";
    static final String ATTR_TASTE = "-88802";
    static final String ATTR_REMARK = "-88803";
    static final String ATTR_COOKING = "-88804";

    /** Payment type codes of the app (PayEnum.PaymentTypeEnum) and their names. */
    static final Map<Integer, String> PAYMENT_TYPES = new HashMap<>();

    static {
        PAYMENT_TYPES.put(0, "PAYMENT_TYPE_UNKNOWN");
        PAYMENT_TYPES.put(1, "PAYMENT_TYPE_ALIPAY");
        PAYMENT_TYPES.put(2, "PAYMENT_TYPE_WECHAT");
        PAYMENT_TYPES.put(3, "PAYMENT_TYPE_YINLIANQIANBAO");
        PAYMENT_TYPES.put(4, "PAYMENT_TYPE_SWIPECARD");
        PAYMENT_TYPES.put(5, "PAYMENT_TYPE_CASH");
        PAYMENT_TYPES.put(8, "PAYMENT_TYPE_MEMBER");
        PAYMENT_TYPES.put(9, "PAYMENT_TYPE_COUPON");
        PAYMENT_TYPES.put(10, "PAYMENT_TYPE_MEI_TUAN_COUPON");
        PAYMENT_TYPES.put(12, "PAYMENT_TYPE_REPLY_COUPON");
        PAYMENT_TYPES.put(13, "PAYMENT_TYPE_PARTNER_MEMBER");
    }

    /** Days after payment within which an order can be refunded (refundEndTime). */
    static final long REFUND_DAYS = 7;

    static final int PAY_CASH = 5;
    static final int PAY_MEMBER = 8;

    private final Store store;

    OrderHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.post("order/calculatePrice", req -> {
            // The till prices a stored order by its id alone, for the member it verified or for none.
            JsonObject car = req.bodyObject();
            JsonObject stored = car.has("itemParamList") ? null : store.orders.get(Api.toLong(str(car, "orderId"), -1));
            return stored == null ? price(car, null, req) : priceForMember(stored, store.memberById(str(car, "merchantMemberId")));
        });
        routes.post("order/addOrder", req -> addOrder(req));
        routes.post("order/appendOrder", req -> appendOrder(req));
        routes.post("order/cancelOrder", req -> cancel(req));
        routes.post("order/hangUpOrder/{orderId}/{hangUpStatus}", req -> {
            JsonObject order = order(Api.toLong(req.pathVar("orderId"), -1));
            order.addProperty("hangUpStatus", req.pathVar("hangUpStatus"));
            touch(order);
            JsonObject common = new JsonObject();
            common.addProperty("orderId", num(order, "orderId"));
            common.addProperty("orderNo", str(order, "orderNo"));
            common.addProperty("hangUpStatus", req.pathVar("hangUpStatus"));
            return common;
        });
        routes.post("order/recOrder/v2/{orderId}", req -> accept(order(Api.toLong(req.pathVar("orderId"), -1))));
        routes.post("order/refund/refundOrder", req -> refund(req));
        routes.post("order/pay/payOrder", req -> payOrder(req));
        routes.post("order/pay/quickPay", req -> quickPay(req));
        routes.post("order/pay/quickBuy", req -> quickBuy(req));
        routes.post("order/listOrderInfo", req -> list(req.bodyObject()));
        routes.get("order/getOrderInfoByOrderNo/{orderNo}/{detailFlag}", req -> orderByNo(req.pathVar("orderNo")));
        routes.get("order/getOrderInfoByOrderId/{orderId}/{detailFlag}", req -> order(Api.toLong(req.pathVar("orderId"), -1)));
        routes.get("order/getOrderInfoByOrderId4Scan/{orderId}/{detailFlag}", req -> order(Api.toLong(req.pathVar("orderId"), -1)));
        routes.post("order/countOrderStatus", req -> countByStatus());
        routes.post("order/syncOrder", req -> sync(req));
        routes.post("order/syncOrderItemPrintStatus", req -> printFlags(req.bodyArray(), 0, true));
        routes.post("order/syncOrderItemPrintFlag4incr", req -> printFlags(req.bodyArray(), 1, false));
        routes.post("order/syncOrderItemPrintFlag4decr", req -> printFlags(req.bodyArray(), -1, false));
        routes.post("order/syncOrderPrinterTicketFlag/{orderNo}/{printerTicketFlag}", req -> {
            JsonObject order = orderByNo(req.pathVar("orderNo"));
            order.addProperty("printerTicketFlag", req.pathVar("printerTicketFlag"));
            return true;
        });
        routes.post("order/invoiceOrder", req -> {
            JsonObject order = order(req.longParam("orderId", -1));
            order.addProperty("invoiceStatus", req.param("invoiceStatus"));
            touch(order);
            return true;
        });
        routes.post("tender/account/getDeductionCouponInfo", req -> {
            throw new Api.Failure("3301", "股东抵扣券需连接第三方平台，暂不可用");
        });
        routes.post("cater/order/orderPrint", req -> {
            JsonObject takeout = store.takeoutById(req.param("orderId"));
            if (takeout != null) takeout.addProperty("printed", true);
            return true;
        });
    }

    // ---- orders ----

    JsonObject order(long orderId) throws Api.Failure {
        JsonObject order = store.orders.get(orderId);
        if (order == null) throw new Api.Failure("3100", "订单不存在");
        return order;
    }

    JsonObject orderByNo(String orderNo) throws Api.Failure {
        for (JsonObject order : store.orders.values()) {
            if (orderNo != null && orderNo.equals(str(order, "orderNo"))) return order;
        }
        throw new Api.Failure("3100", "订单不存在");
    }

    private static void touch(JsonObject order) {
        order.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
    }

    private JsonObject addOrder(Api.Req req) throws Api.Failure {
        JsonObject car = req.bodyObject();
        JsonObject desk = store.deskById(str(car, "areaDeskId"));
        if (desk != null && !str(desk, "orderId", "").isEmpty()) {
            throw new Api.Failure("3004", "桌台" + str(desk, "deskName") + "已有未结账的订单");
        }
        JsonObject order = price(car, null, req);
        // A self-order (H5 and other sources than the POS) waits to be accepted while the shop takes orders by hand.
        boolean waitRec = !"POS".equals(str(order, "orderSource")) && "1".equals(store.settingDefault(1007));
        if (waitRec) order.addProperty("orderStatus", "WAIT_REC");
        long orderId = store.nextId();
        long now = System.currentTimeMillis();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + orderId);
        order.addProperty("createTime", String.valueOf(now));
        order.addProperty("orderTime", String.valueOf(now));
        order.addProperty("updateTime", String.valueOf(now));
        for (JsonObject item : objects(arr(order, "orderItems"))) item.addProperty("orderNo", str(order, "orderNo"));
        JsonObject deskInfo = obj(order, "deskInfo");
        deskInfo.addProperty("orderSort", String.valueOf(store.orders.size() + 1));
        store.orders.put(orderId, order);
        if (desk != null) {
            desk.addProperty("usedStatus", waitRec ? "WAIT_REC" : "WAIT_PAYMENT");
            desk.addProperty("orderId", String.valueOf(orderId));
            desk.addProperty("orderNo", str(order, "orderNo"));
            desk.addProperty("peoples", str(order, "peoples"));
            desk.addProperty("recTime", now);
            Store.bumpVersion(desk);
            store.logChange("6", "9", str(desk, "areaDeskId"));
        }
        return order;
    }

    private JsonObject appendOrder(Api.Req req) throws Api.Failure {
        JsonObject car = req.bodyObject();
        JsonObject order = order(Api.toLong(str(car, "orderId"), -1));
        requireOpen(order);
        JsonObject priced = price(car, order, req);
        List<JsonObject> items = objects(arr(order, "orderItems"));
        Set<String> removed = new HashSet<>(Api.strings(arr(car, "removeOrderItemIds")));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (!removed.contains(str(item, "orderItemId"))) kept.add(item);
        }
        for (JsonObject item : objects(arr(priced, "orderItems"))) {
            item.addProperty("orderNo", str(order, "orderNo"));
            boolean replaced = false;
            for (int i = 0; i < kept.size(); i++) {
                if (str(item, "orderItemId").equals(str(kept.get(i), "orderItemId"))) {
                    // a row changed or given keeps whether it was appended
                    item.addProperty("appendDishStatus", bool(kept.get(i), "appendDishStatus"));
                    kept.set(i, item);
                    replaced = true;
                }
            }
            if (!replaced) kept.add(item);
        }
        order.add("orderItems", Api.array(kept));
        long peoples = Api.toLong(str(car, "peoples"), -1);
        if (peoples > 0) order.addProperty("peoples", peoples);
        if (str(car, "remark") != null) order.addProperty("remark", str(car, "remark"));
        total(order);
        touch(order);
        return order;
    }

    private static void requireOpen(JsonObject order) throws Api.Failure {
        String status = str(order, "orderStatus");
        if (!"WAIT_PAY".equals(status) && !"WAIT_REC".equals(status)) {
            throw new Api.Failure("3101", "订单已结束，不能再修改");
        }
    }

    /**
     * Prices a shopping car as an order (not stored). Items that carry an orderItemId keep it; new
     * ones get a new id. With {@code existing}, the new items are marked as appended.
     */
    JsonObject price(JsonObject car, JsonObject existing, Api.Req req) throws Api.Failure {
        Store.Session session = req.session();
        JsonObject member = store.memberById(str(car, "merchantMemberId"));
        if (member == null && existing != null) member = store.memberById(str(existing, "merchantMemberId"));
        boolean memberPrice = member != null && "MEMBER_PRICE_BENEFIT".equals(store.memberDiscountType);
        long version = System.currentTimeMillis() * 1000 + (store.nextId() % 1000);
        JsonArray items = new JsonArray();
        long memberBenefit = 0;
        for (JsonObject line : objects(arr(car, "itemParamList"))) {
            boolean append = existing != null || bool(line, "appendDishStatus");
            JsonObject whole = item(line, append, version);
            // a dish of several units is kept a row a unit, each with its own id, as the app reads it:
            // it counts a row as one unit when it joins them and takes units off by their ids
            long units = num(whole, "sellVolume");
            JsonObject unit = line.deepCopy();
            unit.addProperty("nums", 1);
            for (long u = 0; u < Math.max(1, units); u++) {
                JsonObject item = units > 1 ? item(unit, append, version) : whole;
                unit.remove("orderItemId");
                if (memberPrice && !bool(item, "freeDishStatus")) {
                    long difference = num(item, "memberUnitPrice") < num(item, "sellPrice")
                            ? (num(item, "sellPrice") - num(item, "memberUnitPrice")) * num(item, "sellVolume") : 0;
                    memberBenefit += difference;
                }
                item.remove("memberUnitPrice");
                items.add(item);
            }
        }
        JsonObject order = existing != null ? existing.deepCopy() : newOrder(car, session, req);
        order.add("orderItems", items);
        if (member != null) {
            order.addProperty("merchantMemberId", num(member, "merchantMemberId"));
            order.addProperty("memberId", num(member, "memberId"));
            order.addProperty("mobile", str(member, "mobile"));
        }
        memberDiscount(order, memberBenefit);
        return order;
    }

    /** Puts the member (or none) on a stored order and redoes its member-price discount from the stored goods. */
    private JsonObject priceForMember(JsonObject order, JsonObject member) throws Api.Failure {
        requireOpen(order);
        for (String field : new String[]{"merchantMemberId", "memberId", "mobile"}) order.remove(field);
        order.addProperty("merchantMemberId", 0);
        long memberBenefit = 0;
        if (member != null) {
            order.addProperty("merchantMemberId", num(member, "merchantMemberId"));
            order.addProperty("memberId", num(member, "memberId"));
            order.addProperty("mobile", str(member, "mobile"));
            for (JsonObject item : objects(arr(order, "orderItems"))) {
                JsonObject goods = store.goodsById(str(item, "goodsId"));
                if (!"MEMBER_PRICE_BENEFIT".equals(store.memberDiscountType) || goods == null || bool(item, "freeDishStatus")) continue;
                for (JsonObject sku : objects(arr(goods, "skuList"))) {
                    if (num(sku, "skuId") == num(item, "skuId") && str(sku, "memberPrice") != null && num(sku, "memberPrice") < num(item, "sellPrice")) {
                        memberBenefit += (num(item, "sellPrice") - num(sku, "memberPrice")) * num(item, "sellVolume");
                    }
                }
            }
        }
        memberDiscount(order, memberBenefit);
        touch(order);
        return order;
    }

    /**
     * Replaces the order's member-price discount (MEMBER_DIS) by one of the given benefit, then totals it.
     * The cashiers count it only when it is offered (discountTypes) and selected (discountSelected).
     */
    private void memberDiscount(JsonObject order, long memberBenefit) {
        JsonArray discounts = new JsonArray();
        for (JsonObject d : objects(arr(order, "orderDiscounts"))) {
            if (!"MEMBER_DIS".equals(str(d, "type"))) discounts.add(d);
        }
        JsonArray types = new JsonArray();
        order.remove("discountSelected");
        if (memberBenefit > 0) {
            JsonObject type = new JsonObject();
            type.addProperty("discountSelected", "MEMBER_PRICE");
            type.addProperty("benefitAmount", memberBenefit);
            types.add(type);
            order.addProperty("discountSelected", "MEMBER_PRICE");
            JsonObject discount = new JsonObject();
            discount.addProperty("orderDiscountId", store.nextId());
            discount.addProperty("type", "MEMBER_DIS");
            discount.addProperty("typeNode", "MEMBER_PRICE");
            discount.addProperty("name", "会员价");
            discount.addProperty("status", "VALID");
            discount.addProperty("benefitAmount", memberBenefit);
            discounts.add(discount);
        }
        order.add("orderDiscounts", discounts);
        order.add("discountTypes", types);
        total(order);
    }

    private JsonObject newOrder(JsonObject car, Store.Session session, Api.Req req) {
        JsonObject order = new JsonObject();
        order.addProperty("shopId", store.shopId());
        order.addProperty("merchantId", store.merchantId());
        order.addProperty("orderSource", str(car, "orderSource", "POS"));
        boolean eatFirst = !"2".equals(store.settingDefault(1004));
        order.addProperty("orderType", eatFirst ? "EAT_FIRST" : "PAY_FIRST");
        order.addProperty("orderBizType", "MERCHANDISE");
        order.addProperty("orderStatus", "WAIT_PAY");
        order.addProperty("merchantMemberId", 0);
        order.addProperty("payStatus", "UN_PAY");
        order.addProperty("closeStatus", "NORMAL");
        order.addProperty("packStatus", str(car, "packStatus", "UN_PACK"));
        order.addProperty("cutPriceFlag", "NO");
        order.addProperty("removeStatus", "ACTIVE");
        long peoples = Api.toLong(str(car, "peoples"), 0);
        order.addProperty("peoples", peoples < 0 ? 0 : peoples);
        order.addProperty("remark", str(car, "remark"));
        order.addProperty("wait4Serving", car.has("wait4Serving") && car.get("wait4Serving").getAsBoolean());
        JsonObject desk = store.deskById(str(car, "areaDeskId"));
        JsonObject deskInfo = new JsonObject();
        if (desk != null) {
            order.addProperty("areaDeskId", num(desk, "areaDeskId"));
            deskInfo.addProperty("areaDeskId", num(desk, "areaDeskId"));
            deskInfo.addProperty("areaDeskName", str(desk, "deskName"));
        }
        String custom = str(car, "customDeskNumber");
        if (custom != null) {
            order.addProperty("customDeskNumber", custom);
            deskInfo.addProperty("customDeskNumber", custom);
        }
        order.add("deskInfo", deskInfo);
        JsonObject person = new JsonObject();
        person.addProperty("orderPersonId", session.staffId());
        person.addProperty("orderPersonName", session.staffName());
        order.add("personInfo", person);
        JsonObject pos = new JsonObject();
        pos.addProperty("snNum", req.headers.get("lz-did"));
        order.add("posInfo", pos);
        JsonObject shopInfo = new JsonObject();
        shopInfo.addProperty("shopId", store.shopId());
        shopInfo.addProperty("shopName", str(store.shop, "shopName"));
        shopInfo.addProperty("shopAddress", str(store.shop, "shopAddress"));
        shopInfo.addProperty("shopPhone", str(store.shop, "shopPhone"));
        order.add("shopInfo", shopInfo);
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("snNum", req.headers.get("lz-did"));
        payInfo.add("payFlowList", new JsonArray());
        order.add("payInfo", payInfo);
        order.add("orderDiscounts", new JsonArray());
        order.add("discountTypes", new JsonArray());
        order.add("refundReasonInfos", new JsonArray());
        order.add("refundOrders", new JsonArray());
        order.addProperty("payAmount", 0);
        order.addProperty("refundAmount", 0);
        order.addProperty("costAmount", 0);
        order.addProperty("minCutAmount", 0);
        return order;
    }

    /** One order item from one line of the shopping car. */
    private JsonObject item(JsonObject line, boolean append, long version) throws Api.Failure {
        long skuId = Api.toLong(str(line, "skuId"), 0);
        long nums = Math.max(0, num(line, "nums"));
        JsonObject item = new JsonObject();
        String orderItemId = str(line, "orderItemId");
        item.addProperty("orderItemId", orderItemId != null && Api.toLong(orderItemId, 0) > 0
                ? Api.toLong(orderItemId, 0) : store.nextId());
        item.addProperty("skuId", skuId);
        item.addProperty("orderVersion", version);
        item.addProperty("appendDishStatus", append);
        boolean free = bool(line, "freeDishStatus");
        item.addProperty("freeDishStatus", free);
        item.addProperty("packStatus", str(line, "packStatus", "UN_PACK"));
        item.addProperty("remark", str(line, "remark"));
        item.addProperty("recStatus", false);
        item.addProperty("printStatus", false);
        item.addProperty("printFlag", -1);
        item.add("skuValueIds", arr(line, "skuValueIds").deepCopy());
        item.addProperty("merchandiseVersion", str(line, "merchandiseVersion", "1"));
        long unitPrice;
        long memberUnitPrice;
        boolean weight = false;
        JsonObject goods = null;
        JsonArray attrs = new JsonArray();
        if (skuId == SKU_TEMP) {
            item.addProperty("goodsId", str(line, "goodsId"));
            item.addProperty("goodsName", str(line, "tempName", "临时菜"));
            item.addProperty("tempDishStatus", true);
            item.addProperty("unit", "份");
            unitPrice = num(line, "tempPrice");
            memberUnitPrice = unitPrice;
        } else {
            goods = store.goodsById(str(line, "goodsId"));
            if (goods == null) throw new Api.Failure("3001", "商品不存在或已删除");
            if (!"AVAILABLE".equals(str(goods, "sellState"))) {
                throw new Api.Failure("3002", str(goods, "goodsName") + "已售罄");
            }
            JsonObject sku = null;
            for (JsonObject s : objects(arr(goods, "skuList"))) {
                if (Api.toLong(str(s, "skuId"), 0) == skuId) sku = s;
            }
            if (sku == null) throw new Api.Failure("3003", str(goods, "goodsName") + "的规格已变更，请重新点单");
            item.addProperty("goodsId", str(goods, "id"));
            item.addProperty("goodsName", str(goods, "goodsName"));
            item.addProperty("tempDishStatus", false);
            JsonObject calc = obj(goods, "calcPriceMethod");
            item.addProperty("unit", str(calc, "merchandiseUnitName", "份"));
            weight = "WEIGHT".equals(str(calc, "calcMethod"));
            unitPrice = num(sku, "sellPrice");
            memberUnitPrice = Math.min(unitPrice, str(sku, "memberPrice") == null ? unitPrice : num(sku, "memberPrice"));
            // each attribute of the SKU (杯型, 温度, ...) comes as its own item attribute with its value
            for (JsonObject v : objects(arr(sku, "skuValues"))) {
                String name = "规格";
                for (JsonObject p : objects(arr(goods, "skuPropertyList"))) {
                    if (str(p, "id").equals(str(v, "skuPropertyId"))) name = str(p, "name");
                }
                JsonObject attr = attr("SKU", str(v, "skuPropertyId"), name);
                attr.getAsJsonArray("itemAttrValueList").add(value("SKU", str(v, "id"), str(v, "value"), 0));
                attrs.add(attr);
            }
        }
        long count = weight ? 1 : nums;
        long amount = weight ? Math.round(unitPrice * nums / 100.0) : unitPrice * count;
        item.addProperty("weightStatus", weight ? "YES" : "NO");
        item.addProperty("weight", weight ? nums : 0);
        item.addProperty("sellVolume", count);
        item.addProperty("sellPrice", unitPrice);
        item.addProperty("memberUnitPrice", memberUnitPrice);
        long snacks = 0;
        for (JsonObject attrLine : objects(arr(line, "itemAttrParamList"))) {
            String attrId = str(attrLine, "attrId");
            List<JsonObject> values = objects(arr(attrLine, "itemAttrValueParamList"));
            if (values.isEmpty()) continue;
            if (ATTR_COOKING.equals(attrId)) {
                JsonObject attr = attr("COOKING_METHOD", attrId, "做法");
                for (JsonObject v : values) attr.getAsJsonArray("itemAttrValueList").add(value("COOKING_METHOD", str(v, "attrValueId"), str(v, "attrValueName"), 0));
                attrs.add(attr);
            } else if (ATTR_SNACK.equals(attrId)) {
                JsonObject attr = attr("SNACK", attrId, "加料");
                for (JsonObject v : values) {
                    JsonObject snack = null;
                    for (JsonObject s : objects(arr(goods, "snacks"))) {
                        if (str(s, "id").equals(str(v, "attrValueId"))) snack = s;
                    }
                    if (snack == null) throw new Api.Failure("3005", "加料已变更，请重新点单");
                    long price = num(snack, "price");
                    snacks += price;
                    attr.getAsJsonArray("itemAttrValueList").add(value("SNACK", str(snack, "id"), str(snack, "name"), price * count));
                }
                attrs.add(attr);
            } else if (ATTR_TASTE.equals(attrId)) {
                JsonObject attr = attr("FLAVOR", attrId, "口味");
                for (JsonObject v : values) {
                    String name = str(v, "attrValueName");
                    for (JsonObject t : store.tastes) {
                        if (str(t, "merchandiseFlavorId").equals(str(v, "attrValueId"))) name = str(t, "theFlavor");
                    }
                    attr.getAsJsonArray("itemAttrValueList").add(value("FLAVOR", str(v, "attrValueId"), name, 0));
                }
                attrs.add(attr);
            } else if (ATTR_REMARK.equals(attrId)) {
                JsonObject attr = attr("CUSTOM_REMARK", attrId, "留言");
                for (JsonObject v : values) attr.getAsJsonArray("itemAttrValueList").add(value("CUSTOM_REMARK", str(v, "attrValueId"), str(v, "attrValueName"), 0));
                attrs.add(attr);
            }
        }
        item.add("itemAttrList", attrs);
        long total = free ? 0 : amount + snacks * count;
        item.addProperty("snackTotalPrice", snacks * count);
        item.addProperty("saleAmount", total);
        item.addProperty("totalAmount", total);
        return item;
    }

    private JsonObject attr(String code, String id, String name) {
        JsonObject attr = new JsonObject();
        attr.addProperty("attrCode", code);
        attr.addProperty("attrId", id);
        attr.addProperty("attrName", name);
        attr.addProperty("orderItemAttrId", String.valueOf(store.nextId()));
        attr.add("itemAttrValueList", new JsonArray());
        return attr;
    }

    private JsonObject value(String code, String id, String name, long amount) {
        JsonObject value = new JsonObject();
        value.addProperty("attrCode", code);
        value.addProperty("attrValueId", id);
        value.addProperty("attrValueName", name);
        value.addProperty("orderItemAttrValueId", String.valueOf(store.nextId()));
        value.addProperty("totalAmount", amount);
        return value;
    }

    /** Recomputes the order's total, discounts and what is still to pay. */
    static void total(JsonObject order) {
        long total = 0;
        for (JsonObject item : objects(arr(order, "orderItems"))) total += num(item, "totalAmount");
        long benefit = 0;
        for (JsonObject d : objects(arr(order, "orderDiscounts"))) {
            if (!"INVALID".equals(str(d, "status"))) benefit += num(d, "benefitAmount");
        }
        benefit = Math.min(benefit, total);
        order.addProperty("totalAmount", total);
        order.addProperty("benefitAmount", benefit);
        order.addProperty("needAmount", total - benefit);
        JsonObject payInfo = obj(order, "payInfo");
        if (payInfo != null) {
            payInfo.addProperty("totalAmount", total);
            payInfo.addProperty("benefitAmount", benefit);
            payInfo.addProperty("payAmount", num(order, "payAmount"));
        }
    }

    private Object accept(JsonObject order) throws Api.Failure {
        if (!"WAIT_REC".equals(str(order, "orderStatus"))) throw new Api.Failure("3102", "订单已接单");
        order.addProperty("orderStatus", "WAIT_PAY");
        order.addProperty("recTime", String.valueOf(System.currentTimeMillis()));
        touch(order);
        JsonObject desk = deskOf(order);
        if (desk != null) {
            desk.addProperty("usedStatus", "WAIT_PAYMENT");
            Store.bumpVersion(desk);
            store.logChange("6", "9", str(desk, "areaDeskId"));
        }
        return order;
    }

    private Object cancel(Api.Req req) throws Api.Failure {
        JsonObject order = order(req.longParam("orderId", -1));
        requireOpen(order);
        if (num(order, "payAmount") > 0) throw new Api.Failure("3103", "订单已有付款，请先退款");
        long now = System.currentTimeMillis();
        order.addProperty("orderStatus", "CANCEL");
        order.addProperty("closeStatus", "CLOSED");
        order.addProperty("cancelTime", String.valueOf(now));
        JsonObject reason = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject().deepCopy() : new JsonObject();
        reason.addProperty("orderNo", str(order, "orderNo"));
        reason.addProperty("cancelTime", String.valueOf(now));
        reason.addProperty("operatorStaffId", req.session().staffId());
        reason.addProperty("operatorStaffName", req.session().staffName());
        order.add("cancelReasonInfo", reason);
        touch(order);
        store.freeDesk(deskOf(order));
        return true;
    }

    JsonObject deskOf(JsonObject order) {
        JsonObject desk = store.deskById(str(order, "areaDeskId"));
        return desk != null && str(order, "orderId").equals(str(desk, "orderId")) ? desk : null;
    }

    // ---- payments ----

    private Object payOrder(Api.Req req) throws Api.Failure {
        JsonObject param = req.bodyObject();
        JsonObject order = orderByNo(str(param, "orderNo"));
        requireOpen(order);
        if (str(param, "merchantMemberId") != null && store.memberById(str(param, "merchantMemberId")) != null) {
            order.addProperty("merchantMemberId", Api.toLong(str(param, "merchantMemberId"), 0));
        }
        List<JsonObject> erase = objects(arr(param, "orderDiscountList"));
        if (!erase.isEmpty()) {
            JsonArray discounts = new JsonArray();
            for (JsonObject d : objects(arr(order, "orderDiscounts"))) {
                if (!"ERASE_ODD".equals(str(d, "type"))) discounts.add(d);
            }
            for (JsonObject d : erase) {
                JsonObject discount = d.deepCopy();
                discount.addProperty("orderDiscountId", store.nextId());
                discount.addProperty("orderId", num(order, "orderId"));
                discount.addProperty("status", "VALID");
                discounts.add(discount);
            }
            order.add("orderDiscounts", discounts);
            total(order);
        }
        return pay(order, objects(arr(param, "payParamList")), req);
    }

    /**
     * Records the payments on the order. Cash and member balance are paid at once; any other type
     * goes to an outside channel the stand-in has not got, so it is not paid (result false, pay
     * status PAY_FAIL). A member balance too low fails with code 3902.
     */
    JsonObject pay(JsonObject order, List<JsonObject> payments, Api.Req req) throws Api.Failure {
        Store.Session session = req.session();
        long now = System.currentTimeMillis();
        String tradeNo = "T" + now + store.nextId();
        boolean paid = true;
        long sum = 0;
        for (JsonObject p : payments) {
            int type = (int) Api.toLong(str(p, "paymentType"), 0);
            long amount = num(p, "payAmount");
            if (type == PAY_MEMBER) {
                JsonObject member = store.memberById(str(order, "merchantMemberId"));
                if (member == null) member = store.memberById(str(p, "bizData"));
                if (member == null) throw new Api.Failure("3901", "请先登录会员");
                if (num(member, "balance") < amount) throw new Api.Failure("3902", "会员余额不足");
                member.addProperty("balance", num(member, "balance") - amount);
                member.addProperty("totalCostAmount", num(member, "totalCostAmount") + amount);
                member.addProperty("costTimes", num(member, "costTimes") + 1);
                MemberCenterHandler.flow(store, member, "CONSUME", amount, str(order, "orderNo"));
            } else if (type != PAY_CASH) {
                paid = false;
            }
            JsonObject flow = new JsonObject();
            flow.addProperty("innerTradeNo", tradeNo);
            flow.addProperty("orderNo", str(order, "orderNo"));
            flow.addProperty("amount", amount);
            flow.addProperty("paymentTypeCode", PAYMENT_TYPES.getOrDefault(type, "PAYMENT_TYPE_UNKNOWN"));
            flow.addProperty("sceneCode", str(p, "paymentScene"));
            flow.addProperty("bizType", str(order, "orderBizType"));
            flow.addProperty("payFlowType", "ORDER_CALL");
            flow.addProperty("channelCode", "0");
            flow.addProperty("tradeTime", String.valueOf(now));
            flow.addProperty("refundEnable", "YES");
            boolean done = type == PAY_CASH || type == PAY_MEMBER;
            flow.addProperty("payStatus", done ? "PAY_SUCCESS" : "PAY_FAIL");
            arr(obj(order, "payInfo"), "payFlowList").add(flow);
            if (done) {
                sum += amount;
                store.tradeFlows.add(tradeFlow(order, type, amount, tradeNo, session, now, "PAY"));
            }
        }
        order.addProperty("payAmount", num(order, "payAmount") + sum);
        order.addProperty("lastPayResult", paid ? "PAY_SUCCESS" : "PAY_FAIL");
        if (num(order, "payAmount") >= num(order, "needAmount")) {
            order.addProperty("payStatus", "PAY_SUCCESS");
            order.addProperty("orderStatus", "FINISHED");
            order.addProperty("payFinishTime", String.valueOf(now));
            order.addProperty("paySuccessTime", String.valueOf(now));
            order.addProperty("payFinishCashierName", session.staffName());
            order.addProperty("payFinishCashierRoleName", str(session.staff, "roleName"));
            order.addProperty("refundEndTime", String.valueOf(now + REFUND_DAYS * 24L * 60 * 60 * 1000));
            store.endDeskOrder(deskOf(order));
        } else if (num(order, "payAmount") > 0) {
            order.addProperty("payStatus", "PART_SUCCESS");
        }
        total(order);
        touch(order);
        JsonObject result = new JsonObject();
        result.addProperty("orderId", str(order, "orderId"));
        result.addProperty("orderNo", str(order, "orderNo"));
        result.addProperty("innerTradeNo", tradeNo);
        result.addProperty("result", paid);
        return result;
    }

    JsonObject tradeFlow(JsonObject order, int type, long amount, String tradeNo, Store.Session session, long time, String kind) {
        JsonObject flow = new JsonObject();
        flow.addProperty("flowType", kind);
        flow.addProperty("status", "SUCCESS");
        flow.addProperty("orderId", str(order, "orderId"));
        flow.addProperty("orderNo", str(order, "orderNo"));
        flow.addProperty("bizType", str(order, "orderBizType", "MERCHANDISE"));
        flow.addProperty("innerTradeNo", tradeNo);
        flow.addProperty("paymentTypeCode", String.valueOf(type));
        flow.addProperty("payAmount", "PAY".equals(kind) ? amount : 0);
        flow.addProperty("refundAmount", "REFUND".equals(kind) ? amount : 0);
        flow.addProperty("totalAmount", num(order, "totalAmount"));
        flow.addProperty("benefitAmount", num(order, "benefitAmount"));
        flow.addProperty("tradeTime", time);
        if ("REFUND".equals(kind)) flow.addProperty("refundTime", time);
        flow.addProperty("shopId", String.valueOf(store.shopId()));
        flow.addProperty("shopName", str(store.shop, "shopName"));
        flow.addProperty("merchantId", String.valueOf(store.merchantId()));
        flow.addProperty("mobile", str(order, "mobile"));
        flow.addProperty("staffId", session.staffId());
        flow.addProperty("snNum", session.deviceId);
        flow.addProperty("peoples", num(order, "peoples"));
        return flow;
    }

    /** A payment without an order (quick cashier): a QUICK order of one amount, paid at once. */
    private Object quickPay(Api.Req req) throws Api.Failure {
        JsonObject param = req.bodyObject();
        JsonObject order = quickOrder(num(param, "totalAmount"), str(param, "orderSource", "QUICK"), "QUICK", req);
        return pay(order, objects(arr(param, "payParamList")), req);
    }

    /** A member recharge: a MEMBER_RECHARGE order; once paid, the amount goes onto the member's balance. */
    private Object quickBuy(Api.Req req) throws Api.Failure {
        JsonObject param = req.bodyObject();
        JsonObject member = store.memberById(str(param, "data"));
        if (member == null) throw new Api.Failure("3901", "会员不存在");
        long amount = num(param, "amount");
        if (amount <= 0) throw new Api.Failure("3904", "充值金额有误");
        JsonObject order = quickOrder(amount, "RECHARGE", "MEMBER_RECHARGE", req);
        order.addProperty("merchantMemberId", num(member, "merchantMemberId"));
        order.addProperty("mobile", str(member, "mobile"));
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentType", str(param, "paymentType"));
        payment.addProperty("paymentScene", str(param, "paymentScene"));
        payment.addProperty("payAmount", amount);
        payment.addProperty("bizData", str(param, "authCode"));
        if (Api.toLong(str(param, "paymentType"), 0) == PAY_MEMBER) {
            throw new Api.Failure("3905", "会员余额不能用于充值");
        }
        JsonObject result = pay(order, Collections.singletonList(payment), req);
        if (result.get("result").getAsBoolean()) {
            member.addProperty("balance", num(member, "balance") + amount);
            member.addProperty("rechargeTimes", num(member, "rechargeTimes") + 1);
            member.addProperty("totalRechargeAmount", num(member, "totalRechargeAmount") + amount);
            MemberCenterHandler.flow(store, member, "RECHARGE_ORDER", amount, str(order, "orderNo"));
        }
        return result;
    }

    private JsonObject quickOrder(long amount, String source, String bizType, Api.Req req) throws Api.Failure {
        JsonObject car = new JsonObject();
        car.addProperty("orderSource", source);
        JsonObject order = newOrder(car, req.session(), req);
        long orderId = store.nextId();
        long now = System.currentTimeMillis();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + orderId);
        order.addProperty("orderBizType", bizType);
        order.addProperty("orderType", "PAY_FIRST");
        order.addProperty("createTime", String.valueOf(now));
        order.addProperty("orderTime", String.valueOf(now));
        order.addProperty("updateTime", String.valueOf(now));
        order.add("orderItems", new JsonArray());
        order.addProperty("totalAmount", amount);
        order.addProperty("benefitAmount", 0);
        order.addProperty("needAmount", amount);
        obj(order, "deskInfo").addProperty("orderSort", String.valueOf(store.orders.size() + 1));
        store.orders.put(orderId, order);
        return order;
    }

    // ---- refunds ----

    /**
     * Refunds (part of) what was paid: the member-balance share goes back to the member's balance,
     * the rest is paid back in cash. A refund, whole or part, makes the order REFUND with refund
     * status SUCCESS, as the order screens read it; its reason entry tells ALL from PART.
     */
    private Object refund(Api.Req req) throws Api.Failure {
        JsonObject param = req.bodyObject();
        JsonObject order = str(param, "orderNo") != null ? orderByNo(str(param, "orderNo")) : order(num(param, "orderId"));
        long paid = num(order, "payAmount");
        long left = paid - num(order, "refundAmount");
        if (paid <= 0 || left <= 0) throw new Api.Failure("3401", "订单没有可退的金额");
        long amount = "ALL".equals(str(param, "refundAmountType")) || num(param, "refundAmount") <= 0
                ? left : num(param, "refundAmount");
        if (amount > left) throw new Api.Failure("3402", "退款金额超过可退金额");
        long now = System.currentTimeMillis();
        long memberPaid = 0;
        for (JsonObject flow : objects(arr(obj(order, "payInfo"), "payFlowList"))) {
            if ("PAY_SUCCESS".equals(str(flow, "payStatus")) && "PAYMENT_TYPE_MEMBER".equals(str(flow, "paymentTypeCode"))) {
                memberPaid += num(flow, "amount");
            }
        }
        long memberRefunded = 0;
        for (JsonObject r : objects(arr(order, "refundOrders"))) {
            if (String.valueOf(PAY_MEMBER).equals(str(r, "paymentTypeCode"))) memberRefunded += num(r, "refundAmount");
        }
        long toMember = Math.min(amount, memberPaid - memberRefunded);
        long toCash = amount - toMember;
        JsonObject member = store.memberById(str(order, "merchantMemberId"));
        if (toMember > 0 && member != null) {
            member.addProperty("balance", num(member, "balance") + toMember);
            MemberCenterHandler.flow(store, member, "REFUND", toMember, str(order, "orderNo"));
            refundRecord(order, param, PAY_MEMBER, toMember, now, req);
        }
        if (toCash > 0) refundRecord(order, param, PAY_CASH, toCash, now, req);
        order.addProperty("refundAmount", num(order, "refundAmount") + amount);
        order.addProperty("refundStatus", "SUCCESS");
        order.addProperty("orderStatus", "REFUND");
        order.addProperty("refundApplyTime", String.valueOf(now));
        order.addProperty("refundSuccessTime", String.valueOf(now));
        JsonObject reason = param.deepCopy();
        reason.addProperty("orderId", num(order, "orderId"));
        reason.addProperty("orderNo", str(order, "orderNo"));
        reason.addProperty("refundAmount", amount);
        reason.addProperty("refundTime", String.valueOf(now));
        reason.addProperty("operatorStaffId", req.session().staffId());
        reason.addProperty("operatorStaffName", req.session().staffName());
        arr(order, "refundReasonInfos").add(reason);
        touch(order);
        return 1;
    }

    private void refundRecord(JsonObject order, JsonObject param, int type, long amount, long now, Api.Req req) throws Api.Failure {
        String refundNo = "R" + now + store.nextId();
        JsonObject refund = new JsonObject();
        refund.addProperty("refundId", refundNo);
        refund.addProperty("innerRefundNo", refundNo);
        refund.addProperty("orderNo", str(order, "orderNo"));
        refund.addProperty("orderBizType", str(order, "orderBizType"));
        refund.addProperty("refundAmount", amount);
        refund.addProperty("refundAmountType", str(param, "refundAmountType", "PART"));
        refund.addProperty("refundType", str(param, "refundType", "ORG_REFUND"));
        refund.addProperty("paymentTypeCode", String.valueOf(type));
        refund.addProperty("status", "2");
        refund.addProperty("refundTime", now);
        refund.addProperty("shopId", String.valueOf(store.shopId()));
        refund.addProperty("shopName", str(store.shop, "shopName"));
        refund.addProperty("cashierId", req.session().staffId());
        refund.addProperty("remark", str(param, "remark"));
        JsonArray items = new JsonArray();
        for (JsonObject i : objects(arr(param, "orderRefundReasonItems"))) {
            JsonObject item = new JsonObject();
            item.addProperty("orderItemId", num(i, "orderItemId"));
            item.addProperty("goodsId", str(i, "goodsId"));
            item.addProperty("goodsName", str(i, "goodsName"));
            item.addProperty("refundVolume", num(i, "sellVolume"));
            items.add(item);
        }
        refund.add("refundOrderItemList", items);
        arr(order, "refundOrders").add(refund);
        JsonObject flow = tradeFlow(order, type, amount, refundNo, req.session(), now, "REFUND");
        flow.addProperty("innerRefundNo", refundNo);
        flow.addProperty("refundAmountType", str(param, "refundAmountType", "PART"));
        flow.addProperty("refundType", str(param, "refundType", "ORG_REFUND"));
        store.tradeFlows.add(flow);
    }

    // ---- lists ----

    private Object list(JsonObject param) {
        String status = str(param, "orderStatus");
        String orderType = str(param, "orderType");
        long deskId = num(param, "areaDeskId");
        String deskName = str(param, "areaDeskName");
        Set<String> bizTypes = new HashSet<>(Api.strings(arr(param, "orderBizTypes")));
        long from = Api.toLong(str(param, "startCreateTime"), Long.MIN_VALUE);
        long to = Api.toLong(str(param, "endCreateTime"), Long.MAX_VALUE);
        List<JsonElement> found = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(store.orders.values());
        Collections.reverse(all);
        for (JsonObject order : all) {
            if (status != null && !status.equals(str(order, "orderStatus"))) continue;
            if (orderType != null && !orderType.equals(str(order, "orderType"))) continue;
            if (deskId > 0 && deskId != num(order, "areaDeskId")) continue;
            if (!bizTypes.isEmpty() && !bizTypes.contains(str(order, "orderBizType"))) continue;
            long created = num(order, "createTime");
            if (created < from || created > to) continue;
            if (deskName != null && !deskName.isEmpty()) {
                JsonObject info = obj(order, "deskInfo");
                String names = str(info, "areaDeskName", "") + " " + str(info, "customDeskNumber", "") + " " + str(order, "orderNo");
                if (!names.contains(deskName)) continue;
            }
            found.add(order);
        }
        return Api.page(found, (int) num(param, "currentPage"), (int) Math.min(num(param, "pageSize"), Integer.MAX_VALUE));
    }

    private Object countByStatus() {
        List<JsonObject> counts = new ArrayList<>();
        for (String status : new String[]{"WAIT_REC", "WAIT_PAY"}) {
            int n = 0;
            for (JsonObject order : store.orders.values()) if (status.equals(str(order, "orderStatus"))) n++;
            JsonObject count = new JsonObject();
            count.addProperty("orderStatus", status);
            count.addProperty("total", String.valueOf(n));
            counts.add(count);
        }
        return counts;
    }

    /**
     * Orders made on a device while offline: stored (or replaced) by order number. The payments
     * they carry that the server has not recorded (a vendor's card or scan app) are recorded.
     */
    private Object sync(Api.Req req) throws Api.Failure {
        for (JsonObject sent : objects(req.bodyArray())) {
            String orderNo = str(sent, "orderNo");
            if (orderNo == null) continue;
            Long existing = null;
            for (Map.Entry<Long, JsonObject> e : store.orders.entrySet()) {
                if (orderNo.equals(str(e.getValue(), "orderNo"))) existing = e.getKey();
            }
            long orderId = existing != null ? existing : num(sent, "orderId") > 0 ? num(sent, "orderId") : store.nextId();
            JsonObject order = sent.deepCopy();
            order.addProperty("orderId", orderId);
            order.addProperty("isOffline", false);
            if (str(order, "createTime") == null) order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            long paid = 0;
            for (JsonObject flow : objects(arr(obj(order, "payInfo"), "payFlowList"))) {
                if (!"PAY_SUCCESS".equals(str(flow, "payStatus"))) continue;
                paid += num(flow, "amount");
                int type = 0;
                for (Map.Entry<Integer, String> e : PAYMENT_TYPES.entrySet()) if (e.getValue().equals(str(flow, "paymentTypeCode"))) type = e.getKey();
                boolean recorded = false;
                for (JsonObject t : store.tradeFlows) {
                    recorded |= "PAY".equals(str(t, "flowType")) && String.valueOf(type).equals(str(t, "paymentTypeCode"))
                            && str(order, "orderNo").equals(str(t, "orderNo")) && String.valueOf(str(flow, "innerTradeNo")).equals(str(t, "innerTradeNo"));
                }
                long time = Api.toLong(str(flow, "tradeTime"), System.currentTimeMillis());
                if (!recorded) store.tradeFlows.add(tradeFlow(order, type, num(flow, "amount"), str(flow, "innerTradeNo"), req.session(), time, "PAY"));
            }
            order.addProperty("payAmount", paid);
            touch(order);
            store.orders.put(orderId, order);
        }
        return true;
    }

    private Object printFlags(JsonArray itemIds, int step, boolean printed) {
        Set<String> ids = new HashSet<>(Api.strings(itemIds));
        for (JsonObject order : store.orders.values()) {
            for (Iterator<JsonObject> it = objects(arr(order, "orderItems")).iterator(); it.hasNext(); ) {
                JsonObject item = it.next();
                if (!ids.contains(str(item, "orderItemId"))) continue;
                if (printed) {
                    item.addProperty("printStatus", true);
                } else {
                    // printFlag counts the units printed in the kitchen (-1: none sent yet, 0: none printed).
                    item.addProperty("printFlag", Math.max(0, Math.max(0, num(item, "printFlag")) + step * num(item, "sellVolume")));
                }
            }
        }
        return true;
    }
}
