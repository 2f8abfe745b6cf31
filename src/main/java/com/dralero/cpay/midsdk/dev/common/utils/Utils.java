/*
 * Small stateless helpers for string emptiness, the external storage root, and package data read
 * through PackageManager.
 */
package com.dralero.cpay.midsdk.dev.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * 包信息和存储路径等通用方法
 */
public class Utils {
    /**
     * True for both null and "", so callers need no separate null check.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 未安装时返回 null
     */
    public static String getInstalledVersionName(Context context, String packageName) {
        // Flags 0 request only the basic PackageInfo; versionName itself may still be null.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 从安装包文件读包名, 读不出返回 null
     */
    public static String getPackageName(Context context, String apkPath) {
        // Parses the archive file on disk without installing it.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }
}
