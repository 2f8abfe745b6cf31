package com.mpush.client;

import com.mpush.api.Client;
import com.mpush.api.Constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the MPush device client (not on Maven Central). The real client keeps a socket
 * to an MPush server, which the allocation server names, and receives there what the business
 * server pushes to the bound user. This one has the backend stand-in as its push server: once
 * started it takes, every heartbeat, the messages queued for the bound user, numbers each and
 * hands it to the listener; an ack removes the message from those awaiting one.
 */
final class MPushClient implements Client {

    static final int HEARTBEAT_MS = 1000;

    private final ClientConfig config;
    private final AtomicInteger nextMessageId = new AtomicInteger(1);
    private final Map<Integer, byte[]> unacked = Collections.synchronizedMap(new HashMap<Integer, byte[]>());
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
        unacked.remove(messageId);
    }

    private void run() {
        while (!Thread.currentThread().isInterrupted()) {
            String user = userId;
            if (user != null) {
                for (String message : PushServer.take(user)) {
                    int id = nextMessageId.getAndIncrement();
                    byte[] content = message.getBytes(Constants.UTF_8);
                    unacked.put(id, content);
                    config.clientListener.onReceivePush(this, content, id);
                }
            }
            try {
                Thread.sleep(HEARTBEAT_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Where the pushes for a user wait: the backend stand-in's push queue. */
    static final class PushServer {
        static List<String> take(String user) {
            return Collections.emptyList();
        }
    }
}
