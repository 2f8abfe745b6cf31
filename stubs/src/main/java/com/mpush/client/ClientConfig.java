package com.mpush.client;

import com.mpush.api.Client;
import com.mpush.api.ClientListener;

/**
 * Stand-in for the MPush device client (not on Maven Central): the settings a client is built
 * from.
 */
public final class ClientConfig {

    String allotServer;
    String deviceId;
    ClientListener clientListener;

    private ClientConfig() {
    }

    public static ClientConfig build() {
        return new ClientConfig();
    }

    public ClientConfig setAllotServer(String allotServer) {
        this.allotServer = allotServer;
        return this;
    }

    public ClientConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ClientConfig setClientListener(ClientListener clientListener) {
        this.clientListener = clientListener;
        return this;
    }

    public Client create() {
        return new MPushClient(this);
    }
}
