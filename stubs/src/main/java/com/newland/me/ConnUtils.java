// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.me;

public class ConnUtils {
    private static final DeviceManager DEVICE_MANAGER = new DeviceManager();

    public static DeviceManager getDeviceManager() {
        return DEVICE_MANAGER;
    }
}
