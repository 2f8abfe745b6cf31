package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Api.arr;
import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's IScheduleQueueAPI — take a queue
 * number (per table size, from the number of people when none is sent: A small (1-2), B middle
 * (3-4), C big (5-8), D huge (9 or more)), change its status (seated, missed,
 * cancelled), clear or restart the numbering, one number and the list.
 */
final class ScheduleQueueHandler implements Api.Handler {

    private static final Map<String, String> PREFIX = new HashMap<>();

    static {
        PREFIX.put("SMALL_DESK", "A");
        PREFIX.put("MIDDLE_DESK", "B");
        PREFIX.put("BIG_DESK", "C");
        PREFIX.put("HUGE_DESK", "D");
    }

    private final Store store;
    private final Map<String, Integer> numbers = new HashMap<>();

    ScheduleQueueHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.post("schedule/queue/insertScheduleQueue", req -> take(req.bodyObject(), req));
        routes.post("schedule/queue/updateScheduleQueue", req -> update(req.bodyObject(), req));
        routes.post("schedule/queue/cleanScheduleQueue", req -> {
            store.queue.removeIf(q -> !"LINNIG".equals(str(q, "queueStatus")));
            return true;
        });
        routes.post("schedule/queue/resetScheduleQueue", req -> {
            store.queue.clear();
            numbers.clear();
            return true;
        });
        routes.get("schedule/queue/findByScheduleQueueId/{scheduleQueueId}", req -> withIndex(find(Api.toLong(req.pathVar("scheduleQueueId"), -1))));
        routes.post("schedule/queue/listByCondition", req -> list(req.bodyObject()));
    }

    private JsonObject find(long id) throws Api.Failure {
        for (JsonObject q : store.queue) if (num(q, "scheduleQueueId") == id) return q;
        throw new Api.Failure("8001", "排队号不存在");
    }

    /** The entry with the number of people still waiting before it in its queue. */
    private JsonObject withIndex(JsonObject q) {
        int before = 0;
        for (JsonObject other : store.queue) {
            if (other == q) break;
            if (str(other, "queueType").equals(str(q, "queueType")) && "LINNIG".equals(str(other, "queueStatus"))) before++;
        }
        JsonObject copy = q.deepCopy();
        copy.addProperty("beforeIndex", before);
        return copy;
    }

    private Object take(JsonObject param, Api.Req req) throws Api.Failure {
        String type = str(param, "queueType");
        if (type == null) {
            // The app sends only the number of people: the table size follows from it as the app shows it.
            long peoples = num(param, "peoples");
            type = peoples < 3 ? "SMALL_DESK" : peoples < 5 ? "MIDDLE_DESK" : peoples < 9 ? "BIG_DESK" : "HUGE_DESK";
        }
        if (!PREFIX.containsKey(type)) throw new Api.Failure("8002", "请选择桌型");
        int number = numbers.merge(type, 1, Integer::sum);
        JsonObject q = new JsonObject();
        q.addProperty("scheduleQueueId", store.nextId());
        q.addProperty("shopId", store.shopId());
        q.addProperty("queueType", type);
        q.addProperty("queueNo", PREFIX.get(type) + String.format("%03d", number));
        q.addProperty("queueStatus", "LINNIG");
        q.addProperty("queueSource", str(param, "queueSource", "POS"));
        q.addProperty("peoples", num(param, "peoples"));
        q.addProperty("takeUserMobile", str(param, "takeUserMobile"));
        q.addProperty("sendOperatorId", Api.toLong(req.session().staffId(), 0));
        q.addProperty("ownTime", System.currentTimeMillis());
        q.addProperty("checkScheduleUrl", "http://" + req.headers.getOrDefault("host", "127.0.0.1")
                + "/h5/queue?shopId=" + store.shopId() + "&queueNo=" + str(q, "queueNo"));
        store.queue.add(q);
        return withIndex(q);
    }

    private Object update(JsonObject param, Api.Req req) throws Api.Failure {
        JsonObject q = find(num(param, "scheduleQueueId"));
        String status = str(param, "queueStatus");
        long now = System.currentTimeMillis();
        long operator = Api.toLong(req.session().staffId(), 0);
        if ("SEATED".equals(status)) {
            q.addProperty("seatDownTime", now);
            q.addProperty("seatDownOperatorId", operator);
        } else if ("MISSING".equals(status)) {
            q.addProperty("missingTime", now);
            q.addProperty("missingOperatorId", operator);
        } else if ("CANCEL".equals(status)) {
            q.addProperty("cancelTime", now);
            q.addProperty("cancelOperatorId", operator);
        } else if (!"LINNIG".equals(status)) {
            throw new Api.Failure("8003", "排队状态不正确");
        }
        q.addProperty("queueStatus", status);
        return true;
    }

    private Object list(JsonObject param) {
        Set<String> statuses = new HashSet<>(Api.strings(arr(param, "queueStatusList")));
        if (statuses.isEmpty() && str(param, "queueStatus") != null) statuses.add(str(param, "queueStatus"));
        String type = str(param, "queueType");
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject q : store.queue) {
            if (!statuses.isEmpty() && !statuses.contains(str(q, "queueStatus"))) continue;
            if (type != null && !type.isEmpty() && !type.equals(str(q, "queueType"))) continue;
            found.add(withIndex(q));
        }
        return Api.page(found, (int) num(param, "pageNum"), (int) num(param, "pageSize"));
    }
}
