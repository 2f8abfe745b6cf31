package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the restaurant POS backend that the app's com.telvotra.httpservice layer talks to
 * (the real server can't be had). A plain HTTP server on 127.0.0.1 that keeps everything in
 * memory, starts from its seed file (stubs/backend/seed.json: one shop, one cashier account,
 * categories, goods with SKUs and tastes, areas and desks, a network printer) and answers each
 * endpoint the app calls from what it stores and what the app sends. One handler class per API
 * interface of the app (CommonAPI -> CommonHandler, IOrderAPI -> OrderHandler, ...).
 *
 * <p>Answers have the app's shape {"code": "1", "message": ..., "data": ...}; a failure carries
 * another code, and an unknown or run-out token gets code "401". The login answer sets the token
 * in the "lz-token" response header. Scan-code and card payments, which would go to an outside
 * payment channel, are answered as not paid; cash and member-balance payments are recorded. The
 * shop's service expiry is computed from the stored shop dates.
 *
 * <p>Start: {@code main} (port from the first argument, else the setting), or {@link #start()} /
 * {@link #stop()} from tests. The port comes from the system property "pos.backend.port", else the
 * port of "pos.domain" (the app's base URL setting), else 18080.
 *
 * <p>Push messages: other stand-ins hand messages over through two public methods.
 * {@link #queuePush(String, String)} queues a message (the JSON of a push message) for a device id;
 * the device's next message/device/syncMsg also returns it. {@link #pollPush(String)} takes every
 * queued message of the device, oldest first — the push stand-in delivers them.
 */
public final class BackendServer {

    public static final String CODE_SUCCESS = "1";
    public static final String CODE_TOKEN_EXPIRED = "401";
    public static final int DEFAULT_PORT = 18080;

    private static BackendServer running;
    private static final Map<String, Deque<String>> PUSHES = new HashMap<>();

    private final HttpServer server;
    private final Store store;
    private final Api.Routes routes = new Api.Routes();

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        for (Api.Handler handler : new Api.Handler[]{
                new UserHandler(store), new ShopHandler(store), new CommonHandler(store), new TableHandler(store),
                new OrderHandler(store), new PaymentHandler(store), new MemberCenterHandler(store),
                new OrderMealHandler(store), new MarketingHandler(store), new MerchantsHandler(store),
                new MessageHandler(store), new PrinterHandler(store), new ReportHandler(store),
                new BusinessStatisticsHandler(store), new ScheduleQueueHandler(store), new TakeoutOrderHandler(store)}) {
            handler.register(routes);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Starts the server on the configured port (a running one is returned as it is). */
    public static synchronized BackendServer start() throws IOException {
        return start(configuredPort());
    }

    /** Starts the server, seeded afresh, on the given port (0 picks a free one). */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port, new Store(Store.loadSeed()));
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
        synchronized (PUSHES) {
            PUSHES.clear();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL of this server, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    static int configuredPort() {
        Integer port = Integer.getInteger("pos.backend.port");
        if (port != null) return port;
        String domain = System.getProperty("pos.domain");
        if (domain != null) {
            int p = URI.create(domain).getPort();
            if (p > 0) return p;
        }
        return DEFAULT_PORT;
    }

    /** Queues a push message (its JSON) for a device. */
    public static void queuePush(String deviceId, String json) {
        synchronized (PUSHES) {
            PUSHES.computeIfAbsent(deviceId, k -> new ArrayDeque<>()).add(json);
        }
        BackendServer server = running;
        if (server != null) {
            synchronized (server.store) {
                server.store.addMessage(deviceId, Api.parse(json).isJsonObject()
                        ? Api.parse(json).getAsJsonObject() : new JsonObject());
            }
        }
    }

    /** Takes the queued push messages of a device, oldest first; none gives an empty list. */
    public static List<String> pollPush(String deviceId) {
        synchronized (PUSHES) {
            Deque<String> queued = PUSHES.remove(deviceId);
            return queued == null ? new ArrayList<>() : new ArrayList<>(queued);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            Api.Req req = new Api.Req(exchange.getRequestMethod(), headers);
            req.addParams(uri.getRawQuery());
            String body = read(exchange.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("application/x-www-form-urlencoded")) {
                req.addParams(body);
            } else {
                req.body = Api.parse(body);
            }
            if (uri.getPath().startsWith("/download/")) {
                download(exchange);
                return;
            }
            JsonObject answer = new JsonObject();
            synchronized (store) {
                Object[] route = routes.find(req.method, uri.getPath(), req);
                if (route == null) {
                    send(exchange, 404, error("404", "接口不存在: " + uri.getPath()), null);
                    return;
                }
                req.session = store.session(headers.get("lz-token"));
                String device = headers.get("lz-did");
                if (device != null && req.session != null) {
                    DeviceRecord.seen(store, device, headers);
                }
                try {
                    if (!(Boolean) route[2]) req.session();
                    Object data = ((Api.Endpoint) route[3]).handle(req);
                    answer.addProperty("code", CODE_SUCCESS);
                    answer.addProperty("message", "成功");
                    answer.add("data", Api.GSON.toJsonTree(data));
                } catch (Api.Failure failure) {
                    answer = error(failure.code, failure.getMessage());
                }
            }
            send(exchange, 200, answer, req.responseToken);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, error("500", "服务器内部错误"), null);
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body, String token) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (token != null) exchange.getResponseHeaders().set("lz-token", token);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The app update file that opt/versions/checklastVersion points at. */
    private void download(HttpExchange exchange) throws IOException {
        String version;
        synchronized (store) {
            version = Api.str(store.version, "version");
        }
        byte[] bytes = ("stand-in update package, version " + version + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Keeps the devices that talk to the server, for the device list and the master POS. */
    static final class DeviceRecord {
        static void seen(Store store, String deviceId, Map<String, String> headers) {
            JsonObject device = store.devices.get(deviceId);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("equipmentId", store.devices.size() + 1);
                device.addProperty("loginEquipmentId", String.valueOf(store.devices.size() + 1));
                device.addProperty("sn", deviceId);
                device.addProperty("snNum", deviceId);
                device.addProperty("deviceRole", store.devices.isEmpty() ? "MASTER" : "SLAVE");
                device.addProperty("equipmentAlias", headers.getOrDefault("lz-device-name", deviceId));
                store.devices.put(deviceId, device);
            }
            device.addProperty("lastSeen", System.currentTimeMillis());
            device.addProperty("equipmentTypeName", headers.getOrDefault("lz-sname", ""));
            device.addProperty("posVersion", headers.getOrDefault("lz-aversion", ""));
        }
    }
}
