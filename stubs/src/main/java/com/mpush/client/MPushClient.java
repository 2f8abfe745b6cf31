package com.mpush.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mpush.api.Client;
import com.mpush.api.Constants;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer;

/**
 * Stand-in for the MPush device client (not on Maven Central). The real client keeps a socket
 * to an MPush server, which the allocation server names, and receives there what the business
 * server pushes. This one has the backend stand-in as its push server: while a user is bound it
 * takes, every heartbeat, the push messages the backend queued for this device
 * (BackendServer.pollPush), wraps each in the notification envelope the push server sends
 * ({"content": "{\"content\": message, \"title\": ..., \"ticker\": ..., \"nid\": n}"}), numbers it
 * and hands it to the listener. As the server does, it hands a message on again when no ack for
 * it came within RESEND_MS.
 */
final class MPushClient implements Client {

    static final int HEARTBEAT_MS = 1000;
    static final int RESEND_MS = 10000;

    private final ClientConfig config;
    private final AtomicInteger nextMessageId = new AtomicInteger(1);
    /** Messages handed on and not acked yet, with the time they were last handed on. */
    private final Map<Integer, Object[]> unacked = new LinkedHashMap<>();
    private volatile String userId;
    private volatile Thread thread;

    MPushClient(ClientConfig config) {
        this.config = config;
    }

    @Override
    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(this::run, "mpush-client");
        thread.setDaemon(true);
        thread.start();
        config.clientListener.onConnected(this);
        config.clientListener.onHandshakeOk(this, HEARTBEAT_MS);
    }

    @Override
    public synchronized void stop() {
        if (thread == null) {
            return;
        }
        thread.interrupt();
        thread = null;
        config.clientListener.onDisConnected(this);
    }

    @Override
    public boolean isRunning() {
        return thread != null;
    }

    @Override
    public void bindUser(String userId) {
        this.userId = userId;
        config.clientListener.onBind(userId != null && !userId.isEmpty(), userId);
    }

    @Override
    public void unbindUser() {
        String old = userId;
        userId = null;
        config.clientListener.onUnbind(old != null, old);
    }

    @Override
    public void ack(int messageId) {
        synchronized (unacked) {
            unacked.remove(messageId);
        }
    }

    private void run() {
        while (!Thread.currentThread().isInterrupted()) {
            String user = userId;
            if (user != null) {
                long now = System.currentTimeMillis();
                Map<Integer, byte[]> due = new LinkedHashMap<>();
                synchronized (unacked) {
                    for (Map.Entry<Integer, Object[]> e : unacked.entrySet()) {
                        if (now - (Long) e.getValue()[1] >= RESEND_MS) {
                            e.getValue()[1] = now;
                            due.put(e.getKey(), (byte[]) e.getValue()[0]);
                        }
                    }
                    for (String message : BackendServer.pollPush(config.deviceId)) {
                        int id = nextMessageId.getAndIncrement();
                        byte[] content = envelope(message, id).getBytes(Constants.UTF_8);
                        unacked.put(id, new Object[]{content, now});
                        due.put(id, content);
                    }
                }
                for (Map.Entry<Integer, byte[]> e : due.entrySet()) {
                    config.clientListener.onReceivePush(this, e.getValue(), e.getKey());
                }
            }
            try {
                Thread.sleep(HEARTBEAT_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String envelope(String message, int nid) {
        JsonObject notification = new JsonObject();
        notification.addProperty("content", message);
        String title = "";
        try {
            JsonElement parsed = new JsonParser().parse(message);
            if (parsed.isJsonObject() && parsed.getAsJsonObject().has("title")
                    && parsed.getAsJsonObject().get("title").isJsonPrimitive()) {
                title = parsed.getAsJsonObject().get("title").getAsString();
            }
        } catch (JsonParseException e) {
            // not JSON: no title
        }
        notification.addProperty("title", title);
        notification.addProperty("ticker", title);
        notification.addProperty("nid", nid);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("content", notification.toString());
        return envelope.toString();
    }
}
