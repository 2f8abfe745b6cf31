// Stand-in for the Posprinter SDK USB helper (not on any registry).
package net.posprinter.utils;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class PosPrinterDev {
    /**
     * 接在本机上的 USB 设备路径
     */
    public static List<String> GetUsbPathNames(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<String> names = new ArrayList<>();
        if (manager != null && manager.getDeviceList() != null) {
            names.addAll(manager.getDeviceList().keySet());
        }
        return names;
    }
}
