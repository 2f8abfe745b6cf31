// Stand-in for DeviceUtils of AndroidUtilCode (com.blankj.utilcode.util): Maven Central serves only 1.30.7, built
// on androidx, while this code uses the support library. Tells the device's model.
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Build.MODEL without surrounding blanks, "" when unknown. */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim();
    }
}
