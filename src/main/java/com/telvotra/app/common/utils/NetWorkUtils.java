/*
 * Reads the current connection from system services. getAPNType sorts the active network into one
 * of five codes, and getWifiName returns the connected SSID. Both methods keep no state and return
 * a fallback when a service or its info is unavailable.
 */
package com.telvotra.app.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public final class NetWorkUtils {

    /**
     * Unlike NetWorkStateReceiver's flags, these are single codes, not bits to add together.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    private NetWorkUtils() {
    }

    /**
     * The active network: 0 none, 1 wifi, 2, 3 or 4 for a mobile network of that generation (an
     * unknown mobile type counts as 2G).
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected counts as none, the same as no network.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connection other than wifi is judged by its subtype, not only mobile ones.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN and NR are grouped with LTE, so a 5G connection also reports 4.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            default:
                return NETWORK_2G;
        }
    }

    /**
     * The SSID of the connected wifi as the system gives it, in double quotes; a quoted empty name
     * when there is none.
     */
    public static String getWifiName(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // A missing info or a null SSID gives a quoted empty string, the same quoted form as a
        // real SSID.
        return info == null || info.getSSID() == null ? "\"\"" : info.getSSID();
    }
}
