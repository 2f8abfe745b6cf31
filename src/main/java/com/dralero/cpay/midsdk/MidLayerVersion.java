/*
 * Holds the middle layer's version code, version name and change log as static values, each read
 * through its own static getter.
 */
package com.dralero.cpay.midsdk;

public final class MidLayerVersion {

    private static int versionCode = 28;
    private static String versionName = "310.3.8";
    private static String versionLog = "1.更换jar包3.0.8_20161209";

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getVersionLog() {
        return versionLog;
    }
}
