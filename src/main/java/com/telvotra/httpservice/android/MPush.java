package com.telvotra.httpservice.android;

import android.content.Context;
import android.content.Intent;

import com.mpush.api.Client;
import com.mpush.api.ClientListener;
import com.mpush.client.ClientConfig;

/**
 * The app's MPush channel: one client per process, started by MPushManager. It hands every event
 * of the client on as the com.mpush.* broadcast (category: the app's package) that
 * com.dravivan.push.MyReceiver handles, and passes acks back to the client.
 */
public final class MPush implements ClientListener {

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    public static final MPush I = new MPush();

    private Context context;
    private Client client;

    private MPush() {
    }

    public synchronized MPush checkInit(Context context) {
        if (this.context == null) {
            // Only the first context is kept; the application context is preferred so that no
            // Activity is held, and the given context is the fallback.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return this;
    }

    /**
     * Starts a client from the config unless one is already running.
     */
    public synchronized void startPush(ClientConfig config) {
        // A running client is kept and the new config is ignored; a client that has stopped is
        // replaced by a new one built from this config.
        if (client != null && client.isRunning()) {
            return;
        }
        // Registers this object as the listener, so every client event passes through broadcast().
        client = config.setClientListener(this).create();
        client.start();
    }

    public synchronized void bindAccount(String userId) {
        if (client != null) {
            client.bindUser(userId);
        }
    }

    public synchronized void unbindAccount() {
        if (client != null) {
            client.unbindUser();
        }
    }

    /**
     * Takes the messageId that onReceivePush passed out with the message.
     */
    public synchronized void ack(int messageId) {
        if (client != null) {
            client.ack(messageId);
        }
    }

    @Override
    public void onConnected(Client client) {
        broadcast(new Intent("com.mpush.CONNECTIVITY_CHANGE").putExtra("connect_state", true));
    }

    @Override
    public void onDisConnected(Client client) {
        broadcast(new Intent("com.mpush.CONNECTIVITY_CHANGE").putExtra("connect_state", false));
    }

    @Override
    public void onHandshakeOk(Client client, int heartbeat) {
        broadcast(new Intent("com.mpush.HANDSHAKE_OK").putExtra("heartbeat", heartbeat));
    }

    @Override
    public void onReceivePush(Client client, byte[] content, int messageId) {
        // The payload is sent as raw bytes; the receiver decodes it.
        broadcast(new Intent("com.mpush.MESSAGE_RECEIVED")
                .putExtra("push_message", content)
                .putExtra("push_message_id", messageId));
    }

    @Override
    public void onKickUser(String deviceId, String userId) {
        broadcast(new Intent("com.mpush.KICK_USER").putExtra("device_id", deviceId).putExtra("user_id", userId));
    }

    @Override
    public void onBind(boolean success, String userId) {
        broadcast(new Intent("com.mpush.BIND_USER").putExtra("bind_ret", success).putExtra("user_id", userId));
    }

    @Override
    public void onUnbind(boolean success, String userId) {
        broadcast(new Intent("com.mpush.UNBIND_USER").putExtra("bind_ret", success).putExtra("user_id", userId));
    }

    private void broadcast(Intent intent) {
        if (context != null) {
            // An intent that carries a category matches only filters that list it, so receivers
            // must declare the package name as a category.
            intent.addCategory(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
