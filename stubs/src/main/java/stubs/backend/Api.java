package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendServer): the routing pieces every handler uses — a
 * route table, the parsed request, the business error an endpoint answers with, and small JSON
 * helpers.
 */
final class Api {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Api() {
    }

    /** An endpoint: returns the "data" of a successful answer, or throws Failure. */
    interface Endpoint {
        Object handle(Req req) throws Failure;
    }

    /** Each handler registers the endpoints of one API interface of the app. */
    interface Handler {
        void register(Routes routes);
    }

    /** A business failure: answered as {"code": code, "message": message}. */
    static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Routes by method and path; "{name}" segments match one path segment each. */
    static final class Routes {
        private final List<Object[]> routes = new ArrayList<>();

        /** open: answers without a login (no token needed). */
        void add(String method, String pattern, boolean open, Endpoint endpoint) {
            routes.add(new Object[]{method, split(pattern), open, endpoint});
        }

        void get(String pattern, Endpoint endpoint) {
            add("GET", pattern, false, endpoint);
        }

        void post(String pattern, Endpoint endpoint) {
            add("POST", pattern, false, endpoint);
        }

        /** Finds the route; fills req.path with the path variables. Null when nothing matches. */
        Object[] find(String method, String path, Req req) {
            String[] parts = split(path);
            for (Object[] route : routes) {
                if (!route[0].equals(method)) continue;
                String[] pattern = (String[]) route[1];
                if (pattern.length != parts.length) continue;
                Map<String, String> vars = new LinkedHashMap<>();
                boolean match = true;
                for (int i = 0; i < parts.length && match; i++) {
                    if (pattern[i].startsWith("{")) {
                        vars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                    } else {
                        match = pattern[i].equals(decode(parts[i]));
                    }
                }
                if (match) {
                    req.path.putAll(vars);
                    return route;
                }
            }
            return null;
        }

        private static String[] split(String path) {
            List<String> parts = new ArrayList<>();
            for (String p : path.split("/")) {
                if (!p.isEmpty()) parts.add(p);
            }
            return parts.toArray(new String[0]);
        }
    }

    /** A parsed request: path variables, query and form parameters, JSON body, the session. */
    static final class Req {
        final String method;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> headers;
        JsonElement body = JsonNull.INSTANCE;
        Store.Session session;
        /** A new token to hand out in the lz-token response header. */
        String responseToken;

        Req(String method, Map<String, String> headers) {
            this.method = method;
            this.headers = headers;
        }

        void addParams(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? Collections.emptyList() : values;
        }

        int intParam(String name, int defaultValue) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        long longParam(String name, long defaultValue) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? defaultValue : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        String pathVar(String name) {
            return path.get(name);
        }

        JsonObject bodyObject() throws Failure {
            if (body != null && body.isJsonObject()) return body.getAsJsonObject();
            throw new Failure("400", "请求参数错误");
        }

        JsonArray bodyArray() {
            return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }

        Store.Session session() throws Failure {
            if (session == null) throw new Failure(BackendServer.CODE_TOKEN_EXPIRED, "登录已过期，请重新登录");
            return session;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return JsonNull.INSTANCE;
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    // ---- JSON helpers: missing or null members read as the default ----

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String name, String defaultValue) {
        String s = str(o, name);
        return s == null ? defaultValue : s;
    }

    static long num(JsonObject o, String name) {
        String s = str(o, name);
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    static long toLong(String s, long defaultValue) {
        try {
            return s == null ? defaultValue : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    static boolean bool(JsonObject o, String name) {
        String s = str(o, name);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (!e.isJsonNull()) list.add(e.getAsString());
        }
        return list;
    }

    static JsonArray array(List<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add(GSON.toJsonTree(item));
        return array;
    }

    /** A page of items in the app's list shape (ListResponse / PagingListResponse / ShopCashiersBean). */
    static JsonObject page(List<? extends JsonElement> items, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 20;
        int total = items.size();
        int pages = total == 0 ? 0 : (int) ((total + (long) pageSize - 1) / pageSize);
        long from = (long) (pageNo - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (long i = from; i < total && i < from + pageSize; i++) list.add(items.get((int) i));
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageNum", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", total);
        page.addProperty("pages", pages);
        page.addProperty("hasNextPage", pageNo < pages);
        page.addProperty("nextPage", pageNo < pages ? pageNo + 1 : 0);
        page.add("list", list);
        return page;
    }
}
