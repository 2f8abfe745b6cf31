// Stand-in for the device vendor's service-version helper (not on any registry).
package com.dralero.smartpos.util;

import android.content.Context;

/**
 * 设备服务的版本和对应的数据格式版本; 本替身按 3.1.0 的服务回答
 */
public class CompactUtil {
    private static final CompactUtil INSTANCE = new CompactUtil();

    public static CompactUtil instance(Context context) {
        return INSTANCE;
    }

    public String getVerionName() {
        return "3.1.0";
    }

    public int choseTransData() {
        return 2;
    }

    public int chonsePinInfo() {
        return 2;
    }
}
