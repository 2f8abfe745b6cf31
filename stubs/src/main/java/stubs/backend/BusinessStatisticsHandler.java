package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's BusinessStatisticsAPI — today's
 * takings by payment type, and the payment and refund flows of a period a page at a time (the
 * payment flow list is also PaymentApi's listPayment, which shares the path).
 */
final class BusinessStatisticsHandler implements Api.Handler {

    private final Store store;

    BusinessStatisticsHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("reporting/order/shopOrderAndPaymentStatistic", req -> statistic());
        routes.post("reporting/pay/listOrderAndPay", req -> flows(req, "PAY"));
        routes.post("reporting/pay/listOrderAndRefund", req -> flows(req, "REFUND"));
    }

    private JsonObject statistic() {
        long from = Store.startOfDay(System.currentTimeMillis());
        long to = from + TimeUnit.DAYS.toMillis(1);
        Map<Integer, long[]> byType = new TreeMap<>();
        for (JsonObject flow : store.tradeFlows) {
            long time = num(flow, "tradeTime");
            if (time < from || time >= to) continue;
            long[] s = byType.computeIfAbsent((int) num(flow, "paymentTypeCode"), k -> new long[4]);
            if ("REFUND".equals(str(flow, "flowType"))) {
                s[2] += num(flow, "refundAmount");
                s[3]++;
            } else {
                s[0] += num(flow, "payAmount");
                s[1]++;
            }
        }
        long total = 0;
        long benefit = 0;
        long refund = 0;
        int orders = 0;
        int valid = 0;
        int refunds = 0;
        int partRefunds = 0;
        for (JsonObject order : store.orders.values()) {
            long created = num(order, "createTime");
            if (created < from || created >= to) continue;
            orders++;
            total += num(order, "totalAmount");
            String status = str(order, "orderStatus");
            if ("FINISHED".equals(status) || "REFUND".equals(status)) {
                valid++;
                benefit += num(order, "benefitAmount");
            }
            if (num(order, "refundAmount") > 0) {
                refund += num(order, "refundAmount");
                if (num(order, "refundAmount") >= num(order, "payAmount")) refunds++;
                else partRefunds++;
            }
        }
        JsonArray payments = new JsonArray();
        long received = 0;
        long[] all = new long[4];
        for (Map.Entry<Integer, long[]> e : byType.entrySet()) {
            long[] s = e.getValue();
            received += s[0] - s[2];
            for (int i = 0; i < all.length; i++) all[i] += s[i];
            payments.add(paymentRow(String.valueOf(e.getKey()), OrderHandler.PAYMENT_TYPES.getOrDefault(e.getKey(), ""), s));
        }
        // the row of all payments: the app reads it from a code that is no payment type's
        payments.add(paymentRow("ALL", "全部", all));
        JsonObject s = new JsonObject();
        s.addProperty("totalAmount", total);
        s.addProperty("totalNum", orders);
        s.addProperty("validNum", valid);
        s.addProperty("receivedAmount", received);
        s.addProperty("benefitAmount", benefit);
        s.addProperty("refundAmount", refund);
        s.addProperty("refundNum", refunds);
        s.addProperty("partRefundNum", partRefunds);
        s.addProperty("costAmount", 0);
        s.addProperty("profitAmount", received);
        s.add("paymentReportVOS", payments);
        return s;
    }

    private JsonObject paymentRow(String code, String name, long[] s) {
        JsonObject row = new JsonObject();
        row.addProperty("paymentTypeCode", code);
        row.addProperty("payName", name);
        row.addProperty("payAmount", s[0]);
        row.addProperty("payNums", s[1]);
        row.addProperty("refundAmount", s[2]);
        row.addProperty("refundNums", s[3]);
        row.addProperty("shopId", store.shopId());
        row.addProperty("shopName", str(store.shop, "shopName"));
        row.addProperty("merchantId", store.merchantId());
        return row;
    }

    /** Payment or refund flows, newest first: of a payment type, an order, a period (dates are whole days). */
    private JsonObject flows(Api.Req req, String kind) {
        JsonObject query = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        long now = System.currentTimeMillis();
        long from = Store.startOfDay(Store.parseTime(str(query, "startTime"), now));
        long to = Store.parseTime(str(query, "endTime"), now);
        if (str(query, "endTime") != null && str(query, "endTime").trim().length() <= 10) to += TimeUnit.DAYS.toMillis(1) - 1;
        String type = str(query, "paymentTypeCode");
        String orderNo = str(query, "orderNo");
        List<JsonElement> found = new ArrayList<>();
        for (int i = store.tradeFlows.size() - 1; i >= 0; i--) {
            JsonObject flow = store.tradeFlows.get(i);
            long time = num(flow, "tradeTime");
            if (!kind.equals(str(flow, "flowType")) || time < from || time > to) continue;
            if (type != null && !type.isEmpty() && !type.equals(str(flow, "paymentTypeCode"))) continue;
            if (orderNo != null && !orderNo.isEmpty() && !orderNo.equals(str(flow, "orderNo"))) continue;
            found.add(flow);
        }
        return Api.page(found, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
    }
}
