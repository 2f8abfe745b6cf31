package com.mpush.api;

/**
 * Stand-in for the MPush device client (not on Maven Central): one connection to the push
 * server, bound to at most one user at a time.
 */
public interface Client {
    void start();

    void stop();

    boolean isRunning();

    void bindUser(String userId);

    void unbindUser();

    void ack(int messageId);
}
