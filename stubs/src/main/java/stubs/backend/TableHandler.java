package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's TableAPI — areas and desks, their
 * summary by status, desks by status or name, the custom desk numbers in use, changing a desk's
 * status, call service and sub-status, and moving an order to another desk.
 */
final class TableHandler implements Api.Handler {

    private final Store store;

    TableHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("shop/area/listShopArea", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.areas) list.add(store.area(a, true));
            return list;
        });
        routes.get("shop/area/listShopAreaSummary", req -> summaries());
        routes.get("shop/desk/listShopDesk", req -> store.desks);
        routes.get("shop/desk/listShopCustomDeskNumber", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : store.orders.values()) {
                String custom = str(order, "customDeskNumber");
                String status = str(order, "orderStatus");
                if (custom != null && ("WAIT_PAY".equals(status) || "WAIT_REC".equals(status))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("customDeskNumber", custom);
                    c.addProperty("orderId", str(order, "orderId"));
                    list.add(c);
                }
            }
            return list;
        });
        routes.get("shop/desk/listShopDeskByStatus/{shopAreaId}/{usedStatus}", req ->
                desks(req.pathVar("shopAreaId"), statuses(req.pathVar("usedStatus")), null));
        routes.post("shop/area/listAreaAndDeskByUsedStatuses", req -> {
            Set<String> statuses = new HashSet<>(Api.strings(req.bodyArray()));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.areas) {
                JsonObject area = store.area(a, false);
                area.add("shopDesks", Api.array(desks(str(a, "shopAreaId"), statuses, null)));
                list.add(area);
            }
            return list;
        });
        routes.get("shop/desk/listByAreaIdAndDeskName/{shopAreaId}/{deskName}", req ->
                desks(req.pathVar("shopAreaId"), null, req.pathVar("deskName")));
        routes.post("shop/desk/changeUsedStatus", req -> changeStatus(req.bodyObject()));
        routes.post("shop/desk/changeCallService", req -> {
            JsonObject body = req.bodyObject();
            JsonObject desk = desk(str(body, "areaDeskId"));
            desk.addProperty("callStatus", str(body, "callStatus", "NOT_CALL"));
            changed(desk);
            return null;
        });
        routes.post("shop/desk/changeUsedSubStatus", req -> {
            JsonObject desk = desk(req.param("areaDeskId"));
            desk.addProperty("usedSubStatus", req.param("deskUsedSubStatus"));
            changed(desk);
            return null;
        });
        routes.post("order/changeTable", req -> changeDesk(req.bodyObject()));
    }

    private JsonObject desk(String id) throws Api.Failure {
        JsonObject desk = store.deskById(id);
        if (desk == null) throw new Api.Failure("5001", "桌台不存在");
        return desk;
    }

    private void changed(JsonObject desk) {
        Store.bumpVersion(desk);
        store.logChange("6", "9", str(desk, "areaDeskId"));
    }

    private static Set<String> statuses(String status) {
        if (status == null || status.isEmpty() || "ALL".equals(status)) return null;
        Set<String> set = new HashSet<>();
        for (String s : status.split(",")) set.add(s.trim());
        return set;
    }

    /** Desks of an area ("ALL", "-1" or "0": every area), of the given statuses, whose name holds the text. */
    private List<JsonObject> desks(String areaId, Set<String> statuses, String name) {
        boolean allAreas = areaId == null || "ALL".equals(areaId) || "-1".equals(areaId) || "0".equals(areaId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : store.desks) {
            if (!allAreas && !areaId.equals(str(d, "shopAreaId"))) continue;
            if (statuses != null && !statuses.isEmpty() && !statuses.contains(str(d, "usedStatus"))) continue;
            if (name != null && !str(d, "deskName").contains(name)) continue;
            list.add(d);
        }
        return list;
    }

    private List<JsonObject> summaries() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.areas) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject d : desks(str(a, "shopAreaId"), null, null)) {
                counts.merge(str(d, "usedStatus"), 1, Integer::sum);
            }
            JsonArray byStatus = new JsonArray();
            int sort = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("usedStatus", e.getKey());
                s.addProperty("deskTotal", String.valueOf(e.getValue()));
                s.addProperty("sort", ++sort);
                s.addProperty("version", "1");
                byStatus.add(s);
            }
            JsonObject summary = new JsonObject();
            summary.add("shopArea", store.area(a, false));
            summary.add("shopAreaDesks", byStatus);
            summary.add("shopAreaMembers", new JsonArray());
            summary.addProperty("version", "1");
            list.add(summary);
        }
        return list;
    }

    /** A desk with an open order keeps its status; a free desk can be locked, a locked or used one freed. */
    private Object changeStatus(JsonObject body) throws Api.Failure {
        JsonObject desk = desk(str(body, "areaDeskId"));
        String status = str(body, "usedStatus");
        if (status == null) throw new Api.Failure("400", "请求参数错误");
        JsonObject order = store.orders.get(Api.toLong(str(desk, "orderId"), -1));
        if (order != null && ("WAIT_PAY".equals(str(order, "orderStatus")) || "WAIT_REC".equals(str(order, "orderStatus")))) {
            throw new Api.Failure("5002", "桌台有未结账的订单");
        }
        if ("FREE".equals(status)) {
            store.freeDesk(desk);
        } else {
            desk.addProperty("usedStatus", status);
            desk.addProperty("lockReason", str(body, "lockReason"));
            changed(desk);
        }
        return null;
    }

    private Object changeDesk(JsonObject body) throws Api.Failure {
        JsonObject order = store.orders.get(Api.toLong(str(body, "orderId"), -1));
        if (order == null) throw new Api.Failure("3100", "订单不存在");
        JsonObject target = desk(str(body, "toTableId"));
        if (!"FREE".equals(str(target, "usedStatus")) && !"WAIT_DESK_CLEAN".equals(str(target, "usedStatus"))) {
            throw new Api.Failure("5003", "目标桌台不是空闲状态");
        }
        JsonObject from = store.deskById(str(order, "areaDeskId"));
        if (from != null && str(order, "orderId").equals(str(from, "orderId"))) store.freeDesk(from);
        order.addProperty("areaDeskId", num(target, "areaDeskId"));
        JsonObject info = Api.obj(order, "deskInfo");
        info.addProperty("areaDeskId", num(target, "areaDeskId"));
        info.addProperty("areaDeskName", str(target, "deskName"));
        order.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        target.addProperty("usedStatus", "WAIT_PAYMENT");
        target.addProperty("orderId", str(order, "orderId"));
        target.addProperty("orderNo", str(order, "orderNo"));
        target.addProperty("peoples", str(order, "peoples"));
        target.addProperty("recTime", System.currentTimeMillis());
        changed(target);
        return null;
    }
}
