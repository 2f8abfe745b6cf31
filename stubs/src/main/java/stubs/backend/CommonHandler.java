/*
 * Serves the shop's start-up data, goods, categories, areas, desks, printer, shop settings and
 * tastes from the shared in-memory Store. The list calls return the stored objects whose ids
 * appear in the request. Setting changes are written straight into the stored objects, and a
 * change-log entry is added when at least one setting changed.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubs.backend.Api.arr;
import static stubs.backend.Api.num;
import static stubs.backend.Api.objects;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's CommonAPI — the shop's start-up
 * data (commonInitInfo4POS), goods and categories, tastes, areas and desks by id, a printer,
 * the shop settings (read and change), the heartbeat and the message reminder setting.
 */
final class CommonHandler implements Api.Handler {

    private final Store store;

    CommonHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("initInfo/commonInitInfo4POS", req -> initInfo(req));
        routes.get("merchandise/goods/listAllGoodsAndCategories4Pos", req -> store.categoriesAndGoods());
        routes.post("merchandise/goods/listGoodsByIds_v2", req -> {
            Set<String> ids = new HashSet<>(Api.strings(arr(req.bodyObject(), "goodsIds")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : store.goods) if (ids.contains(str(g, "id"))) list.add(g);
            return list;
        });
        routes.post("merchandise/category/listCategoriesByIds", req -> {
            Set<String> ids = new HashSet<>();
            for (String value : req.params("categoryIds")) {
                for (String id : value.split(",")) ids.add(id.trim());
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.categories) if (ids.contains(str(c, "id"))) list.add(c);
            return list;
        });
        routes.post("shop/area/listByIds", req -> {
            Set<String> ids = new HashSet<>(Api.strings(req.bodyArray()));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.areas) if (ids.contains(str(a, "shopAreaId"))) list.add(store.area(a, false));
            return list;
        });
        routes.post("shop/desk/listByIds", req -> {
            Set<String> ids = new HashSet<>(Api.strings(req.bodyArray()));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : store.desks) if (ids.contains(str(d, "areaDeskId"))) list.add(d);
            return list;
        });
        routes.post("shop/printer/findById/{shopPrinterId}", req -> {
            JsonObject printer = store.printerById(Api.toLong(req.pathVar("shopPrinterId"), -1));
            if (printer == null) throw new Api.Failure("2201", "打印机不存在");
            return printer;
        });
        routes.post("message/device/heartBeat", req -> null);
        routes.post("message/device/addOrUpdateReminder", req -> {
            store.reminder = req.intParam("reminder", store.reminder);
            return null;
        });
        routes.get("shop/setting/listShopSettings", req -> store.settings);
        routes.post("shop/setting/updateShopSettings", req -> updateSettings(req.bodyArray()));
        routes.post("shop/setting/listShopSettingsByIds", req -> {
            Set<String> ids = new HashSet<>(Api.strings(req.bodyArray()));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.settings) {
                if (ids.contains(str(s, "shopSettingId")) || ids.contains(str(s, "settingCode"))) list.add(s);
            }
            return list;
        });
        routes.get("shop/merchandise/flavor/listShopMerchandiseFlavor", req -> store.tastes);
    }

    private JsonObject initInfo(Api.Req req) {
        String host = req.headers.getOrDefault("host", "127.0.0.1:" + BackendServer.DEFAULT_PORT);
        JsonObject config = new JsonObject();
        JsonObject urls = new JsonObject();
        urls.addProperty("deskPayCodeUrl", "http://" + host + "/h5/pay?shopId=" + store.shopId());
        urls.addProperty("scavengingNumberUrl", "http://" + host + "/h5/queue?shopId=" + store.shopId());
        urls.addProperty("scavengingOrderUrl", "http://" + host + "/h5/order?shopId=" + store.shopId());
        urls.addProperty("orderTicketPayUrl", "http://" + host + "/h5/ticket?shopId=" + store.shopId());
        config.add("h5QrCode", urls);
        JsonArray areas = new JsonArray();
        for (JsonObject a : store.areas) areas.add(store.area(a, false));
        config.add("shopAreas", areas);
        config.add("shopDesks", Api.array(store.desks));
        config.add("merchantPaymentConfigs", Api.array(store.paymentConfigs));
        JsonObject common = new JsonObject();
        common.addProperty("environment", "release");
        common.addProperty("currentTime", String.valueOf(System.currentTimeMillis()));
        config.add("commonInfo", common);
        config.add("goodsAndCategoryVO", store.categoriesAndGoods());
        config.add("marketingSettings", settings("MARKETING"));
        config.add("memberSettings", settings("MEMBER"));
        config.add("merchandiseSettings", settings("MERCHANDISE"));
        config.add("shopSettings", settings("SHOP"));
        config.add("shopPrinterVOS", Api.array(store.printers));
        return config;
    }

    private JsonArray settings(String bizType) {
        JsonArray list = new JsonArray();
        for (JsonObject s : store.settings) if (bizType.equals(str(s, "bizType"))) list.add(s);
        return list;
    }

    /** Takes the open status and the default value of each sent setting; other fields stay. */
    private List<JsonObject> updateSettings(JsonArray sent) {
        List<JsonObject> changed = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (JsonObject s : objects(sent)) {
            JsonObject stored = store.setting((int) num(s, "settingCode"));
            if (stored == null) continue;
            if (str(s, "openStatus") != null) stored.addProperty("openStatus", str(s, "openStatus"));
            List<JsonObject> values = objects(arr(s, "shopSettingValues"));
            for (JsonObject storedValue : objects(arr(stored, "shopSettingValues"))) {
                for (JsonObject value : values) {
                    if (num(value, "valueCode") == num(storedValue, "valueCode")) {
                        if (str(value, "defaultStatus") != null) storedValue.addProperty("defaultStatus", str(value, "defaultStatus"));
                        if (str(value, "value") != null) storedValue.addProperty("value", str(value, "value"));
                    }
                }
            }
            Store.bumpVersion(stored);
            changed.add(stored);
            if (ids.length() > 0) ids.append(',');
            ids.append(str(stored, "shopSettingId"));
        }
        if (ids.length() > 0) store.logChange("6", "1", ids.toString());
        return changed;
    }
}
