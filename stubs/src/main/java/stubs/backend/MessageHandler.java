/*
 * Answers the message routes from the shared Store: the device's queued messages after a cursor
 * message id, the data-log changes after a numeric cursor grouped by data type, and push
 * registrations. Of these, only v2 registration does anything, storing the alias on a known
 * device; the others return null. The next cursor is the last message id returned, or the data
 * log's size, and refreshAll is always false.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's MessageApi — the messages of a
 * device after a cursor (those queued through BackendServer.queuePush), the message receipt, the
 * data changes after a cursor (goods, settings, desks, printers changed through the server), and
 * the push registrations.
 */
final class MessageHandler implements Api.Handler {

    private final Store store;

    MessageHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.post("message/device/syncMsg", req -> messages(req.headers.get("lz-did"), str(req.bodyObject(), "cursorMsgId")));
        routes.post("message/push/callback", req -> null);
        routes.post("datalog/pullSynchroData", req -> changes(req.param("cursorValue")));
        routes.post("message/aliyun/register", req -> null);
        routes.post("message/v2/register", req -> {
            JsonObject device = store.devices.get(req.headers.get("lz-did"));
            if (device != null) device.addProperty("pushAlias", str(req.bodyObject(), "userAlias"));
            return null;
        });
    }

    private JsonObject messages(String deviceId, String cursor) {
        List<JsonObject> all = store.deviceMessages.getOrDefault(deviceId, new ArrayList<>());
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (cursor != null && cursor.equals(messageId(all.get(i), i))) from = i + 1;
        }
        JsonArray list = new JsonArray();
        String last = cursor;
        for (int i = from; i < all.size(); i++) {
            JsonObject m = all.get(i);
            JsonObject out = new JsonObject();
            out.addProperty("msgId", messageId(m, i));
            out.addProperty("msgTitle", str(m, "title"));
            out.addProperty("msgContent", str(m, "alert", str(m, "content")));
            out.addProperty("extraContent", m.toString());
            list.add(out);
            last = messageId(m, i);
        }
        JsonObject result = new JsonObject();
        result.addProperty("cursorMsgId", last);
        result.add("detailVOList", list);
        return result;
    }

    private static String messageId(JsonObject message, int index) {
        return str(message, "msgId", "m" + index);
    }

    /** The data changes after the cursor, grouped by data type (the cursor is the last change's number). */
    private JsonObject changes(String cursor) {
        long after = Api.toLong(cursor, 0);
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (JsonObject change : store.dataLog) {
            if (num(change, "cursor") <= after) continue;
            JsonObject log = new JsonObject();
            log.addProperty("dataId", str(change, "dataId"));
            log.addProperty("dataType", str(change, "dataType"));
            log.addProperty("subDataType", str(change, "subDataType"));
            log.addProperty("operationType", str(change, "operationType"));
            byType.computeIfAbsent(str(change, "dataType"), k -> new JsonArray()).add(log);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("dataType", e.getKey());
            group.add("operationLogVOs", e.getValue());
            groups.add(group);
        }
        JsonObject result = new JsonObject();
        result.addProperty("lastCursorValue", String.valueOf(store.dataLog.size()));
        result.addProperty("refreshAll", false);
        result.add("dataLogPullVOList", groups);
        return result;
    }
}
