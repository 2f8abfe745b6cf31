package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubs.backend.Api.arr;
import static stubs.backend.Api.objects;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's TakeoutOrderAPI — the takeout
 * platforms bound to the shop, the takeout orders (counts, list, search, details), accepting,
 * cancelling and delivering them with the shop's own delivery staff, and the platform menu. Each status
 * change is pushed to the shop's devices (BackendServer.queuePush).
 *
 * <p>The takeout platforms themselves can't be had: the orders come from the seed file (the
 * Meituan platform counts as bound), and the platform menu is the shop's own goods.
 */
final class TakeoutOrderHandler implements Api.Handler {

    private final Store store;

    TakeoutOrderHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.post("cater/poi/details", req -> {
            JsonArray list = new JsonArray();
            list.add(platform("0", "1"));
            list.add(platform("1", "0"));
            return list;
        });
        routes.post("cater/order/orderTotal", req -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", String.valueOf(countOf("1")));
            count.addProperty("total", String.valueOf(store.takeoutOrders.size()));
            return count;
        });
        routes.post("cater/order/orderStatusList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String status : new String[]{"1", "2", "4", "5", "6"}) {
                JsonObject count = new JsonObject();
                count.addProperty("status", status);
                count.addProperty("count", String.valueOf(countOf(status)));
                list.add(count);
            }
            return list;
        });
        routes.post("cater/order/searchGoods", req -> menu());
        routes.post("cater/order/orderList", req -> {
            Set<String> statuses = new HashSet<>(Arrays.asList(req.param("status") == null ? new String[0] : req.param("status").split(",")));
            List<JsonElement> found = new ArrayList<>();
            for (int i = store.takeoutOrders.size() - 1; i >= 0; i--) {
                JsonObject t = store.takeoutOrders.get(i);
                if (statuses.isEmpty() || statuses.contains(str(t, "status"))) found.add(t);
            }
            return Api.page(found, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        });
        routes.post("cater/order/searchOrder", req -> {
            String key = req.param("keyWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : store.takeoutOrders) {
                String text = str(t, "orderIdView", "") + " " + str(t, "daySeq", "") + " "
                        + str(Api.obj(t, "recipientVO"), "recipientPhone", "");
                if (key != null && !key.isEmpty() && text.contains(key)) found.add(t);
            }
            return found;
        });
        routes.post("cater/order/orderDetails", req -> order(req.param("orderId")));
        routes.post("cater/order/confirm", req -> {
            pushChange(confirm(order(req.param("orderId"))));
            return "接单成功";
        });
        routes.post("cater/order/batchConfirm", req -> {
            for (String id : req.param("orderIds") == null ? new String[0] : req.param("orderIds").split(",")) {
                pushChange(confirm(order(id.trim())));
            }
            return "接单成功";
        });
        routes.post("cater/order/cancel", req -> {
            JsonObject param = req.bodyObject();
            JsonObject t = order(str(param, "orderId"));
            t.addProperty("status", "5");
            t.addProperty("reason", str(param, "reason"));
            t.addProperty("orderCancelTime", String.valueOf(System.currentTimeMillis()));
            pushChange(t);
            return "取消成功";
        });
        routes.post("cater/deliveryMen/list", req -> Api.page(new ArrayList<JsonElement>(store.deliveryMen), 1, Math.max(1, store.deliveryMen.size())));
        routes.post("cater/deliveryMen/save", req -> {
            JsonObject sent = req.bodyObject();
            if (str(sent, "deliveryManName") == null || str(sent, "mobile") == null) throw new Api.Failure("9002", "请填写配送员姓名和电话");
            JsonObject man = new JsonObject();
            man.addProperty("id", String.valueOf(store.nextId()));
            man.addProperty("shopId", String.valueOf(store.shopId()));
            man.addProperty("deliveryManName", str(sent, "deliveryManName"));
            man.addProperty("mobile", str(sent, "mobile"));
            man.addProperty("isDefult", store.deliveryMen.isEmpty() ? "1" : "0");
            store.deliveryMen.add(man);
            return "保存成功";
        });
        routes.post("cater/delivery/delivering", req -> {
            JsonObject param = req.bodyObject();
            // The app sends the order in orderId and again in orderIds: each order is dispatched once.
            Set<String> ids = new LinkedHashSet<>();
            if (str(param, "orderId") != null) ids.add(str(param, "orderId"));
            if (str(param, "orderIds") != null) for (String id : str(param, "orderIds").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            for (String id : ids) {
                JsonObject t = order(id);
                if (!"2".equals(str(t, "status"))) throw new Api.Failure("9003", "订单不是待配送状态");
                t.addProperty("status", "4");
                JsonObject logistics = Api.obj(t, "logisticsVO");
                if (logistics == null) t.add("logisticsVO", logistics = new JsonObject());
                logistics.addProperty("logisticsDispatcherName", str(param, "courierName"));
                logistics.addProperty("shipperPhone", str(param, "courierPhone"));
                logistics.addProperty("logisticsFetchTime", String.valueOf(System.currentTimeMillis()));
                pushChange(t);
            }
            return "配送中";
        });
    }

    private JsonObject platform(String type, String bound) {
        JsonObject p = new JsonObject();
        p.addProperty("platformType", type);
        p.addProperty("bindStatus", bound);
        p.addProperty("isEnable", bound);
        p.addProperty("openStatus", bound);
        p.addProperty("relationId", String.valueOf(store.shopId()));
        return p;
    }

    private int countOf(String status) {
        int n = 0;
        for (JsonObject t : store.takeoutOrders) if (status.equals(str(t, "status"))) n++;
        return n;
    }

    private JsonObject order(String orderId) throws Api.Failure {
        JsonObject t = store.takeoutById(orderId);
        if (t == null) throw new Api.Failure("9001", "外卖订单不存在");
        return t;
    }

    private static JsonObject confirm(JsonObject t) throws Api.Failure {
        if (!"1".equals(str(t, "status"))) throw new Api.Failure("9004", "订单不是待接单状态");
        t.addProperty("status", "2");
        // The platforms' couriers can't be had here, so an accepted order is delivered by the shop itself (code "0").
        JsonObject logistics = Api.obj(t, "logisticsVO");
        if (str(logistics, "logisticsCode") == null) logistics.addProperty("logisticsCode", "0");
        return t;
    }

    /**
     * Pushes an order's new status to every device of the shop (subType 1301, as a new order is announced), so
     * their takeout lists and counts follow. isOrders 0: the order is not new, so no device fetches it to print.
     */
    private void pushChange(JsonObject t) {
        JsonObject context = new JsonObject();
        context.addProperty("orderId", str(t, "orderId"));
        context.addProperty("orderNo", str(t, "orderIdView"));
        context.addProperty("platformType", str(t, "platformType"));
        context.addProperty("status", str(t, "status"));
        context.addProperty("isOrders", 0);
        JsonObject message = new JsonObject();
        message.addProperty("msgId", "takeout-" + str(t, "orderId") + "-" + str(t, "status") + "-" + System.currentTimeMillis());
        message.addProperty("type", "13");
        message.addProperty("subType", "1301");
        message.addProperty("shopId", String.valueOf(store.shopId()));
        for (JsonObject device : store.devices.values()) {
            if ("MASTER".equals(str(device, "deviceRole"))) message.addProperty("masterPos", str(device, "sn"));
        }
        message.addProperty("title", "外卖订单状态变更");
        message.addProperty("context", context.toString());
        for (String device : new ArrayList<>(store.devices.keySet())) BackendServer.queuePush(device, message.toString());
    }

    /** The platform menu: the shop's goods, each SKU with its name and price. */
    private List<JsonObject> menu() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : store.goods) {
            JsonObject food = new JsonObject();
            food.addProperty("foodId", "M" + str(g, "id"));
            food.addProperty("foodName", str(g, "goodsName"));
            List<JsonObject> categories = objects(arr(g, "categories"));
            food.addProperty("categoryName", categories.isEmpty() ? "其他" : str(categories.get(0), "name"));
            JsonArray skus = new JsonArray();
            for (JsonObject sku : objects(arr(g, "skuList"))) {
                JsonObject s = new JsonObject();
                s.addProperty("skuId", "MS" + str(sku, "skuId"));
                StringBuilder spec = new StringBuilder();
                for (JsonObject v : objects(arr(sku, "skuValues"))) spec.append(spec.length() > 0 ? "/" : "").append(str(v, "value"));
                s.addProperty("spec", spec.toString());
                s.addProperty("price", str(sku, "sellPrice"));
                skus.add(s);
            }
            food.add("skus", skus);
            list.add(food);
        }
        return list;
    }
}
