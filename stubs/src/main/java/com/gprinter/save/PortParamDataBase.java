// Stand-in for the Gprinter SDK (not on any registry): called members only.
package com.gprinter.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.gprinter.io.PortParameters;

/**
 * 按打印机编号保存端口参数
 */
public class PortParamDataBase {
    private final SharedPreferences prefs;

    public PortParamDataBase(Context context) {
        prefs = context.getSharedPreferences("gprinter_port_params", Context.MODE_PRIVATE);
    }

    public void insertPortParam(int printerId, PortParameters param) {
        String k = String.valueOf(printerId);
        prefs.edit()
                .putInt(k + ".type", param.getPortType())
                .putString(k + ".ip", param.getIpAddr())
                .putInt(k + ".port", param.getPortNumber())
                .putString(k + ".bt", param.getBluetoothAddr())
                .putString(k + ".usb", param.getUsbDeviceName())
                .apply();
    }

    /**
     * 没有保存过时返回空参数(类型 0)
     */
    public PortParameters queryPortParamDataBase(String printerId) {
        PortParameters param = new PortParameters();
        param.setPortType(prefs.getInt(printerId + ".type", 0));
        param.setIpAddr(prefs.getString(printerId + ".ip", null));
        param.setPortNumber(prefs.getInt(printerId + ".port", 0));
        param.setBluetoothAddr(prefs.getString(printerId + ".bt", null));
        param.setUsbDeviceName(prefs.getString(printerId + ".usb", null));
        return param;
    }

    public void deleteDataBase(String printerId) {
        prefs.edit().remove(printerId + ".type").remove(printerId + ".ip").remove(printerId + ".port")
                .remove(printerId + ".bt").remove(printerId + ".usb").apply();
    }
}
