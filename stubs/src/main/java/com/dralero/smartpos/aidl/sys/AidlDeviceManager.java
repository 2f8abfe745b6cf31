// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.sys.AidlDeviceManager (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 按设备编号取设备(8195 打印机, 8203 系统设置, 8204 钱箱, 8222 版本); 没有的设备返回 null
 */
public interface AidlDeviceManager extends IInterface {
    IBinder getDevice(int deviceCode) throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceManager {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.sys.AidlDeviceManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof AidlDeviceManager ? (AidlDeviceManager) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
