package com.framework.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Version and device facts of the installed app.
 */
public class AppInfo {

    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version code a version name stands for: "major.minor.patch" gives
     * major * 1000000 + minor * 1000 + patch, so "2.3.43" gives 2003043. Missing parts count 0;
     * a name that is not of this form gives 0.
     */
    public static int getVerCodeByVerName(String verName) {
        if (TextUtils.isEmpty(verName)) {
            return 0;
        }
        String[] parts = verName.trim().split("\\.");
        if (parts.length > 3) {
            return 0;
        }
        int code = 0;
        int[] weights = {1000000, 1000, 1};
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].matches("\\d{1,3}")) {
                return 0;
            }
            code += Integer.parseInt(parts[i]) * weights[i];
        }
        return code;
    }

    /** The device's Android id, "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
