/*
 * Turns each ACTION_BATTERY_CHANGED broadcast into a percentage and three flags for the listener
 * given at construction. Reports arrive only after register. unregister may be called when not
 * registered, since its IllegalArgumentException is ignored.
 */
package com.telvotra.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reports the battery level in percent on each battery broadcast, with whether it is charging,
 * full, or at the lowest level (under 20 percent).
 */
public class BatteryChangedReceiver extends BroadcastReceiver {

    /**
     * Only a power strictly below this counts as lowest, so 19 is lowest and 20 is not.
     */
    public static final int LOWEST_POWER = 20;

    public interface OnBatteryChangedListener {
        void onBatteryChanged(int power, boolean isCharging, boolean isFull, boolean isLowest);
    }

    private final OnBatteryChangedListener listener;

    public BatteryChangedReceiver(OnBatteryChangedListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer division scales the level to percent, so level 45 on scale 50 gives 90. A scale
        // of 0 or less gives 0 instead of dividing by zero.
        int power = scale > 0 ? level * 100 / scale : 0;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;
        // A full battery is also reported as charging.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || isFull;
        listener.onBatteryChanged(power, isCharging, isFull, power < LOWEST_POWER);
    }
}
