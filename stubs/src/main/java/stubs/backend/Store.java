package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import static stubs.backend.Api.arr;
import static stubs.backend.Api.num;
import static stubs.backend.Api.obj;
import static stubs.backend.Api.objects;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): everything the server holds, in memory, in
 * the JSON shapes the app reads. It starts from the seed file (stubs/backend/seed.json) and
 * changes only through the requests the app sends.
 */
final class Store {

    static final String SEED = "stubs/backend/seed.json";

    /** A logged-in device: the staff member behind a token and when the token runs out. */
    static final class Session {
        final String token;
        final JsonObject staff;
        final String deviceId;
        final long expiresAt;

        Session(String token, JsonObject staff, String deviceId, long expiresAt) {
            this.token = token;
            this.staff = staff;
            this.deviceId = deviceId;
            this.expiresAt = expiresAt;
        }

        String staffId() {
            return str(staff, "staffId");
        }

        String staffName() {
            return str(staff, "name");
        }
    }

    private final AtomicLong ids = new AtomicLong(100000);

    final JsonObject shop;
    final List<JsonObject> staff = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> goods = new ArrayList<>();
    final List<JsonObject> tastes = new ArrayList<>();
    final List<JsonObject> areas = new ArrayList<>();
    final List<JsonObject> desks = new ArrayList<>();
    final List<JsonObject> settings = new ArrayList<>();
    final List<JsonObject> paymentConfigs = new ArrayList<>();
    final List<JsonObject> printers = new ArrayList<>();
    final List<JsonObject> members = new ArrayList<>();
    final List<JsonObject> labels = new ArrayList<>();
    final Map<String, List<String>> memberLabels = new HashMap<>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    /** Every payment and refund: TradeFlowRecord shapes with a "status" of PAY or REFUND. */
    final List<JsonObject> tradeFlows = new ArrayList<>();
    /** Member balance changes: recharges and consumptions. */
    final List<JsonObject> memberFlows = new ArrayList<>();
    final List<JsonObject> queue = new ArrayList<>();
    final List<JsonObject> takeoutOrders = new ArrayList<>();
    final List<JsonObject> deliveryMen = new ArrayList<>();
    /** Cashier shifts: staffId, startTime, endTime (0 while open), zeroAmount, cashTotalAmount. */
    final List<JsonObject> shifts = new ArrayList<>();
    /** Devices that logged in, by device id (the lz-did header). */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Data changes other devices pull through datalog/pullSynchroData. */
    final List<JsonObject> dataLog = new ArrayList<>();
    /** Messages of each device for message/device/syncMsg, oldest first. */
    final Map<String, List<JsonObject>> deviceMessages = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Mobile verification codes sent for activation or a new password. */
    final Map<String, String> smsCodes = new HashMap<>();
    final JsonObject version;
    String memberDiscountType;
    String authCode;
    long lastClearTime;
    /** Start of the business day that the last day end closed, until its report is fetched (0: none). */
    long endedDayStart;
    long printSeq;
    int reminder = 31;

    Store(JsonObject seed) {
        shop = seed.getAsJsonObject("shop").deepCopy();
        authCode = str(shop, "authCode", "888888");
        for (JsonObject s : objects(arr(seed, "staff"))) staff.add(s.deepCopy());
        memberDiscountType = str(seed, "memberDiscountType", "MEMBER_PRICE_BENEFIT");
        version = obj(seed, "version") == null ? new JsonObject() : obj(seed, "version").deepCopy();
        for (JsonObject c : objects(arr(seed, "categories"))) categories.add(c.deepCopy());
        for (JsonObject g : objects(arr(seed, "goods"))) goods.add(goodsFromSeed(g));
        for (JsonObject t : objects(arr(seed, "tastes"))) {
            JsonObject taste = t.deepCopy();
            taste.addProperty("shopId", shopId());
            taste.addProperty("version", "1");
            tastes.add(taste);
        }
        int deskOrder = 0;
        for (JsonObject a : objects(arr(seed, "areas"))) {
            JsonObject area = new JsonObject();
            area.addProperty("shopAreaId", str(a, "shopAreaId"));
            area.addProperty("areaName", str(a, "areaName"));
            area.addProperty("defaultStatus", str(a, "defaultStatus", "UN_DEFAULT"));
            area.addProperty("teaSeatFee", str(a, "teaSeatFee", "0"));
            area.addProperty("removeStatus", "UN_REMOVED");
            areas.add(area);
            for (JsonObject d : objects(arr(a, "desks"))) {
                desks.add(newDesk(area, str(d, "areaDeskId"), str(d, "deskName"), str(d, "seatNum"), ++deskOrder));
            }
        }
        int settingId = 1;
        for (JsonObject s : objects(arr(seed, "settings"))) settings.add(settingFromSeed(s, settingId++));
        int configId = 1;
        for (JsonObject p : objects(arr(seed, "paymentTypes"))) paymentConfigs.add(paymentConfig(p, configId++));
        for (JsonObject p : objects(arr(seed, "printers"))) printers.add(printerFromSeed(p));
        for (JsonObject m : objects(arr(seed, "members"))) {
            JsonObject member = m.deepCopy();
            member.remove("registeredDaysAgo");
            member.addProperty("registerDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(num(m, "registeredDaysAgo")));
            members.add(member);
            if (num(member, "credit") > 0) MemberCenterHandler.flow(this, member, "CREDIT", num(member, "credit"), null);
        }
        for (JsonObject l : objects(arr(seed, "labels"))) labels.add(l.deepCopy());
        for (JsonObject t : objects(arr(seed, "takeoutOrders"))) takeoutOrders.add(takeoutFromSeed(t));
        lastClearTime = startOfDay(System.currentTimeMillis());
    }

    /** The seed file: a path given by -Dpos.backend.seed, else the class path resource, else the source tree. */
    static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("pos.backend.seed");
        if (path != null) return read(Files.readAllBytes(new File(path).toPath()));
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return read(out.toByteArray());
            }
        }
        File inTree = new File("stubs/src/main/resources/" + SEED);
        if (inTree.isFile()) return read(Files.readAllBytes(inTree.toPath()));
        throw new IOException("seed file not found: " + SEED);
    }

    private static JsonObject read(byte[] bytes) {
        return Api.parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    int shopId() {
        return (int) num(shop, "shopId");
    }

    int merchantId() {
        return (int) num(shop, "merchantId");
    }

    // ---- sessions ----

    Session login(JsonObject staffMember, String deviceId) {
        long hours = Long.getLong("pos.backend.tokenHours", 24);
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), staffMember, deviceId,
                System.currentTimeMillis() + TimeUnit.HOURS.toMillis(hours));
        sessions.put(session.token, session);
        return session;
    }

    /** The live session of a token; an unknown or run-out token gives null. */
    Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session != null && session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return session;
    }

    JsonObject staffByMobile(String mobile) {
        for (JsonObject s : staff) {
            if (mobile != null && mobile.equals(str(s, "mobile"))) return s;
        }
        return null;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format(Locale.ROOT, "%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- goods ----

    JsonObject goodsById(String id) {
        for (JsonObject g : goods) {
            if (id != null && id.equals(str(g, "id"))) return g;
        }
        return null;
    }

    JsonObject categoriesAndGoods() {
        JsonObject all = new JsonObject();
        all.addProperty("version", String.valueOf(dataLog.size() + 1));
        all.add("categoryVOs", Api.array(categories));
        all.add("goodsVOs", Api.array(goods));
        return all;
    }

    private JsonObject goodsFromSeed(JsonObject seed) {
        String id = str(seed, "id");
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("goodsName", str(seed, "goodsName"));
        g.addProperty("goodsNumber", str(seed, "goodsNumber"));
        g.addProperty("sellPrice", str(seed, "sellPrice"));
        g.addProperty("memberPrice", str(seed, "memberPrice", str(seed, "sellPrice")));
        g.addProperty("costPrice", "0");
        g.addProperty("shopId", String.valueOf(shopId()));
        g.addProperty("removeStatus", "ACTIVE");
        g.addProperty("sellState", "AVAILABLE");
        g.addProperty("shelveState", "ON_LINE");
        g.addProperty("packageType", "NONE");
        g.addProperty("stock", "999");
        g.addProperty("sellVolume", "0");
        g.addProperty("version", "1");
        JsonObject calc = new JsonObject();
        calc.addProperty("calcMethod", str(seed, "calcMethod", "NUMBER"));
        calc.addProperty("merchandiseUnitId", "1");
        calc.addProperty("merchandiseUnitName", str(seed, "unit", "份"));
        g.add("calcPriceMethod", calc);
        JsonArray cats = new JsonArray();
        for (JsonObject c : categories) {
            if (Api.strings(arr(c, "goodsIds")).contains(id)) {
                JsonObject ref = new JsonObject();
                ref.addProperty("id", str(c, "id"));
                ref.addProperty("name", str(c, "name"));
                ref.addProperty("code", str(c, "code"));
                ref.addProperty("categoryType", str(c, "categoryType"));
                cats.add(ref);
                if (!g.has("order")) {
                    g.addProperty("order", String.valueOf(Api.strings(arr(c, "goodsIds")).indexOf(id)));
                }
            }
        }
        g.add("categories", cats);
        g.add("cookingMethods", arr(seed, "cookingMethods").deepCopy());
        JsonArray snacks = new JsonArray();
        for (JsonObject s : objects(arr(seed, "snacks"))) {
            JsonObject snack = s.deepCopy();
            snack.addProperty("goodsId", id);
            snacks.add(snack);
        }
        g.add("snacks", snacks);
        g.add("tags", new JsonArray());
        g.add("joinedActivityIds", new JsonArray());
        g.add("scheduleDiscounts", new JsonArray());
        JsonArray properties = new JsonArray();
        Map<String, JsonObject> values = new HashMap<>();
        int order = 0;
        for (JsonObject p : objects(arr(seed, "properties"))) {
            JsonObject property = new JsonObject();
            property.addProperty("id", str(p, "id"));
            property.addProperty("name", str(p, "name"));
            property.addProperty("skuPropertyType", "SKU");
            property.addProperty("order", String.valueOf(++order));
            property.addProperty("version", "1");
            JsonArray propertyValues = new JsonArray();
            for (JsonObject v : objects(arr(p, "values"))) {
                JsonObject value = new JsonObject();
                value.addProperty("id", str(v, "id"));
                value.addProperty("value", str(v, "value"));
                value.addProperty("skuPropertyId", str(p, "id"));
                value.addProperty("active", true);
                value.addProperty("version", "1");
                values.put(str(v, "id"), value);
                propertyValues.add(value);
            }
            property.add("values", propertyValues);
            properties.add(property);
        }
        g.add("skuPropertyList", properties);
        g.addProperty("skuType", properties.size() == 0 ? "NONE" : "SINGLE");
        JsonArray skus = new JsonArray();
        for (JsonObject s : objects(arr(seed, "skus"))) {
            JsonObject sku = new JsonObject();
            sku.addProperty("skuId", str(s, "skuId"));
            sku.addProperty("sellPrice", str(s, "sellPrice"));
            sku.addProperty("memberPrice", str(s, "memberPrice", str(s, "sellPrice")));
            sku.addProperty("costPrice", "0");
            sku.addProperty("sellState", "AVAILABLE");
            sku.addProperty("stock", "999");
            sku.addProperty("active", true);
            sku.addProperty("version", "1");
            JsonArray skuValues = new JsonArray();
            for (String valueId : Api.strings(arr(s, "values"))) {
                if (values.containsKey(valueId)) skuValues.add(values.get(valueId).deepCopy());
            }
            sku.add("skuValues", skuValues);
            skus.add(sku);
        }
        g.add("skuList", skus);
        return g;
    }

    // ---- areas and desks ----

    JsonObject deskById(String id) {
        for (JsonObject d : desks) {
            if (id != null && id.equals(str(d, "areaDeskId"))) return d;
        }
        return null;
    }

    /** An area with its desk count and, when withDesks, its desks. */
    JsonObject area(JsonObject area, boolean withDesks) {
        JsonObject copy = area.deepCopy();
        JsonArray own = new JsonArray();
        for (JsonObject d : desks) {
            if (str(area, "shopAreaId").equals(str(d, "shopAreaId"))) own.add(d);
        }
        copy.addProperty("deskTotal", String.valueOf(own.size()));
        if (withDesks) copy.add("shopDesks", own);
        return copy;
    }

    JsonObject newDesk(JsonObject area, String id, String name, String seats, int order) {
        JsonObject d = new JsonObject();
        d.addProperty("areaDeskId", id);
        d.addProperty("shopAreaId", str(area, "shopAreaId"));
        d.addProperty("areaName", str(area, "areaName"));
        d.addProperty("areaDefaultStatus", str(area, "defaultStatus"));
        d.addProperty("deskName", name);
        d.addProperty("seatNum", seats);
        d.addProperty("deskOrder", order);
        d.addProperty("shopId", shopId());
        d.addProperty("usedStatus", "FREE");
        d.addProperty("usedSubStatus", "NONE");
        d.addProperty("callStatus", "NOT_CALL");
        d.addProperty("orderId", "");
        d.addProperty("orderNo", "");
        d.addProperty("peoples", "");
        d.addProperty("recTime", 0);
        d.addProperty("removeStatus", "UN_REMOVED");
        d.addProperty("parentId", "0");
        d.addProperty("mergeFlag", false);
        d.addProperty("level", 0);
        d.addProperty("isNormal", true);
        d.addProperty("version", "1");
        return d;
    }

    /** Frees a desk after its order ends, and logs the change for the other devices. */
    void freeDesk(JsonObject desk) {
        if (desk == null) return;
        desk.addProperty("usedStatus", "FREE");
        desk.addProperty("usedSubStatus", "NONE");
        desk.addProperty("orderId", "");
        desk.addProperty("orderNo", "");
        desk.addProperty("peoples", "");
        desk.addProperty("recTime", 0);
        bumpVersion(desk);
        logChange("6", "9", str(desk, "areaDeskId"));
    }

    /** Ends a desk's paid order: with the table status setting (1002) open it waits to be cleared, else it is free. */
    void endDeskOrder(JsonObject desk) {
        freeDesk(desk);
        JsonObject tableStatus = setting(1002);
        if (desk != null && tableStatus != null && "OPEN".equals(str(tableStatus, "openStatus"))) {
            desk.addProperty("usedStatus", "WAIT_DESK_CLEAN");
        }
    }

    static void bumpVersion(JsonObject o) {
        o.addProperty("version", String.valueOf(num(o, "version") + 1));
    }

    // ---- settings, payments, printers ----

    private JsonObject settingFromSeed(JsonObject seed, int id) {
        JsonObject s = new JsonObject();
        s.addProperty("shopSettingId", id);
        s.addProperty("settingCode", num(seed, "settingCode"));
        s.addProperty("settingTemplateId", num(seed, "settingCode"));
        s.addProperty("settingName", str(seed, "settingName"));
        s.addProperty("bizType", str(seed, "bizType", "SHOP"));
        s.addProperty("openStatus", str(seed, "openStatus", "CLOSE"));
        s.addProperty("type", "SYSTEM");
        s.addProperty("usedType", str(seed, "usedType", "OTHER"));
        s.addProperty("multiSelectStatus", "NO");
        s.addProperty("shopId", shopId());
        s.addProperty("merchantId", merchantId());
        s.addProperty("orderNo", id);
        s.addProperty("version", "1");
        JsonArray values = new JsonArray();
        int valueId = 0;
        for (JsonObject v : objects(arr(seed, "values"))) {
            JsonObject value = v.deepCopy();
            value.addProperty("settingValueId", id * 100 + ++valueId);
            value.addProperty("settingCode", num(seed, "settingCode"));
            value.addProperty("shopSettingId", id);
            value.addProperty("shopId", shopId());
            value.addProperty("merchantId", merchantId());
            value.addProperty("orderNo", valueId);
            value.addProperty("version", "1");
            values.add(value);
        }
        s.add("shopSettingValues", values);
        return s;
    }

    JsonObject setting(int settingCode) {
        for (JsonObject s : settings) {
            if (num(s, "settingCode") == settingCode) return s;
        }
        return null;
    }

    /** The value marked DEFAULT of a setting; null when the setting is missing or closed. */
    String settingDefault(int settingCode) {
        JsonObject s = setting(settingCode);
        if (s == null || !"OPEN".equals(str(s, "openStatus"))) return null;
        for (JsonObject v : objects(arr(s, "shopSettingValues"))) {
            if ("DEFAULT".equals(str(v, "defaultStatus"))) return str(v, "value");
        }
        return null;
    }

    private JsonObject paymentConfig(JsonObject seed, int id) {
        JsonObject p = new JsonObject();
        p.addProperty("configId", String.valueOf(id));
        p.addProperty("paymentTypeId", String.valueOf(id));
        p.addProperty("paymentTypeCode", num(seed, "paymentTypeCode"));
        p.addProperty("channelId", num(seed, "channelId"));
        p.addProperty("channelName", str(seed, "name"));
        p.addProperty("channelCode", "0");
        p.addProperty("merchanId", String.valueOf(merchantId()));
        JsonArray scenes = new JsonArray();
        JsonObject scene = new JsonObject();
        scene.addProperty("sceneCode", num(seed, "sceneCode"));
        scene.addProperty("sceneId", String.valueOf(id));
        scene.addProperty("sceneName", str(seed, "name"));
        scene.addProperty("typeId", String.valueOf(id));
        scene.addProperty("isSelected", 1);
        scenes.add(scene);
        p.add("sceneList", scenes);
        return p;
    }

    private JsonObject printerFromSeed(JsonObject seed) {
        JsonObject p = seed.deepCopy();
        p.addProperty("shopId", shopId());
        p.addProperty("wifiPort", Integer.getInteger("pos.printer.port", 9100));
        p.addProperty("removeStatus", "UN_REMOVED");
        p.addProperty("conectType", "WIFI");
        p.addProperty("conectStatus", "CONNECTING");
        p.addProperty("version", "1");
        JsonArray products = new JsonArray();
        for (JsonObject g : goods) products.add(str(g, "id"));
        p.add("productIds", products);
        return p;
    }

    JsonObject printerById(long id) {
        for (JsonObject p : printers) {
            if (num(p, "printerId") == id) return p;
        }
        return null;
    }

    // ---- members ----

    JsonObject memberById(String merchantMemberId) {
        for (JsonObject m : members) {
            if (merchantMemberId != null && merchantMemberId.equals(str(m, "merchantMemberId"))) return m;
        }
        return null;
    }

    JsonObject memberByMobile(String mobile) {
        for (JsonObject m : members) {
            if (mobile != null && mobile.equals(str(m, "mobile"))) return m;
        }
        return null;
    }

    // ---- takeout ----

    private JsonObject takeoutFromSeed(JsonObject seed) {
        JsonObject t = seed.deepCopy();
        t.remove("recipient");
        t.remove("foods");
        t.add("recipientVO", obj(seed, "recipient") == null ? new JsonObject() : obj(seed, "recipient").deepCopy());
        t.add("foodVOs", arr(seed, "foods").deepCopy());
        // Times are epoch millis (the app reads them with Long.parseLong), counted from minutesAgo.
        long sent = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(num(seed, "minutesAgo"));
        t.remove("minutesAgo");
        t.addProperty("orderSendTime", String.valueOf(sent));
        t.addProperty("deliveryTime", String.valueOf(sent + TimeUnit.MINUTES.toMillis(45)));
        // Every order carries its logistics object, empty while nothing is known of its delivery.
        JsonObject logistics = new JsonObject();
        if (obj(seed, "logistics") != null) {
            t.remove("logistics");
            logistics = obj(seed, "logistics").deepCopy();
            logistics.addProperty("logisticsFetchTime", String.valueOf(sent + TimeUnit.MINUTES.toMillis(15)));
        }
        t.add("logisticsVO", logistics);
        if ("6".equals(str(t, "status"))) t.addProperty("orderCompletedTime", String.valueOf(sent + TimeUnit.MINUTES.toMillis(40)));
        return t;
    }

    JsonObject takeoutById(String orderId) {
        for (JsonObject t : takeoutOrders) {
            if (orderId != null && orderId.equals(str(t, "orderId"))) return t;
        }
        return null;
    }

    // ---- data changes and messages for the devices ----

    /** Records a change that the devices pull (dataType: 1 goods, 6 shop, 8 base data). */
    void logChange(String dataType, String subDataType, String dataIds) {
        JsonObject entry = new JsonObject();
        entry.addProperty("cursor", dataLog.size() + 1);
        entry.addProperty("dataType", dataType);
        entry.addProperty("subDataType", subDataType);
        entry.addProperty("dataId", dataIds);
        entry.addProperty("operationType", "1");
        dataLog.add(entry);
    }

    /** Adds a message for every device that has logged in (and the given one) to pull or be pushed. */
    void addMessage(String deviceId, JsonObject message) {
        deviceMessages.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(message);
    }

    // ---- time ----

    static long parseTime(String text, long defaultValue) {
        if (text == null || text.trim().isEmpty()) return defaultValue;
        String t = text.trim();
        if (t.matches("-?\\d+")) return Long.parseLong(t);
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return defaultValue;
    }

    static long startOfDay(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
