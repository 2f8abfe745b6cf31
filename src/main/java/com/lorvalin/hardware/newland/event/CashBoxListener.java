/*
 * Callback contract with two no-argument hooks, OnStart and OnStatue.
 */
package com.lorvalin.hardware.newland.event;

public interface CashBoxListener {
    void OnStart();

    void OnStatue();
}
