/*
 * Drives the auxiliary display through the remote OLED proxy, behind the inherited display
 * interface. The one shared instance is created without a proxy and getInstance sets it on every
 * call, so getInstance must run before display or clear.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.define.AbsOledDev;
import com.dralero.smartpos.aidl.oled.AidlOled;

class OledDevImpl extends AbsOledDev {

    private static OledDevImpl instance;
    private AidlOled oledDev;
    public static OledDevImpl getInstance(AidlOled oledDev) {
        if (null == instance) {
            synchronized (OledDevImpl.class) {
                if (null == instance) {
                    instance = new OledDevImpl();
                }
            }
        }
        instance.oledDev = oledDev;//每次获取时更新远程服务对象
        return instance;
    }

    private OledDevImpl() {
        super();
    }

    @Override
    public boolean display(String line1, String line2) {
        // Both display and clear return false when the remote call fails, after printing the stack
        // trace, so false covers both a false reply and a failure.
        boolean display = false;
        try {
            display = oledDev.show(line1, line2);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return display;
    }

    @Override
    public boolean clear() {
        boolean clear = false;
        try {
            clear = oledDev.clear();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return clear;
    }

}
