// Stand-in for the LKL cloud POS AIDL interface com.lkl.cloudpos.aidl.AidlDeviceService (not on any registry): same calls, local binder only.
package com.lkl.cloudpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 行业 SDK 设备服务: 取打印机和系统服务
 */
public interface AidlDeviceService extends IInterface {
    IBinder getPrinter() throws RemoteException;

    IBinder getSystemService() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceService {
        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof AidlDeviceService ? (AidlDeviceService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
