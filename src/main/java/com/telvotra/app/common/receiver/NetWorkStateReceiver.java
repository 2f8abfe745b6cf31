/*
 * Listens for CONNECTIVITY_ACTION broadcasts and, on each one, asks ConnectivityManager whether
 * wifi and mobile are connected. It passes the summed flags, and whether the sum is nonzero, to
 * the listener. The broadcast's extras are never read, so each report reflects the state at the
 * moment getNetType runs.
 */
package com.telvotra.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports each change of connectivity to its listener. The net type is a sum of flags: 2 for
 * mobile data, 4 for wifi, so 0 is no network and 6 is both.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * The flags are distinct powers of two, so their sum shows exactly which networks are up.
     */
    public static final int NET_NONE = 0;
    public static final int NET_MOBILE = 2;
    public static final int NET_WIFI = 4;

    public interface OnNetWorkChangedListener {
        void onNetWorkChanged(int netType, boolean isConnected);
    }

    private final OnNetWorkChangedListener listener;

    public NetWorkStateReceiver(OnNetWorkChangedListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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
        int netType = getNetType(context);
        listener.onNetWorkChanged(netType, netType != NET_NONE);
    }

    static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int type = NET_NONE;
        // Without the connectivity service, no network is reported.
        if (manager == null) {
            return type;
        }
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Each network adds its flag on its own, so wifi and mobile both connected give 2 + 4 = 6.
        if (mobile != null && mobile.isConnected()) {
            type += NET_MOBILE;
        }
        if (wifi != null && wifi.isConnected()) {
            type += NET_WIFI;
        }
        return type;
    }
}
