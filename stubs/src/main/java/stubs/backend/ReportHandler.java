package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubs.backend.Api.arr;
import static stubs.backend.Api.num;
import static stubs.backend.Api.obj;
import static stubs.backend.Api.objects;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's ReportAPI — the business report of
 * a period, the clear-device report and the day end, the shop's authorisation code, the cashiers,
 * the current shift's cash check, hand-over and its history, and the goods sales ranking.
 *
 * <p>Every report is computed from the orders and the payments and refunds the server recorded.
 */
final class ReportHandler implements Api.Handler {

    /** Discount type nodes (OrderConstant.ENUM_DISCOUNT_TYPE_NODE) and their report codes. */
    private static final Map<String, Integer> BENEFIT_CODES = new HashMap<>();

    static {
        String[] nodes = {"FULL_DIS", "FULL_CUT", "SINGLE_DIS", "CATEGORY_DIS", "TIME_DISCOUNT", "SINGLE_BARGAIN",
                "FULL_BARGAIN", "MEMBER_PRICE", "MEMBER_LEVEL", "ZERO", "CASH_COUPON", "PARTNER_MEMBER_LEVEL"};
        int[] codes = {21, 22, 31, 32, 33, 42, 43, 51, 52, 61, 71, 81};
        for (int i = 0; i < nodes.length; i++) BENEFIT_CODES.put(nodes[i], codes[i]);
    }

    private final Store store;

    ReportHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("reporting/business/operation/getBusinessBill", req -> bill(req));
        routes.post("reporting/business/operation/getBusinessBill", req -> bill(req));
        routes.get("reporting/business/operation/getOrderCheckBill", req -> {
            // type 0 (day end) right after a day end reports the day it closed, once; else the open day so far.
            boolean ended = "0".equals(req.param("type")) && store.endedDayStart > 0;
            JsonObject report = ended ? report(store, store.endedDayStart, store.lastClearTime, null)
                    : report(store, store.lastClearTime, System.currentTimeMillis(), null);
            if (ended) store.endedDayStart = 0;
            report.addProperty("printSeq", ++store.printSeq);
            return report;
        });
        routes.get("reporting/business/operation/checkBill", req -> checkBill());
        routes.get("reporting/business/operation/finishBill", req -> {
            String blocked = checkBill();
            if (!blocked.isEmpty()) throw new Api.Failure("7101", blocked);
            store.endedDayStart = store.lastClearTime;
            store.lastClearTime = System.currentTimeMillis();
            return "日结成功";
        });
        routes.post("reporting/business/operation/billPrintSucceed", req -> {
            store.printSeq = Math.max(store.printSeq, req.longParam("lastSucceedPrintSeq", 0));
            return "成功";
        });
        routes.get("shop/auth/code/getAndCreateAuthCode", req -> store.authCode);
        routes.post("shop/auth/code/verifyAuthCode", req -> {
            JsonElement body = req.body;
            String code = body != null && body.isJsonObject() ? str(body.getAsJsonObject(), "authCode")
                    : body != null && body.isJsonPrimitive() ? body.getAsString() : null;
            // a wrong code is an answer (false), not an error: each screen shows its own wrong-code state
            return code != null && code.equals(store.authCode);
        });
        routes.get("merchants/staff/cashier/getShopCashiers", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.staff) {
                JsonObject c = new JsonObject();
                c.addProperty("staffId", str(s, "staffId"));
                c.addProperty("fullName", str(s, "name"));
                c.addProperty("mobile", str(s, "mobile"));
                list.add(c);
            }
            return list;
        });
        routes.get("reporting/business/operation/checkCashier", req -> checkCashier(req));
        routes.get("reporting/business/operation/getHandOverOrderBill", req -> {
            String staffId = req.param("staffId") != null ? req.param("staffId") : req.session().staffId();
            JsonObject shift = MerchantsHandler.openShift(store, staffId);
            if (shift == null) throw new Api.Failure("7002", "该收银员尚未开班");
            return shiftReport(shift, System.currentTimeMillis());
        });
        routes.get("reporting/business/operation/getClearOrderBill", req -> {
            JsonObject last = null;
            for (JsonObject shift : store.shifts) {
                if (str(shift, "staffId").equals(req.param("staffId")) && num(shift, "endTime") > 0) last = shift;
            }
            if (last == null) throw new Api.Failure("7003", "没有交接班记录");
            return shiftReport(last, num(last, "endTime"));
        });
        routes.get("reporting/business/operation/getCashierRepoerDetailBill", req -> {
            for (JsonObject shift : store.shifts) {
                if (str(shift, "cashierId").equals(req.param("cashierId"))) {
                    return shiftReport(shift, num(shift, "endTime") > 0 ? num(shift, "endTime") : System.currentTimeMillis());
                }
            }
            throw new Api.Failure("7003", "没有交接班记录");
        });
        routes.get("reporting/business/operation/getCashierRepoerBill", req -> {
            List<JsonElement> ended = new ArrayList<>();
            for (int i = store.shifts.size() - 1; i >= 0; i--) {
                JsonObject shift = store.shifts.get(i);
                if (num(shift, "endTime") == 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("cashierId", str(shift, "cashierId"));
                row.addProperty("staffId", str(shift, "staffId"));
                row.addProperty("staffName", str(shift, "staffName"));
                row.addProperty("startTime", num(shift, "startTime"));
                row.addProperty("endTime", num(shift, "endTime"));
                row.addProperty("totalAmount", num(report(store, num(shift, "startTime"), num(shift, "endTime"), str(shift, "staffId")), "totalAmount"));
                ended.add(row);
            }
            return Api.page(ended, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        });
        routes.post("reporting/business/operation/handOver", req -> handOver(req));
        routes.post("reporting/merchandise/queryMerchandiseTopNSale", req -> topSales(req.bodyObject()));
    }

    private Object bill(Api.Req req) {
        long now = System.currentTimeMillis();
        long from = Store.parseTime(req.param("startTime"), Store.startOfDay(now));
        long to = Store.parseTime(req.param("endTime"), now);
        return report(store, from, to, null);
    }

    /** What blocks the day end: unpaid orders or shifts not handed over; "" when nothing does. */
    private String checkBill() {
        int open = 0;
        for (JsonObject order : store.orders.values()) {
            String status = str(order, "orderStatus");
            if ("WAIT_PAY".equals(status) || "WAIT_REC".equals(status)) open++;
        }
        if (open > 0) return "还有" + open + "笔订单未结账，请先处理";
        for (JsonObject shift : store.shifts) {
            if (num(shift, "endTime") == 0) return "收银员" + str(shift, "staffName") + "尚未交班";
        }
        return "";
    }

    private JsonObject checkCashier(Api.Req req) throws Api.Failure {
        JsonObject shift = MerchantsHandler.openShift(store, req.session().staffId());
        if (shift == null) throw new Api.Failure("7002", "尚未开班");
        long cash = cashIn(store, shift, System.currentTimeMillis());
        long expected = cash + num(shift, "zeroAmount");
        long counted = req.longParam("totalAmount", expected);
        JsonObject check = new JsonObject();
        check.addProperty("amount", String.valueOf(expected));
        check.addProperty("zeroAmount", String.valueOf(num(shift, "zeroAmount")));
        check.addProperty("totalAmount", String.valueOf(counted));
        check.addProperty("diffAmount", String.valueOf(counted - expected));
        return check;
    }

    private Object handOver(Api.Req req) throws Api.Failure {
        JsonObject param = req.bodyObject();
        String staffId = num(param, "shiftStaffId") > 0 ? str(param, "shiftStaffId") : req.session().staffId();
        JsonObject shift = MerchantsHandler.openShift(store, staffId);
        if (shift == null) throw new Api.Failure("7002", "该收银员尚未开班");
        long now = System.currentTimeMillis();
        shift.addProperty("endTime", now);
        JsonObject result = new JsonObject();
        result.addProperty("shopShiftId", Api.toLong(str(shift, "cashierId"), 0));
        result.addProperty("shopId", store.shopId());
        result.addProperty("shiftStaffId", Api.toLong(staffId, 0));
        result.addProperty("staffId", Api.toLong(req.session().staffId(), 0));
        result.addProperty("shiftStartTime", String.valueOf(num(shift, "startTime")));
        result.addProperty("shiftEndTime", String.valueOf(now));
        return result;
    }

    /** Cash taken (less cash paid back) during a shift, by its staff member. */
    static long cashIn(Store store, JsonObject shift, long until) {
        long cash = 0;
        for (JsonObject flow : store.tradeFlows) {
            long time = num(flow, "tradeTime");
            if (!str(shift, "staffId").equals(str(flow, "staffId")) || time < num(shift, "startTime") || time > until) continue;
            if (!String.valueOf(OrderHandler.PAY_CASH).equals(str(flow, "paymentTypeCode"))) continue;
            cash += num(flow, "payAmount") - num(flow, "refundAmount");
        }
        return cash;
    }

    private JsonObject shiftReport(JsonObject shift, long until) {
        JsonObject report = report(store, num(shift, "startTime"), until, str(shift, "staffId"));
        JsonObject cashier = new JsonObject();
        cashier.addProperty("staffId", str(shift, "staffId"));
        cashier.addProperty("staffName", str(shift, "staffName"));
        cashier.addProperty("fullName", str(shift, "fullName"));
        cashier.addProperty("startTime", num(shift, "startTime"));
        cashier.addProperty("endTime", num(shift, "endTime"));
        cashier.addProperty("zeroAmount", num(shift, "zeroAmount"));
        cashier.addProperty("cashReceivedAmount", num(shift, "cashReceivedAmount"));
        cashier.addProperty("diffAmount", num(shift, "diffAmount"));
        cashier.addProperty("diffReason", str(shift, "diffReason", ""));
        report.add("cashier", cashier);
        report.addProperty("staffId", str(shift, "staffId"));
        report.addProperty("staffName", str(shift, "staffName"));
        return report;
    }

    /**
     * The report of a period (of one staff member, when given): takings, guests, payments and
     * refunds by payment type, real income, member and coupon income, discounts by type, and the
     * orders by status.
     */
    static JsonObject report(Store store, long from, long to, String staffId) {
        Map<Integer, long[]> byType = new TreeMap<>();
        Set<String> paidOrders = new HashSet<>();
        for (JsonObject flow : store.tradeFlows) {
            long time = num(flow, "tradeTime");
            if (time < from || time > to || (staffId != null && !staffId.equals(str(flow, "staffId")))) continue;
            long[] sums = byType.computeIfAbsent((int) num(flow, "paymentTypeCode"), k -> new long[4]);
            if ("REFUND".equals(str(flow, "flowType"))) {
                sums[2] += num(flow, "refundAmount");
                sums[3]++;
            } else {
                sums[0] += num(flow, "payAmount");
                sums[1]++;
                paidOrders.add(str(flow, "orderNo"));
            }
        }
        JsonArray payAndRefund = new JsonArray();
        JsonArray realPay = new JsonArray();
        JsonArray couponPay = new JsonArray();
        for (Map.Entry<Integer, long[]> e : byType.entrySet()) {
            long[] s = e.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("paymentTypeCode", e.getKey());
            row.addProperty("payAmount", s[0]);
            row.addProperty("payNums", s[1]);
            row.addProperty("refundAmount", s[2]);
            row.addProperty("refundNums", s[3]);
            payAndRefund.add(row);
            JsonObject net = new JsonObject();
            net.addProperty("paymentTypeCode", e.getKey());
            net.addProperty("payAmount", s[0] - s[2]);
            net.addProperty("payNums", s[1]);
            (e.getKey() <= 5 ? realPay : couponPay).add(net);
        }
        long total = 0;
        int orders = 0;
        int guests = 0;
        Map<Integer, long[]> benefits = new TreeMap<>();
        Map<String, long[]> byStatus = new TreeMap<>();
        for (JsonObject order : store.orders.values()) {
            // an order counts where it was paid (the takings above), else where it was placed
            boolean paid = paidOrders.contains(str(order, "orderNo"));
            long created = num(order, "createTime");
            if (!paid && (created < from || created > to
                    || staffId != null && !staffId.equals(str(obj(order, "personInfo"), "orderPersonId")))) continue;
            String status = str(order, "orderStatus", "");
            long[] statusSum = byStatus.computeIfAbsent(status, k -> new long[2]);
            statusSum[0] += num(order, "totalAmount");
            statusSum[1]++;
            if (!paid || !"FINISHED".equals(status) && !"REFUND".equals(status)) continue;
            total += num(order, "payAmount") - num(order, "refundAmount");
            orders++;
            guests += num(order, "peoples");
            for (JsonObject d : objects(arr(order, "orderDiscounts"))) {
                Integer code = BENEFIT_CODES.get(str(d, "typeNode"));
                if (code == null) continue;
                long[] b = benefits.computeIfAbsent(code, k -> new long[2]);
                b[0] += num(d, "benefitAmount");
                b[1]++;
            }
        }
        JsonArray benefitReports = new JsonArray();
        for (Map.Entry<Integer, long[]> e : benefits.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("benefitType", e.getKey());
            row.addProperty("totalBenefitAmount", e.getValue()[0]);
            row.addProperty("totalBenefitNum", e.getValue()[1]);
            benefitReports.add(row);
        }
        JsonArray orderSums = new JsonArray();
        for (Map.Entry<String, long[]> e : byStatus.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("orderStatusEnum", e.getKey());
            row.addProperty("amount", e.getValue()[0]);
            row.addProperty("num", e.getValue()[1]);
            orderSums.add(row);
        }
        JsonObject report = new JsonObject();
        report.addProperty("startTime", from);
        report.addProperty("endTime", to);
        report.addProperty("totalAmount", total);
        report.addProperty("totalNum", orders);
        report.addProperty("numOfGuests", guests);
        report.addProperty("avgAmountOfGuests", guests == 0 ? 0 : total / guests);
        report.add("payAndRefundReports", payAndRefund);
        report.add("realPayReports", realPay);
        report.add("couponPayReports", couponPay);
        report.add("benefitReports", benefitReports);
        report.add("orderSumReports", orderSums);
        return report;
    }

    /** Goods sold in a period (paid orders, part refunded ones too), the best sellers first (by count), of the given categories. */
    private Object topSales(JsonObject param) {
        long now = System.currentTimeMillis();
        long from = Store.parseTime(str(param, "startTime"), Store.startOfDay(now));
        long to = Store.parseTime(str(param, "endTime"), now);
        Set<String> categories = new HashSet<>(Api.strings(arr(param, "categoryIds")));
        Map<String, JsonObject> rows = new HashMap<>();
        for (JsonObject order : store.orders.values()) {
            long created = num(order, "createTime");
            boolean sold = "FINISHED".equals(str(order, "orderStatus"))
                    || "REFUND".equals(str(order, "orderStatus")) && num(order, "refundAmount") < num(order, "payAmount");
            if (created < from || created > to || !sold) continue;
            for (JsonObject item : objects(arr(order, "orderItems"))) {
                JsonObject goods = store.goodsById(str(item, "goodsId"));
                JsonObject category = null;
                if (goods != null) {
                    for (JsonObject c : objects(arr(goods, "categories"))) {
                        if (categories.isEmpty() || categories.contains(str(c, "id"))) category = c;
                    }
                }
                if (category == null && !categories.isEmpty()) continue;
                JsonObject row = rows.get(str(item, "goodsId"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("merchandiseReportId", String.valueOf(store.nextId()));
                    row.addProperty("goodsId", str(item, "goodsId"));
                    row.addProperty("goodsName", str(item, "goodsName"));
                    row.addProperty("goodUnit", str(item, "unit"));
                    row.addProperty("categoryId", str(category, "id"));
                    row.addProperty("categoryName", str(category, "name"));
                    row.addProperty("shopId", String.valueOf(store.shopId()));
                    row.addProperty("shopName", str(store.shop, "shopName"));
                    row.addProperty("weight", "YES".equals(str(item, "weightStatus")));
                    rows.put(str(item, "goodsId"), row);
                }
                row.addProperty("saleNum", num(row, "saleNum") + num(item, "sellVolume"));
                row.addProperty("saleQuantity", num(row, "saleQuantity") + num(item, "sellVolume"));
                row.addProperty("saleAmount", num(row, "saleAmount") + num(item, "totalAmount"));
                row.addProperty("saleProfit", num(row, "saleProfit") + num(item, "totalAmount"));
            }
        }
        List<JsonObject> list = new ArrayList<>(rows.values());
        list.sort((a, b) -> Long.compare(num(b, "saleNum"), num(a, "saleNum")));
        int top = (int) num(param, "topN");
        return top > 0 && list.size() > top ? list.subList(0, top) : list;
    }
}
